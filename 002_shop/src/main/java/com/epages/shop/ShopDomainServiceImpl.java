package com.epages.shop;

import com.epages.aspooldbcache.ShopInfo;
import com.epages.aspooldbcache.ShopInfoService;

import java.io.IOException;

import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.springframework.dao.EmptyResultDataAccessException;

final class ShopDomainServiceImpl implements ShopDomainService {

    private final ShopInfoService infoService;

    private final ShopService service;

    private final ShopConfiguration config;

    @Inject
    public ShopDomainServiceImpl(
            final ShopConfiguration config,
            final ShopInfoService infoService,
            final ShopService service) {

        this.config = config;
        this.infoService = infoService;
        this.service = service;
    }

    @Override
    public Shop find(final String host, final String publicId) {

        if(!config.isStrictHostHeaderCheck()) {
            Shop shop = service.findShopByPublicId(publicId);

            if(shop == null) {

                String msg = String.format("Shop(publidId) = (%s) might not be indexed. [Shop.strictHostHeaderCheck]=false", publicId);
                throw new EmptyResultDataAccessException(msg, 1);
            }

            return shop;
        }

        ShopInfo shopInfo = null;
        try {
            shopInfo = infoService.get(host, publicId);
        } catch (IOException e) {

            // send 503
            throw new WebApplicationException(e, Response.Status.SERVICE_UNAVAILABLE);
        }

        if(shopInfo == null) {

            throw new EmptyResultDataAccessException("Shop(host, publicId) = (" + host + "," + publicId + ") cannot be found remotely", 1);
        }

        Shop shop = service.get(shopInfo.getGuid());

        if(shop == null) {

            throw new EmptyResultDataAccessException("Shop(GUID) = (" + shopInfo.getGuid() + ") cannot be found locally (hint: reindex shop)", 1);
        }

        shop.setStorename(shopInfo.getStorename());

        return shop;
    }

}
