/*
 * Returns the screen held by the change-password module. If the module holds a null screen,
 * Dagger's null check throws.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

public final class ChangePasswordViewProvidesFactory {
    public static ChangePasswordScreen provideView(ChangePasswordModule instance) {
        ChangePasswordScreen view = instance.getView();
        dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
