package com.epages.shop;

import com.epages.commons.guid.GUID;

/**
 * Shop domain object (shop configuration) data access methods.
 */
public interface ShopDao {

    /**
     * Gets shop by shop guid.
     *
     * @param shopGUID shopGUID
     * @return shop
     */
    Shop getShop(GUID shopGUID);

    /**
     * Connect to data source 'storename'.
     *
     * @param storename storename
     * @return this
     */
    ShopDao create(String storename);

}
