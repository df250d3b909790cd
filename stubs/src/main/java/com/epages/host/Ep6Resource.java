// Stand-in for the shop system's REST endpoints (ep6): a shop's currencies and locales from its store database, and its public info.
package com.epages.host;

import com.epages.dao.springdata.jdbctemplate.JdbcTemplateFactory;
import com.epages.shop.ShopCurrencies;
import com.epages.shop.ShopLocales;
import com.epages.shop.ShopPublicCompleteInfo;

import java.util.Currency;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.apache.commons.lang.LocaleUtils;
import org.springframework.jdbc.core.JdbcTemplate;

@Path("ep6/{storename}/shops/{shopId}")
@Produces("application/json")
public class Ep6Resource {

    private static final String SQL_SITE = "SELECT %s FROM site WHERE webserverscriptnamepart = ?";

    private static final String SQL_CURRENCIES = "SELECT sc.currencyid FROM shopcurrency sc JOIN site si ON si.siteid = sc.shopid "
            + "WHERE si.webserverscriptnamepart = ? AND sc.isactivated = 1 ORDER BY sc.position";

    private static final String SQL_LOCALES = "SELECT slm.localeid FROM sitelocalemap slm JOIN site si ON si.siteid = slm.siteid "
            + "WHERE si.webserverscriptnamepart = ? ORDER BY slm.position";

    private final Map<String, ShopPublicCompleteInfo> publicInfos = new ConcurrentHashMap<>();

    private final JdbcTemplateFactory jdbcTemplateFactory;

    @Inject
    public Ep6Resource(JdbcTemplateFactory jdbcTemplateFactory) {
        this.jdbcTemplateFactory = jdbcTemplateFactory;
    }

    @GET
    @Path("currencies")
    public ShopCurrencies getCurrencies(@PathParam("storename") String storename, @PathParam("shopId") String shopId) {
        JdbcTemplate jdbc = jdbcTemplateFactory.create(storename);
        ShopCurrencies currencies = new ShopCurrencies();
        currencies.setDefaultCurrency(Currency.getInstance(jdbc.queryForObject(String.format(SQL_SITE, "currencyid"), String.class, shopId)));
        currencies.setItems(jdbc.query(SQL_CURRENCIES, (rs, row) -> Currency.getInstance(rs.getString(1)), shopId));
        return currencies;
    }

    @GET
    @Path("locales")
    public ShopLocales getLocales(@PathParam("storename") String storename, @PathParam("shopId") String shopId) {
        JdbcTemplate jdbc = jdbcTemplateFactory.create(storename);
        ShopLocales locales = new ShopLocales();
        locales.setDefaultLocale(LocaleUtils.toLocale(jdbc.queryForObject(String.format(SQL_SITE, "localeid"), String.class, shopId)));
        locales.setItems(jdbc.query(SQL_LOCALES, (rs, row) -> LocaleUtils.toLocale(rs.getString(1)), shopId));
        return locales;
    }

    @GET
    @Path("public-info")
    public ShopPublicCompleteInfo getPublicInfo(@PathParam("storename") String storename, @PathParam("shopId") String shopId) {
        ShopPublicCompleteInfo info = publicInfos.get(storename + "/" + shopId);
        if (info == null) {
            throw new NotFoundException("no public info for shop " + shopId);
        }
        return info;
    }

    @POST
    @Path("public-info")
    @Consumes({ "application/vnd.epages.complete.v1+json", "application/json" })
    public ShopPublicCompleteInfo postPublicInfo(@PathParam("storename") String storename, @PathParam("shopId") String shopId,
            ShopPublicCompleteInfo info) {
        if (info == null) {
            throw new BadRequestException("the public info is missing");
        }
        publicInfos.put(storename + "/" + shopId, info);
        return info;
    }
}
