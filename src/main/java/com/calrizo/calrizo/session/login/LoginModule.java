/*
 * Binds the LoginRepository interface to LoginRepositoryImpl by returning the given instance
 * unchanged.
 */
package com.calrizo.calrizo.session.login;

public class LoginModule {

	LoginRepository provideLoginRepository(LoginRepositoryImpl impl){
		return impl;
	}
}
