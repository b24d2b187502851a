/*
 * Holds the name of an event source, which ScheduleEntry reads through getName.
 */
package com.calrizo.calrizo.model;

public class EventSource {

	public String getName() {
		return name;
	}

	private String name;
}
