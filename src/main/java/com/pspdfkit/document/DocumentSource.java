/*
 * Exactly one of the file uri and the data provider is set, fixed by which constructor runs. The
 * password and content signature are optional and stored as given. DocumentLoader reads the uri
 * first, falls back to the data provider, and uses only the password.
 */
package com.pspdfkit.document;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.providers.DataProvider;

/**
 * Where a document is read from: a file uri or a data provider, with its password and the content
 * signature that the document's file must match (both optional).
 */
public final class DocumentSource {
    @Nullable private final Uri fileUri;
    @Nullable private final DataProvider dataProvider;
    @Nullable private final String password;
    @Nullable private final String contentSignature;

    public DocumentSource(@NonNull Uri fileUri) {
        this(fileUri, null, null);
    }

    public DocumentSource(@NonNull Uri fileUri, @Nullable String password) {
        this(fileUri, password, null);
    }

    /**
     * Leaves the data provider null, so isFileSource returns true.
     */
    public DocumentSource(@NonNull Uri fileUri, @Nullable String password, @Nullable String contentSignature) {
        this.fileUri = fileUri;
        this.dataProvider = null;
        this.password = password;
        this.contentSignature = contentSignature;
    }

    public DocumentSource(@NonNull DataProvider dataProvider) {
        this(dataProvider, null, null);
    }

    public DocumentSource(@NonNull DataProvider dataProvider, @Nullable String password) {
        this(dataProvider, password, null);
    }

    /**
     * Leaves the uri null, so DocumentLoader copies the provider's bytes to a cache file before
     * opening.
     */
    public DocumentSource(@NonNull DataProvider dataProvider, @Nullable String password, @Nullable String contentSignature) {
        this.fileUri = null;
        this.dataProvider = dataProvider;
        this.password = password;
        this.contentSignature = contentSignature;
    }

    @Nullable
    public Uri getFileUri() {
        return fileUri;
    }

    @Nullable
    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public boolean isFileSource() {
        return fileUri != null;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public String getContentSignature() {
        return contentSignature;
    }

    @Override
    public String toString() {
        // Shows whichever of the uri and the provider was set.
        return "DocumentSource{" + (fileUri != null ? fileUri : dataProvider) + "}";
    }
}
