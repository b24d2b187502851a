/*
 * Keeps the delete-canceled flag in a private preferences file, reading it directly and writing it
 * through the shared PreferencesStore editor, with edit running the transaction and flushing its
 * one key.
 */
package com.calrizo.calrizo.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

class SharedServiceSettings implements ServiceSettings, ServiceSettings.ServiceSettingsEditor{

    private final Set<String> changedKeys = new HashSet<>();
    private final PreferencesStore store;

    SharedServiceSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "service_settings.prefs",
                Context.MODE_PRIVATE
        );

        store = new PreferencesStore(prefs);
    }

    @Override
    public void edit(SettingsTransaction<ServiceSettingsEditor> action) {
        store.getEditor();
        action.apply(this);
        store.flushChanges(changedKeys);
    }

    @Override
    public boolean isDeleteCanceled() {
        // False until a value has been written.
        return store.getPreferences().getBoolean("delete_canceled", false);
    }

    @Override
    public void setDeleteCanceled(Boolean deleteCanceled) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("delete_canceled");
        // putBoolean takes a primitive, so the Boolean is unboxed here; callers must pass a
        // non-null value, as null throws NullPointerException.
        editor.putBoolean("delete_canceled", deleteCanceled);
    }
}
