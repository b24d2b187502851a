package com.calrizo.calrizo.ui.profile.vieweditprofile;

import d.a.c_2;
import d.a.e_2;

public final class ProvideViewFactory implements c_2<EditProfileMvpView> {
    public static EditProfileMvpView provideView(final EditProfileModule instance) {
        // Returns the view held by the module, checked with the same null message.
        final EditProfileMvpView result = instance.getView();
        e_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
