/*
 * Binds ProfileRepository to ProfileRepositoryImpl by returning the instance it is given
 * unchanged.
 */
package com.calrizo.calrizo.domain.repository.analytics;

public class ProfileModule {
    ProfileRepository bindProfileRepository(ProfileRepositoryImpl impl) {
        return impl;
    }
}
