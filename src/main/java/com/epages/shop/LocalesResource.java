/*
 * Serves GET shops/{shopId}/locales and returns the locales the service reports for that shop.
 * Callers need the "sf" role or the products-read scope.
 */
package com.epages.shop;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path("shops/{shopId}/locales")
@RolesAllowed({ "sf", Scopes.PRODUCTS_READ })
@ShopIdAuthorization
public final class LocalesResource {
    private final LocalesService localesService;

    @Inject
    public LocalesResource(LocalesService localesService) {
        this.localesService = localesService;
    }

    @GET
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response get(@PathParam("shopId") final String shopId) {
        // The service's result is returned as the body with status 200.
        ShopLocales shopLocales = localesService.getLocales(shopId);
        return Response.ok(shopLocales).build();
    }
}
