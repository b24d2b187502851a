/*
 * Operation mapping an Integer section id to a stored SectionInfoDb.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.base.DbOperation;

public interface SectionInfoUseCase extends DbOperation<Integer, SectionInfoDb> { }
