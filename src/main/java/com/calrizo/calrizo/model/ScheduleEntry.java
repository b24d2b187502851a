/*
 * Describes one schedule entry by its date, priority and event source. getSourceName reads the
 * name through the source, so it needs a non-null source.
 */
package com.calrizo.calrizo.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleEntry {

	private int priority;

	private Calendar date;

	private EventSource source;

	/**
	 * Returns a new empty list; the cast holds because the object is an ArrayList.
	 */
	public static ArrayList<ScheduleEntry> createList() {
		List<ScheduleEntry> list = new ArrayList<>();
		return (ArrayList<ScheduleEntry>) list;
	}

	public Calendar getDate() {
		return date;
	}

	public String getSourceName() {
		return source.getName();
	}

	public int getPriority() {
		return priority;
	}
}
