/*
 * Builds HTTP connections to a fixed server by appending a path to its base address, and reads a
 * response body back as text. openConnection only creates the connection object, so the caller
 * sets the method and headers and sends the request. readResponse then makes the request happen if
 * it has not already, picks the normal or error stream by status code, and reads it as UTF-8 line
 * by line.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Connections to the SDK's server (pings and version requests of ServerPingHelper).
 */
final class HttpConnectionHelper {

    /** The SDK's server; a path of its API is appended. */
    private static final String SERVER_URL = "https://customers.example";

    private HttpConnectionHelper() {
    }

    /** Opens (without connecting) a connection to the given path of the server. */
    @NonNull
    static HttpURLConnection openConnection(@NonNull String path) throws IOException {
        // URL.openConnection does not contact the server; the request is sent when the response is
        // first needed, for example through getResponseCode.
        return (HttpURLConnection) new URL(SERVER_URL + path).openConnection();
    }

    /** Reads the response body (the error body for an error response) as text. */
    @NonNull
    static String readResponse(@NonNull HttpURLConnection connection) throws IOException {
        // Status 400 and above reads the error stream; anything below reads the input stream.
        // getResponseCode sends the request if it has not been sent yet.
        final InputStream stream = connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST
                ? connection.getErrorStream()
                : connection.getInputStream();
        // getErrorStream returns null when the error response has no body; that case, or a null
        // stream, yields an empty string.
        if (stream == null) {
            return "";
        }
        final StringBuilder response = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and every line gets '\n' back. CRLF bodies come
                // out with '\n' only, and a non-empty result always ends with a newline.
                response.append(line).append('\n');
            }
        }
        return response.toString();
    }
}
