/*
 * Calls the remote public-info endpoint of a shop: GET with the context's locale as a query
 * parameter, POST with the complete info as the body. Remote HTTP errors are rethrown wrapped in
 * WebApplicationClientException.
 */
package com.epages.shop;

import com.epages.ep6.rest.client.InvocationBuilderFactory;
import com.epages.ws.rs.ext.WebApplicationClientException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;

final class PublicInfoServiceEP6 implements PublicInfoService {
    private static final String RESOURCE_PATH = "/public-info";
    private final InvocationBuilderFactory factory;

    @Inject
    public PublicInfoServiceEP6(InvocationBuilderFactory factory) {
        this.factory = factory;
    }

    @Override
    public ShopPublicInfo getPublicInfo(final String shopId, final ShopRequestContext shopRequestContext) {
        Map<String, Object[]> params = new HashMap<>();
        // Locale.toString gives forms like "de_DE"; a null locale in the context throws
        // NullPointerException here.
        params.put("locale", new Object[] { shopRequestContext.getLocale().toString() });

        // The map holds each query parameter's values as an array, so one key can carry several
        // values.
        Invocation.Builder invBuilder = factory.create(shopId, RESOURCE_PATH, params);

        Invocation invocation = invBuilder.accept("application/vnd.epages.v1+json, application/json").buildGet();
        try {
            return invocation.invoke(ShopPublicInfo.class);
        } catch (WebApplicationException e) {
            throw new WebApplicationClientException(e);
        }
    }

    @Override
    public ShopPublicCompleteInfo postPublicInfo(final String shopId, final ShopPublicCompleteInfo shopInfo) {
        // No Accept header is set here, so the response type depends on the factory's defaults.
        Invocation.Builder invBuilder = factory.create(shopId, RESOURCE_PATH);
        // The body is sent with the complete-info media type, matching what the resource's POST
        // consumes.
        Entity<ShopPublicCompleteInfo> entity = Entity.entity(shopInfo, "application/vnd.epages.complete.v1+json");
        Invocation invocation = invBuilder.buildPost(entity);
        try {
            return invocation.invoke(ShopPublicCompleteInfo.class);
        } catch (WebApplicationException e) {
            throw new WebApplicationClientException(e);
        }
    }
}
