/*
 * Models a price as amount, tax type, currency and locale, built through a fluent builder and
 * bound to XML or JSON through its getters and setters. The display string is computed on first
 * read and then cached.
 */
package com.epages.shop;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.LocaleUtils;

@XmlAccessorType(XmlAccessType.PROPERTY)
public class Price {

    public static final Builder create() {
        return new Builder();
    }

    public static Builder create(Price price) {
        // Copies amount, currency, locale and tax type; a cached formatted string is not carried
        // over. Because getLocale is used, a price without a locale copies the JVM default locale.
        return new Builder().setCurrency(price.getCurrency()).setLocale(price.getLocale()).setAmount(price.getAmount()).setTaxModel(price.getTaxType());
    }

    public static final class Builder {

        private BigDecimal amount;

        private TaxType taxType;

        private Currency currency;

        private Locale locale;

        private Builder() {
        }

        public Builder setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public Builder setTaxModel(String taxModel) {
            // The name is upper-cased before lookup, so "gross" matches GROSS if such a constant
            // exists; an unknown name makes valueOf throw IllegalArgumentException, and a null
            // name throws NullPointerException.
            return setTaxModel(TaxType.valueOf(taxModel.toUpperCase()));
        }

        public Builder setTaxModel(TaxType taxType) {
            this.taxType = taxType;
            return this;
        }

        public Builder setCurrency(String currencyId) {
            // Currency.getInstance expects an ISO 4217 code such as "EUR" and throws
            // IllegalArgumentException for codes it does not know.
            return setCurrency(Currency.getInstance(currencyId));
        }

        public Builder setCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder setLocale(String lang_country) {
            // LocaleUtils parses forms like "en" or "en_US" and throws IllegalArgumentException on
            // a malformed string.
            this.locale = LocaleUtils.toLocale(lang_country);
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        /**
         * No field is checked here, so a price can be built with a null amount or currency.
         */
        public Price build() {
            Price p = new Price();
            p.setAmount(amount);
            p.setTaxType(taxType);
            p.setCurrency(currency);
            p.setLocale(locale);
            return p;
        }
    }

    private BigDecimal amount;

    private TaxType taxType;

    private Currency currency;

    private Locale locale;

    private String formatted;

    @XmlElement(required = true, nillable = false)
    public BigDecimal getAmount() {
        return amount;
    }

    @XmlElement
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public TaxType getTaxType() {
        return taxType;
    }

    public void setTaxType(TaxType taxType) {
        this.taxType = taxType;
    }

    @XmlElement(required = true, nillable = false)
    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    @XmlTransient
    public Locale getLocale() {
        // Falls back to the JVM default locale, so formatting differs between servers when no
        // locale was set.
        return locale != null ? locale : Locale.getDefault();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Computed once, then cached: later changes to amount, currency or locale do not update it.
     * For example, 1.50 in EUR with locale de_DE prints roughly "1,50 €".
     */
    public String getFormatted() {
        if (formatted == null) {
            final NumberFormat format = NumberFormat.getCurrencyInstance(getLocale());
            format.setCurrency(currency);
            formatted = format.format(amount);
        }
        return formatted;
    }

    public void setFormatted(String formattedPrice) {
        formatted = formattedPrice;
    }
}
