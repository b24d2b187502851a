/*
 * Dagger factory that builds a FileCreatorImpl from a text file uploader and the app settings.
 */
package com.calrizo.calrizo.d.k.files.create;

import com.calrizo.calrizo.data.fileuploadtext.TextFileUploader;
import com.calrizo.calrizo.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCreatorFactory implements Factory<FileCreatorImpl> {
    private final Provider<TextFileUploader> uploaderProvider;
    private final Provider<AppSettings> settingsProvider;

    public FileCreatorFactory(Provider<TextFileUploader> uploaderProvider, Provider<AppSettings> settingsProvider) {
        this.uploaderProvider = uploaderProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FileCreatorImpl get() {
        return newInstance(uploaderProvider.get(), settingsProvider.get());
    }

    public static FileCreatorImpl newInstance(TextFileUploader uploader, AppSettings settings) {
        return new FileCreatorImpl(uploader, settings);
    }
}
