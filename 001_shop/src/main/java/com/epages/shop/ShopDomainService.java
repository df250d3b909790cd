package com.epages.shop;

public interface ShopDomainService {

    public abstract Shop find(String host, String publicId, boolean secured);

    /**
     * get the shop found under host and publicid
     * 
     * @param host
     * @param publicId
     * @return the shop
     */
    public abstract Shop find(String host, String publicId);

}
