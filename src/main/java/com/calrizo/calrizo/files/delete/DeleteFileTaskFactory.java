/*
 * Lets code outside the package obtain DeleteFileTask, whose constructor is package-private.
 */
package com.calrizo.calrizo.files.delete;

/**
 * Creates {@link DeleteFileTask} instances.
 */
public final class DeleteFileTaskFactory {

    public static DeleteFileTask create() {
        return new DeleteFileTask();
    }
}
