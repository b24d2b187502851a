/*
 * Adds an injected PdfViewModel to the PDF SDK's activity and feeds it the document's load, save,
 * close and destroy events. Back press goes to the view model's onClose instead of finishing. The
 * view model drives the rest through the PdfNavigator methods: saveDocument writes a modified
 * document, and finishWithResult sets the result and closes. The toolbar's file menu opens a
 * bottom sheet whose actions come back through the ReadOnlyFileActionListener methods.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.FileActionBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.BottomMenuItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.ReadOnlyFileActionListener;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesActivity;
import com.calrizo.calrizo.ui.utils.IntentFactory;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;

import java.io.IOException;

import timber.log.Timber;

/**
 * The app's PDF screen over the SDK's PDF activity: opens a module's PDF file at a page, keeps
 * edits saved into the file, and tells the caller on close ("arg_pdf_edit_is_changed") whether
 * the file was changed. Its toolbar's file menu shares the file, shows its details, the module's
 * files opened lately, and the app's settings.
 */
public class CalriZoPdfActivity extends PdfActivity implements PdfNavigator, ReadOnlyFileActionListener {

    /**
     * Injected in onCreate before super.onCreate runs; package-visible so the injector can assign
     * it.
     */
    PdfViewModel viewModel;

    /**
     * The file's own data goes under "arg_page", "arg_file_id" and "arg_module"; PdfModule reads
     * them back.
     */
    public static Intent createIntent(Context context, int page, String title, Uri uri, String fileId, int moduleId) {
        // The SDK reads the start page and the title from this configuration; the page also goes
        // into the extras for PdfModule.
        PdfActivityConfiguration configuration = new PdfActivityConfiguration.Builder(context)
                .setPage(page)
                .setActivityTitle(title)
                .build();
        // activityClass makes the builder start this subclass rather than the SDK's own activity.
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
        // Same arguments and result as createIntent.
        return createIntent(context, page, title, uri, fileId, moduleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected first: the document callbacks of super.onCreate already use the view model.
        CalriZoEduApp.getInstance().getAppComponent().createPdfComponent(new PdfModule(this)).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The file menu is inflated before super adds the SDK's own items.
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_file_menu) {
            showFileMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The edit menu where the licence lets annotations be written, else the viewer's menu; Share
     * needs the file's distribution to be allowed.
     */
    private void showFileMenu() {
        FileModel file = viewModel.getFile();
        // While the view model has no file, the menu does not open.
        if (file == null) {
            return;
        }
        PdfDocument document = getDocument();
        // Writing annotations needs both a PDF fragment and a licence that allows annotating with
        // its configuration; without a fragment this is false.
        boolean canWriteAnnotation = getPdfFragment() != null
                && ServiceLocator.getFeatureLicenseChecker().canAnnotate(getPdfFragment().getConfiguration());
        // blockingGet waits on the calling thread for the annotation query; with no document this
        // is false.
        boolean hasAnnotations = document != null && !document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(AnnotationProvider.ALL_TYPES).isEmpty().blockingGet();
        // If annotating is allowed, the edit menu is built with true as its first argument;
        // otherwise the viewer menu is built from hasAnnotations. In both cases the distribution
        // flag decides whether Share appears.
        FileActionBottomSheet.newInstance(file.getName(), file.getTypeDrawable(), canWriteAnnotation
                        ? BottomMenuItem.buildEditMenu(canWriteAnnotation, file.isAllowDistribution())
                        : BottomMenuItem.buildViewerMenu(hasAnnotations, file.isAllowDistribution()), 0, file)
                .show(getSupportFragmentManager(), "customBottomSheet");
    }

    @Override
    public void onShare(FileModel file) {
        // Called by the bottom sheet when Share is chosen.
        IntentFactory.shareFile(this, file);
    }

    @Override
    public void onDetails(FileModel file) {
        // Opens the details screen for this file.
        startActivity(ItemDetailsActivity.createIntent(this, file));
    }

    @Override
    public void onRecents(FileModel file) {
        // Opens the module's recently opened files, passing this file's id and its module id.
        startActivity(RecentFilesActivity.newIntent(this, file.getId(), file.getModuleId()));
    }

    @Override
    public void onSettings(FileModel file) {
        // Opens the dashboard with the settings page chosen through the arg_dashboard_fragment
        // extra.
        startActivity(DashboardActivity.createIntent(this).putExtra("arg_dashboard_fragment", SettingsFragment.TAG));
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        // super runs first, so the SDK has handled the load before the view model reacts.
        super.onDocumentLoaded(document);
        viewModel.onDocumentLoaded();
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {
        super.onDocumentSaved(document);
        // super runs first, so the SDK has handled the save before the view model reacts.
        viewModel.onDocumentSaved();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open until finishWithResult is
        // called.
        viewModel.onClose();
    }

    @Override
    protected void onDestroy() {
        // The view model is told before the SDK tears the activity down.
        viewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void saveDocument() {
        PdfDocument document = getDocument();
        // With no document, or none modified, nothing is written and the view model hears nothing.
        if (document == null || !document.wasModified()) {
            return;
        }
        try {
            // A direct save does not go through onDocumentSaved, so the view model is told here;
            // an IOException is only logged, and the view model is not told.
            document.save();
            viewModel.onDocumentSaved();
        } catch (IOException e) {
            Timber.e(e, "Saving the document failed");
        }
    }

    @Override
    public void finishWithResult(boolean changed) {
        // The result is RESULT_OK either way; the caller reads arg_pdf_edit_is_changed to learn
        // whether the file changed.
        setResult(Activity.RESULT_OK, new Intent().putExtra("arg_pdf_edit_is_changed", changed));
        finish();
    }
}
