package com.epages.shop;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class Scopes {

    public static final String EXTERNAL_NOTIFICATIONS = "external_notifications";
    public static final String PRODUCTS_READ = "products_read"; // "read products of a shop"
    public static final String PRODUCTS_READ_BATCH = "products_read_batch";
    public static final String PRODUCTS_WRITE = "products_write";
    public static final String ORDERS_READ = "orders_read";
    public static final String ORDERS_WRITE = "orders_write";
    public static final Set<String> PUBLIC = ImmutableSet.of(PRODUCTS_READ, EXTERNAL_NOTIFICATIONS);
    public static final Set<String> APP_ALL = ImmutableSet.of(PRODUCTS_READ, PRODUCTS_READ_BATCH, PRODUCTS_WRITE, ORDERS_READ, ORDERS_WRITE);
}
