package com.epages.shop;

import com.epages.ws.rs.Link;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;

/**
 * Base for per-type link builders; subclasses get the request URI, the caller's security context
 * and a shop provider.
 */
public abstract class LinkBuilder<T> {

    protected final Provider<Shop> shopProvider;
    protected final UriInfo uriInfo;
    protected final SecurityContext ctx;

    @Inject
    public LinkBuilder(UriInfo uriInfo, Provider<Shop> shopProvider, SecurityContext ctx) {
        // A Provider is kept so the shop is resolved when links are built, not at construction.
        this.shopProvider = shopProvider;
        this.uriInfo = uriInfo;
        this.ctx = ctx;
    }

    /**
     * Returns the links for the given item.
     * 
     * @param item The item to generate the links for.
     */
    public abstract List<Link> get(T item);

}
