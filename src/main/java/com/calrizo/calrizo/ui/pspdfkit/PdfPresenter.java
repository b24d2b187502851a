/*
 * Times the saves of the open PDF through a Handler on the main looper. onDocumentLoaded starts an
 * autoSave runnable that reschedules itself, and each run calls the navigator's saveDocument.
 * onClose and cancel remove the runnable before it can fire again. The changed flag becomes true
 * only through onDocumentSaved and is passed to finishWithResult at close.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import android.os.Handler;
import android.os.Looper;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.settings.AppSettings;

/**
 * Keeps the open PDF saved: every auto-save interval (milliseconds, from the app settings) while the
 * document is open, and once more when the screen closes. Remembers whether a save changed the
 * file, which the screen reports to its caller.
 */
public class PdfPresenter {

    private final FileModel file;
    private final PdfNavigator navigator;
    private final int pageIndex;
    private final AppSettings appSettings;
    /**
     * Bound to the main looper, so autoSave always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoSave = new Runnable() {
        @Override
        public void run() {
            navigator.saveDocument();
            // The interval is read again on every run, so a changed setting applies from the next
            // run, and a value of 0 or less stops the chain.
            scheduleAutoSave();
        }
    };

    /**
     * Never reset to false, so after any reported save the close result says the file changed.
     */
    private boolean changed;

    PdfPresenter(FileModel file, PdfNavigator navigator, int pageIndex, AppSettings appSettings) {
        this.file = file;
        this.navigator = navigator;
        this.pageIndex = pageIndex;
        this.appSettings = appSettings;
    }

    private void scheduleAutoSave() {
        int millis = appSettings.getAutoSaveInterval();
        // An interval of 0 or less turns auto-save off.
        if (millis > 0) {
            handler.postDelayed(autoSave, millis);
        }
    }

    public FileModel getFile() {
        return file;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isChanged() {
        return changed;
    }

    public void onDocumentLoaded() {
        // Removing first leaves a single pending autoSave, even if the document reports being
        // loaded more than once.
        handler.removeCallbacks(autoSave);
        scheduleAutoSave();
    }

    public void onDocumentSaved() {
        changed = true;
    }

    /**
     * Saves what is left unsaved, then closes the screen.
     */
    public void onClose() {
        // Removed before the final save so that a pending autoSave cannot run after the screen has
        // finished.
        handler.removeCallbacks(autoSave);
        navigator.saveDocument();
        navigator.finishWithResult(changed);
    }

    public void cancel() {
        handler.removeCallbacks(autoSave);
    }
}
