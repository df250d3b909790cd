/*
 * Fixes the per-request view of a shop: locale, currency, page size, page number and base URI,
 * plus shop identity read through to the Shop. The Builder collects the requested values, and
 * build() checks them against the shop and fills gaps from shop defaults before creating the
 * immutable context. A requested locale or currency that the shop does not support makes build
 * throw IllegalArgumentException.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;
import com.epages.commons.validator.FullLocale;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Provides access to the request context for a shop (locale, currency, paging, base URI).
 *
 * NOTE: This object is built using a {@link Builder}.
 *
 */
@Immutable
public class ShopRequestContext {

    private final Shop shop;
    private final Locale locale;
    private final Currency currency;
    private final int resultsPerPage;
    private final int page;
    private final String baseUri;

    private ShopRequestContext(
            final Shop shop,
            final Locale locale,
            final Currency currency,
            final int resultsPerPage,
            final int page, final String baseUri) {

        this.shop = shop;
        this.locale = locale;
        this.currency = currency;
        this.resultsPerPage = resultsPerPage;
        this.page = page;
        this.baseUri = baseUri;
    }

    public int getShopId() {
        return shop.getObjectId();
    }

    public GUID getShopGuid() {
        return shop.getGuid();
    }

    public String getShopBaseUri() {
        return baseUri;
    }

    public String getShopPublicId() {
        return shop.getPublicId();
    }

    public String getShopStorename() {
        return shop.getStorename();
    }

    public Locale getLocale() {
        return locale;
    }

    public Locale getLocaleWithFallback() {
        return shop.getFallbackLocale(getLocale());
    }

    /**
     * Reads the language of the resolved locale, so the locale must be non-null.
     */
    public String getLanguage() {
        return this.locale.getLanguage();
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public int getPage() {
        return page;
    }

    /**
     * Includes only non-null values, each as a one-element array holding its string form, e.g.
     * locale=[en_GB] and currency=[EUR].
     */
    public Map<String, Object[]> getParams() {
        Map<String, Object[]> params = Maps.newHashMap();
        if (locale != null) {
            params.put("locale", new Object[]{getLocale().toString()});
        }
        if (currency != null) {
            params.put("currency", new Object[]{getCurrency().toString()});
        }
        return params;
    }

    public static Builder builder(final Shop shop, final BaseUriResolver baseUriResolver) {
        return new Builder(shop, baseUriResolver);
    }

    public static final class Builder {

        /**
         * Built once and shared by all builders.
         */
        private static final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

        private final Shop shop;
        private final BaseUriResolver baseUriResolver;

        /**
         * Checked by bean validation in build; the message of the first violation becomes the
         * IllegalArgumentException text.
         */
        @FullLocale
        private Locale locale;

        private Currency currency;

        private int resultsPerPage;

        private int page;

        public Builder(final Shop shop, final BaseUriResolver baseUriResolver) {
            this.shop = Preconditions.checkNotNull(shop);
            this.baseUriResolver = Preconditions.checkNotNull(baseUriResolver);
        }

        public Builder requestedLocale(@Nullable final Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder requestedCurrency(@Nullable final Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder requestedResultsPerPage(final int resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
            return this;
        }

        public Builder requestedPage(final int page) {
            this.page = page;
            return this;
        }

        public ShopRequestContext build() {

            Set<ConstraintViolation<Builder>> constraintViolations = validator.validate(this);

            if (!constraintViolations.isEmpty()) {
                throw new IllegalArgumentException(constraintViolations.iterator().next().getMessage());
            }

            // Only the language must be offered by the shop, and a null locale skips the check.
            // Example: with shop locales [de_DE, en_GB], a request of en_US passes and the next
            // step resolves it to en_GB, while a request of fr throws.
            Preconditions.checkArgument(locale == null ? true : shop.isLanguageAvailable(locale),
                            "Locale [%s] not available. Available locales: %s", locale, shop.getLocales());

            // Overwrites the builder's own field, so a second build starts from the resolved
            // value; null becomes the shop's default locale.
            locale = shop.getFallbackLocale(locale);

            Preconditions.checkArgument(currency == null ? true : shop.isCurrencyAvailable(currency),
                            "Currency [%s] not available. Available currencies: %s", currency, shop.getCurrencies());

            // A null currency takes the shop's default currency.
            currency = currency == null ? shop.getDefaultCurrency() : currency;
            // Zero or negative requests take the shop page size, e.g. 0 with a shop value of 20
            // gives 20; page passes unchanged and is 0 if never set.
            resultsPerPage = resultsPerPage <= 0 ? shop.getProductsPerPage() : resultsPerPage;

            // The base URI is resolved from the shop at build time.
            return new ShopRequestContext(shop, locale, currency, resultsPerPage, page, baseUriResolver.get(shop));
        }
    }

}
