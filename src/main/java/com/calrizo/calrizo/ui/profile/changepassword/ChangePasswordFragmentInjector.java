/*
 * Assigns the presenter field by casting the given object. An argument of any other type throws
 * ClassCastException.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

public final class ChangePasswordFragmentInjector {
    public static void injectPresenter(ChangePasswordFragment instance, Object presenter) {
        instance.presenter = (ChangePasswordPresenter) presenter;
    }
}
