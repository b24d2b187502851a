/*
 * Declares the single injection entry point that fills a TenantActivity's fields.
 */
package com.calrizo.calrizo.ui.tenant;

public interface TenantActivityInjector {

    void inject(TenantActivity activity);
}
