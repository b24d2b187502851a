/*
 * Resolves the outline view's look into immutable values once, when the object is built. Each
 * value comes from the pspdf__OutlineView styleable: first the theme's pspdf__outlineViewStyle
 * attribute, then the PSPDFKit_OutlineView style, then a fallback given in code. Colors are stored
 * as resolved ARGB ints and icons as drawable resource IDs. Callers read the public fields
 * directly, so a theme change needs a new instance.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public final class OutlineViewStyle {

    /**
     * Fields marked ColorInt hold final color values, not color resource IDs, so they can be
     * applied without another lookup.
     */
    @ColorInt
    public final int backgroundColor;
    @DrawableRes
    public final int listItemSelector;
    @ColorInt
    public final int defaultTextColor;
    /**
     * Colors and icons for the bookmarks list, its toolbar and its delete and drag affordances.
     */
    @ColorInt
    public final int bookmarksBarBackgroundColor;
    @ColorInt
    public final int bookmarksBarIconColor;
    @ColorInt
    public final int bookmarksCurrentPageColor;
    @DrawableRes
    public final int bookmarksAddIcon;
    @DrawableRes
    public final int bookmarksEditIcon;
    @DrawableRes
    public final int bookmarksDoneIcon;
    @ColorInt
    public final int bookmarksGroupIndicatorIconColor;
    @DrawableRes
    public final int bookmarksDeleteIcon;
    /**
     * Unlike most other colors, the delete icon and background fall back to the framework
     * constants white and red, not to library color resources.
     */
    @ColorInt
    public final int bookmarksDeleteIconColor;
    @ColorInt
    public final int bookmarksDeleteBackgroundColor;
    @DrawableRes
    public final int bookmarksDragHandleIcon;
    @ColorInt
    public final int bookmarksDragHandleIconColor;
    /**
     * The annotations list has its own attributes, so restyling bookmarks does not change it even
     * where the fallback icons are the same.
     */
    @ColorInt
    public final int annotationsBarBackgroundColor;
    @ColorInt
    public final int annotationsBarIconColor;
    @DrawableRes
    public final int annotationsEditIcon;
    @DrawableRes
    public final int annotationsDoneIcon;
    @DrawableRes
    public final int annotationsDeleteIcon;
    /**
     * Falls back to black, while the bookmarks delete icon falls back to white.
     */
    @ColorInt
    public final int annotationsDeleteIconColor;
    @DrawableRes
    public final int annotationsDragHandleIcon;
    @ColorInt
    public final int annotationsDragHandleIconColor;
    /**
     * Icons and colors for the tabs that switch between outline, bookmarks, annotations and
     * document info.
     */
    @DrawableRes
    public final int navigationTabOutlineIcon;
    @DrawableRes
    public final int navigationTabBookmarksIcon;
    @DrawableRes
    public final int navigationTabAnnotationsIcon;
    @DrawableRes
    public final int navigationTabDocumentInfoIcon;
    @ColorInt
    public final int navigationTabIconsColor;
    /**
     * Shares its fallback color with the bookmarks current-page color and the document info button
     * background, so untouched themes show one accent.
     */
    @ColorInt
    public final int navigationTabIconsColorSelected;
    @ColorInt
    public final int navigationTabBackgroundColor;
    /**
     * Text and icon colors for the document info page; most fall back to color resources made for
     * that page.
     */
    @ColorInt
    public final int documentInfoGroupTitleTextColor;
    @ColorInt
    public final int documentInfoItemTitleTextColor;
    @ColorInt
    public final int documentInfoItemValueTextColor;
    @ColorInt
    public final int documentInfoItemValueHintTextColor;
    @ColorInt
    public final int documentInfoGroupIconColor;
    @DrawableRes
    public final int documentInfoContentIcon;
    @DrawableRes
    public final int documentInfoChangesIcon;
    @DrawableRes
    public final int documentInfoSizeIcon;
    /**
     * Values for the document info floating button, whose edit and done icons swap like the list
     * edit icons.
     */
    @ColorInt
    public final int documentInfoFabBackgroundColor;
    @ColorInt
    public final int documentInfoFabIconColor;
    @DrawableRes
    public final int documentInfoFabEditIcon;
    @DrawableRes
    public final int documentInfoFabDoneIcon;

    public OutlineViewStyle(@NonNull Context context) {
        // The AttributeSet is null, so no per-view XML attributes apply; values come only from the
        // theme attribute and the default style.
        TypedArray themedArray = context.getTheme()
            .obtainStyledAttributes(null, R.styleable.pspdf__OutlineView, R.attr.pspdf__outlineViewStyle,
                R.style.PSPDFKit_OutlineView);
        // Each fallback is resolved through ContextCompat at this point, so it too reflects the
        // given context.
        backgroundColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
        listItemSelector = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__listItemSelector, 0);
        defaultTextColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__defaultTextColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        bookmarksBarBackgroundColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksBarBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
        bookmarksBarIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksBarIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        bookmarksCurrentPageColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksCurrentPageColor, ContextCompat.getColor(context, R.color.pspdf__color));
        // Resource fields fall back to library drawables, so every icon field except
        // listItemSelector holds a non-zero ID.
        bookmarksAddIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksAddIcon, R.drawable.pspdf__ic_add);
        bookmarksEditIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksEditIcon, R.drawable.pspdf__ic_edit);
        bookmarksDoneIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDoneIcon, R.drawable.pspdf__ic_done);
        bookmarksGroupIndicatorIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksGroupIndicatorIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        bookmarksDeleteIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIcon, R.drawable.pspdf__ic_delete);
        // A theme that leaves this attribute unset gets plain white, whatever the library color
        // resources define.
        bookmarksDeleteIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIconColor, Color.WHITE);
        bookmarksDeleteBackgroundColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteBackgroundColor, Color.RED);
        bookmarksDragHandleIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIcon, R.drawable.pspdf__ic_drag_handle);
        bookmarksDragHandleIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        annotationsBarBackgroundColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsBarBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
        annotationsBarIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsBarIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        annotationsEditIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsEditIcon, R.drawable.pspdf__ic_edit);
        annotationsDoneIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDoneIcon, R.drawable.pspdf__ic_done);
        annotationsDeleteIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIcon, R.drawable.pspdf__ic_delete);
        annotationsDeleteIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        annotationsDragHandleIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIcon, R.drawable.pspdf__ic_drag_handle);
        annotationsDragHandleIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
        // The navigation tab icons have their own attributes and fallbacks, separate from the list
        // icons above.
        navigationTabOutlineIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabOutlineIcon, R.drawable.pspdf__ic_outline_view_outline);
        navigationTabBookmarksIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabBookmarksIcon, R.drawable.pspdf__ic_outline_view_bookmarks);
        navigationTabAnnotationsIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabAnnotationsIcon, R.drawable.pspdf__ic_outline_view_annotations);
        navigationTabDocumentInfoIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__navigationTabDocumentInfoIcon, R.drawable.pspdf__ic_outline_view_information);
        navigationTabIconsColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColor, ContextCompat.getColor(context, R.color.pspdf__color_gray));
        // The selected tab color defaults to the library accent, while the unselected color
        // defaults to gray.
        navigationTabIconsColorSelected = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColorSelected, ContextCompat.getColor(context, R.color.pspdf__color));
        navigationTabBackgroundColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__navigationTabBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
        documentInfoGroupTitleTextColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupTitleTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_group_title_text_color));
        documentInfoItemTitleTextColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemTitleTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_title_text_color));
        documentInfoItemValueTextColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_text_color));
        documentInfoItemValueHintTextColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueHintTextColor, ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_hint_text_color));
        documentInfoGroupIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupIconColor, ContextCompat.getColor(context, R.color.pspdf__color_gray));
        // These fallbacks reuse general icons such as the outline and info drawables rather than
        // icons made for this page.
        documentInfoContentIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoContentIcon, R.drawable.pspdf__ic_outline);
        documentInfoChangesIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoChangesIcon, R.drawable.pspdf__ic_info);
        documentInfoSizeIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoSizeIcon, R.drawable.pspdf__ic_size);
        documentInfoFabBackgroundColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color));
        documentInfoFabIconColor = themedArray.getColor(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabIconColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
        // Shares the edit and done fallbacks with the bookmarks and annotations bars, so replacing
        // those drawables changes all three.
        documentInfoFabEditIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabEditIcon, R.drawable.pspdf__ic_edit);
        documentInfoFabDoneIcon = themedArray.getResourceId(R.styleable.pspdf__OutlineView_pspdf__documentInfoFabDoneIcon, R.drawable.pspdf__ic_done);
        // The array must be recycled only after all reads, since a recycled TypedArray cannot be
        // used again. A new field must be read above this line, because each final field has to be
        // set before the constructor ends.
        themedArray.recycle();
    }
}
