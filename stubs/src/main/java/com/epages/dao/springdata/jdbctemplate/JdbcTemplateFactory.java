// Stand-in for the host's store database access: a JdbcTemplate on the database of one store.
package com.epages.dao.springdata.jdbctemplate;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class JdbcTemplateFactory {

    private final Configuration config;

    @Inject
    public JdbcTemplateFactory(Configuration config) {
        this.config = config;
    }

    /** store.jdbc.url is a pattern in which %s stands for the store's (database's) name. */
    public JdbcTemplate create(String storename) {
        String url = String.format(config.getString("store.jdbc.url", "jdbc:mariadb://localhost:3306/%s"), storename);
        return new JdbcTemplate(new DriverManagerDataSource(url, config.getString("store.jdbc.user", "shop"),
                config.getString("store.jdbc.password", "shop")));
    }
}
