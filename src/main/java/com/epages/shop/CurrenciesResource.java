/*
 * Serves GET shops/{shopId}/currencies and returns whatever the currencies service reports for
 * that shop. Callers need the "sf" role or the products-read scope.
 */
package com.epages.shop;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path("shops/{shopId}/currencies")
@RolesAllowed({ "sf", Scopes.PRODUCTS_READ })
@ShopIdAuthorization
public final class CurrenciesResource {
    private final CurrenciesService currenciesService;

    @Inject
    public CurrenciesResource(CurrenciesService currenciesService) {
        this.currenciesService = currenciesService;
    }

    @GET
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response get(@PathParam("shopId") final String shopId) {
        // The service's result is sent as the response body with status 200.
        ShopCurrencies shopCurrencies = currenciesService.getCurrencies(shopId);
        return Response.ok(shopCurrencies).build();
    }
}
