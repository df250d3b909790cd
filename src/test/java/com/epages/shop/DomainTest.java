package com.epages.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.epages.commons.environment.SystemEnv;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.junit.Test;

public class DomainTest {

    private static final Currency EUR = Currency.getInstance("EUR");
    private static final Currency USD = Currency.getInstance("USD");

    static Shop shop() {
        Shop shop = new Shop();
        shop.setDefaultLocale(Locale.GERMANY);
        shop.setLocales(Arrays.asList(Locale.GERMANY, Locale.UK));
        shop.setDefaultCurrency(EUR);
        shop.setCurrencies(Arrays.asList(EUR));
        shop.setProductsPerPage(12);
        shop.setSystemDomainName("www.example.com");
        return shop;
    }

    @Test
    public void priceIsBuiltFromStringsAndFormattedForItsLocale() {
        // Currency, locale and tax model are given as strings. "gross" maps to TaxType.GROSS.
        Price price = Price.create().setAmount(new BigDecimal("1234.5")).setCurrency("EUR").setLocale("de_DE").setTaxModel("gross").build();
        assertEquals(TaxType.GROSS, price.getTaxType());
        // German formatting of 1234.5: a dot groups thousands, a comma marks decimals, two
        // fraction digits are shown, and a non-breaking space precedes €.
        assertEquals("1.234,50\u00a0€", price.getFormatted());
    }

    @Test
    public void basePriceIsFormattedAsReferenceQuantityAndPrice() {
        Quantity quantity = new Quantity();
        quantity.setAmount(new BigDecimal("1.5"));
        quantity.setUnit("kg");
        BasePrice basePrice = new BasePrice();
        basePrice.setRefQuantity(quantity);
        basePrice.setRefPrice(Price.create().setAmount(new BigDecimal("3.99")).setCurrency(EUR).setLocale(Locale.GERMANY).build());
        // The reference quantity and the price are both formatted in German style and joined with
        // " = ".
        assertEquals("1,5 kg = 3,99\u00a0€", basePrice.getFormatted());
    }

    @Test
    public void imageClassifierMapsToAndFromEp6AttributeValues() {
        assertEquals("ImageMediumLarge", Image.Classifier.MediumLarge.toEp6AttributeValue());
        assertEquals(Image.Classifier.Small, Image.Classifier.fromEp6AttributeValue("ImageSmall"));
        // A value that matches no classifier throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> Image.Classifier.fromEp6AttributeValue("Img"));
    }

    @Test
    public void fallbackLocaleIsExactThenSameLanguageThenDefault() {
        Shop shop = shop();
        // The order of checks: an exact match (UK), then a shop locale of the same language (de_AT
        // gives de_DE), then the default (France, null).
        assertEquals(Locale.UK, shop.getFallbackLocale(Locale.UK));
        assertEquals(Locale.GERMANY, shop.getFallbackLocale(new Locale("de", "AT")));
        assertEquals(Locale.GERMANY, shop.getFallbackLocale(Locale.FRANCE));
        assertEquals(Locale.GERMANY, shop.getFallbackLocale(null));
    }

    @Test
    public void currenciesAndLocalesBeansHaveAValidXmlMapping() throws JAXBException {
        // newInstance throws JAXBException if the annotations cannot be mapped, so the test passes
        // just by not throwing.
        JAXBContext.newInstance(ShopCurrencies.class, ShopLocales.class);
    }

    @Test
    public void requestContextRefusesWhatTheShopLacksAndFillsInDefaults() {
        BaseUriResolver resolver = new BaseUriResolverImpl();
        // Locale.GERMAN has no country and is refused, even though a de_DE fallback exists. France
        // is not offered by the shop, and USD is not among its currencies.
        assertThrows(IllegalArgumentException.class, () -> ShopRequestContext.builder(shop(), resolver).requestedLocale(Locale.GERMAN).build());
        assertThrows(IllegalArgumentException.class, () -> ShopRequestContext.builder(shop(), resolver).requestedLocale(Locale.FRANCE).build());
        assertThrows(IllegalArgumentException.class, () -> ShopRequestContext.builder(shop(), resolver).requestedCurrency(USD).build());

        ShopRequestContext ctx = ShopRequestContext.builder(shop(), resolver).build();
        assertEquals(Locale.GERMANY, ctx.getLocale());
        assertEquals(EUR, ctx.getCurrency());
        assertEquals(12, ctx.getResultsPerPage());
        // No domain name is set and SSL is off, so the URI uses http on the system domain.
        assertEquals("http://www.example.com", ctx.getShopBaseUri());
        // The params hold locale and currency as string arrays, ready to be used as query
        // parameters.
        assertArrayEquals(new Object[] { "de_DE" }, ctx.getParams().get("locale"));
        assertArrayEquals(new Object[] { "EUR" }, ctx.getParams().get("currency"));
    }

    @Test
    public void baseUriIsHttpsForSslDomainsAndGoesThroughTheSslProxyWhenSet() {
        BaseUriResolver resolver = new BaseUriResolverImpl();
        Shop shop = shop();
        shop.setDomainName("Shop.example.com");
        // The shop's domain name wins over the system domain, and "Shop.example.com" appears
        // lowercased.
        assertEquals("http://shop.example.com", resolver.get(shop));
        shop.setSystemDomainSslSecured(true);
        // With the system domain SSL-secured, the URI switches to https on the system domain, not
        // on the shop's domain.
        assertEquals("https://www.example.com", resolver.get(shop));
        SystemEnv.EnvSource env = SystemEnv.getEnvSource();
        // Swaps in an environment source where only EPAGES_SSL_PROXY is set. The URI then becomes
        // the proxy host followed by the shop's domain as a path.
        SystemEnv.setEnvSource(name -> "EPAGES_SSL_PROXY".equals(name) ? "ssl.example.net" : null);
        try {
            assertEquals("https://ssl.example.net/shop.example.com", resolver.get(shop));
        } finally {
            // Restores the global environment source even if the assertion fails.
            SystemEnv.setEnvSource(env);
        }
        shop.setDomainSslSecured(true);
        // Here the proxy variable is no longer set. With the shop's own domain SSL-secured, that
        // domain is used directly over https.
        assertEquals("https://shop.example.com", resolver.get(shop));
    }
}
