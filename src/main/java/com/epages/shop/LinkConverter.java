/*
 * Rewrites a link's href to sit under the request's base URI and the current shop's public id,
 * keeping rel and title.
 */
package com.epages.shop;

import com.epages.commons.convert.Converter;
import com.epages.ws.rs.Link;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.core.UriInfo;

public final class LinkConverter implements Converter<Link, Link> {

    private final UriInfo uriInfo;
    private final Provider<Shop> shopProvider;

    @Inject
    public LinkConverter(UriInfo uriInfo, Provider<Shop> shopProvider) {
        this.uriInfo = uriInfo;
        this.shopProvider = shopProvider;
    }

    @Override
    public Link convert(Link source) {
        return source == null ? null : getLink(source, uriInfo.getBaseUri().toString(), shopProvider.get().getPublicId());
    }

    private static Link getLink(Link link, String baseUri, String shopId) {
        final String result = baseUri + "shops/" + shopId + "/" + link.getHref().replaceAll(".+?/api/", "");
        return new Link(result, link.getRel(), link.getTitle());
    }
}
