/*
 * Loads a Shop from a relational database through Spring's JdbcTemplate in three queries: the shop
 * row with its site settings, then its locales, then its activated currencies. create(dsName) must
 * be called first, because it picks the data source, keeps its name and returns this same
 * instance. getShop then uses that template and stamps the data source name on the shop as its
 * storename.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;
import com.epages.dao.springdata.jdbctemplate.JdbcTemplateFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.LocaleUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Shop domain object (shop configuration) data access methods.
 */
@SuppressWarnings("all")
final class ShopDaoJdbcTemplate implements ShopDao {

    /**
     * Joins the shop's own site row (site id equal to shop id) for public id, default currency,
     * page size, default locale and domain, and the site row with id 1 for the system domain name
     * and SSL flag, selecting by object guid.
     */
    private static final String SQL_SHOP =
            " SELECT s.shopid, o.guid, o.alias, " +
                    " si.webserverscriptnamepart as publicId, si.currencyid, si.defaultpagesize, si.localeid, " +
                    " si.hassslcertificate, si.domainname, " +
                    " si2.hassslcertificate as systemhassslcertificate, si2.domainname as systemdomainname " +
                    " FROM shop s " +
                    " JOIN object o ON o.objectid = s.shopid " +
                    " JOIN site si ON si.siteid = s.shopid " +
                    " JOIN site si2 ON si2.siteid = 1 " +
                    " WHERE o.guid = ? ";

    /**
     * Maps one result row; Currency.getInstance throws on a null or unknown code, and getInt
     * yields 0 for SQL NULL, so a missing SSL flag becomes false and a missing page size becomes
     * 0.
     */
    private static final RowMapper<Shop> SHOP_ROW_MAPPER = new RowMapper<Shop>() {

        @Override
        public Shop mapRow(final ResultSet rs, final int rowNum) throws SQLException {
            Shop shop = new Shop();
            shop.setObjectId(rs.getInt("shopid"));
            shop.setGuid(new GUID(rs.getString("guid")));
            shop.setAlias(rs.getString("alias"));
            shop.setPublicId(rs.getString("publicId"));
            shop.setProductsPerPage(rs.getInt("defaultpagesize"));
            shop.setDefaultLocale(LocaleUtils.toLocale(rs.getString("localeid")));
            shop.setDefaultCurrency(Currency.getInstance(rs.getString("currencyid")));

            shop.setDomainName(rs.getString("domainname"));
            // BooleanUtils.toBoolean(int) treats any non-zero value as true.
            shop.setDomainSslSecured(BooleanUtils.toBoolean(rs.getInt("hassslcertificate")));
            shop.setSystemDomainName(rs.getString("systemdomainname"));
            shop.setSystemDomainSslSecured(BooleanUtils.toBoolean(rs.getInt("systemhassslcertificate")));

            return shop;
        }

    };

    /**
     * Returns only activated currencies, ordered by their stored position, so the list order
     * follows that column.
     */
    private static final String SQL_SHOP_CURRENCIES = "SELECT sc.currencyid " +
                                                      "FROM shop s " +
                                                      "JOIN shopcurrency sc ON sc.shopid = s.shopid  " +
                                                      "WHERE s.shopid = ? AND sc.isactivated=1 " +
                                                      "ORDER BY sc.position";

    private static final RowMapper<Currency> CURRENCIES_ROW_MAPPER = new RowMapper<Currency>() {

        @Override
        public Currency mapRow(final ResultSet rs, final int rowNum) throws SQLException {
            return Currency.getInstance(rs.getString("currencyid"));
        }

    };

    /**
     * Reads locales by site id; getShop passes the shop id, which matches the site join above
     * where site id equals shop id.
     */
    private static final String SQL_SHOP_LOCALES =
            "SELECT slm.localeid " + "FROM sitelocalemap slm " + "WHERE slm.siteid = ? " + "ORDER BY position";

    private static final RowMapper<Locale> LOCALES_ROW_MAPPER = new RowMapper<Locale>() {

        @Override
        public Locale mapRow(final ResultSet rs, final int rowNum) throws SQLException {
            return LocaleUtils.toLocale(rs.getString("localeid"));
        }

    };

    private final JdbcTemplateFactory jdbcTemplateFactory;

    private JdbcTemplate jdbcTemplate;

    private String dsName;

    @Inject
    public ShopDaoJdbcTemplate(final JdbcTemplateFactory jdbcTemplateFactory) {
        this.jdbcTemplateFactory = jdbcTemplateFactory;
    }

    @Override
    public ShopDao create(String dsName) {
        this.jdbcTemplate = jdbcTemplateFactory.create(dsName);
        this.dsName = dsName;
        return this;
    }

    /**
     * queryForObject throws EmptyResultDataAccessException when no shop matches the guid, and
     * ShopProvider turns that into a ShopProxy; the follow-up queries need the object id from the
     * first row, so the order of the three queries is fixed.
     */
    @Override
    public Shop getShop(GUID shopGUID) {
        // Load the configuration from the DB into the Shop
        Shop shop;

        // Shop
        shop = jdbcTemplate.queryForObject(SQL_SHOP,new String[] {shopGUID.getValue()},SHOP_ROW_MAPPER);

        // Locales
        Integer[] shopIdArgs= new Integer[] { shop.getObjectId() };

        shop.setLocales(jdbcTemplate.query(SQL_SHOP_LOCALES,shopIdArgs,LOCALES_ROW_MAPPER));

        // Currencies
        shop.setCurrencies(jdbcTemplate.query(SQL_SHOP_CURRENCIES, shopIdArgs, CURRENCIES_ROW_MAPPER));

        // The storename is the data source name given to create, not a database column.
        shop.setStorename(dsName);

        return shop;
    }

}
