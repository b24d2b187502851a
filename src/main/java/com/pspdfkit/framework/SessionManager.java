/*
 * Caches one instance of each module class per activity, built lazily through the class's
 * no-argument constructor and returned again on every later request for the same activity and
 * class.
 */
package com.pspdfkit.framework;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one instance of each module per activity for as long as the activity lives.
 */
public class SessionManager {
    /** Weak keys, so a finished activity and its modules can be collected. */
    private final Map<Activity, Map<Class<?>, Object>> modules = new WeakHashMap<>();

    /**
     * Returns the activity's module of the given type, creating it on first request.
     */
    @NonNull
    public synchronized <T> T getModule(@NonNull Activity activity, @NonNull Class<T> moduleClass) {
        // The whole lookup is synchronized, so two threads asking at once get one shared instance
        // rather than two.
        Map<Class<?>, Object> activityModules = modules.get(activity);
        if (activityModules == null) {
            activityModules = new HashMap<>();
            modules.put(activity, activityModules);
        }
        Object module = activityModules.get(moduleClass);
        if (module == null) {
            try {
                module = moduleClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // An abstract class, or one without an accessible no-argument constructor, fails
                // here as an IllegalStateException naming the class.
                throw new IllegalStateException("Can't create module " + moduleClass.getName(), e);
            }
            activityModules.put(moduleClass, module);
        }
        // The cast cannot fail, since each instance is stored under its own class.
        return moduleClass.cast(module);
    }
}
