package com.calrizo.calrizo.ui.profile;

public final class ProfilePresenterProvidesFactory implements d.a.c_2<ProfilePresenter> {
    /**
     * Fails at injection time if the presenter is null instead of handing out null.
     */
    public static ProfilePresenter providePresenter(ProfileModule instance, ProfilePresenterImpl profilePresenterImpl) {
        instance.providePresenter(profilePresenterImpl);
        d.a.e_2.c(profilePresenterImpl, "Cannot return null from a non-@Nullable @Provides method");
        return profilePresenterImpl;
    }
}
