/*
 * Returns the screen held by the profile module. If the module holds a null screen, Dagger's null
 * check throws.
 */
package com.calrizo.calrizo.ui.profile;

public final class ProfileViewProvidesFactory {
    public static ProfileScreen provideView(ProfileModule instance) {
        ProfileScreen view = instance.getView();
        dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
