package com.epages.shop;

/**
 *
 * Provides a base URI for a give shop. The shop's domain name can be secured or a non-secured {@link java.net.URI} depending
 * on whether it is shop's system domain and/or shop domain is secured or not.
 *
 */
public interface BaseUriResolver {

    /**
     * @return a URI valid with a domain name or a fallback system domain
     */
    String get(final Shop shop);
}
