package com.calrizo.calrizo.ui.pspdfkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;

import java.io.IOException;

import timber.log.Timber;

/**
 * The app's PDF screen over the SDK's PDF activity: opens a module's PDF file at a page, keeps
 * edits saved into the file, and tells the caller on close ("arg_pdf_edit_is_changed") whether
 * the file was changed.
 */
public class CalriZoPdfActivity extends PdfActivity implements PdfNavigator {

    PdfViewModel viewModel;

    /**
     * The file's own data goes under "arg_page", "arg_file_id" and "arg_module"; PdfModule reads
     * them back.
     */
    public static Intent createIntent(Context context, int page, String title, Uri uri, String fileId, int moduleId) {
        PdfActivityConfiguration configuration = new PdfActivityConfiguration.Builder(context)
                .setPage(page)
                .setActivityTitle(title)
                .build();
        Intent intent = PdfActivityIntentBuilder.fromUri(context, uri)
                .configuration(configuration)
                .activityClass(CalriZoPdfActivity.class)
                .build();
        intent.putExtra("arg_page", page);
        intent.putExtra("arg_file_id", fileId);
        intent.putExtra("arg_module", moduleId);
        return intent;
    }

    public static Intent newIntent(Context context, int page, String title, Uri uri, String fileId, int moduleId) {
        return createIntent(context, page, title, uri, fileId, moduleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected first: the document callbacks of super.onCreate already use the view model.
        CalriZoEduApp.getInstance().getAppComponent().createPdfComponent(new PdfModule(this)).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        super.onDocumentLoaded(document);
        viewModel.onDocumentLoaded();
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {
        super.onDocumentSaved(document);
        viewModel.onDocumentSaved();
    }

    @Override
    public void onBackPressed() {
        viewModel.onClose();
    }

    @Override
    protected void onDestroy() {
        viewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void saveDocument() {
        PdfDocument document = getDocument();
        if (document == null || !document.wasModified()) {
            return;
        }
        try {
            document.save();
            viewModel.onDocumentSaved();
        } catch (IOException e) {
            Timber.e(e, "Saving the document failed");
        }
    }

    @Override
    public void finishWithResult(boolean changed) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("arg_pdf_edit_is_changed", changed));
        finish();
    }
}
