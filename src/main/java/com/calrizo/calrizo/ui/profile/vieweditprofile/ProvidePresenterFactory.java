/*
 * Gets the presenter from EditProfileModule.providePresenter and rejects a null result through
 * Preconditions.checkNotNull, which throws with the given message.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory {

    public static EditProfilePresenter providePresenter(final EditProfileModule instance, final EditProfilePresenterImpl viewPresenter) {
        final EditProfilePresenter result = instance.providePresenter(viewPresenter);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
