/*
 * Adds the text of one page to accessibility events raised for a page view, reading that text from
 * the document while holding the document's text lock.
 */
package com.pspdfkit.framework;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.locks.Lock;

public class PageTextAccessibilityDelegate extends AccessibilityDelegateCompat {

    private final InternalPdfDocument textProvider;
    private final int pageIndex;

    public PageTextAccessibilityDelegate(final InternalPdfDocument textProvider, final int pageIndex) {

        this.textProvider = textProvider;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPopulateAccessibilityEvent(final View view, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(view, event);
        PdfLog.d("PSPDFKit.Accessibility", "[POPULATE] %s", event.toString());

        // Skip the page text if the document is busy.
        final Lock lock = textProvider.getTextLock();
        // tryLock never waits: if another thread holds the lock, the event goes out with no page
        // text rather than blocking the caller.
        if (!lock.tryLock()) {
            return;
        }
        try {

            final String pageText = textProvider.getPageText(pageIndex);
            // isEmpty is also true for null, so missing or empty page text adds nothing to the
            // event.
            if (!TextUtils.isEmpty(pageText)) {
                event.getText().add(pageText);
            }

        } finally {
            // Unlocking only happens on the path where tryLock succeeded, so the lock is never
            // released without being held.
            lock.unlock();
        }
    }
}
