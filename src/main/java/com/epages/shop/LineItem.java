/*
 * Declares a public class with no fields or methods.
 */
package com.epages.shop;

public class LineItem {
}
