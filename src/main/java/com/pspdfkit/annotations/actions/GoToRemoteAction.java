package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Triggers navigation to a page in a document that is not currently opened.
 */
public final class GoToRemoteAction extends Action {

    @NonNull
    private final String pdfPath;

    private final int pageIndex;

    /**
     * Creates new instance of this {@link Action} with given remote pdf path and page index.
     *
     * @param pdfPath   path and file name of a pdf file.
     * @param pageIndex the page index to load once navigated to the pdf.
     */
    public GoToRemoteAction(@NonNull String pdfPath, int pageIndex, @Nullable List<Action> subActions) {
        super(subActions);

        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.GOTO_REMOTE;
    }

    /**
     * @return page index to navigate to.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * @return the path of a pdf file that should be opened once navigated to.
     */
    @NonNull
    public String getPdfPath() {
        return pdfPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToRemoteAction)) {
            return false;
        }

        GoToRemoteAction that = (GoToRemoteAction) o;

        // Path and page both must match; sub-actions are ignored.
        return pageIndex == that.pageIndex && Objects.equals(pdfPath, that.pdfPath);

    }

    @Override
    public int hashCode() {
        return Objects.hash(pdfPath, pageIndex);
    }

    @Override
    public String toString() {
        return "GoToRemoteAction{" +
                "pdfPath='" + pdfPath + '\'' +
                ", pageIndex=" + pageIndex +
                '}';
    }
}
