// Stand-in for the host's index service: posts the index events on the EventBus when told to over HTTP.
package com.epages.host;

import com.epages.commons.guid.GUID;
import com.epages.index.entities.CreatedIndexEvent;
import com.epages.index.entities.DeleteIndexEvent;
import com.epages.index.entities.Index;
import com.epages.index.entities.ShopBase;
import com.epages.index.entities.ShopCreatedEvent;
import com.google.common.eventbus.EventBus;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

@Path("host")
public class IndexEventsResource {

    private final EventBus eventBus;

    @Inject
    public IndexEventsResource(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @POST
    @Path("index/{storename}/{guid}")
    public void createIndex(@PathParam("storename") String storename, @PathParam("guid") String guid) {
        eventBus.post(new CreatedIndexEvent(new Index(storename, new GUID(guid))));
    }

    @DELETE
    @Path("index/{storename}/{guid}")
    public void deleteIndex(@PathParam("storename") String storename, @PathParam("guid") String guid) {
        eventBus.post(new DeleteIndexEvent(new Index(storename, new GUID(guid))));
    }

    @POST
    @Path("shops")
    @Consumes("application/json")
    public void shopCreated(ShopBase shop) {
        eventBus.post(new ShopCreatedEvent(shop));
    }
}
