/*
 * Fetches the currency settings of one shop by its id.
 */
package com.epages.shop;

public interface CurrenciesService {
    ShopCurrencies getCurrencies(final String shopId);
}
