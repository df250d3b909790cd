package com.epages.shop;

import com.epages.index.entities.ShopBase;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * The {@link Shop} entity.
 * 
 * 
 */
public class Shop extends ShopBase {

    private Locale defaultLocale;

    private List<Locale> locales;

    private Currency defaultCurrency;

    private List<Currency> currencies;

    private int productsPerPage;

    public Shop() {
    }
    
    public Shop(ShopBase shop) {
        super(shop);
    }

    public Locale getFallbackLocale(Locale locale) {

        if (locale == null) {
            return getDefaultLocale();
        }

        if (locales.contains(locale)) {
            return locale;
        }

        // No direct matchings of locales.
        // Do lookup if there is a locale defined in the same language as the
        // given locale:
        for (Locale availableLocale : locales) {
            if(availableLocale.getLanguage().equalsIgnoreCase(locale.getLanguage())){
                return availableLocale ;
            }
        }
        
        return getDefaultLocale();
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale locale) {
        this.defaultLocale = locale;
    }

    public List<Locale> getLocales() {
        return locales;
    }

    public void setLocales(List<Locale> locales) {
        this.locales = locales;
    }

    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(Currency currency) {
        this.defaultCurrency = currency;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    public int getProductsPerPage() {
        return this.productsPerPage;
    }

    public void setProductsPerPage(int productsPerPage) {
        this.productsPerPage = productsPerPage;
    }

    public boolean isLanguageAvailable(Locale locale) {
        for (Locale l : locales) {
            if (l.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
                return true;
            }
        }
        return false;
    }

    public boolean isCurrencyAvailable(Currency requestedCurrency) {
        return requestedCurrency != null && currencies != null && currencies.contains(requestedCurrency);
    }

}
