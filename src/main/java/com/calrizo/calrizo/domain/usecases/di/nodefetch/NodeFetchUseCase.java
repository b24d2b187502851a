/*
 * Use case contract mapping an IdNamePair to the server's NodeResponse found by the pair's name.
 */
package com.calrizo.calrizo.domain.usecases.di.nodefetch;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.network.models.NodeResponse;

public interface NodeFetchUseCase extends DbOperation<IdNamePair, NodeResponse> {
}
