/*
 * Names the permission scope strings of the shop API and groups them into two fixed sets. The sets
 * are immutable, so callers cannot add or remove scopes at runtime, and a newly declared constant
 * belongs to neither set until listed there.
 */
package com.epages.shop;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class Scopes {

    // catalog related scopes
    public static final String EXTERNAL_NOTIFICATIONS = "external_notifications";

    public static final String PRODUCTS_READ = "products_read";

    public static final String PRODUCTS_READ_BATCH = "products_read_batch";

    public static final String PRODUCTS_WRITE = "products_write";

    // order related scopes
    public static final String ORDERS_READ = "orders_read";

    public static final String ORDERS_WRITE = "orders_write";

    // customer related scopes
    public static final String CUSTOMERS_READ = "customers_read";

    public static final String CUSTOMERS_WRITE = "customers_write";

    // shop related scopes
    public static final String LEGAL_READ = "legal_read";

    public static final String LEGAL_WRITE = "legal_write";

    // cart related scopes
    public static final String CARTS_READ = "carts_read";

    public static final String CARTS_WRITE = "carts_write";
    
    // newsletter related scopes
    public static final String NEWSLETTERS_READ = "newsletters_read";
    
    public static final String NEWSLETTERS_WRITE = "newsletters_write";

    /**
     * Three read-side scopes for public access, products, external notifications and legal, with
     * no write scope.
     */
    public static final Set<String> PUBLIC = ImmutableSet.of(PRODUCTS_READ, EXTERNAL_NOTIFICATIONS, LEGAL_READ);

    /**
     * Every scope constant except EXTERNAL_NOTIFICATIONS; iteration follows this listed order.
     */
    public static final Set<String> APP_ALL = ImmutableSet.of(PRODUCTS_READ, PRODUCTS_READ_BATCH, PRODUCTS_WRITE, ORDERS_READ, ORDERS_WRITE, CUSTOMERS_READ, CUSTOMERS_WRITE,
                    LEGAL_READ, LEGAL_WRITE, CARTS_READ, CARTS_WRITE, NEWSLETTERS_READ, NEWSLETTERS_WRITE);

}
