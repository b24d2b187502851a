package com.pspdfkit.instant.ui;

import com.pspdfkit.ui.PdfFragment;

/**
 * The fragment that shows a document synced through Instant: a {@link PdfFragment} whose image
 * stamps are shown by Instant's own annotation views.
 */
public class InstantPdfFragment extends PdfFragment {
}
