/*
 * Contract for one tenancy check: whether a principal may act on the given shop id.
 */
package com.epages.shop;

import java.security.Principal;

import javax.annotation.concurrent.Immutable;

@Immutable
public interface TenantAuthorization {

    boolean isValid(Principal principal, String shopId);

}
