/*
 * Called by ProfileService.onCreate to fill its injected fields.
 */
package com.calrizo.calrizo.bg.profile;

public interface ProfileServiceInjector {
    void inject(ProfileService service);
}
