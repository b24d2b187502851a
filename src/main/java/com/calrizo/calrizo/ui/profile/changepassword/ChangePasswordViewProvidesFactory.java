package com.calrizo.calrizo.ui.profile.changepassword;

public final class ChangePasswordViewProvidesFactory implements d.a.c_2<ChangePasswordScreen> {
    /**
     * Rejects a null screen at injection time.
     */
    public static ChangePasswordScreen provideView(ChangePasswordModule instance) {
        ChangePasswordScreen view = instance.getView();
        d.a.e_2.c(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
