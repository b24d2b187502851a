/*
 * Collects the document uri, an optional activity configuration and the activity class. build()
 * packs the uri and configuration into the extras that PdfActivity.onCreate reads. Instances can
 * only be started through fromUri(), and the setters chain.
 */
package com.pspdfkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.PdfActivityConfiguration;

/**
 * Builds the intent that starts a {@link PdfActivity} (or a subclass of it) on a document.
 */
public final class PdfActivityIntentBuilder {

    @NonNull private final Context context;
    @NonNull private final Uri documentUri;
    @Nullable private PdfActivityConfiguration configuration;
    /**
     * Defaults to PdfActivity. Any other class given here has to read the same extras, as
     * PdfActivity subclasses do through its onCreate.
     */
    @NonNull private Class<? extends Activity> activityClass = PdfActivity.class;

    private PdfActivityIntentBuilder(@NonNull Context context, @NonNull Uri documentUri) {
        this.context = context;
        this.documentUri = documentUri;
    }

    /** Starts building an intent for the document at the given uri. */
    @NonNull
    public static PdfActivityIntentBuilder fromUri(@NonNull Context context, @NonNull Uri documentUri) {
        return new PdfActivityIntentBuilder(context, documentUri);
    }

    /** The configuration the activity shows the document with. */
    @NonNull
    public PdfActivityIntentBuilder configuration(@NonNull PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** The activity to start, {@link PdfActivity} or a subclass of it. */
    @NonNull
    public PdfActivityIntentBuilder activityClass(@NonNull Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    @NonNull
    public Intent build() {
        // The explicit component targets the chosen class directly.
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(PdfActivity.EXTRA_DOCUMENT_URI, documentUri);
        // Without a configuration, a default one is built from the context. The configuration
        // extra that the activity requires is therefore always present.
        intent.putExtra(PdfActivity.EXTRA_CONFIGURATION,
                configuration != null ? configuration : new PdfActivityConfiguration.Builder(context).build());
        return intent;
    }
}
