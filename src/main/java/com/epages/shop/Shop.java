/*
 * Holds one shop's configuration: identity, display and paging settings, its locales and
 * currencies with their defaults, and its own and system domain names with SSL flags. Instances
 * are filled either field by field through setters, as the JDBC row mapper does, or from a
 * ShopBase, which copies only identity and domain fields. The locale and currency lookups read the
 * locales and currencies lists, so those lists must be set before the lookups are used. The domain
 * setters lower-case their input, and the fallback getter prefers the shop's own domain over the
 * system domain.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;
import com.epages.index.entities.ShopBase;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlTransient;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;

/**
 * Shop domain object (shop configuration).
 */
public class Shop {

    /**
     * Serves as the Spring Data identifier, so the repository's GUID key maps to this field.
     */
    @Id
    private GUID guid;

    /**
     * Gets a non-unique index, so several stored shops may share a public id.
     */
    @Indexed(unique=false)
    private String publicId;

    private String alias;
    private int objectId;
    private String storename;

    private Locale defaultLocale;
    private List<Locale> locales;

    private Currency defaultCurrency;
    private List<Currency> currencies;

    private int productsPerPage;

    private String domainName;
    private String systemDomainName;
    private boolean domainSslSecured;
    private boolean systemDomainSslSecured;

    public Shop() {
    }

    /**
     * Copies eight fields from the ShopBase; alias, productsPerPage, locales, currencies and the
     * default locale and currency stay at null or zero, and the domain names go through the
     * lower-casing setters.
     */
    public Shop(ShopBase shop) {
        setGuid(shop.getGuid());
        setPublicId(shop.getPublicId());
        setObjectId(shop.getObjectId());
        setStorename(shop.getStorename());
        setDomainName(shop.getDomainName());
        setSystemDomainName(shop.getSystemDomainName());
        setDomainSslSecured(shop.isDomainSslSecured());
        setSystemDomainSslSecured(shop.isSystemDomainSslSecured());
    }

    public GUID getGuid() {
        return guid;
    }

    public void setGuid(GUID guid) {
        this.guid = guid;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int id) {
        this.objectId = id;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    /**
     * Returns the given locale if the shop has it, else the first shop locale with the same language,
     * else the default locale (also when <code>locale</code> is null).
     *
     * @param locale locale
     * @return locale
     */
    public Locale getFallbackLocale(Locale locale) {

        if(locale == null) {
            return getDefaultLocale();
        }

        // Exact match uses Locale.equals, so language, country and variant must all agree; locales
        // must already be set once locale is non-null.
        if(locales.contains(locale)) {
            return locale;
        }

        // Example: with shop locales [de_DE, en_GB] and a request of en_US, en_US is not
        // contained, but its language en matches en_GB, which is returned; a request of fr_FR
        // matches nothing and falls through to the default locale.
        for(Locale availableLocale : locales) {
            if(availableLocale.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
                return availableLocale;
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
        return productsPerPage;
    }

    public void setProductsPerPage(int productsPerPage) {
        this.productsPerPage = productsPerPage;
    }

    /**
     * Test if the language of <code>locale</code> matches the language of one of the shop locales.
     *
     * @param locale locale to check
     * @return true if a shop locale has the same language
     */
    public boolean isLanguageAvailable(final Locale locale) {

        // Compares only the language part, case-insensitively, against each shop locale in list
        // order; locale must be non-null because its language is read.
        for(Locale availableLocale : locales) {
            if(availableLocale.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether the {@link Currency} is activated for the shop.
     *
     * @param requestedCurrency requestedCurrency
     * @return true if requestedCurrency is activated
     */
    public boolean isCurrencyAvailable(final Currency requestedCurrency) {
        // Null-safe on both sides: a null request or an unset currency list yields false instead
        // of throwing.
        return requestedCurrency != null && ( currencies != null && currencies.contains(requestedCurrency) );
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * Excluded from JAXB binding, so this derived value is not serialized as a property.
     */
    @XmlTransient
    public String getDomainNameWithFallbackToSystemDomainName() {
        return (domainName != null) ? domainName : systemDomainName;
    }

    public void setDomainName(String domainName) {
        // Stored lower-cased using the default locale's rules; null is kept as null.
        this.domainName = (domainName == null) ? domainName : domainName.toLowerCase();
    }

    public String getSystemDomainName() {
        return systemDomainName;
    }

    public void setSystemDomainName(String systemDomainName) {
        // Same rule as setDomainName: lower-cased unless null.
        this.systemDomainName = (systemDomainName == null) ? systemDomainName : systemDomainName.toLowerCase();
    }

    public boolean isDomainSslSecured() {
        return domainSslSecured;
    }

    public void setDomainSslSecured(boolean sslSecured) {
        this.domainSslSecured = sslSecured;
    }

    public boolean isSystemDomainSslSecured() {
        return systemDomainSslSecured;
    }

    public void setSystemDomainSslSecured(boolean sslSecured) {
        this.systemDomainSslSecured = sslSecured;
    }

}
