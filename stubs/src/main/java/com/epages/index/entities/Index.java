// Stand-in for the host's index entry: the indexed resource and the data source (store) it lives in.
package com.epages.index.entities;

import com.epages.commons.guid.GUID;

public class Index {

    private final String datasourceName;
    private final GUID resourceGUID;

    public Index(String datasourceName, GUID resourceGUID) {
        this.datasourceName = datasourceName;
        this.resourceGUID = resourceGUID;
    }

    public String getDatasourceName() {
        return datasourceName;
    }

    public GUID getResourceGUID() {
        return resourceGUID;
    }
}
