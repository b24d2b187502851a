/*
 * Base class for the pages of the outline: subclasses supply the tab button id, the title, the
 * document binding and the theme, and may override the empty lifecycle hooks onShow, onHide,
 * onResume and release.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.settings.ViewerConfiguration;

/**
 * A page of the document outline (annotations, bookmarks, document info ...): a view with a tab button and a
 * title that shows items of type T and tells its callback when the user picks one.
 */
public abstract class AbstractAnnotationListView<T> extends FrameLayout {

    /** Told when the user picks an item of the page. */
    public interface Callback<T> {
        /**
         * Gets the page that holds the item along with the item.
         */
        void onAnnotationSelected(@NonNull AbstractAnnotationListView<T> view, @NonNull T item);
    }

    /** The outline that shows the page; picking an item hides it. */
    public interface Dialog {
        void hide();
    }

    /** Until the outline sets itself, hiding does nothing. */
    protected Dialog dialog = () -> { };

    public AbstractAnnotationListView(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces the no-op dialog, so later hide calls reach the outline.
     */
    public void setDialog(@NonNull Dialog dialog) {
        this.dialog = dialog;
    }

    /** The id of the outline's tab button for this page. */
    public abstract int getTabButtonId();

    public abstract String getTitle();

    /** Called when the page becomes the visible one. */
    public void onShow() {
    }

    /** Called when another page becomes the visible one. */
    public void onHide() {
    }

    /** Called when the outline is shown again. */
    public void onResume() {
    }

    /**
     * Called with the document to show; the configuration may be null.
     */
    public abstract void setDocumentAndConfiguration(@NonNull InternalPdfDocument document, @Nullable ViewerConfiguration configuration);

    /**
     * Takes the outline's OutlineViewStyle; each subclass applies it to its own views.
     */
    public abstract void applyTheme(OutlineViewStyle theme);

    /** Drops the page's running work. */
    public void release() {
    }
}
