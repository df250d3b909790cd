/*
 * Guice module wiring the shop package: it loads conf/shop.conf as the default configuration,
 * binds the shop interfaces to their implementations, registers the JAX-RS resources and makes the
 * Shop itself request-scoped through ShopProvider. The storename string is bound to a singleton
 * StorenameProvider that reads the current request's shop on each lookup.
 */
package com.epages.shop;

import com.epages.commons.convert.Converter;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Storename;
import com.epages.ws.rs.Link;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.servlet.RequestScoped;

import javax.inject.Singleton;

import org.springframework.data.repository.core.support.RepositoryFactorySupport;

public final class ShopPlugin extends AbstractPlugin {
    @SuppressWarnings("unchecked")
    @Override
    protected void configure() {

        bindToDefaultConfig("conf/shop.conf");

        bind(BaseUriResolver.class).to(BaseUriResolverImpl.class);

        // config
        bind(ShopConfiguration.class).to(ShopConfigurationImpl.class);

        // DAO
        bind(ShopDao.class).to(ShopDaoJdbcTemplate.class);

        // Service
        bind(ShopService.class).to(ShopServiceImpl.class);
        bind(ShopRequestContextService.class).to(ShopRequestContextServiceImpl.class);
        // Created when the injector starts, not on first use.
        bind(ShopServiceEventListener.class).asEagerSingleton();

        // rest
        bindToJaxRs(LocalesResource.class);
        bindToJaxRs(CurrenciesResource.class);

        bind(CurrenciesService.class).to(CurrenciesServiceEP6.class);

        bind(LocalesService.class).to(LocalesServiceEP6.class);
        bind(PublicInfoService.class).to(PublicInfoServiceEP6.class);
        bindToJaxRs(PublicInfoResource.class);
        bind(ShopPublicInfoService.class).to(ShopPublicInfoServiceEP6.class);
        bindToJaxRs(ShopPublicInfoResource.class);

        // Can be a singleton because it holds a Provider of Shop and resolves the request-scoped
        // shop on every get.
        bind(ShopProvider.StorenameProvider.class).in(Singleton.class);

        bind(String.class).annotatedWith(Storename.class).toProvider(ShopProvider.StorenameProvider.class);

        bind(ShopDomainService.class).to(ShopDomainServiceImpl.class);

        // request scoped: the shop is provided anew for every request
        bind(Shop.class).toProvider(ShopProvider.class).in(RequestScoped.class);

        bind(new TypeLiteral<Converter<Link, Link>>() {
        }).to(LinkConverter.class);
    }

    /**
     * Spring Data builds the ShopRepository implementation once, and that instance is reused as a
     * singleton.
     */
    @Provides @Singleton
    public ShopRepository shopRepoProvider(RepositoryFactorySupport factory) {
        return factory.getRepository(ShopRepository.class);
    }
}
