// Stand-in for the host program: loads the shop plugins into Guice and serves their JAX-RS classes on Jetty + RESTEasy.
package com.epages.host;

import com.epages.plugin.AbstractPlugin;
import com.epages.shop.ShopPlugin;
import com.epages.shop.ShopSecurityPlugin;
import com.google.common.collect.Lists;
import com.google.common.eventbus.EventBus;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.ProvisionException;
import com.google.inject.Provides;
import com.google.inject.servlet.GuiceFilter;
import com.google.inject.servlet.ServletModule;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Singleton;
import javax.servlet.DispatcherType;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.LocaleUtils;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jboss.resteasy.plugins.guice.GuiceResourceFactory;
import org.jboss.resteasy.plugins.server.servlet.HttpServletDispatcher;
import org.jboss.resteasy.spi.ResteasyDeployment;
import org.jboss.resteasy.spi.ResteasyProviderFactory;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.keyvalue.core.KeyValueTemplate;
import org.springframework.data.keyvalue.repository.support.KeyValueRepositoryFactory;
import org.springframework.data.map.MapKeyValueAdapter;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;

import ch.qos.logback.access.jetty.RequestLogImpl;

/**
 * Settings are system properties: host.port (8080), host.realm (stubs/realm.properties), host.accessLog
 * (access.log), ep6.baseUri (http://localhost:{host.port}/ep6), store.jdbc.url/user/password, aspooldb.name.
 */
public final class ShopHost {

    private ShopHost() {
    }

    public static void main(String[] args) throws Exception {
        start().join();
    }

    /** Starts the host with the shop plugins and any further plugins, on the port of the setting host.port. */
    public static Server start(AbstractPlugin... otherPlugins) throws Exception {
        List<AbstractPlugin> plugins = Lists.newArrayList(new ShopPlugin(), new ShopSecurityPlugin());
        plugins.addAll(Lists.newArrayList(otherPlugins));
        List<Module> modules = Lists.newArrayList(plugins);
        modules.add(new ServletModule());
        modules.add(new HostModule());
        Injector injector = Guice.createInjector(modules);
        Configuration config = injector.getInstance(Configuration.class);

        ResteasyDeployment deployment = new ResteasyDeployment();
        deployment.setSecurityEnabled(true);
        deployment.getUnwrappedExceptions().add(ProvisionException.class.getName());
        deployment.start();
        ResteasyProviderFactory providers = deployment.getProviderFactory();
        providers.registerProviderInstance(new LocaleParamConverter());
        providers.registerProviderInstance(new NotFoundMapper());
        providers.registerProviderInstance(new BadRequestMapper());
        List<Class<?>> resources = Lists.newArrayList(Ep6Resource.class, IndexEventsResource.class);
        for (AbstractPlugin plugin : plugins) {
            for (Class<?> cls : plugin.getJaxRsClasses()) {
                if (cls.isAnnotationPresent(Path.class)) {
                    resources.add(cls);
                } else {
                    providers.registerProviderInstance(injector.getInstance(cls));
                }
            }
        }
        for (Class<?> cls : resources) {
            deployment.getRegistry().addResourceFactory(new GuiceResourceFactory(injector.getProvider(cls), cls));
        }

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SECURITY);
        context.setAttribute(ResteasyDeployment.class.getName(), deployment);
        context.addFilter(new FilterHolder(injector.getInstance(GuiceFilter.class)), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new HttpServletDispatcher()), "/*");
        ConstraintSecurityHandler security = new ConstraintSecurityHandler();
        security.setAuthenticator(new BasicAuthenticator());
        security.setLoginService(new HashLoginService("shop", config.getString("host.realm", "stubs/realm.properties")));
        context.setSecurityHandler(security);

        Server server = new Server(config.getInt("host.port", 8080));
        server.setHandler(context);
        RequestLogImpl accessLog = new RequestLogImpl();
        accessLog.setResource("/logback-access.xml");
        accessLog.setQuiet(true);
        server.setRequestLog(accessLog);
        server.start();
        return server;
    }

    private static Response status(Response.Status status, Exception e) {
        return Response.status(status).type("text/plain").entity(e.getMessage()).build();
    }

    static final class NotFoundMapper implements ExceptionMapper<EmptyResultDataAccessException> {
        @Override
        public Response toResponse(EmptyResultDataAccessException e) {
            return status(Response.Status.NOT_FOUND, e);
        }
    }

    static final class BadRequestMapper implements ExceptionMapper<IllegalArgumentException> {
        @Override
        public Response toResponse(IllegalArgumentException e) {
            return status(Response.Status.BAD_REQUEST, e);
        }
    }

    /** What the host hands to the plugins. */
    static final class HostModule extends AbstractModule {
        @Override
        protected void configure() {
            bind(EventBus.class).toInstance(new EventBus());
            bind(RepositoryFactorySupport.class).toInstance(new KeyValueRepositoryFactory(new KeyValueTemplate(new MapKeyValueAdapter())));
            bind(Ep6Resource.class).in(Singleton.class);
        }

        @Provides
        UriInfo uriInfo() {
            return ResteasyProviderFactory.getContextData(UriInfo.class);
        }

        @Provides
        SecurityContext securityContext() {
            return ResteasyProviderFactory.getContextData(SecurityContext.class);
        }
    }

    /** Reads ?locale=de_DE as language de and country DE. */
    static final class LocaleParamConverter implements ParamConverterProvider {
        @Override
        @SuppressWarnings("unchecked")
        public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
            if (rawType != Locale.class) {
                return null;
            }
            return (ParamConverter<T>) new ParamConverter<Locale>() {
                @Override
                public Locale fromString(String value) {
                    return LocaleUtils.toLocale(value);
                }

                @Override
                public String toString(Locale value) {
                    return value.toString();
                }
            };
        }
    }
}
