/*
 * Injection support for ModuleListFragment; it compiles only while the fragment's presenter field
 * stays non-private.
 */
package com.calrizo.calrizo.ui.modulelist;

/**
 * Writes the presenter straight into the fragment's package-visible field.
 */
public final class ModuleListFragment_MembersInjector {
    public static void injectPresenter(ModuleListFragment instance, ModuleListPresenter presenter) {
        instance.presenter = presenter;
    }
}
