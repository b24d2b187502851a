/*
 * Declares the grade book reads keyed by reservation id. Grades and graded units come back as
 * RxJava Observables, and the grading scheme comes back from a blocking call that may throw.
 */
package com.calrizo.calrizo.gradebook2;

import com.calrizo.calrizo.network.models.gradebook.GradedUnitsResponse;
import com.calrizo.calrizo.network.models.gradebook.GradesWrapper;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeResponse;

import io.reactivex.Observable;

import java.util.List;

public interface GradingService {

	Observable<GradesWrapper> getGrades(int reservationId);

	Observable<List<GradedUnitsResponse>> getGradedUnits(int reservationId);

	GradingSchemeResponse getGradingScheme(int reservationId) throws Throwable;

}
