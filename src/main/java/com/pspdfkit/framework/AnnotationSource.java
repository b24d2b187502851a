package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The property store of an annotation: values under numeric keys, with the keys changed or removed since the last
 * sync with the native annotation tracked, and an optional callback told of every change made through set.
 */
public final class AnnotationSource {

    /** Told of every value changed through {@link #set(int, Object)}. */
    public interface PropertyChangeCallback {
        void onPropertyChange(int property, @Nullable Object oldValue, @Nullable Object newValue);
    }

    private final Map<Integer, Object> values = new HashMap<>();
    private final Set<Integer> changedKeys = new HashSet<>();
    private final Set<Integer> removedKeys = new HashSet<>();
    @Nullable private PropertyChangeCallback changeCallback;

    public AnnotationSource() {
    }

    /** A copy of the other store's values; every copied key counts as changed. */
    public AnnotationSource(@NonNull AnnotationSource other) {
        putAll(other);
    }

    public void setChangeCallback(@Nullable PropertyChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    /** Stores a value without telling the change callback. */
    public synchronized void put(int key, @Nullable Object value) {
        values.put(key, value);
        removedKeys.remove(key);
        changedKeys.add(key);
    }

    /** Stores a value; when it differs from the stored one the key is marked changed and the callback is told. */
    public void set(int key, @Nullable Object value) {
        Object oldValue;
        synchronized (this) {
            oldValue = values.get(key);
            if (values.containsKey(key) && equal(oldValue, value)) {
                return;
            }
            put(key, value);
        }
        if (changeCallback != null) {
            changeCallback.onPropertyChange(key, oldValue, value);
        }
    }

    public void setValue(int key, @Nullable Object value) {
        set(key, value);
    }

    public synchronized void putAll(@NonNull AnnotationSource other) {
        synchronized (other) {
            for (Map.Entry<Integer, Object> entry : other.values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Replaces every value by the other store's values; keys missing there count as removed. */
    public synchronized void replaceAll(@NonNull AnnotationSource other) {
        for (Integer key : new HashSet<>(values.keySet())) {
            if (!other.values.containsKey(key)) {
                remove(key);
            }
        }
        putAll(other);
    }

    public synchronized void remove(int key) {
        if (values.containsKey(key)) {
            values.remove(key);
            changedKeys.remove(key);
            removedKeys.add(key);
        }
    }

    /** Marks a key changed again, for a value object that was changed in place. */
    public synchronized void restore(int key) {
        if (values.containsKey(key)) {
            changedKeys.add(key);
        }
    }

    public synchronized boolean contains(int key) {
        return values.containsKey(key);
    }

    @Nullable
    public synchronized <T> T get(int key, @NonNull Class<T> valueClass) {
        Object value = values.get(key);
        return valueClass.isInstance(value) ? valueClass.cast(value) : null;
    }

    @NonNull
    public synchronized <T> T get(int key, @NonNull Class<T> valueClass, @NonNull T defaultValue) {
        T value = get(key, valueClass);
        return value != null ? value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T> T get(int key, @NonNull T defaultValue) {
        Object value = values.get(key);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    @Nullable
    public String getString(int key) {
        return get(key, String.class);
    }

    public int getInt(int key, int defaultValue) {
        return get(key, defaultValue);
    }

    public float getFloat(int key, float defaultValue) {
        return get(key, defaultValue);
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    @Nullable
    public Date getDate(int key) {
        return get(key, Date.class);
    }

    public synchronized boolean hasChanges() {
        return !changedKeys.isEmpty();
    }

    public synchronized boolean hasRemovals() {
        return !removedKeys.isEmpty();
    }

    public synchronized void clearChanges() {
        changedKeys.clear();
        removedKeys.clear();
    }

    /** Reads every value of the native annotation; they are the baseline, not changes. */
    public synchronized void loadFromNative(@Nullable NativeAnnotationManager annotationManager, @Nullable NativeAnnotation nativeAnnotation) {
        if (nativeAnnotation == null) {
            return;
        }
        values.clear();
        values.putAll(nativeAnnotation.getProperties());
        clearChanges();
    }

    /**
     * Writes the changed and removed keys to the native annotation and clears them.
     *
     * @return whether anything was written.
     */
    public synchronized boolean syncToNative(@Nullable AnnotationProvider annotationProvider, @Nullable NativeAnnotation nativeAnnotation) {
        if (nativeAnnotation == null || (!hasChanges() && !hasRemovals())) {
            return false;
        }
        Map<Integer, Object> nativeValues = new HashMap<>(nativeAnnotation.getProperties());
        for (Integer key : removedKeys) {
            nativeValues.remove(key);
        }
        for (Integer key : changedKeys) {
            nativeValues.put(key, values.get(key));
        }
        nativeAnnotation.setProperties(nativeValues);
        clearChanges();
        return true;
    }

    /** Compares the values of both stores, leaving out the given keys. */
    public boolean equalsIgnoring(@Nullable AnnotationSource other, @NonNull Set<Integer> ignoredKeys) {
        if (other == null) {
            return false;
        }
        Map<Integer, Object> own = snapshot();
        Map<Integer, Object> others = other.snapshot();
        own.keySet().removeAll(ignoredKeys);
        others.keySet().removeAll(ignoredKeys);
        return own.equals(others);
    }

    /** Hashes the values of the store, leaving out the given keys, so it agrees with {@link #equalsIgnoring}. */
    public int hashCodeIgnoring(@NonNull Set<Integer> ignoredKeys) {
        Map<Integer, Object> own = snapshot();
        own.keySet().removeAll(ignoredKeys);
        return own.hashCode();
    }

    private synchronized Map<Integer, Object> snapshot() {
        return new HashMap<>(values);
    }

    private static boolean equal(@Nullable Object first, @Nullable Object second) {
        return first == null ? second == null : first.equals(second);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnotationSource)) {
            return false;
        }
        return snapshot().equals(((AnnotationSource) o).snapshot());
    }

    @Override
    public int hashCode() {
        return snapshot().hashCode();
    }

    @Override
    public String toString() {
        return snapshot().toString();
    }
}
