// Stand-in for the host's index entity: the base values of a shop.
package com.epages.index.entities;

import com.epages.commons.guid.GUID;

public class ShopBase {

    private GUID guid;
    private String publicId;
    private int objectId;
    private String storename;
    private String domainName;
    private String systemDomainName;
    private boolean domainSslSecured;
    private boolean systemDomainSslSecured;

    public GUID getGuid() {
        return guid;
    }

    public void setGuid(GUID guid) {
        this.guid = guid;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getSystemDomainName() {
        return systemDomainName;
    }

    public void setSystemDomainName(String systemDomainName) {
        this.systemDomainName = systemDomainName;
    }

    public boolean isDomainSslSecured() {
        return domainSslSecured;
    }

    public void setDomainSslSecured(boolean domainSslSecured) {
        this.domainSslSecured = domainSslSecured;
    }

    public boolean isSystemDomainSslSecured() {
        return systemDomainSslSecured;
    }

    public void setSystemDomainSslSecured(boolean systemDomainSslSecured) {
        this.systemDomainSslSecured = systemDomainSslSecured;
    }
}
