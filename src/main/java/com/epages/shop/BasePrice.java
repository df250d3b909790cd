/*
 * Holds a base price, that is a reference quantity and its reference price, plus a display string
 * built lazily from them.
 */
package com.epages.shop;

import java.text.NumberFormat;

public final class BasePrice {

    private Quantity refQuantity;

    private Price refPrice;

    private String formatted;

    private Quantity quantity;

    public Quantity getQuantity() {
        return quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public Quantity getRefQuantity() {
        return refQuantity;
    }

    public void setRefQuantity(Quantity refQuantity) {
        this.refQuantity = refQuantity;
    }

    public Price getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(Price refPrice) {
        this.refPrice = refPrice;
    }

    /**
     * A computed value is cached, but a null result (either reference missing) is not, so it is
     * retried on later calls; setFormatted overrides the cache.
     */
    public String getFormatted() {
        if (formatted == null) {
            formatted = formatted();
        }
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }

    private String formatted() {
        if (refPrice != null && refQuantity != null) {
            // The amount is formatted in the price's locale, e.g. amount 100 with unit g gives
            // "100 g = " followed by the price's own formatted string.
            return NumberFormat.getNumberInstance(refPrice.getLocale()).format(refQuantity.getAmount()) + " " + getRefQuantity().getUnit() + " = "
                    + refPrice.getFormatted();
        } else
            return null;
    }
}
