/*
 * Injection entry point that fills a ProfileOverviewFragment's dependencies.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

public interface ProfileOverviewInjector {

    void inject(ProfileOverviewFragment fragment);

}
