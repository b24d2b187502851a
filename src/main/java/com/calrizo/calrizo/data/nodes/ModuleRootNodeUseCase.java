/*
 * Use case contract mapping a module id to the server's NodeResponse for its root folder.
 */
package com.calrizo.calrizo.data.nodes;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.NodeResponse;

public interface ModuleRootNodeUseCase extends DbOperation<Integer, NodeResponse> {
}
