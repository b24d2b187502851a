// Stand-in for the PDF engine's native cache of rendered pages: pixels kept in memory under a key
// ("d[uid]p[page]_" followed by the rendering type), bounded by a size in bytes.
package com.pspdfkit.framework.jni;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NativePageCache {
    private final LinkedHashMap<String, Bitmap> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long sizeBytes;

    private NativePageCache(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public static NativePageCache create(long sizeBytes) {
        return new NativePageCache(sizeBytes);
    }

    public synchronized void setSize(long sizeBytes) {
        this.sizeBytes = sizeBytes;
        trim();
    }

    /** Copies a cached rendering whose key starts with the given key and whose size matches the bitmap. */
    public synchronized boolean get(Bitmap bitmap, String key, NativePageRenderingConfig config) {
        for (Map.Entry<String, Bitmap> entry : entries.entrySet()) {
            Bitmap cached = entry.getValue();
            if (entry.getKey().startsWith(key) && cached.getWidth() == bitmap.getWidth() && cached.getHeight() == bitmap.getHeight()) {
                int[] pixels = new int[cached.getWidth() * cached.getHeight()];
                cached.getPixels(pixels, 0, cached.getWidth(), 0, 0, cached.getWidth(), cached.getHeight());
                bitmap.setPixels(pixels, 0, cached.getWidth(), 0, 0, cached.getWidth(), cached.getHeight());
                return true;
            }
        }
        return false;
    }

    synchronized void put(String key, Bitmap rendered) {
        entries.put(key, rendered.copy(Bitmap.Config.ARGB_8888, false));
        trim();
    }

    /** Removes every entry whose key starts with the given key. */
    public synchronized void remove(String key) {
        Iterator<String> keys = entries.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(key)) {
                keys.remove();
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
    }

    private void trim() {
        long used = 0;
        for (Bitmap bitmap : entries.values()) {
            used += (long) bitmap.getWidth() * bitmap.getHeight() * 4;
        }
        Iterator<Bitmap> values = entries.values().iterator();
        while (used > sizeBytes && values.hasNext()) {
            Bitmap eldest = values.next();
            used -= (long) eldest.getWidth() * eldest.getHeight() * 4;
            values.remove();
        }
    }
}
