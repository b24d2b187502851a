/*
 * Pairs each reminder choice with a string resource label and a delay in milliseconds, and maps a
 * stored millisecond value back to its choice.
 */
package com.calrizo.calrizo.model;

import co.infinum.stgallen.R;

public enum  ReminderInterval {
	ONE_MIN(R.string.one_minute, 1*60*1000),
	TWO_MIN(R.string.two_minutes, 2*60*1000),
	FIVE_MIN(R.string.five_minutes, 5*60*1000),
	/**
	 * TURN_OFF is stored as -1, and fromMillis maps that value back to it like any other.
	 */
	TURN_OFF(R.string.off, -1);

	private int labelRes;
	private int millis;

	ReminderInterval(int labelRes, int millis) {
		this.labelRes = labelRes;
		this.millis = millis;
	}

	/**
	 * Scans the constants in order; a value that matches none of them, such as 3*60*1000, returns
	 * null.
	 */
	public static ReminderInterval fromMillis(int millis) {
		for (ReminderInterval i : values())
			if (i.getMillis() == millis)
				return i;
		return null;
	}

	public int getLabelRes() {
		return labelRes;
	}

	public int getMillis() {
		return millis;
	}
}
