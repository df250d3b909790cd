/*
 * Builds shop request contexts from injected providers: each getBuilder call fetches the current
 * Shop and BaseUriResolver and passes both to ShopRequestContext.builder.
 */
package com.epages.shop;

import javax.inject.Inject;
import javax.inject.Provider;

public class ShopRequestContextServiceImpl implements ShopRequestContextService {

    /**
     * Held as providers, so the Shop and resolver are looked up on every call rather than fixed at
     * construction.
     */
    private final Provider<Shop> shopProvider;
    private final Provider<BaseUriResolver> baseUriResolverProvider;

    @Inject
    public ShopRequestContextServiceImpl(Provider<Shop> shopProvider, Provider<BaseUriResolver> baseUriResolverProvider) {
        this.shopProvider = shopProvider;
        this.baseUriResolverProvider = baseUriResolverProvider;
    }

    @Override
    public ShopRequestContext.Builder getBuilder(String shopId) {
        return ShopRequestContext.builder(shopProvider.get(), baseUriResolverProvider.get());
    }
}
