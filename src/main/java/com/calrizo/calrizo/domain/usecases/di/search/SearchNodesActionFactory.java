/*
 * Gives callers a way to build a SearchNodesAction from a FileApi, because that class's
 * constructor is package-private.
 */
package com.calrizo.calrizo.domain.usecases.di.search;

import com.calrizo.calrizo.api.service.file.FileApi;

public final class SearchNodesActionFactory {
    public static SearchNodesAction create(FileApi api) {
        return new SearchNodesAction(api);
    }
}
