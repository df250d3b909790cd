/*
 * Keeps the shop store in step with index and shop events from a Guava EventBus. Deleting an index
 * deletes its shop by GUID. Creating an index loads the shop from that index's datasource and
 * saves it. A shop-created event saves a copy of the event's shop.
 */
package com.epages.shop;

import com.epages.index.entities.CreatedIndexEvent;
import com.epages.index.entities.DeleteIndexEvent;
import com.epages.index.entities.ShopCreatedEvent;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import javax.inject.Inject;
import javax.inject.Provider;

public class ShopServiceEventListener {
    private final ShopService shopService;
    private final Provider<ShopDao> shopDaoProvider;

    @Inject
    public ShopServiceEventListener(Provider<ShopDao> shopDaoProvider, ShopService shopService, EventBus eventBus) {
        this.shopDaoProvider = shopDaoProvider;
        this.shopService = shopService;
        // Registering in the constructor makes the subscriptions live as soon as the object is
        // built. @AllowConcurrentEvents lets Guava call these handlers from several threads at
        // once.
        eventBus.register(this);
    }

    @Subscribe @AllowConcurrentEvents
    public void recordIndexChangeEvent(DeleteIndexEvent e) {
        shopService.delete(e.getIndex().getResourceGUID());
    }

    @Subscribe @AllowConcurrentEvents
    public void recordIndexChangeEvent(CreatedIndexEvent e) {
        // A fresh ShopDao comes from the provider for each event. create is given the index's
        // datasource name, so the shop is looked up in that specific datasource.
        ShopDao shopDAO = shopDaoProvider.get().create(e.getIndex().getDatasourceName());
        Shop shop = shopDAO.getShop(e.getIndex().getResourceGUID());

        shopService.save(shop);
    }

    @Subscribe @AllowConcurrentEvents
    public void recordShopCreatedEvent(ShopCreatedEvent e){
        // The event's shop is wrapped in a new Shop before saving, not saved directly.
        Shop shop = new Shop(e.getShop());
        shopService.save(shop);
    }
}
