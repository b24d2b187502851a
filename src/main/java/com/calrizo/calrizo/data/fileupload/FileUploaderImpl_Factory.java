/*
 * Supplies FileUploaderImpl instances. get() takes a FileApi from the Provider on each call, and
 * the public newInstance reaches the package-private constructor from outside the package.
 */
package com.calrizo.calrizo.data.fileupload;

import com.calrizo.calrizo.api.service.file.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploaderImpl_Factory implements Factory<FileUploaderImpl> {
    private final Provider<FileApi> apiProvider;

    public FileUploaderImpl_Factory(Provider<FileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FileUploaderImpl get() {
        return FileUploaderImpl_Factory.newInstance(this.apiProvider.get());
    }

    public static FileUploaderImpl newInstance(FileApi fileApi) {
        return new FileUploaderImpl(fileApi);
    }
}
