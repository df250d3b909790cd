/*
 * Exposes a shop's public info at shops/{shopId}/public-info. GET needs the "sf" role or
 * products-read scope and builds a request context carrying the requested locale before asking the
 * service; POST needs "admin" and passes the complete info to the service, returning its answer.
 */
package com.epages.shop;

import com.epages.ws.rs.Beta;

import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

@Path("shops/{shopId}/public-info")
@ShopIdAuthorization
@Beta
public final class PublicInfoResource {
    private final PublicInfoService publicInfoService;
    private final ShopRequestContextService shopReqCtxService;

    @Inject
    public PublicInfoResource(PublicInfoService publicInfoService, ShopRequestContextService shopReqCtxService) {
        this.publicInfoService = publicInfoService;
        this.shopReqCtxService = shopReqCtxService;
    }

    @GET
    @RolesAllowed({ "sf", Scopes.PRODUCTS_READ })
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response get(@PathParam("shopId") final String shopId, @QueryParam("locale") Locale locale) {
        // The locale query parameter is optional; a null value is handed to the context builder as
        // is.
        ShopRequestContext.Builder ctxBuilder = shopReqCtxService.getBuilder(shopId).requestedLocale(locale);
        ShopPublicInfo shopPublicInfo = publicInfoService.getPublicInfo(shopId, ctxBuilder.build());
        return Response.ok(shopPublicInfo).build();
    }

    /**
     * Reads and returns the complete variant of the info through its own media type.
     */
    @RolesAllowed({ "admin" })
    @POST
    @Consumes("application/json")
    @Produces("application/vnd.epages.complete.v1+json")
    public Response post(@PathParam("shopId") final String shopId, ShopPublicCompleteInfo shopInfo) {
        ShopPublicCompleteInfo shopPublicCompleteInfo = publicInfoService.postPublicInfo(shopId, shopInfo);
        return Response.ok(shopPublicCompleteInfo).build();
    }
}
