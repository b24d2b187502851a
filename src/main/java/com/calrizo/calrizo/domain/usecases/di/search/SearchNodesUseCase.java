/*
 * Use case contract mapping SearchParams to the server's list of matching node metadata.
 */
package com.calrizo.calrizo.domain.usecases.di.search;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

import java.util.List;

public interface SearchNodesUseCase extends DbOperation<SearchParams, List<FileMetadataResponse>> {
}
