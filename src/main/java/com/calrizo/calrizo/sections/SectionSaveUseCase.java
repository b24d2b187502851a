/*
 * Operation that stores a SectionInfoDb and returns the saved state.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.base.DbOperation;

public interface SectionSaveUseCase extends DbOperation<SectionInfoDb, SectionInfoDb> {
}
