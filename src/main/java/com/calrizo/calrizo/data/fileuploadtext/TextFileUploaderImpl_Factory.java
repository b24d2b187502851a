/*
 * Supplies TextFileUploaderImpl instances. Each get() takes a FileApi from its Provider and builds
 * a new object, and the public newInstance reaches the package-private constructor from outside
 * this package.
 */
package com.calrizo.calrizo.data.fileuploadtext;

import com.calrizo.calrizo.api.service.file.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextFileUploaderImpl_Factory implements Factory<TextFileUploaderImpl> {
    private final Provider<FileApi> apiProvider;

    public TextFileUploaderImpl_Factory(Provider<FileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public TextFileUploaderImpl get() {
        return TextFileUploaderImpl_Factory.newInstance(this.apiProvider.get());
    }

    public static TextFileUploaderImpl newInstance(FileApi fileApi) {
        return new TextFileUploaderImpl(fileApi);
    }
}
