/*
 * Models the rows of the annotation list as one small class hierarchy that the list view can treat
 * uniformly. Every row gives a page index, a title and optionally a subtitle and an icon; getLabel
 * combines title and subtitle into one string. Annotation rows carry the editing permissions,
 * which combine a per-row flag, the viewer configuration and whether the annotation can be
 * modified. Form widget rows reuse the annotation row and prefer the field name as title. Page
 * headers and the footer have no annotation and can never be deleted or reordered.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.ViewerConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row of the annotation list: an annotation, a form field's widget, the header of a page, or the footer that
 * counts the annotations.
 */
public abstract class AnnotationListItem {

    /** The annotation of the row; null for page headers and the footer. */
    @Nullable
    public Annotation getAnnotation() {
        // Only annotation rows override this, so a null result also tells a header or footer row
        // apart.
        return null;
    }

    /** The page the row belongs to; the footer sorts after every page. */
    public abstract int getPageIndex();

    @Nullable
    public abstract String getTitle(@NonNull Context context);

    @Nullable
    public String getSubtitle(@NonNull Context context) {
        return null;
    }

    @Nullable
    public Drawable getIcon(@NonNull Context context, int color) {
        return null;
    }

    /** The text copied for the row: its title and, when present, its subtitle. */
    @NonNull
    public String getLabel(@NonNull Context context) {
        // For example, title "Note" with subtitle "Ann" gives "Note\nAnn". A missing subtitle
        // gives "Note". A null title with subtitle "Ann" gives "Ann". Both missing give "".
        String title = getTitle(context);
        String subtitle = getSubtitle(context);
        if (TextUtils.isEmpty(subtitle)) {
            return title != null ? title : "";
        }
        return title != null ? title + "\n" + subtitle : subtitle;
    }

    /** Whether the row may be deleted in the list's editing mode. */
    public boolean isDeletable(@NonNull ViewerConfiguration configuration) {
        // Rows that are not annotations can never be deleted.
        return false;
    }

    /** Whether the row may be moved to another place of its page's z-order. */
    public boolean isReorderable(@NonNull ViewerConfiguration configuration) {
        return false;
    }

    /**
     * Whether the row shows its drag handle: it must be reorderable and share its page with at least one other
     * annotation row.
     */
    public boolean isEditable(@NonNull ViewerConfiguration configuration, int annotationItemsOnPage) {
        // For example, a reorderable row alone on its page shows no handle, because 1 is not
        // greater than 1.
        return isReorderable(configuration) && annotationItemsOnPage > 1;
    }

    /** A row for an annotation. */
    public static class AnnotationItem extends AnnotationListItem {
        @NonNull private final Annotation annotation;
        /**
         * Per-row permission from whoever built the list; it is ANDed with the configuration in
         * isDeletable.
         */
        private final boolean editingEnabled;

        public AnnotationItem(@NonNull Annotation annotation, boolean editingEnabled) {
            this.annotation = annotation;
            this.editingEnabled = editingEnabled;
        }

        @NonNull
        @Override
        public Annotation getAnnotation() {
            return annotation;
        }

        @Override
        public int getPageIndex() {
            return annotation.getPageIndex();
        }

        @Nullable
        @Override
        public String getTitle(@NonNull Context context) {
            return AnnotationUtils.getAnnotationDisplayName(context, annotation);
        }

        /** The author and the creation date, as far as they are known. */
        @Nullable
        @Override
        public String getSubtitle(@NonNull Context context) {
            // Capacity 2 fits the author and the date, the most this method adds.
            List<String> parts = new ArrayList<>(2);
            String author = annotation.getAuthor();
            if (!TextUtils.isEmpty(author)) {
                parts.add(author);
            }
            Date date = annotation.getCreationDate();
            if (date != null) {
                // The date and the time are formatted with the device's locale formats from the
                // context and joined by a space.
                parts.add(DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date));
            }
            // With only one part there is no separator. With neither, the subtitle is null and
            // getLabel uses the title alone.
            return parts.isEmpty() ? null : TextUtils.join(", ", parts);
        }

        @Nullable
        @Override
        public Drawable getIcon(@NonNull Context context, int color) {
            Integer iconRes = AnnotationUtils.getTypeIconResId(annotation);
            // Null when the annotation type has no icon resource. Otherwise the drawable is tinted
            // with the given colour.
            return iconRes != null ? ViewUtils.getTintedDrawable(context, iconRes, color) : null;
        }

        @Override
        public boolean isDeletable(@NonNull ViewerConfiguration configuration) {
            // All three must hold: the row's own flag, annotation editing in the viewer
            // configuration, and the annotation itself being modifiable.
            return editingEnabled && configuration.isAnnotationEditingEnabled() && AnnotationUtils.isModifiable(annotation);
        }

        @Override
        public boolean isReorderable(@NonNull ViewerConfiguration configuration) {
            // Reordering is allowed exactly when deleting is.
            return isDeletable(configuration);
        }
    }

    /** A row for the widget of a form field; deleting it resets the field. */
    public static final class WidgetListItem extends AnnotationItem {
        @NonNull private final FormElement formElement;

        public WidgetListItem(@NonNull Annotation annotation, @NonNull FormElement formElement, boolean editingEnabled) {
            super(annotation, editingEnabled);
            this.formElement = formElement;
        }

        @NonNull
        public FormElement getFormElement() {
            return formElement;
        }

        @Nullable
        @Override
        public String getTitle(@NonNull Context context) {
            String name = formElement.getFullyQualifiedName();
            // An empty or null field name falls back to the annotation's display name.
            return !TextUtils.isEmpty(name) ? name : super.getTitle(context);
        }
    }

    /** The header above the rows of one page. */
    public static final class PageListItem extends AnnotationListItem {
        private final int pageIndex;

        public PageListItem(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public int getPageIndex() {
            return pageIndex;
        }

        @Nullable
        @Override
        public String getTitle(@NonNull Context context) {
            // The label is one-based: page index 0 is shown with the number 1.
            return LocalizationUtils.localizeFormat(context, R.string.pspdf__annotation_list_page, null, pageIndex + 1);
        }
    }

    /** The footer at the end of the list. */
    public static final class FooterListItem extends AnnotationListItem {
        @Override
        public int getPageIndex() {
            // No real page index can exceed Integer.MAX_VALUE, so comparing page indices always
            // puts the footer last.
            return Integer.MAX_VALUE;
        }

        @Nullable
        @Override
        public String getTitle(@NonNull Context context) {
            // With no title and no subtitle, getLabel gives "" for the footer.
            return null;
        }
    }
}
