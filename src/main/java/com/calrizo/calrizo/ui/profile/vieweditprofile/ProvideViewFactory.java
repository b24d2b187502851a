/*
 * Returns the module's view from getView and throws through checkNotNull if the module was built
 * with a null view.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory {
    public static EditProfileMvpView provideView(final EditProfileModule instance) {
        final EditProfileMvpView result = instance.getView();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
