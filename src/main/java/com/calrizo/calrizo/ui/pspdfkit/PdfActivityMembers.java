/*
 * Contract that a component implements to inject the members of a CalriZoPdfActivity instance.
 */
package com.calrizo.calrizo.ui.pspdfkit;

/**
 * Fills the PDF screen's view model.
 */
public interface PdfActivityMembers {

    void inject(CalriZoPdfActivity activity);
}
