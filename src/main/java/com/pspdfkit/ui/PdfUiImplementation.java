/*
 * Drives the PDF screen for a host that forwards its lifecycle and menu callbacks. onCreate
 * settles the configuration from saved state or the host parameters and installs an empty
 * container view; onStart finds or creates the PdfFragment in it and subscribes to document
 * events, and onStop unsubscribes. When the document loads, it is stored, given to the redaction
 * tracker if the redaction UI is on, and used for the title. The redaction callbacks set a flag
 * that decides whether the apply-redactions menu item shows.
 */
package com.pspdfkit.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.PdfUiHost;
import com.pspdfkit.framework.RedactionProcessorFragment;
import com.pspdfkit.framework.RedactionAnnotationTracker;
import com.pspdfkit.framework.UserInterfaceCoordinator;
import com.pspdfkit.listeners.DefaultDocumentListener;

/**
 * Runs the PDF user interface inside a {@link PdfUiHost} (a {@link PdfUiFragment}): it reads the
 * configuration and the document from the host's parameters, shows the document in a
 * {@link PdfFragment} placed in the host's PDF view, and sets the title once the document is loaded.
 * The host forwards its lifecycle here; a new implementation is made whenever the configuration changes.
 * When the configuration enables the redaction UI, it tracks the document's redactions and offers to
 * apply them through the options menu.
 */
public class PdfUiImplementation implements UserInterfaceCoordinator {

    /** The host's parameter holding the {@link PdfActivityConfiguration}. */
    public static final String PARAM_CONFIGURATION = "PSPDF.Configuration";
    /** The host's parameter holding the uri of the document to show. */
    public static final String PARAM_DOCUMENT_URI = "PSPDF.DocumentUri";
    /** The host's parameter holding the password of the document, if it has one. */
    public static final String PARAM_DOCUMENT_PASSWORD = "PSPDF.DocumentPassword";
    /** The host's parameter holding the state saved when the configuration was applied. */
    static final String PARAM_ACTIVITY_STATE = "activityState";

    /**
     * Keys inside the saved state bundle; onCreate reads back the same keys that
     * onSaveInstanceState writes, so both must change together.
     */
    private static final String STATE_CONFIGURATION = "PdfActivity.Configuration";
    private static final String STATE_FRAGMENT = "PdfActivity.FragmentState";
    /**
     * onStart looks the fragment up under this tag to reuse one the fragment manager restored,
     * instead of adding a second one.
     */
    private static final String FRAGMENT_TAG = "PSPDFKit.PdfUiFragment.PdfFragment";

    /** The document that a new implementation takes over from the one it replaces. */
    @Nullable static PdfDocument retainedDocument;

    @NonNull private final PdfUiHost host;
    /**
     * Set from retainedDocument in onCreate or by the load listener; the menu methods check it for
     * null before offering or starting redaction.
     */
    @Nullable PdfDocument document;
    @Nullable PdfFragment fragment;
    @Nullable private PdfActivityConfiguration configuration;
    @Nullable private Bundle fragmentState;
    @Nullable private FrameLayout fragmentContainer;
    /**
     * Is given this instance, the UserInterfaceCoordinator whose redaction callbacks are
     * overridden below.
     */
    @NonNull private final RedactionAnnotationTracker redactionAnnotationTracker = new RedactionAnnotationTracker(this);
    /** Whether the document has redactions that are not applied yet. */
    private boolean redactionsAvailable;

    /**
     * Added in onStart and removed in onStop, so it hears load events only while the host is
     * started.
     */
    private final DefaultDocumentListener documentLoadedListener = new DefaultDocumentListener() {
        @Override
        public void onDocumentLoaded(@NonNull PdfDocument loadedDocument) {
            document = loadedDocument;
            // The tracker gets the document only when the redaction UI is on; onDestroy clears it
            // either way.
            if (configuration != null && configuration.isRedactionUiEnabled()) {
                redactionAnnotationTracker.setDocument(loadedDocument);
            }
            // The host hears of the title first (DocumentTitleListener) and sets it through this implementation.
            host.onSetActivityTitle(configuration, loadedDocument);
        }
    };

    public PdfUiImplementation(@NonNull PdfUiHost host) {
        this.host = host;
    }

    @Nullable
    public PdfActivityConfiguration getConfiguration() {
        return configuration;
    }

    /** Applies a new configuration: the host rebuilds the user interface with it, keeping the document. */
    public void setConfiguration(@NonNull PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        // Also stored in the parameters, so the rebuilt interface's onCreate finds the new
        // configuration when no saved state carries one.
        host.getPdfParameters().putParcelable(PARAM_CONFIGURATION, configuration);
        host.performApplyConfiguration(configuration);
    }

    @Nullable
    public PdfDocument getDocument() {
        return document;
    }

    @Nullable
    public PdfFragment getPdfFragment() {
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Bundle parameters = host.getPdfParameters();
        // The state saved when a configuration was applied stands in for a saved instance state.
        Bundle state = savedInstanceState;
        // Used only once: removing it keeps a later onCreate from restoring this older state
        // again.
        if (state == null && parameters.containsKey(PARAM_ACTIVITY_STATE)) {
            state = parameters.getBundle(PARAM_ACTIVITY_STATE);
            parameters.remove(PARAM_ACTIVITY_STATE);
        }
        if (state != null) {
            // Saved state wins over the parameters; if the key is missing, getParcelable yields
            // null and the parameters are used instead.
            configuration = state.getParcelable(STATE_CONFIGURATION);
            fragmentState = state.getBundle(STATE_FRAGMENT);
        }
        if (configuration == null) {
            configuration = parameters.getParcelable(PARAM_CONFIGURATION);
        }
        // Example: a host started with no PARAM_CONFIGURATION and no saved state fails here,
        // before any view is made.
        if (configuration == null) {
            throw new IllegalStateException("The PDF UI was started without a configuration (parameter " + PARAM_CONFIGURATION + ").");
        }

        // Taking the document and clearing the static field means only one new instance inherits
        // it, and the static field no longer refers to it.
        if (retainedDocument != null) {
            document = retainedDocument;
            retainedDocument = null;
        }

        fragmentContainer = new FrameLayout(host.getHostingActivity());
        // A fixed id, so the fragment manager finds the container again for a restored fragment.
        fragmentContainer.setId(R.id.pspdf__pdf_ui_fragment_container);
        host.setPdfView(fragmentContainer);
    }

    public void onStart() {
        final AppCompatActivity activity = host.getHostingActivity();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // After a restore, the fragment manager may already hold the fragment under FRAGMENT_TAG;
        // reusing it keeps a second one out of the container.
        if (fragment == null) {
            final Fragment existing = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (existing instanceof PdfFragment) {
                fragment = (PdfFragment) existing;
            }
        }
        // fragmentContainer is null before onCreate and after onDestroy, so no fragment is created
        // outside that span.
        if (fragment == null && configuration != null && fragmentContainer != null) {
            final Bundle parameters = host.getPdfParameters();
            final Uri documentUri = parameters.getParcelable(PARAM_DOCUMENT_URI);
            if (documentUri == null) {
                throw new IllegalStateException("The PDF UI was started without a document (parameter " + PARAM_DOCUMENT_URI + ").");
            }
            // If the password parameter is absent, getString returns null and that null is passed
            // on.
            fragment = PdfFragment.newInstance(documentUri, parameters.getString(PARAM_DOCUMENT_PASSWORD), configuration.getConfiguration());
            // The fragment state read in onCreate is applied once, to the newly created fragment,
            // and then dropped so it is not applied again.
            if (fragmentState != null) {
                fragment.setState(fragmentState);
                fragmentState = null;
            }
            // A document taken over from retainedDocument goes to the new fragment along with the
            // uri.
            if (document != null) {
                fragment.setDocument(document);
            }
            // Not committed at once: this runs inside the host's lifecycle, while the fragment
            // manager is moving its fragments.
            fragmentManager.beginTransaction()
                    .replace(fragmentContainer.getId(), fragment, FRAGMENT_TAG)
                    .commit();
        }
        // This runs on every onStart and is paired with the removal in onStop, so listeners are
        // not added twice across start and stop cycles.
        if (fragment != null) {
            fragment.addDocumentListener(documentLoadedListener);
            fragment.addDocumentListener(host);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        if (fragment != null) {
            fragment.removeDocumentListener(documentLoadedListener);
            fragment.removeDocumentListener(host);
        }
    }

    public void onDestroy() {
        // The container is cleared so that a later onStart creates no fragment; the fragment field
        // itself is left as it is.
        redactionAnnotationTracker.clearDocument();
        fragmentContainer = null;
    }

    /** Whether the document has redactions that are not applied yet. */
    public boolean hasRedactions() {
        return redactionsAvailable;
    }

    @Override
    public void onRedactionsAvailable(boolean updateUi) {
        redactionsAvailable = true;
        if (updateUi) {
            // The menu is redrawn only when asked; onPrepareOptionsMenu then reads
            // redactionsAvailable to show or hide the apply item.
            host.getHostingActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onNoRedactions(boolean updateUi) {
        redactionsAvailable = false;
        if (updateUi) {
            host.getHostingActivity().invalidateOptionsMenu();
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The one-argument form saves both the configuration and the fragment state.
        onSaveInstanceState(outState, true, true);
    }

    /**
     * Saves the state of the user interface: the configuration and, if asked, the fragment's state.
     * The document itself is not saved here; a new implementation takes it over through
     * {@link #retainedDocument}.
     */
    public void onSaveInstanceState(@NonNull Bundle outState, boolean saveConfiguration, boolean saveFragmentState) {
        if (saveConfiguration && configuration != null) {
            outState.putParcelable(STATE_CONFIGURATION, configuration);
        }
        // onCreate reads this back as fragmentState, and onStart applies it only if it has to
        // create a new fragment.
        if (saveFragmentState && fragment != null) {
            outState.putBundle(STATE_FRAGMENT, fragment.getState());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** With the redaction UI enabled, the options menu has an item that applies the redactions. */
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Nothing is added when the configuration is missing or the redaction UI is off.
        if (configuration == null || !configuration.isRedactionUiEnabled()) {
            return false;
        }
        menu.add(Menu.NONE, R.id.pspdf__menu_option_apply_redactions, Menu.NONE, R.string.pspdf__redaction_apply_redactions);
        return true;
    }

    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        final MenuItem applyItem = menu.findItem(R.id.pspdf__menu_option_apply_redactions);
        // Without the item, for example with the redaction UI off, there is nothing to update.
        if (applyItem == null) {
            return false;
        }
        // Both conditions are needed, because the apply action in onOptionsItemSelected also
        // requires a loaded document.
        applyItem.setVisible(redactionsAvailable && document != null);
        return true;
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.pspdf__menu_option_apply_redactions && document != null) {
            // The document is passed as InternalPdfDocument, the type the redaction processor
            // takes; the processing itself runs in RedactionProcessorFragment.
            RedactionProcessorFragment.Companion.start(host.getHostingActivity(), (InternalPdfDocument) document);
            return true;
        }
        return false;
    }

    /** Sets the hosting activity's title: the configuration's title, else the document's title. */
    public void onSetActivityTitle(@Nullable PdfDocument document) {
        if (document == null || configuration == null) {
            return;
        }
        // Example: with an empty configured title and a document titled "Report", the activity
        // shows "Report"; if both are empty, the current title stays.
        final String title = !TextUtils.isEmpty(configuration.getActivityTitle()) ? configuration.getActivityTitle() : document.getTitle();
        if (!TextUtils.isEmpty(title)) {
            host.getHostingActivity().setTitle(title);
        }
    }
}
