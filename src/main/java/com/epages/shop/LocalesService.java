/*
 * Fetches the locale settings of one shop by its id.
 */
package com.epages.shop;

public interface LocalesService {
    ShopLocales getLocales(final String shopId);
}
