/*
 * Resolves the Shop for the current request through ShopDomainService, using the shopId path
 * parameter, the base URI's host and whether its scheme is https. On success it records the shop
 * guid and storename as request attributes for the access log, which
 * ShopGUIDLogbackAccessConverter reads. When the lookup throws EmptyResultDataAccessException, it
 * returns a ShopProxy instead, so injecting a Shop does not fail and the error surfaces only when
 * a getter is called. StorenameProvider builds on this to supply the storename string.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.UriInfo;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Provides the shop of the current request, looked up by host and the 'shopId' path parameter.
 */
public class ShopProvider implements Provider<Shop> {

    /**
     * Request attribute key for the shop guid value, read by the logback access converter.
     */
    static final String SHOP_GUID = "com.epages.shop.guid";

    /**
     * Request attribute key for the storename.
     */
    static final String STORENAME = "com.epages.shop.storename";

    private final ShopDomainService service;

    private final UriInfo uriInfo;
    private HttpServletRequest httpServletRequest;

    @Inject
    public ShopProvider(
            final ShopDomainService service,
            final UriInfo uriInfo,
            HttpServletRequest httpServletRequest) {

        this.service = service;
        this.uriInfo = uriInfo;
        this.httpServletRequest = httpServletRequest;
    }

    /**
     * Looks up the shop; if it cannot be found, a proxy is returned that throws on access.
     *
     * @return shop
     */
    @Override
    public Shop get() {

        //identification variable name must equal definition in uri location
        String shopId = uriInfo.getPathParameters().getFirst("shopId");
        String host = uriInfo.getBaseUri().getHost();
        // Only the exact lowercase scheme https counts as secured; any other scheme, including
        // http, is passed as false.
        boolean secured = "https".equals(uriInfo.getBaseUri().getScheme());
        try {
            Shop shop = service.find(host, shopId, secured);

            setPropertiesForAccessLog(shop);
            return shop;
        }
        catch (EmptyResultDataAccessException ex) {
            // This path sets no access-log attributes, so the log shows a dash for the guid.
            return new ShopProxy(ex);
        }

    }

    /**
     * set properties in request for logback access log output
     *
     * @param shop
     */
    protected void setPropertiesForAccessLog(Shop shop) {
        // Null shops are skipped; otherwise getGuid must be non-null, because getValue is called
        // on it.
        if (shop != null) {
            httpServletRequest.setAttribute(ShopProvider.SHOP_GUID, shop.getGuid().getValue());
            httpServletRequest.setAttribute(ShopProvider.STORENAME, shop.getStorename());
        }
    }

    /**
     * The ShopProxy keeps the injection of a Shop instance from throwing an exception.
     * The exception is only thrown once a getter of the Shop instance is called.
     */
    static final class ShopProxy extends Shop {

        /**
         * Every overridden getter rethrows this same exception instance; the setters are inherited
         * and still work.
         */
        private final RuntimeException exception;

        public ShopProxy(final RuntimeException ex) {
            this.exception = ex;
        }

        @Override
        public String getStorename() {
            throw exception;
        }

        @Override
        public Currency getDefaultCurrency() {
            throw exception;
        }

        @Override
        public List<Currency> getCurrencies() {
            throw exception;
        }

        @Override
        public Locale getDefaultLocale() {
            throw exception;
        }

        @Override
        public List<Locale> getLocales() {
            throw exception;
        }

        @Override
        public boolean isLanguageAvailable(Locale locale) {
            throw exception;
        }

        @Override
        public boolean isCurrencyAvailable(Currency currency) {
            throw exception;
        }

        @Override
        public Locale getFallbackLocale(Locale locale) {
            throw exception;
        }

        @Override
        public GUID getGuid() {
            throw exception;
        }

        @Override
        public String getPublicId() {
            throw exception;
        }

        @Override
        public String getAlias() {
            throw exception;
        }

        @Override
        public int getObjectId() {
            throw exception;
        }

        @Override
        public int getProductsPerPage() {
            throw exception;
        }

        @Override
        public String getDomainName() {
            throw exception;
        }

        @Override
        public String getDomainNameWithFallbackToSystemDomainName() {
            throw exception;
        }

        @Override
        public String getSystemDomainName() {
            throw exception;
        }

        @Override
        public boolean isDomainSslSecured() {
            throw exception;
        }

        @Override
        public boolean isSystemDomainSslSecured() {
            throw exception;
        }
    }

    /**
     * Each get calls through the Shop provider, so under request scope it returns the current
     * request's storename; on a ShopProxy that call throws the stored exception.
     */
    static final class StorenameProvider implements Provider<String> {

        private final Provider<Shop> shopProvider;

        @Inject
        public StorenameProvider(final Provider<Shop> shopProvider) {
            this.shopProvider = shopProvider;
        }

        @Override
        public String get() {
            return shopProvider.get().getStorename();
        }
    }

}
