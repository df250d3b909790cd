/*
 * Builds a shop's base URI string from its domain flags and an optional SSL proxy environment
 * variable, checking the result with URI.create.
 */
package com.epages.shop;

import com.epages.commons.environment.Environment;
import com.epages.commons.environment.SystemEnv;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

final class BaseUriResolverImpl implements BaseUriResolver {

    private static final String HTTPS = "https://";

    private static final String HTTP = "http://";

    @Inject
    public BaseUriResolverImpl() {}


    public String get(final Shop shop) {
        // URI.create throws IllegalArgumentException when the built string is not a valid URI.
        final URI validatedURI = URI.create(getDomainString(shop));
        return validatedURI.toString();
    }

    /**
     * Chooses the URI: HTTPS on the shop domain if it is secured; otherwise HTTPS on the system
     * domain, routed through the proxy when the proxy variable is set; otherwise HTTP on the shop
     * domain, falling back to the system domain.
     */
    private String getDomainString(Shop shop) {
        if (shop.isDomainSslSecured()) {
            return HTTPS + shop.getDomainName();
        } else if (shop.isSystemDomainSslSecured()) {
            if (SystemEnv.getEnvSource().getenv(Environment.EPAGES_SSL_PROXY.toString()) != null) {
                String shopdomain = getEncodedDomainName(shop);
                return HTTPS + SystemEnv.getEnvSource().getenv(Environment.EPAGES_SSL_PROXY.toString()) + "/" + shopdomain;
            } else {
                return HTTPS + shop.getSystemDomainName();
            }
        } else {
            return HTTP + shop.getDomainNameWithFallbackToSystemDomainName();
        }
    }

    private static String getEncodedDomainName(Shop shop) {
        try {
            return URLEncoder.encode(shop.getDomainNameWithFallbackToSystemDomainName(), StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalArgumentException("not possible", e);
        }
    }

}
