// Stand-in for the host's fluent builder of ep6 calls; hands on to InvocationBuilderFactory.
package com.epages.ep6.rest.client;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.client.Invocation;

public class InvocationBuilder {

    private final InvocationBuilderFactory factory;
    private String shopId;
    private String path;
    private Map<String, Object[]> queryParams = Collections.emptyMap();

    @Inject
    public InvocationBuilder(InvocationBuilderFactory factory) {
        this.factory = factory;
    }

    public InvocationBuilder shopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public InvocationBuilder path(String path) {
        this.path = path;
        return this;
    }

    public InvocationBuilder queryParams(Map<String, Object[]> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public Invocation.Builder build() {
        return factory.create(shopId, path, queryParams);
    }
}
