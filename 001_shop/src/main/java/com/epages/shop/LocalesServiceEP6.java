package com.epages.shop;

import com.epages.ep6.rest.client.InvocationBuilder;

import javax.inject.Inject;

final class LocalesServiceEP6 implements LocalesService {

    private final InvocationBuilder invocationBuilder;

    @Inject
    public LocalesServiceEP6(InvocationBuilder invocationBuilder) {
        this.invocationBuilder = invocationBuilder;
    }

    @Override
    public ShopLocales getLocales(String shopId) {
        return invocationBuilder.shopId(shopId).path("locales").build().get(ShopLocales.class);
    }

}
