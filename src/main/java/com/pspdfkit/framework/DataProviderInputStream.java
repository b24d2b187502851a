package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.framework.utilities.Preconditions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simple InputStream that wraps a DataProvider and reads from it.
 */
public class DataProviderInputStream extends InputStream {

    /**
     * Reads go straight to the provider at the tracked offset; no data is buffered here.
     */
    private final DataProvider dataProvider;
    /**
     * Byte offset of the next read; being an int, it limits the stream to sizes that fit in 32
     * bits.
     */
    private int position = 0;

    public DataProviderInputStream(@NonNull DataProvider dataProvider) {
        Preconditions.checkNotNull(dataProvider, "dataProvider");
        this.dataProvider = dataProvider;
    }

    @Override
    public int available() throws IOException {
        final long dataSize = dataProvider.getSize();
        // A size of -1 means the provider does not know its length, so no bytes are reported as
        // available even though reads may still succeed.
        return (dataSize != -1) ? (int)(dataSize - position) : 0;
    }

    @Override
    public int read() throws IOException {
        // Return -1 if we reached the end of the InputStream just like the docs say we should do.
        if (available() == 0 && dataProvider.getSize() != -1) {
            return -1;
        }
        final byte[] buffer = dataProvider.read(1, position);
        position++;
        // Masking with 0xFF maps a signed byte into 0..255 so that a data byte is never confused
        // with the -1 end marker.
        return (buffer != DataProvider.NO_DATA) ? (buffer[0] & 0xFF) : -1;
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int count) throws IOException {
        // With an unknown size the request is passed through uncapped and the provider decides how
        // much it has.
        if (dataProvider.getSize() != -1) {
            count = Math.min(available(), count);
        }

        // Also returns -1 when the caller asked for zero bytes, not only at the end of data.
        if (count == 0) {
            return -1;
        }

        final byte[] data = dataProvider.read(count, position);

        if (data != DataProvider.NO_DATA) {
            // Advances by the number of bytes the provider returned, at most the requested count.
            count = Math.min(count, data.length);
            position += count;
            System.arraycopy(data, 0, buffer, offset, count);
            return count;
        }
        return -1;
    }
}
