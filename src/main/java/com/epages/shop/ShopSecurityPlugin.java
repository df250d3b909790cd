/*
 * Guice plugin for the Security feature that registers the anonymous-authentication and
 * tenancy-authorization filters with JAX-RS and gathers the two tenant authorization strategies
 * into one injected set.
 */
package com.epages.shop;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.google.inject.multibindings.Multibinder;

@Feature("Security")
public final class ShopSecurityPlugin extends AbstractPlugin {

  @Override
  protected void configure() {
      bindToJaxRs(AnonymousAuthentificationFilter.class);
      bindToJaxRs(TenancyAuthorizationFilter.class);
      // Multibinder merges both bindings into a single Set<TenantAuthorization>, which is what
      // TenancyAuthorizationFilter receives.
      Multibinder<TenantAuthorization> tenantAuthorizationBinder = Multibinder.newSetBinder(binder(), TenantAuthorization.class);
      tenantAuthorizationBinder.addBinding().to(TenantAuthorizationByShopPublicId.class);
      tenantAuthorizationBinder.addBinding().to(TenantAuthorizationByShopGuid.class);
  }
}
