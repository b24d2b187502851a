/*
 * Builds a new CommunityPresenterImpl on every get, pulling the view and both use cases from their
 * providers at that moment. As a result, each get yields a separate presenter with its own page,
 * filter and disposables. The static newInstance lets callers build one without providers; the
 * constructor it calls is package-private, so this factory must stay in the same package.
 */
package com.calrizo.calrizo.ui.community;

import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityPresenterFactory implements Factory<CommunityPresenterImpl> {
    private final Provider<CommunityView> viewProvider;
    private final Provider<CommunityMembersUseCase> membersUseCaseProvider;
    private final Provider<FilterListUseCase> filterUseCaseProvider;

    public CommunityPresenterFactory(Provider<CommunityView> viewProvider,
                                     Provider<CommunityMembersUseCase> membersUseCaseProvider,
                                     Provider<FilterListUseCase> filterUseCaseProvider) {
        this.viewProvider = viewProvider;
        this.membersUseCaseProvider = membersUseCaseProvider;
        this.filterUseCaseProvider = filterUseCaseProvider;
    }

    @Override
    public CommunityPresenterImpl get() {
        return newInstance(viewProvider.get(), membersUseCaseProvider.get(), filterUseCaseProvider.get());
    }

    public static CommunityPresenterImpl newInstance(CommunityView view, CommunityMembersUseCase membersUseCase, FilterListUseCase filterUseCase) {
        return new CommunityPresenterImpl(view, membersUseCase, filterUseCase);
    }
}
