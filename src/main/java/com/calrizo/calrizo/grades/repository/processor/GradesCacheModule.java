/*
 * Binds both processor interfaces to their implementations by returning the given instances
 * unchanged.
 */
package com.calrizo.calrizo.grades.repository.processor;

public class GradesCacheModule {

    GradingSchemeProcessor bindGradingSchemeProcessor(GradingSchemeProcessorImpl impl) {
        return impl;
    }

    GradeBookProcessor bindGradeBookProcessor(GradeBookProcessorImpl gradebookAdapter) {
        return gradebookAdapter;
    }
}
