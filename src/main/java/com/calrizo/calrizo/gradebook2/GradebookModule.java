/*
 * Maps the grading service and grade book writer interfaces to their implementations, returning
 * the injected implementation unchanged.
 */
package com.calrizo.calrizo.gradebook2;

import com.calrizo.calrizo.gradebook.storage.GradeBookWriter;
import com.calrizo.calrizo.gradebook.storage.GradeBookWriterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class GradebookModule {

	@Provides
	GradingService bindGradingService(GradingServiceImpl gradingService) {
		return gradingService;
	}

	@Provides
	GradeBookWriter bindGradeBookWriter(GradeBookWriterImpl gradeBookWriter){
		return gradeBookWriter;
	}

}
