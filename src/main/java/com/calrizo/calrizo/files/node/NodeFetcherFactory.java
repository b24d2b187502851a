/*
 * Builds NodeFetcherImpl around the given FileApi, because its constructor is package-private.
 */
package com.calrizo.calrizo.files.node;

import com.calrizo.calrizo.api.service.file.FileApi;

/**
 * Creates {@link NodeFetcherImpl} instances.
 */
public final class NodeFetcherFactory {

    public static NodeFetcherImpl create(FileApi api) {
        return new NodeFetcherImpl(api);
    }
}
