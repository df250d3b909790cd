package com.epages.shop;

import com.epages.ep6.rest.client.InvocationBuilder;

import javax.inject.Inject;

final class CurrenciesServiceEP6 implements CurrenciesService {

    private final InvocationBuilder invocationBuilder;

    @Inject
    public CurrenciesServiceEP6(InvocationBuilder invocationBuilder) {
        this.invocationBuilder = invocationBuilder;
    }

    @Override
    public ShopCurrencies getCurrencies(String shopId) {
        return invocationBuilder.shopId(shopId).path("currencies").build().get(ShopCurrencies.class);
    }

}
