/*
 * Database operation keyed by module id that yields the module's grading scheme response, possibly
 * null.
 */
package com.calrizo.calrizo.grades.repository.processor;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeResponse;

public interface GradingSchemeProcessor extends DbOperation<Integer, GradingSchemeResponse> {
}
