/*
 * Declares device push registration and login tracking, each returned as a Completable.
 */
package com.calrizo.calrizo.session.login;

import io.reactivex.Completable;

public interface LoginRepository {
	Completable registerDevice(String pushId);

	Completable trackCredentialsLogin();
}
