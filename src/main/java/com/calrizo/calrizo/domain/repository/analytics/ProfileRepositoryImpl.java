/*
 * Fetches a user profile by turning the token into a locale string, wrapping that in a
 * ProfileRequest and handing it to ProfileApi.
 */
package com.calrizo.calrizo.domain.repository.analytics;

import com.calrizo.calrizo.profile.ProfileApi;
import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.UserResponse;

import io.reactivex.Single;

public class ProfileRepositoryImpl implements ProfileRepository {
    private final ProfileApi api;
    private final String englishLocale = "en-GB";
    private final String germanLocale = "de-DE";
    private final String frenchLocale = "fr-FR";

    public ProfileRepositoryImpl(ProfileApi api) {
        this.api = api;
    }

    @Override
    public Single<UserResponse> fetchProfile(String token) {
        // Single.just rejects null, so a null token fails here, when the call is made and not on
        // subscription.
        return Single.just(token)
                .map(t ->{
                    String local;
                    // Checks run in the order en, de, fr as plain substring matches, so a token
                    // containing both "en" and "de" gets en-GB. A token with no match falls back
                    // to de-DE.
                    if(token.contains("en"))  local = englishLocale;
                    else if(token.contains("de")) local = germanLocale;
                    else if(token.contains("fr")) local = frenchLocale;
                    else local = germanLocale;
                    return  local;
                })
                .map(ProfileRequest::new)
                .flatMap(api::getUserObservable);
    }


}
