/*
 * Wraps each request's security context so that public scopes count as granted roles and, when
 * nobody is authenticated, the request's shopId path parameter acts as the principal name. It runs
 * as a JAX-RS request filter at priority 1010 and applies only to resources bound by
 * @ShopIdAuthorization. The secure flag and the authentication scheme are passed straight through
 * to the previous context.
 */
package com.epages.shop;

import java.io.IOException;
import java.security.Principal;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.ext.Provider;

@Provider
@Priority(1010)
@ShopIdAuthorization
public class AnonymousAuthentificationFilter implements ContainerRequestFilter {

    @Override
    public void filter(final ContainerRequestContext requestContext) throws IOException {
        requestContext.setSecurityContext(new SecurityContext() {

            // This initializer runs while the anonymous object is built, before setSecurityContext
            // installs it, so it captures the previous context rather than the wrapper itself.
            final private SecurityContext delegate = requestContext.getSecurityContext();

            @Override
            public boolean isUserInRole(final String role) {
                return delegate.isUserInRole(role) || Scopes.PUBLIC.contains(role);
            }

            @Override
            public boolean isSecure() {
                return delegate.isSecure();
            }

            @Override
            public Principal getUserPrincipal() {
                // The lambda reads the path parameter each time getName is called; on a path with
                // no shopId the name is null.
                return delegate.getUserPrincipal() != null ? delegate.getUserPrincipal() : () -> getShopIdFromPathParam(requestContext);
            }

            private String getShopIdFromPathParam(ContainerRequestContext requestContext) {
                return requestContext.getUriInfo().getPathParameters().getFirst("shopId");
            }

            @Override
            public String getAuthenticationScheme() {
                return delegate.getAuthenticationScheme();
            }
        });
    }
}
