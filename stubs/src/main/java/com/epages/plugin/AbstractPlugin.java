// Stand-in for the host's plugin API: a plugin is a Guice module that binds its settings and its JAX-RS classes.
package com.epages.plugin;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;

import com.google.inject.AbstractModule;

public abstract class AbstractPlugin extends AbstractModule {

    private final List<Class<?>> jaxRsClasses = new ArrayList<>();

    /** Binds {@link Configuration}: system properties first, then the plugin's defaults from the classpath. */
    protected void bindToDefaultConfig(String path) {
        CompositeConfiguration config = new CompositeConfiguration();
        config.addConfiguration(new SystemConfiguration());
        try {
            config.addConfiguration(new PropertiesConfiguration(getClass().getClassLoader().getResource(path)));
        } catch (ConfigurationException e) {
            addError(e);
        }
        bind(Configuration.class).toInstance(config);
    }

    /** Binds the class and records it for the host to register with JAX-RS. */
    protected void bindToJaxRs(Class<?> cls) {
        bind(cls);
        jaxRsClasses.add(cls);
    }

    public List<Class<?>> getJaxRsClasses() {
        return jaxRsClasses;
    }
}
