/*
 * Holds what is needed to reach one sync server: the base URL, the OkHttp client used for
 * requests, an engine-side client created per instance, and a list of document listeners.
 * Everything is fixed at construction; only the listener list's contents change. create builds a
 * fresh OkHttpClient for each call.
 */
package com.pspdfkit.instant.client;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.instant.framework.jni.NativeServerClient;
import com.pspdfkit.instant.listeners.InstantDocumentListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * A connection to a sync server: its address, the HTTP client used to reach it and the engine's
 * client holding the authentication token.
 */
public class InstantClient {
    @NonNull private final HttpUrl baseUrl;
    @NonNull private final OkHttpClient httpClient;
    /**
     * Created with each instance; it is never shared between clients.
     */
    @NonNull private final NativeServerClient nativeClient = new NativeServerClient();
    @NonNull private final ObservableList<InstantDocumentListener> documentListeners = new ObservableList<>();

    public InstantClient(@NonNull HttpUrl baseUrl, @NonNull OkHttpClient httpClient) {
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    /** A client for the server at the given address. */
    @NonNull
    public static InstantClient create(@NonNull String serverUrl) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL. Each call creates its own OkHttpClient.
        return new InstantClient(HttpUrl.get(serverUrl), new OkHttpClient());
    }

    @NonNull
    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    @NonNull
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    @NonNull
    public NativeServerClient getNativeClient() {
        return nativeClient;
    }

    /** The listeners told about the documents of this client, such as how authenticating went. */
    @NonNull
    public ObservableList<InstantDocumentListener> getDocumentListeners() {
        return documentListeners;
    }
}
