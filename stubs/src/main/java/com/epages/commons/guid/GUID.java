// Stand-in for the host's GUID value type.
package com.epages.commons.guid;

import java.io.Serializable;

public final class GUID implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    public GUID(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GUID && value.equals(((GUID) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
