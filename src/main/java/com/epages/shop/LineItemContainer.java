/*
 * Mutable bean holding the money figures for a set of line items (grand total, total before tax,
 * tax, line-item subtotal, shipping) next to the product line items themselves. Nothing here
 * derives one total from another or from the items, so whoever fills it must keep them consistent.
 */
package com.epages.shop;

import java.util.ArrayList;
import java.util.List;

public final class LineItemContainer {

    private Price grandTotal;

    private Price totalBeforeTax;

    private Price totalTax;

    private Price lineItemsSubTotal;

    /**
     * Starts as an empty mutable list, so the getter returns non-null until the setter is given
     * null.
     */
    private List<LineItem> productLineItems = new ArrayList<LineItem>();

    private Price shippingPrice;

    public Price getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(Price grandTotal) {
        this.grandTotal = grandTotal;
    }

    public Price getTotalBeforeTax() {
        return totalBeforeTax;
    }

    public void setTotalBeforeTax(Price totalBeforeTax) {
        this.totalBeforeTax = totalBeforeTax;
    }

    public Price getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(Price totalTax) {
        this.totalTax = totalTax;
    }

    public Price getLineItemsSubTotal() {
		return lineItemsSubTotal;
	}

	public void setLineItemsSubTotal(Price lineItemsSubTotal) {
		this.lineItemsSubTotal = lineItemsSubTotal;
	}

	/**
	 * Hands out the held list itself, so callers that add or remove items change this container.
	 */
	public List<LineItem> getProductLineItems() {
        return productLineItems;
    }

    /**
     * Stores the reference without copying, so later changes to the passed list show up here.
     */
    public void setProductLineItems(List<LineItem> productLineItems) {
        this.productLineItems = productLineItems;
    }

    public Price getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(Price shippingPrice) {
        this.shippingPrice = shippingPrice;
    }
}
