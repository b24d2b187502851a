/*
 * Holds the empty static method that EMPTY_LISTENER refers to, ignoring every date.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.calendar;

import java.util.Date;

public final class NoOpDateListener {
    public static void ignoreDate(final Date date) {

    }
}
