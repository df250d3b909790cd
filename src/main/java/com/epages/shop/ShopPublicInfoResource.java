/*
 * Serves GET on shops/{shopId} by turning the path id and an optional locale into a
 * ShopRequestContext, then passing that context to the injected ShopPublicInfoService. The
 * service's result goes back as the response body. Access is limited by the role annotation and
 * the shop-id authorization annotation on the class.
 */
package com.epages.shop;

import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

@ShopIdAuthorization
@RolesAllowed("products_read")
@Path("shops/{shopId}")
public final class ShopPublicInfoResource {
    private final ShopPublicInfoService shopPublicInfoService;
    private final ShopRequestContextService shopReqCtxService;

    @Inject
    public ShopPublicInfoResource(ShopPublicInfoService shopPublicInfoService, ShopRequestContextService shopReqCtxService) {
        this.shopPublicInfoService = shopPublicInfoService;
        this.shopReqCtxService = shopReqCtxService;
    }

    @GET
    @Produces("application/vnd.epages.v1+json, application/json")
    public Response get(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        final ShopRequestContext shopReqCtx = shopReqCtxService
                .getBuilder(shopId)
                .requestedLocale(locale)
                .build();
        final ShopPublicInfo shopPublicInfo = shopPublicInfoService.get(shopReqCtx);
        // Response.ok sets status 200 and leaves the entity to be written in one of the media
        // types in @Produces.
        return Response.ok(shopPublicInfo).build();
    }

}
