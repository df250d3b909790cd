/*
 * Fetches a shop's public info from the EP6 backend's /public-info resource for the shop, using
 * the context's public id and query parameters. It then cleans the slogan's HTML against the shop
 * base URI before returning the bean.
 */
package com.epages.shop;

import com.epages.commons.html.HtmlCleaner;
import com.epages.ep6.rest.client.InvocationBuilder;

import javax.inject.Inject;
import javax.ws.rs.client.Invocation;

final class ShopPublicInfoServiceEP6 implements ShopPublicInfoService {
    private static final String RESOURCE_PATH = "/public-info";

    private final InvocationBuilder builder;

    @Inject
    public ShopPublicInfoServiceEP6(InvocationBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ShopPublicInfo get(ShopRequestContext shopReqCtx) {
        final Invocation invocation = builder
                .shopId(shopReqCtx.getShopPublicId())
                .path(RESOURCE_PATH)
                .queryParams(shopReqCtx.getParams())
                .build()
                .buildGet();

        // The response body is read straight into ShopPublicInfo, so the field names in the
        // backend's JSON must match that bean.
        final ShopPublicInfo shopPublicInfo = invocation.invoke(ShopPublicInfo.class);
        // Only the slogan is passed through HtmlCleaner, with the shop base URI as a second
        // argument. The name and URLs are returned as received.
        shopPublicInfo.setSlogan(HtmlCleaner.cleanHtml(shopPublicInfo.getSlogan(), shopReqCtx.getShopBaseUri()));

        return shopPublicInfo;
    }
}
