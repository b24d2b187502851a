/*
 * Injection entry point that fills CommunityFragment's presenter field.
 */
package com.calrizo.calrizo.ui.community;

public interface CommunityInjector {

    void inject(CommunityFragment fragment);
}
