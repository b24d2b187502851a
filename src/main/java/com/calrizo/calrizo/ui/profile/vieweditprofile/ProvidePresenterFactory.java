package com.calrizo.calrizo.ui.profile.vieweditprofile;

import d.a.c_2;
import d.a.e_2;

public final class ProvidePresenterFactory implements c_2<EditProfilePresenter> {

    public static EditProfilePresenter providePresenter(final EditProfileModule instance, final EditProfilePresenterImpl viewPresenter) {
        // The result is checked with a message against returning null from a non-@Nullable
        // provider.
        final EditProfilePresenter result = instance.providePresenter(viewPresenter);
        e_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
