/*
 * Use case contract mapping a module id to its root node id through DbOperation.
 */
package com.calrizo.calrizo.data.nodes;

import com.calrizo.calrizo.base.DbOperation;

public interface ModuleRootIdUseCase extends DbOperation<Integer, String> {
}
