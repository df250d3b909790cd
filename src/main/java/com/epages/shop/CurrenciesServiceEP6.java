/*
 * Loads a shop's currencies from the remote "currencies" endpoint through a builder made by the
 * injected factory.
 */
package com.epages.shop;

import com.epages.ep6.rest.client.InvocationBuilderFactory;
import com.epages.ws.rs.ext.WebApplicationClientException;

import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Invocation;

final class CurrenciesServiceEP6 implements CurrenciesService {
    private final InvocationBuilderFactory factory;


    @Inject
    public CurrenciesServiceEP6(InvocationBuilderFactory factory) {
        this.factory = factory;
    }


    public ShopCurrencies getCurrencies(final String shopId) {
        final Invocation.Builder builder = factory.create(shopId, "currencies").accept("application/vnd.epages.v1+json, application/json");

        try {
            return builder.get(ShopCurrencies.class);
        } catch (WebApplicationException e) {
            throw new WebApplicationClientException(e);
        }
    }
}
