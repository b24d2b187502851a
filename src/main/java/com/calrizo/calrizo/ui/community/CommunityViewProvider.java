/*
 * Returns the fragment held by CommunityModule as the CommunityView. A null result from the
 * module's provideView is rejected with a NullPointerException. Every get returns that same
 * fragment.
 */
package com.calrizo.calrizo.ui.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityViewProvider implements Factory<CommunityView> {
    private final CommunityModule module;

    public CommunityViewProvider(CommunityModule module) {
        this.module = module;
    }

    @Override
    public CommunityView get() {
        return provideView(module);
    }

    public static CommunityView provideView(CommunityModule instance) {
        return (CommunityView) Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
