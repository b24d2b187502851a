/*
 * Operation type that takes an Integer module id and yields a ModuleDb.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;

public interface ModuleLocalSource extends DbOperation<Integer, ModuleDb> {
}
