/*
 * Resolves the shop for a request from its host and public id. With the strict host header check
 * off, the shop is looked up by public id alone through ShopService. With it on, host and public
 * id are first resolved to a ShopInfo, whose GUID then loads the local shop, falling back to a
 * default shop built from the request data when none exists. On that strict path the store name is
 * always taken from the ShopInfo.
 */
package com.epages.shop;

import com.epages.aspooldbcache.ShopInfo;
import com.epages.aspooldbcache.ShopInfoService;
import com.epages.commons.guid.GUID;

import java.io.IOException;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.EmptyResultDataAccessException;

/**
 * The {@link ShopDomainService}
 * 
 * 
 */
final class ShopDomainServiceImpl implements ShopDomainService {

    private final ShopInfoService infoService;

    private final ShopService service;

    private final ShopConfiguration config;

    private static final Logger log = LoggerFactory.getLogger(ShopDomainServiceImpl.class);

    @Inject
    public ShopDomainServiceImpl(ShopConfiguration config, ShopInfoService infoService, ShopService service) {
        this.config = config;
        this.infoService = infoService;
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.epages.shop.ShopDomainService#find(java.lang.String,
     * java.lang.String, boolean)
     */
    public Shop find(String host, String publicId, boolean secured) {

        // Non-strict lookup ignores host and secured; a missing shop throws
        // EmptyResultDataAccessException with expected size 1.
        if (!config.isStrictHostHeaderCheck()) {
            // OPEN QUESTION: Is publicId unique among all shops in one mall????
            Shop shop = service.findShopByPublicId(publicId);
            if (shop != null) {
                return shop;
            } else {
                String msg = String.format("Shop(publidId) = (%s) might not be indexed. [Shop.strictHostHeaderCheck]=false", publicId);
                throw new EmptyResultDataAccessException(msg, 1);
            }
        }

        ShopInfo shopInfo = null;
        try {
            shopInfo = infoService.get(host, publicId);
        } catch (IOException ex) {
            // An IOException from the info lookup becomes HTTP 503 instead of a not-found error.
            throw new WebApplicationException(ex, Response.Status.SERVICE_UNAVAILABLE);
        }

        // An unknown host and public id pair is an error here, never a fallback.
        if (shopInfo == null) {
            throw new EmptyResultDataAccessException("Shop(host, publicId) = (" + host + "," + publicId + ") cannot be found from aspooldb", 1);
        }

        Shop shop = service.get(shopInfo.getGuid());

        // Defaults are used only when a ShopInfo exists but no local shop matches its GUID.
        if(shop == null){
            log.warn("Shop(GUID) = (" + shopInfo.getGuid() + ") cannot be found locally: fallback to shop defaults for: product per page, locale, currency");
            shop = createShopWithDefaultValues(host, publicId, shopInfo.getGuid(), shopInfo.getStorename(), secured);
        }
        
        // Overwrites the store name even on a locally loaded shop, so the ShopInfo value wins.
        shop.setStorename(shopInfo.getStorename());

        return shop;

    }

    /**
     * Sets 10 products per page, US locale as default and only locale, the currency of the US
     * locale (US dollar), and host as both domain names with the secured flag on both.
     */
    private Shop createShopWithDefaultValues(String host, String publicId, GUID shopGuid, String storename, boolean secured) {
        Shop shop = new Shop();
        shop.setGuid(shopGuid);
        shop.setStorename(storename); 
        shop.setProductsPerPage(10);
        shop.setDefaultLocale(Locale.US);
        shop.setLocales(Collections.singletonList(Locale.US));
        shop.setDefaultCurrency(Currency.getInstance(Locale.US));
        shop.setPublicId(publicId);
        shop.setDomainName(host);
        shop.setSystemDomainName(host);
        shop.setDomainSslSecured(secured);
        shop.setSystemDomainSslSecured(secured);
        return shop;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.epages.shop.ShopDomainService#find(java.lang.String,
     * java.lang.String)
     */
    public Shop find(String host, String publicId) {
        // Treats the request as not secured, which matters only when the default shop is built.
        return find(host, publicId, false);
    }

}
