package com.epages.shop;

/**
 * General settings for the REST API.
 *
 */
public interface ShopConfiguration {

    /**
     * When enabled, the shop is resolved by using the provided HOST header.
     * Else, the shopId is used as publicId in lieu of a HOST header dependent lookup.
     */
    boolean isStrictHostHeaderCheck();

}
