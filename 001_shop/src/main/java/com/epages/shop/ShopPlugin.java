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

    @Override
    protected void configure() {

        bindToDefaultConfig("conf/shop.conf");
        bind(BaseUriResolver.class).to(BaseUriResolverImpl.class);
        bind(ShopConfiguration.class).to(ShopConfigurationImpl.class);
        bind(ShopDao.class).to(ShopDaoJdbcTemplate.class);
        bind(ShopService.class).to(ShopServiceImpl.class);
        bind(ShopRequestContextService.class).to(ShopRequestContextServiceImpl.class);
        bind(ShopServiceEventListener.class).asEagerSingleton();
        bindToJaxRs(LocalesResource.class);
        bindToJaxRs(CurrenciesResource.class);
        bind(CurrenciesService.class).to(CurrenciesServiceEP6.class);
        bind(LocalesService.class).to(LocalesServiceEP6.class);
        bind(ShopPublicInfoService.class).to(ShopPublicInfoServiceEP6.class);
        bindToJaxRs(ShopPublicInfoResource.class);
        bind(ShopProvider.StorenameProvider.class).in(Singleton.class);
        bind(String.class).annotatedWith(Storename.class).toProvider(ShopProvider.StorenameProvider.class);
        bind(ShopDomainService.class).to(ShopDomainServiceImpl.class);

        bind(Shop.class).toProvider(ShopProvider.class).in(RequestScoped.class);

        bind(new TypeLiteral<Converter<Link, Link>>() {
        }).to(LinkConverter.class);
    }

    @Provides
    @Singleton
    public ShopRepository shopRepoProvider(RepositoryFactorySupport factory) {
        return factory.getRepository(ShopRepository.class);
    }
}
