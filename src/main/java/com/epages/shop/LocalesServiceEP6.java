/*
 * Loads a shop's locales from the remote "locales" endpoint through a builder made by the injected
 * factory.
 */
package com.epages.shop;

import com.epages.ep6.rest.client.InvocationBuilderFactory;
import com.epages.ws.rs.ext.WebApplicationClientException;

import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Invocation;

final class LocalesServiceEP6 implements LocalesService {
    private final InvocationBuilderFactory factory;

    @Inject
    public LocalesServiceEP6(InvocationBuilderFactory factory) {
        this.factory = factory;
    }

    @Override
    public ShopLocales getLocales(final String shopId) {
        final Invocation.Builder builder = factory.create(shopId, "locales").accept("application/vnd.epages.v1+json, application/json");

        try {
            return builder.get(ShopLocales.class);
        } catch (WebApplicationException e) {
            // Any HTTP error from the remote call is rethrown wrapped in
            // WebApplicationClientException.
            throw new WebApplicationClientException(e);
        }
    }
}
