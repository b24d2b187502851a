/*
 * Operation mapping an Integer node id to a NodeResponse.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.NodeResponse;

public interface NodeUseCase extends DbOperation<Integer, NodeResponse> {
}
