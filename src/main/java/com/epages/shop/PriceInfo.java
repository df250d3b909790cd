/*
 * Mutable bean with the price data for one quantity: tax class, price, deposit, eco participation,
 * price with deposits, manufacturer price and base price. No value is computed here; each is set
 * from outside. The XmlType propOrder fixes the XML element order, which differs from field order
 * because priceWithDeposits comes before manufacturerPrice and basePrice, and that list must stay
 * in step with the bean's properties when one is added or renamed.
 */
package com.epages.shop;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "quantity", "taxClass", "price", "depositPrice", "ecoParticipationPrice", "priceWithDeposits", "manufacturerPrice", "basePrice" })
public class PriceInfo {

    private Quantity quantity;

    // Only taxClass carries this annotation here, so it alone is dropped from JSON when null.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private TaxClass taxClass;

    private Price price;

    private Price depositPrice;

    private Price ecoParticipationPrice;

    private Price manufacturerPrice;

    private BasePrice basePrice;

    private Price priceWithDeposits;

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public TaxClass getTaxClass() {
        return taxClass;
    }

    public void setTaxClass(TaxClass taxClass) {
        this.taxClass = taxClass;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public Price getManufacturerPrice() {
        return manufacturerPrice;
    }

    public void setManufacturerPrice(Price manufacturerPrice) {
        this.manufacturerPrice = manufacturerPrice;
    }

    public Price getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(Price depositPrice) {
        this.depositPrice = depositPrice;
    }

    public Price getEcoParticipationPrice() {
        return ecoParticipationPrice;
    }

    public void setEcoParticipationPrice(Price ecoParticipationPrice) {
        this.ecoParticipationPrice = ecoParticipationPrice;
    }

    public Price getPriceWithDeposits() {
        return priceWithDeposits;
    }

    // Writes only priceWithDeposits; the price field is untouched despite the parameter name.
    public void setPriceWithDeposits(Price price) {
        this.priceWithDeposits = price;
    }

    public BasePrice getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(BasePrice basePrice) {
		this.basePrice = basePrice;
	}
}
