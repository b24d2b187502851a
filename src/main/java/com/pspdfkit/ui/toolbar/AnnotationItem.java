/*
 * Enumerates the toolbar items, each a fixed bundle of resource ids, an annotation tool, a variant
 * and a color flag, built once when the enum class loads. An item is identified by its tool and
 * variant together. Several items share a tool, such as ink pen and highlighter on INK or line and
 * arrow on LINE, and only the variant and the secondary title tell them apart. Code in the package
 * reads the final fields directly.
 */
package com.pspdfkit.ui.toolbar;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;

import com.pspdfkit.R;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * The items the {@link AnnotationCreationToolbar} offers, one per annotation tool and variant:
 * the item's id, its themeable icon (attribute and default), its title, and whether the item
 * shows the tool's color and thickness.
 */
enum AnnotationItem {
    /**
     * The arguments in order are the item id, the styleable icon attribute, the default icon
     * drawable, the title, an optional secondary title, the tool, the variant, and whether color
     * and thickness show. Items without variants pass CreatorListener.defaultVariant(), one shared
     * instance, so all of them hold the same variant object.
     */
    HIGHLIGHT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_highlight, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__highlightIcon, R.drawable.pspdf__ic_highlight,
            R.string.pspdf__edit_menu_highlight, null, AnnotationTool.HIGHLIGHT, CreatorListener.defaultVariant(), true),
    STRIKEOUT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__strikeoutIcon, R.drawable.pspdf__ic_strikeout,
            R.string.pspdf__edit_menu_strikeout, null, AnnotationTool.STRIKEOUT, CreatorListener.defaultVariant(), true),
    UNDERLINE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_underline, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__underlineIcon, R.drawable.pspdf__ic_underline,
            R.string.pspdf__edit_menu_underline, null, AnnotationTool.UNDERLINE, CreatorListener.defaultVariant(), true),
    SQUIGGLY_ITEM(R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__squigglyIcon, R.drawable.pspdf__ic_squiggly,
            R.string.pspdf__edit_menu_squiggly, null, AnnotationTool.SQUIGGLY, CreatorListener.defaultVariant(), true),
    /**
     * Redaction takes its title from the redaction strings rather than the edit menu ones, and it
     * shows no color or thickness.
     */
    REDACTION_ITEM(R.id.pspdf__annotation_creation_toolbar_item_redaction, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__redactionIcon, R.drawable.pspdf__ic_redaction,
            R.string.pspdf__redaction_redact, null, AnnotationTool.REDACTION, CreatorListener.defaultVariant(), false),
    NOTE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_note, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__noteIcon, R.drawable.pspdf__ic_note,
            R.string.pspdf__edit_menu_note, null, AnnotationTool.NOTE, CreatorListener.defaultVariant(), true),
    FREETEXT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_freetext, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__freeTextIcon, R.drawable.pspdf__ic_freetext,
            R.string.pspdf__edit_menu_freetext, null, AnnotationTool.FREETEXT, CreatorListener.defaultVariant(), true),
    FREETEXT_CALLOUT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__freeTextCalloutIcon, R.drawable.pspdf__ic_freetext_callout,
            R.string.pspdf__edit_menu_freetext_callout, null, AnnotationTool.FREETEXT_CALLOUT, CreatorListener.defaultVariant(), true),
    /**
     * SIGNATURE produces INK annotations, as the ink items do, yet it is a tool of its own and,
     * unlike them, shows no color or thickness.
     */
    SIGNATURE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_signature, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__signatureIcon, R.drawable.pspdf__ic_signature,
            R.string.pspdf__signature, null, AnnotationTool.SIGNATURE, CreatorListener.defaultVariant(), false),
    /**
     * The pen and highlighter items share the INK tool and the same title, and their preset
     * variants and secondary titles tell them apart. Because variant equality goes by name, a
     * variant made elsewhere with the same name equals the one held here.
     */
    INK_PEN_ITEM(R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__inkPenIcon, R.drawable.pspdf__ic_ink_pen,
            R.string.pspdf__edit_menu_ink, R.string.pspdf__annotation_type_pen, AnnotationTool.INK, CreatorListener.fromPreset(CreatorListener.Preset.PEN), true),
    INK_HIGHLIGHTER_ITEM(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__inkHighlighterIcon, R.drawable.pspdf__ic_ink_highlighter,
            R.string.pspdf__edit_menu_ink, R.string.pspdf__annotation_type_highlighter, AnnotationTool.INK, CreatorListener.fromPreset(CreatorListener.Preset.HIGHLIGHTER), true),
    /**
     * MAGIC_INK is its own tool, so it keeps the default variant rather than an ink preset.
     */
    MAGIC_INK_ITEM(R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__magicInkIcon, R.drawable.pspdf__ic_magic_ink,
            R.string.pspdf__edit_menu_magic_ink, null, AnnotationTool.MAGIC_INK, CreatorListener.defaultVariant(), true),
    LINE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_line, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__lineIcon, R.drawable.pspdf__ic_line,
            R.string.pspdf__edit_menu_line, null, AnnotationTool.LINE, CreatorListener.defaultVariant(), true),
    /**
     * Both line items use the LINE tool. The arrow item has the ARROW preset and a secondary
     * title, while LINE_ITEM keeps the default variant.
     */
    LINE_ARROW_ITEM(R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__lineArrowIcon, R.drawable.pspdf__ic_line_arrow,
            R.string.pspdf__edit_menu_line, R.string.pspdf__annotation_type_arrow, AnnotationTool.LINE, CreatorListener.fromPreset(CreatorListener.Preset.ARROW), true),
    SQUARE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_square, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__squareIcon, R.drawable.pspdf__ic_square,
            R.string.pspdf__edit_menu_square, null, AnnotationTool.SQUARE, CreatorListener.defaultVariant(), true),
    CIRCLE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_circle, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__circleIcon, R.drawable.pspdf__ic_circle,
            R.string.pspdf__edit_menu_circle, null, AnnotationTool.CIRCLE, CreatorListener.defaultVariant(), true),
    POLYGON_ITEM(R.id.pspdf__annotation_creation_toolbar_item_polygon, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__polygonIcon, R.drawable.pspdf__ic_polygon,
            R.string.pspdf__edit_menu_polygon, null, AnnotationTool.POLYGON, CreatorListener.defaultVariant(), true),
    POLYLINE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_polyline, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__polylineIcon, R.drawable.pspdf__ic_polyline,
            R.string.pspdf__edit_menu_polyline, null, AnnotationTool.POLYLINE, CreatorListener.defaultVariant(), true),
    /**
     * IMAGE, STAMP and CAMERA all produce STAMP annotations, but each is a separate tool and item,
     * and none of the three shows color or thickness.
     */
    IMAGE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_image, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__imageIcon, R.drawable.pspdf__ic_image,
            R.string.pspdf__edit_menu_image, null, AnnotationTool.IMAGE, CreatorListener.defaultVariant(), false),
    STAMP_ITEM(R.id.pspdf__annotation_creation_toolbar_item_stamp, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__stampIcon, R.drawable.pspdf__ic_stamp,
            R.string.pspdf__edit_menu_stamp, null, AnnotationTool.STAMP, CreatorListener.defaultVariant(), false),
    CAMERA_ITEM(R.id.pspdf__annotation_creation_toolbar_item_camera, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__cameraIcon, R.drawable.pspdf__ic_camera,
            R.string.pspdf__edit_menu_camera, null, AnnotationTool.CAMERA, CreatorListener.defaultVariant(), false),
    SOUND_ITEM(R.id.pspdf__annotation_creation_toolbar_item_sound, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__soundIcon, R.drawable.pspdf__ic_sound,
            R.string.pspdf__edit_menu_sound, null, AnnotationTool.SOUND, CreatorListener.defaultVariant(), false),
    /**
     * The eraser tool produces no annotation type, and its item shows no color or thickness.
     */
    ERASER_ITEM(R.id.pspdf__annotation_creation_toolbar_item_eraser, R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__eraserIcon, R.drawable.pspdf__ic_eraser,
            R.string.pspdf__edit_menu_eraser, null, AnnotationTool.ERASER, CreatorListener.defaultVariant(), false);

    /**
     * All fields are package-private and final, set once by the constructor.
     */
    @IdRes final int itemId;
    /**
     * An index into the pspdf__AnnotationCreationToolbarIcons styleable array, not a resource id
     * of its own.
     */
    @StyleableRes final int iconAttr;
    @DrawableRes final int iconDefault;
    @StringRes final int titleRes;
    /**
     * A boxed Integer, so items without a second title can hold null. Only the ink pen, ink
     * highlighter and line arrow items set one, and unboxing it for any other item throws a
     * NullPointerException.
     */
    @Nullable @StringRes final Integer secondaryTitleRes;
    @NonNull final AnnotationTool tool;
    /**
     * Never null, because items without a variant hold the shared default, and variant.isDefault()
     * tells the two cases apart.
     */
    @NonNull final CreatorListener variant;
    /**
     * False for redaction, signature, image, stamp, camera, sound and eraser, and true for the
     * rest.
     */
    final boolean colorAdjustable;

    AnnotationItem(@IdRes int itemId, @StyleableRes int iconAttr, @DrawableRes int iconDefault, @StringRes int titleRes,
                   @Nullable @StringRes Integer secondaryTitleRes, @NonNull AnnotationTool tool, @NonNull CreatorListener variant,
                   boolean colorAdjustable) {
        this.itemId = itemId;
        this.iconAttr = iconAttr;
        this.iconDefault = iconDefault;
        this.titleRes = titleRes;
        this.secondaryTitleRes = secondaryTitleRes;
        this.tool = tool;
        this.variant = variant;
        this.colorAdjustable = colorAdjustable;
    }
}
