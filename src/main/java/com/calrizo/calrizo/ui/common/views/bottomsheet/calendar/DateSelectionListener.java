/*
 * Callback that receives the date picked in the calendar sheet.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.calendar;

import java.util.Date;

public interface DateSelectionListener {
    DateSelectionListener EMPTY_LISTENER = NoOpDateListener::ignoreDate;

    void onDateSelected(Date date);
}
