/*
 * JAXB bean listing a shop's currencies, with the default currency written first and the items
 * list after it, in the order propOrder fixes.
 */
package com.epages.shop;

import java.util.Currency;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * XML bean 'Currencies'.
 */
@XmlRootElement
@XmlType(propOrder = {"defaultCurrency", "items"})
public class ShopCurrencies {

    private Currency defaultCurrency;
    private List<Currency> items;

    // Renames the element so the default currency serializes as default.
    @XmlElement(name = "default")
    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(Currency defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public List<Currency> getItems() {
        return items;
    }

    public void setItems(List<Currency> items) {
        this.items = items;
    }

}
