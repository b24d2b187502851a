/*
 * Declares the write operation that stores a grade book model and returns nothing.
 */
package com.calrizo.calrizo.gradebook.storage;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;

public interface GradeBookWriter extends DbOperation<GradeBookModelDb, Void> {
}
