package com.calrizo.calrizo.session.login;

import io.reactivex.c_2;

/**
 * Device push registration and login analytics as completion-style streams.
 */
public interface LoginRepository {
	c_2 registerDevice(String pushId);

	c_2 trackCredentialsLogin();
}
