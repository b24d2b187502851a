/*
 * Assigns a view model directly to the activity's viewModel field, so that field cannot be
 * private.
 */
package com.calrizo.calrizo.ui.pspdfkit;

public final class PdfActivityMembersInjector {

    public static void injectViewModel(CalriZoPdfActivity instance, PdfViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
