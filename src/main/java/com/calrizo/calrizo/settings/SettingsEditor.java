/*
 * Marker type bounding SettingsTransaction, so each store hands its own editor to its own
 * transactions.
 */
package com.calrizo.calrizo.settings;

public interface SettingsEditor {
}
