/*
 * Binding module for the sections package. Each of its five methods takes one concrete use case
 * and returns it unchanged as its interface.
 */
package com.calrizo.calrizo.sections;

public class SectionModule {

    SectionInfoUseCase bindSectionInfo(SectionInfoUseCaseImpl impl) {
        return impl;
    }

    SectionSaveUseCase bindSectionSave(SectionSaveUseCaseImpl impl) {
        return impl;
    }

    QuizSessionUseCase bindQuizSession(QuizSessionUseCaseImpl impl) {
        return impl;
    }

    NodeUseCase bindNode(NodeUseCaseImpl impl) {
        return impl;
    }

    SectionListUseCase bindSectionList(SectionListUseCaseImpl impl) {
        return impl;
    }
}
