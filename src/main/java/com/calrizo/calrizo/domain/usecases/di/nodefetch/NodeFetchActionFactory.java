/*
 * Gives callers a way to build a NodeFetchAction from a FileApi, because that class's constructor
 * is package-private.
 */
package com.calrizo.calrizo.domain.usecases.di.nodefetch;

import com.calrizo.calrizo.api.service.file.FileApi;

public final class NodeFetchActionFactory {
    public static NodeFetchAction create(FileApi api) {
        return new NodeFetchAction(api);
    }
}
