/*
 * Binds each settings interface to its SharedPreferences-backed class by returning the given
 * instance unchanged; the matching Provide factories call these methods.
 */
package com.calrizo.calrizo.settings;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.data.session.SharedCredentialsStore;

public class SettingsModule {
	AppSettings provideAppSettings(SharedAppSettings settings) {
		return settings;
	}

	CredentialsStore provideCredentialsStore(SharedCredentialsStore credentialsStore) {
		return credentialsStore;
	}

	ServiceSettings provideServiceSettings(SharedServiceSettings serviceSettings) {
		return serviceSettings;
	}
}
