package com.calrizo.calrizo.ui.dashboard;

import dagger.internal.Preconditions;

public final class DashboardViewProvider {
    public static TenantActivityFieldSetter provideView(DashboardModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
