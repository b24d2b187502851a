/*
 * Injection entry point that fills an ItemDetailsActivity's injected fields.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

public interface ItemDetailsInjector {
    void inject(ItemDetailsActivity itemDetailsActivity);
}
