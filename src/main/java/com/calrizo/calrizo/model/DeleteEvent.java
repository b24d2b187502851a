/*
 * Immutable pair of counts describing delete progress; both are stored as given, so the third of
 * five files is new DeleteEvent(3, 5).
 */
package com.calrizo.calrizo.model;

import java.io.Serializable;

/**
 * Progress of a delete over several files: the 1-based number of the file being deleted and the
 * total. Sent as a serializable intent extra.
 */
public class DeleteEvent implements Serializable {

	private final int current;

	private final int total;

	public DeleteEvent(int current, int total) {
		this.current = current;
		this.total = total;
	}

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}
}
