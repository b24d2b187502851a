/*
 * Contract for a use case that takes a ModuleDb and returns a ModuleDb, built on DbOperation.
 */
package com.calrizo.calrizo.domain.moduledb;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.base.DbOperation;

public interface ModuleDbUseCase extends DbOperation<ModuleDb, ModuleDb> {
}
