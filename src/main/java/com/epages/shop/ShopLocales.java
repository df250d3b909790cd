/*
 * JAXB bean listing a shop's locales, with the default locale written first and the items list
 * after it, in the order propOrder sets.
 */
package com.epages.shop;

import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * XML bean 'Locales'.
 */
@XmlRootElement
@XmlType(propOrder = {"defaultLocale", "items"})
public class ShopLocales {

    private Locale defaultLocale;

    private List<Locale> items;

    // Renames the element so the default locale is output as default.
    @XmlElement(name = "default")
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public List<Locale> getItems() {
        return items;
    }

    public void setItems(List<Locale> items) {
        this.items = items;
    }

}
