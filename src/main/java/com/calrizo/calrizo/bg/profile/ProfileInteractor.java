/*
 * Single entry point that runs the profile fetch; ProfileService calls it per request.
 */
package com.calrizo.calrizo.bg.profile;

public interface ProfileInteractor {
    void execute();
}
