/*
 * Fluent builder for a service-start intent. The constructor fixes the action and package, each
 * put method adds one extra and returns the builder for chaining, and start hands the finished
 * intent to the context.
 */
package com.calrizo.calrizo.intents;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import timber.log.Timber;

public final class ServiceIntentBuilder {
    private final Context context;
    private final Intent intent;

    ServiceIntentBuilder(Context context, String action) {
        this.context = context;
        this.intent = new Intent(action);
        // Setting this app's package means the intent resolves only to this app's own services.
        this.intent.setPackage(context.getPackageName());
    }

    public ServiceIntentBuilder putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public ServiceIntentBuilder putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ServiceIntentBuilder putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public ServiceIntentBuilder putIntegerList(String key, ArrayList<Integer> value) {
        intent.putIntegerArrayListExtra(key, value);
        return this;
    }

    public void start() {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            Timber.e(e, "Application probably in background");
        }
    }
}
