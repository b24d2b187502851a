package com.calrizo.calrizo.ui.profile;

/**
 * Injection entry point used by the activity's injectComponent.
 */
public interface ProfileActivityMembersInjector {
    /**
     * Injects members into the given {@linkplain com.calrizo.calrizo.ui.profile.ProfileActivity
     * instance}.
     */
    void injectMembers(ProfileActivity instance);
}
