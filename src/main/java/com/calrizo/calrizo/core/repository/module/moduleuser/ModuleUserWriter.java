/*
 * Operation that consumes a ModuleUserWrapper and returns no value (Void).
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

public interface ModuleUserWriter extends DbOperation<ModuleUserWrapper, Void> {
}
