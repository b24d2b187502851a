/*
 * One batch of edits: a store's edit method opens its editor, calls apply with it, then flushes
 * all changes once.
 */
package com.calrizo.calrizo.settings;

public interface SettingsTransaction<T extends SettingsEditor> {
	void apply(T editor);
}
