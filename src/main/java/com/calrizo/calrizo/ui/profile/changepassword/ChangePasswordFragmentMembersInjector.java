package com.calrizo.calrizo.ui.profile.changepassword;

/**
 * Injection entry point used by the fragment's injectDependencies.
 */
public interface ChangePasswordFragmentMembersInjector {
    /**
     * Injects members into the given {@linkplain
     * com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragment instance}.
     */
    void injectMembers(ChangePasswordFragment instance);
}
