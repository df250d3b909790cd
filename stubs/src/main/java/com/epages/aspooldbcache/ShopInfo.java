// Stand-in for the shop directory's entry: a shop's GUID and the store it lives in.
package com.epages.aspooldbcache;

import com.epages.commons.guid.GUID;

public class ShopInfo {

    private final GUID guid;
    private final String storename;

    public ShopInfo(GUID guid, String storename) {
        this.guid = guid;
        this.storename = storename;
    }

    public GUID getGuid() {
        return guid;
    }

    public String getStorename() {
        return storename;
    }
}
