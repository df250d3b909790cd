/*
 * JAX-RS filter, run at authorization priority on resources marked @ShopIdAuthorization, that
 * rejects a request with 401 unless at least one injected TenantAuthorization accepts the caller's
 * principal together with the shopId path parameter. Strategies are tried in the set's iteration
 * order and the first acceptance ends the check, so they act as alternatives rather than combined
 * requirements.
 */
package com.epages.shop;

import java.io.IOException;
import java.security.Principal;
import java.util.Set;

import javax.annotation.Priority;
import javax.inject.Inject;
import javax.ws.rs.Priorities;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;

@Priority(Priorities.AUTHORIZATION)
@ShopIdAuthorization
final class TenancyAuthorizationFilter implements ContainerRequestFilter {

    private final Set<TenantAuthorization> authorizations;

    @Inject
    public TenancyAuthorizationFilter(Set<TenantAuthorization> authorizations) {
        this.authorizations = authorizations;
    }

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        // Throwing here aborts the request before the resource method runs.
        if (isValid(requestContext) == false) {
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
    }

    private boolean isValid(ContainerRequestContext requestContext) {
        // Null for unauthenticated requests; each strategy must cope with that.
        final Principal principal = requestContext.getSecurityContext().getUserPrincipal();
        // Null when the path has no shopId parameter.
        final String shopIdPathParam = requestContext.getUriInfo().getPathParameters().getFirst("shopId");

        for (TenantAuthorization tenancyAuthorization : authorizations) {
            if (tenancyAuthorization.isValid(principal, shopIdPathParam)) {
                return true;
            }
        }
        // An empty set also ends here, so with no strategies bound every request is rejected.
        return false;
    }
}
