/*
 * Gives callers a way to build a RemoteRenameAction from a FileApi, because that class's
 * constructor is package-private.
 */
package com.calrizo.calrizo.domain.usecases.di.remoterename;

import com.calrizo.calrizo.api.service.file.FileApi;

public final class RemoteRenameActionFactory {
    public static RemoteRenameAction create(FileApi api) {
        return new RemoteRenameAction(api);
    }
}
