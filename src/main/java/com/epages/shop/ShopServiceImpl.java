/*
 * Implements ShopService by delegating each call to a ShopRepository taken from an injected
 * Provider. Only delete adds behaviour: it logs the GUID afterwards.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ShopServiceImpl implements ShopService {
    private final static Logger LOGGER = LoggerFactory.getLogger(ShopServiceImpl.class);
    /**
     * The repository is fetched through the provider on every call, not once at construction.
     */
    private final Provider<ShopRepository> repo;

    @Inject
    public ShopServiceImpl(Provider<ShopRepository> repo) {
        this.repo = repo;
    }

    @Override
    public Shop get(GUID shopGUID) {
        return repo.get().findOne(shopGUID);
    }

    @Override
    public Shop findShopByPublicId(String publicId) {
        return repo.get().findByPublicId(publicId);
    }

    @Override
    public void delete(GUID shopGUID) {
        repo.get().delete(shopGUID);
        // The log line runs only after repository delete returns. If delete throws, nothing is
        // logged.
        LOGGER.info("deleted shop: " + shopGUID);
    }

    @Override
    public Shop save(Shop shop) {
        return repo.get().save(shop);
    }
}
