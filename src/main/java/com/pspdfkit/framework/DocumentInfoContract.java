/*
 * The view side that a presenter drives: it hands over and reads back the list of info groups it
 * shows, and switches its editing state on and off when the presenter tells it to.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup;

import java.util.List;

/**
 * The document info view as its presenter sees it.
 */
public interface DocumentInfoContract {
    /** Leaves editing mode and shows the items as they are. */
    void reload();

    /** Whether the items are being edited. */
    boolean hasItems();

    List<DocumentInfoGroup> getItems();

    void setItems(List<DocumentInfoGroup> items);

    /** Enters editing mode and scrolls to the first item. */
    void scrollToTop();
}
