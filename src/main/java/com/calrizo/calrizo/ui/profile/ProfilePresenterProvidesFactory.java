/*
 * Runs the presenter through the module, then checks it with Dagger's null precondition, which
 * throws with the given message. Returns it as the interface type.
 */
package com.calrizo.calrizo.ui.profile;

public final class ProfilePresenterProvidesFactory {
    public static ProfilePresenter providePresenter(ProfileModule instance, ProfilePresenterImpl profilePresenterImpl) {
        instance.providePresenter(profilePresenterImpl);
        dagger.internal.Preconditions.checkNotNull(profilePresenterImpl, "Cannot return null from a non-@Nullable @Provides method");
        return profilePresenterImpl;
    }
}
