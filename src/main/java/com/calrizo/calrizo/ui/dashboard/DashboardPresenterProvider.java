package com.calrizo.calrizo.ui.dashboard;

import dagger.internal.Preconditions;

public final class DashboardPresenterProvider {
    public static DashboardPresenter providePresenter(DashboardModule instance, DashboardPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
