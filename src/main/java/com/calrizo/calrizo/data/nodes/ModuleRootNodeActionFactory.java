/*
 * Gives callers a way to build a ModuleRootNodeAction from a FileApi, because that class's
 * constructor is package-private.
 */
package com.calrizo.calrizo.data.nodes;

import com.calrizo.calrizo.api.service.file.FileApi;

public final class ModuleRootNodeActionFactory {
    public static ModuleRootNodeAction create(FileApi api) {
        return new ModuleRootNodeAction(api);
    }
}
