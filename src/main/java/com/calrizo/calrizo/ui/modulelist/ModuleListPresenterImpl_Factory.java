/*
 * Static helper that builds ModuleListPresenterImpl from a view and a credentials store, as its
 * constructor does.
 */
package com.calrizo.calrizo.ui.modulelist;

import com.calrizo.calrizo.data.session.CredentialsStore;

public final class ModuleListPresenterImpl_Factory {
    public static ModuleListPresenterImpl newInstance(ModuleListView view, CredentialsStore session) {
        return new ModuleListPresenterImpl(view, session);
    }
}
