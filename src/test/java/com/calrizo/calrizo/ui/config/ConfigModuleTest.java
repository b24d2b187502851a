package com.calrizo.calrizo.ui.config;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The config screen's presenter binding, as its Dagger factory hands it out. */
public class ConfigModuleTest {

    @Test
    public void presenterFactoryHandsOutThePresenterItIsGiven() {
        ConfigPresenterImpl presenter = new ConfigPresenterImpl(null, null);
        assertSame(presenter, new ConfigModule_ProvidePresenterFactory(new ConfigModule(null), () -> presenter).get());
    }
}
