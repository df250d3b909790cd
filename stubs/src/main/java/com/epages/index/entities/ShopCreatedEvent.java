// Stand-in for the host's event: a shop was created.
package com.epages.index.entities;

public class ShopCreatedEvent {

    private final ShopBase shop;

    public ShopCreatedEvent(ShopBase shop) {
        this.shop = shop;
    }

    public ShopBase getShop() {
        return shop;
    }
}
