/*
 * Authorizes a request when the shopId path value exactly equals the principal's name; a null
 * principal or null id denies it.
 */
package com.epages.shop;

import java.security.Principal;

import javax.annotation.concurrent.Immutable;

@Immutable
final class TenantAuthorizationByShopPublicId implements TenantAuthorization {

    @Override
    public boolean isValid(Principal principal, String shopId) {
        return principal != null && shopId != null && shopId.equals(principal.getName());
    }
}
