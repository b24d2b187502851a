/*
 * Hosts the PDF user interface in a fragment by forwarding each lifecycle, menu, result and title
 * callback to a PdfUiImplementation built in onCreateView. The fragment only supplies a frame
 * container, and setPdfView swaps the shown view into it. A configuration set before the
 * implementation exists is kept as pending and copied into the arguments and saved state when the
 * view is created. Applying a new configuration saves state, keeps the document, removes the inner
 * fragment and replaces the implementation with a fresh one. The remaining listener callbacks do
 * nothing and return fixed defaults.
 */
package com.pspdfkit.ui;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.framework.PdfUiHost;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;

import java.util.List;

/**
 * Fragment that hosts the PDF user interface by delegating its lifecycle to a {@link PdfUiImplementation}.
 */
public class PdfUiFragment extends Fragment implements PdfUiHost {

    /**
     * Null until onCreateView runs, so the forwarding callbacks below assume the view has already
     * been created.
     */
    private PdfUiImplementation implementation;

    private FrameLayout pdfContainer;

    /**
     * Holds a configuration given before onCreateView; it is cleared once copied into the
     * arguments.
     */
    private PdfActivityConfiguration pendingConfiguration;

    @Override
    public PdfActivityConfiguration getConfiguration() {
        // Lookup order is the live implementation, then the pending value, then the arguments, so
        // the latest configuration wins.
        if (implementation != null) {
            return implementation.getConfiguration();
        } else if (pendingConfiguration != null) {
            return pendingConfiguration;
        } else {
            return getPdfParameters().getParcelable("PSPDF.Configuration");
        }
    }

    @Override
    public AppCompatActivity getHostingActivity() {
        return (AppCompatActivity)requireActivity();
    }

    @Override
    public PdfUiImplementation getImplementation() {
        return implementation;
    }

    /** The fragment showing the document, once the user interface has created it. */
    public PdfFragment getPdfFragment() {
        return implementation != null ? implementation.getPdfFragment() : null;
    }

    @Override
    public Bundle getPdfParameters() {
        return getArguments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        implementation.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        implementation.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new implementation is made on every view creation, replacing any earlier one.
        implementation = new PdfUiImplementation(this);

        pdfContainer = new FrameLayout(requireContext());

        if (pendingConfiguration != null) {
            // This code path runs when the configuration was supplied before the implementation was created.
            getPdfParameters().putParcelable("PSPDF.Configuration", pendingConfiguration);
            // Copies the pending configuration into the restored state and moves the inner
            // fragment state saved in onSaveInstanceState to the key read at restore, so onCreate
            // sees both.
            if (savedInstanceState != null) {
                savedInstanceState.putParcelable("PdfActivity.Configuration", pendingConfiguration);
                savedInstanceState.putBundle("PdfActivity.FragmentState", savedInstanceState.getBundle("PdfActivity.ConfigurationChanged.FragmentState"));
            }
            // Clearing it makes getConfiguration and later view creations use the implementation
            // or the arguments instead.
            pendingConfiguration = null;
        }

        // Initialize the view implementation.
        implementation.onCreate(savedInstanceState);

        // Without this the menu callbacks below, which feed the implementation, are not invoked.
        setHasOptionsMenu(true);

        return pdfContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        implementation.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return implementation.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        implementation.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        implementation.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        implementation.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        implementation.onSaveInstanceState(outState);
        if (getPdfFragment() != null) {
            // Saved under a separate key that onCreateView moves back when restoring with a
            // pending configuration.
            outState.putParcelable("PdfActivity.ConfigurationChanged.FragmentState", getPdfFragment().getState());
        }
    }

    @Override
    public void onSetActivityTitle(PdfActivityConfiguration configuration, PdfDocument document) {
        implementation.onSetActivityTitle(document);
    }

    @Override
    public void onStart() {
        super.onStart();
        implementation.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        implementation.onStop();
    }

    @Override
    public void performApplyConfiguration(PdfActivityConfiguration conf) {
        Bundle savedState = new Bundle();
        // The state goes into the arguments under "activityState", which outlive the
        // implementation being torn down.
        implementation.onSaveInstanceState(savedState, true, true);

        getPdfParameters().putBundle("activityState", savedState);

        // Retain the document for the new implementation.
        PdfUiImplementation.retainedDocument = implementation.document;

        if (implementation.fragment != null) {
            // Remove fragment.
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(implementation.fragment);
            // commitNow removes the fragment synchronously, so it is gone before the old
            // implementation receives its pause, stop and destroy calls.
            transaction.commitNow();
        }

        // Destroy and create new implementation.
        implementation.onPause();
        implementation.onStop();
        implementation.onDestroy();

        // The new implementation is driven from create, with no saved state, through start to
        // resume, so it is running at once instead of waiting for the next fragment lifecycle
        // event.
        implementation = new PdfUiImplementation(this);
        implementation.onCreate(null);
        implementation.onStart();
        implementation.onResume();

    }

    @Override
    public void setConfiguration(PdfActivityConfiguration configuration) {
        // A null configuration is rejected before either branch can store it.
        Preconditions.checkNotNull(configuration, "configuration");
        if (implementation != null) {
            implementation.setConfiguration(configuration);
        } else {
            // Stored until onCreateView, which pushes it into the arguments and saved state.
            pendingConfiguration = configuration;
        }
    }

    @Override
    public void setPdfView(View view) {
        // Only one view is shown at a time; any earlier one is removed first.
        pdfContainer.removeAllViews();
        pdfContainer.addView(view);
    }

    /**
     * Document and page events are received but not acted on here.
     */
    @Override
    public void onPageChanged(PdfDocument document, int pageIndex) {
    }

    @Override
    public void onPageUpdated(PdfDocument document, int pageIndex) {
    }

    @Override
    public void onDocumentZoomed(PdfDocument document, int pageIndex, float zoomScale) {
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {
    }

    @Override
    public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        // Returning false leaves page clicks unconsumed.
        return false;
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {
    }

    @Override
    public void onDocumentSaveFailed(PdfDocument document, Throwable exception) {
    }

    @Override
    public boolean onDocumentSave(PdfDocument document, DocumentSecuritySettings documentSecuritySettings) {
        // Returning true lets every save proceed.
        return true;
    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {
    }

    @Override
    public void onUserInterfaceVisibilityChanged(boolean visible) {
    }

    @Override
    public List<Integer> onGenerateMenuItemIds(List<Integer> menuItems) {
        // The menu item ids pass through unchanged.
        return menuItems;
    }
}
