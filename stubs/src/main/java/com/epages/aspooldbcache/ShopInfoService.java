// Stand-in for the shop directory ("aspooldb"): looks a shop up by host and publicId in its own database.
package com.epages.aspooldbcache;

import com.epages.commons.guid.GUID;
import com.epages.dao.springdata.jdbctemplate.JdbcTemplateFactory;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;
import org.springframework.dao.DataAccessException;

public class ShopInfoService {

    private static final String SQL = "SELECT guid, storename FROM shopinfo WHERE host = ? AND publicid = ?";

    private final Configuration config;
    private final JdbcTemplateFactory jdbcTemplateFactory;

    @Inject
    public ShopInfoService(Configuration config, JdbcTemplateFactory jdbcTemplateFactory) {
        this.config = config;
        this.jdbcTemplateFactory = jdbcTemplateFactory;
    }

    /** @return the shop's entry, or null if the directory has none */
    public ShopInfo get(String host, String publicId) throws IOException {
        try {
            List<ShopInfo> infos = jdbcTemplateFactory.create(config.getString("aspooldb.name", "aspooldb")).query(SQL,
                    (rs, row) -> new ShopInfo(new GUID(rs.getString("guid")), rs.getString("storename")), host, publicId);
            return infos.isEmpty() ? null : infos.get(0);
        } catch (DataAccessException e) {
            throw new IOException("shop directory not available", e);
        }
    }
}
