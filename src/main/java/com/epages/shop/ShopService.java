/*
 * Shop persistence contract: lookup by GUID or public id, either possibly null, plus delete and
 * save.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;

import javax.annotation.Nullable;

public interface ShopService {
    @Nullable
    Shop get(GUID shopGUID);
    
    @Nullable
    @Deprecated
    Shop findShopByPublicId(String publicId);
    
    void delete(GUID shopGUID);
    
    Shop save(Shop shop);
}
