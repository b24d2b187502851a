/*
 * Serves reads from a byte array that it holds by reference, as slices cut to the array's bounds.
 * Each instance gets a fresh random UUID as its uid, so two providers over the same bytes still
 * report different uids.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.providers.DataProvider;

import java.util.Arrays;
import java.util.UUID;

/**
 * A {@link DataProvider} over bytes held in memory.
 */
public final class ByteArrayDataProvider implements DataProvider {
    @NonNull private final byte[] data;
    @NonNull private final String uid = UUID.randomUUID().toString();

    public ByteArrayDataProvider(@NonNull byte[] data) {
        this.data = data;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @NonNull
    @Override
    public byte[] read(long size, long offset) {
        // A negative offset, or one at or past the end, yields NO_DATA instead of throwing. An
        // empty array therefore always yields NO_DATA.
        if (offset < 0 || offset >= data.length) {
            return NO_DATA;
        }
        // The end is clamped to the array length and the slice is a new array. For example, 10
        // bytes read at offset 8 with size 5 give the 2 bytes at 8 and 9.
        return Arrays.copyOfRange(data, (int) offset, (int) Math.min(data.length, offset + size));
    }

    @NonNull
    @Override
    public String getUid() {
        return uid;
    }

    @Nullable
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * There is nothing to free, since the bytes are only referenced.
     */
    @Override
    public void release() {
    }
}
