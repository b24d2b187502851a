package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Goes to a page (with to be opened current or "embedded" in a new window) inside an embedded pdf file.
 */
public final class GoToEmbeddedAction extends Action {

    @NonNull
    private final String pdfPath;

    private final int pageIndex;

    private final boolean newWindow;

    /**
     * Creates new instance of this {@link Action} with given parameters.
     *
     * @param pdfPath  path and name of the the embedded document file.
     * @param pageIndex the page index to load once navigated to the pdf.
     * @param newWindow true if the embedded pdf should be opened in a new window.
     * @param subActions list of action to be executed after this action.
     */
    GoToEmbeddedAction(@NonNull String pdfPath, int pageIndex, boolean newWindow, @Nullable List<Action> subActions) {
        super(subActions);

        // The path is stored as given without a null check even though it is marked non-null.
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
        this.newWindow = newWindow;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.GOTO_EMBEDDED;
    }

    /**
     * @return page index to navigate to.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * @return the path and name of the the embedded document file.
     */
    @NonNull
    public String getPdfPath() {
        return pdfPath;
    }

    /**
     * @return true if the embedded pdf should be opened in a new window.
     */
    public boolean isNewWindow() {
        return newWindow;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GoToEmbeddedAction)) {
            return false;
        }

        GoToEmbeddedAction that = (GoToEmbeddedAction) object;

        if (pageIndex != that.pageIndex) {
            return false;
        }
        if (newWindow != that.newWindow) {
            return false;
        }
        // The null branch guards the path even though it is declared non-null.
        return pdfPath != null ? pdfPath.equals(that.pdfPath) : that.pdfPath == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over path, page index and window flag, so all three fields
        // equal gives equal hashes; for example a null path, page 2, new window gives 31*2+1 = 63.
        int result = pdfPath != null ? pdfPath.hashCode() : 0;
        result = 31 * result + pageIndex;
        result = 31 * result + (newWindow ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "GoToEmbeddedAction{" +
                "pdfPath='" + pdfPath + '\'' +
                ", pageIndex=" + pageIndex +
                ", newWindow=" + newWindow +
                '}';
    }
}
