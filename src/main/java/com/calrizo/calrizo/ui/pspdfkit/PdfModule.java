/*
 * Turns the PDF activity's launch intent into the document and the starting page. It also hands
 * out the activity itself as the navigator and a view model that wraps the presenter it is given.
 * Every read goes through getExtras, so a missing intent or missing extras yields a null document
 * and page 0.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import android.os.Bundle;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

/**
 * Reads the PDF screen's launch arguments ("arg_file_id", "arg_page") and supplies its navigator
 * and view model.
 */
public class PdfModule {

    private final CalriZoPdfActivity activity;

    public PdfModule(CalriZoPdfActivity activity) {
        this.activity = activity;
    }

    private Bundle getExtras() {
        return activity.getIntent() == null ? null : activity.getIntent().getExtras();
    }

    FileModel provideDocument() {
        Bundle extras = getExtras();
        // When "arg_file_id" is missing, getString returns null, and that null is passed to
        // findFileById as is.
        return extras == null ? null : RealmQueries.findFileById(extras.getString("arg_file_id"));
    }

    PdfNavigator provideNavigator() {
        return activity;
    }

    int provideSettings() {
        Bundle extras = getExtras();
        return extras == null ? 0 : extras.getInt("arg_page", 0);
    }

    PdfViewModel provideViewModel(PdfPresenter presenter) {
        return new PdfViewModel(presenter);
    }
}
