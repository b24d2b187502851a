/*
 * Subcomponent built with EditProfileModule that fills the fragment's injected presenter field.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import dagger.Subcomponent;

@Subcomponent(modules = {EditProfileModule.class})
public interface EditProfileInjector {
    void inject(EditProfileFragment fragment);
}
