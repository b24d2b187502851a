/*
 * Pairs a throwable with an Android string resource id; the one-argument constructor supplies
 * R.string.error, and both values are fixed once built.
 */
package com.calrizo.calrizo.model;

import co.infinum.stgallen.R;

/**
 * A failure to report to the user: the throwable, and the message shown when the error dispatcher
 * has no more specific one for it (the generic error message unless one is given).
 */
public class ErrorEvent {

	private final Throwable throwable;

	private final int messageRes;

	public ErrorEvent(Throwable throwable) {
		this(throwable, R.string.error);
	}

	/**
	 * messageRes must be a string resource id, since it takes the place of R.string.error.
	 */
	public ErrorEvent(Throwable throwable, int messageRes) {
		this.throwable = throwable;
		this.messageRes = messageRes;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public int getMessageRes() {
		return messageRes;
	}
}
