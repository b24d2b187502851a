/*
 * Resolves the undo, redo and delete icons for the annotation editing toolbar from the current
 * theme, tints each one white, and keeps the results for the getters. All theme lookup and tinting
 * happens once in the constructor, so the getters return the same prepared Drawable instances on
 * every call.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.pspdfkit.framework.utilities.ViewUtils;

class EditingToolbarIcons {
    private final Drawable undoIcon;
    private final Drawable redoIcon;
    private final Drawable deleteIcon;

    EditingToolbarIcons(Context context) {
        Resources.Theme currentTheme = context.getTheme();
        // Attributes come from the style named by the theme attribute, with no fallback style
        // resource, so any icon the style leaves unset gets the default given on its line below.
        TypedArray toolbarStyle = currentTheme.obtainStyledAttributes(null, R.styleable.pspdf__AnnotationEditingToolbarIcons, R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);

        int undoIconId = toolbarStyle.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        int redoIconId = toolbarStyle.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        int deleteIconId = toolbarStyle.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete);

        // Recycled only after all three ids are read, because a recycled TypedArray must not be
        // read again.
        toolbarStyle.recycle();

        undoIcon = ViewUtils.getTintedDrawable(context, undoIconId, Color.WHITE);
        redoIcon = ViewUtils.getTintedDrawable(context, redoIconId, Color.WHITE);
        deleteIcon = ViewUtils.getTintedDrawable(context, deleteIconId, Color.WHITE);
    }

    Drawable getDeleteIcon() {
        return deleteIcon;
    }

    Drawable getRedoIcon() {
        return redoIcon;
    }

    Drawable getUndoIcon() {
        return undoIcon;
    }
}
