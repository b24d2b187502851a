/*
 * Binds the PushApi interface to PushApiImpl by returning the given instance unchanged.
 */
package com.calrizo.calrizo.session.login.remote;

public class PushApiModule {

	PushApi providePushApi(PushApiImpl impl){
		return impl;
	}
}
