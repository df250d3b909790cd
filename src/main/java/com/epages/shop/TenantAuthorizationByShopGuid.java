/*
 * Authorizes a request when the principal's name equals the GUID of the Shop the injected provider
 * yields; the shopId argument plays no part.
 */
package com.epages.shop;

import java.security.Principal;

import javax.annotation.concurrent.Immutable;
import javax.inject.Inject;
import javax.inject.Provider;

import org.springframework.dao.EmptyResultDataAccessException;

@Immutable
final class TenantAuthorizationByShopGuid implements TenantAuthorization {

    private final Provider<Shop> shopProvider;

    @Inject
    public TenantAuthorizationByShopGuid(Provider<Shop> shopProvider) {
        this.shopProvider = shopProvider;
    }

    @Override
    public boolean isValid(Principal principal, String shopId) {
        // A null principal gives a null GUID, which fails the check.
        final String shopGUID = principal == null ? null : principal.getName();

        return shopGUID != null && shopGUID.equals(getShopGuid());
    }

    protected String getShopGuid() {
        try {
            return shopProvider.get().getGuid().toString();
        } catch (EmptyResultDataAccessException ex) {
            return null;
        }
    }
}
