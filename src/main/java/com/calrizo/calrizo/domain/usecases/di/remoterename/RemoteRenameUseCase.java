/*
 * Use case contract mapping RenameParams to the server's FileMetadataResponse for the renamed
 * node.
 */
package com.calrizo.calrizo.domain.usecases.di.remoterename;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

public interface RemoteRenameUseCase extends DbOperation<RenameParams, FileMetadataResponse> {
}
