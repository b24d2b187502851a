/*
 * Adapts a DataProvider to the engine's NativeDataProvider by forwarding size, reads, the unique
 * id and release one to one, adding no buffering or checks, so the engine's calls reach the
 * wrapped provider as they are made.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.framework.jni.NativeDataProvider;

/**
 * Hands a {@link DataProvider}'s data to the engine, which reads documents and resources through
 * its own data provider type.
 */
public final class NativeDataProviderWrapper extends NativeDataProvider {

    @NonNull private final DataProvider dataProvider;

    public NativeDataProviderWrapper(@NonNull DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public long getSize() {
        return dataProvider.getSize();
    }

    @Override
    public byte[] read(long size, long offset) {
        // Size and offset are passed on unchanged, and the provider's bytes go back to the engine
        // as returned.
        return dataProvider.read(size, offset);
    }

    @Override
    public String getUid() {
        return dataProvider.getUid();
    }

    @Override
    public void release() {
        dataProvider.release();
    }
}
