/*
 * Contract for loading a shop's public info from a request context.
 */
package com.epages.shop;

interface ShopPublicInfoService {
    ShopPublicInfo get(ShopRequestContext shopReqCtx);
}
