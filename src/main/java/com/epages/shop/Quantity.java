/*
 * A mutable amount-and-unit pair, such as 1.5 and "kg". The setters take any value, including
 * null, without checks.
 */
package com.epages.shop;

import java.math.BigDecimal;

public class Quantity {

    private BigDecimal amount;

    private String unit;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
