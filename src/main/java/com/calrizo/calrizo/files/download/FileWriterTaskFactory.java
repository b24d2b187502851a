/*
 * Lets code outside the package obtain FileWriterTask through its package-private constructor.
 */
package com.calrizo.calrizo.files.download;

/**
 * Creates {@link FileWriterTask} instances.
 */
public final class FileWriterTaskFactory {

    public static FileWriterTask create() {
        return new FileWriterTask();
    }
}
