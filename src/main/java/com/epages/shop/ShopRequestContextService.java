package com.epages.shop;

/**
 * Gives a builder bound to the shop for shopId; callers set request values, then call build().
 */
public interface ShopRequestContextService {

    /**
     * Get a builder for a request context of the shop.
     *
     * @return builder
     */
    ShopRequestContext.Builder getBuilder(String shopId);

}
