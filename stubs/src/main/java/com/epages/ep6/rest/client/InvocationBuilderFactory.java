// Stand-in for the host's client of the shop system's REST endpoints (ep6): builds calls to {ep6.baseUri}/{storename}/shops/{shopId}/{path}.
package com.epages.ep6.rest.client;

import com.epages.plugin.Storename;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;

import org.apache.commons.configuration.Configuration;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;

public class InvocationBuilderFactory {

    private static final Client CLIENT = new ResteasyClientBuilder().connectionPoolSize(20).build();

    private final Configuration config;
    private final Provider<String> storename;

    @Inject
    public InvocationBuilderFactory(Configuration config, @Storename Provider<String> storename) {
        this.config = config;
        this.storename = storename;
    }

    public Invocation.Builder create(String shopId, String path) {
        return create(shopId, path, Collections.emptyMap());
    }

    public Invocation.Builder create(String shopId, String path, Map<String, Object[]> queryParams) {
        String baseUri = config.getString("ep6.baseUri", "http://localhost:" + config.getString("host.port", "8080") + "/ep6");
        WebTarget target = CLIENT.target(baseUri).path(storename.get()).path("shops").path(shopId).path(path);
        for (Map.Entry<String, Object[]> param : queryParams.entrySet()) {
            target = target.queryParam(param.getKey(), param.getValue());
        }
        return target.request();
    }
}
