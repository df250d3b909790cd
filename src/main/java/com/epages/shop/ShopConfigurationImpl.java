/*
 * Answers the strict host header check by reading the boolean key Shop.strictHostHeaderCheck from
 * the injected commons Configuration on every call.
 */
package com.epages.shop;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

final class ShopConfigurationImpl implements ShopConfiguration {

    private final String STRICT_HOST_HEADER_CHECK = "Shop.strictHostHeaderCheck";

    private final Configuration config;

    @Inject
    public ShopConfigurationImpl(final Configuration config) {
        this.config = config;
    }

    @Override
    public boolean isStrictHostHeaderCheck() {
        return config.getBoolean(STRICT_HOST_HEADER_CHECK);
    }

}
