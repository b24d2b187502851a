/*
 * Database operation that takes a grade book and returns a grade book, which
 * GradeBookProcessorImpl implements as save-then-reload.
 */
package com.calrizo.calrizo.grades.repository.processor;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.base.DbOperation;

public interface GradeBookProcessor extends DbOperation<GradeBookModelDb, GradeBookModelDb> {
}
