/*
 * Reads a shop's public info for a given request context and stores its complete info.
 */
package com.epages.shop;

interface PublicInfoService {
    ShopPublicInfo getPublicInfo(final String shopId, final ShopRequestContext shopRequestContext);

    ShopPublicCompleteInfo postPublicInfo(final String shopId, final ShopPublicCompleteInfo shopInfo);
}
