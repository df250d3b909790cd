package com.epages.shop;

/**
 * Resolves a request's shop from host and publicId. The implementation may ignore host and look up
 * by publicId alone.
 */
public interface ShopDomainService {

    /**
     * Retrieve the shop specified by 'host' and 'publicId'. If the configuration flag
     * "Shop.strictHostHeaderCheck" is set, the shop info is looked up for 'host' and 'publicId';
     * otherwise the shop is looked up by 'publicId' only.
     *
     * @param host host
     * @param publicId publicId
     * @param secured whether the request came in over https
     * @return shop
     */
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
