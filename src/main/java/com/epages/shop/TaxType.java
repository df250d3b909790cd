/*
 * The three ways a shop can handle tax: gross, net or none.
 */
package com.epages.shop;

public enum TaxType {
    GROSS, NET, NONE
}
