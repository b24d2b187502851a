package com.calrizo.calrizo.ui.profile;

public final class ProfileViewProvidesFactory implements d.a.c_2<ProfileScreen> {
    /**
     * Fails at injection time if the module was built with a null screen.
     */
    public static ProfileScreen provideView(ProfileModule instance) {
        ProfileScreen view = instance.getView();
        d.a.e_2.c(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
