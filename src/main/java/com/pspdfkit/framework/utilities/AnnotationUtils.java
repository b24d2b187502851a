/*
 * Static helpers that turn PDF annotations, annotation tools and documents into what the editing
 * UI shows, and that apply property edits coming back from that UI. Most methods switch on
 * getAnnotationType() and then cast to the matching subclass, so each cast depends on that
 * type-to-class match. Read-only helpers return string or drawable resource IDs, colors, labels,
 * vertices or line endings. Setters change the annotation in place and return whether its type
 * supports the property. Free text setters also restyle the annotation through applyFreeTextStyle,
 * but only when both a page size and a configuration registry are given. Color palettes, icon maps
 * and the default font are built once, in the static initializer, and shared by all callers.
 */
package com.pspdfkit.framework.utilities;

import com.pspdfkit.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.AbstractAnnotation;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlag;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.RedactionAnnotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.TextMarkupWithTextAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.PageLayoutParams;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.StampDrawingUtils;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Only static members; the class holds no per-instance state, and all shared data is set up once
 * in the static block when the class is first used.
 */
public class AnnotationUtils {
    /**
     * Color ints built with Color.rgb, so each one is fully opaque; the list is unmodifiable, so
     * add or set throws UnsupportedOperationException.
     */
    public static final List<Integer> DEFAULT_COLORS;
    /**
     * Starts with 0, which as an ARGB int is fully transparent and stands first in the list; after
     * it come the DEFAULT_COLORS entries, except that Color.rgb(109, 80, 52) is left out.
     */
    public static final List<Integer> colorPaletteWithNone;
    public static final List<Integer> TEXT_MARKUP_COLORS;
    public static final List<Integer> NOTE_COLORS;
    public static final List<Integer> STAMP_COLORS;
    /**
     * Gives the order in which note icon names are listed; each name here also has an entry in
     * noteIconResIds.
     */
    public static final List<String> noteIconNames;
    /**
     * Maps a note icon name to a drawable ID; the "Note" entry is what getNoteIconResId falls back
     * to, so it must stay in the map.
     */
    private static final Map<String, Integer> noteIconResIds;
    /**
     * Maps a file attachment icon name to a drawable ID; the "Paperclip" entry is the fallback
     * used by getNoteOrFileIconResId.
     */
    private static final Map<String, Integer> fileIconResIds;
    /**
     * Chosen once at class initialization from the system font manager, and null when there is no
     * manager or it lists no fonts; later changes to the manager are not picked up.
     */
    public static Font defaultFont;

    /**
     * Returns a string resource ID with the label of the given note icon name, or 0 if the name is unknown.
     */
    public static int getNoteIconLabelResId(String iconName) {
        // A switch on a String calls hashCode on it, so a null iconName throws
        // NullPointerException rather than returning 0.
        switch (iconName) {
            case "Check":
                return R.string.pspdf__note_icon_checkmark;
            case "Circle":
                return R.string.pspdf__note_icon_circle;
            case "Comment":
                return R.string.pspdf__note_icon_comment;
            case "Cross":
                return R.string.pspdf__note_icon_cross;
            case "Help":
                return R.string.pspdf__note_icon_help;
            case "Insert":
                return R.string.pspdf__note_icon_insert_text;
            case "Key":
                return R.string.pspdf__note_icon_key;
            case "NewParagraph":
                return R.string.pspdf__note_icon_new_paragraph;
            case "Note":
                return R.string.pspdf__note_icon_text_note;
            case "Paragraph":
                return R.string.pspdf__note_icon_paragraph;
            case "RightArrow":
                return R.string.pspdf__note_icon_right_arrow;
            case "RightPointer":
                return R.string.pspdf__note_icon_right_pointer;
            case "Star":
                return R.string.pspdf__note_icon_star;
            default:
                return 0;
        }
    }

    /**
     * Returns the drawable for a note icon name, and falls back to the "Note" drawable for an
     * unknown name, e.g. "Foo" gives R.drawable.pspdf__note_icon_note.
     */
    public static int getNoteIconResId(String iconName) {
        Integer resId = noteIconResIds.get(iconName);
        if (resId == null) {
            // Because "Note" is always put in noteIconResIds, this fallback is never null, so the
            // unboxing on return cannot fail for a missing name.
            resId = noteIconResIds.get("Note");
        }
        return resId;
    }

    /**
     * Returns a drawable resource ID for the given note, file attachment or sound annotation.
     */
    public static int getNoteOrFileIconResId(Annotation annotation) {
        // Note annotations use the note icon map and its "Note" fallback, so an unknown note icon
        // name still gets an icon.
        if (annotation instanceof NoteAnnotation) {
            return getNoteIconResId(((NoteAnnotation) annotation).getIconName());
        }
        if (annotation instanceof FileAnnotation) {
            String name = ((FileAnnotation) annotation).getIconName();
            // File icon names are looked up in their own map, so a note icon name such as
            // "Comment" on a file annotation is unknown here and ends with the paperclip.
            Integer icon = fileIconResIds.get(name);
            if (icon == null) {
                icon = fileIconResIds.get("Paperclip");
            }
            return icon;
        } else if (annotation instanceof SoundAnnotation) {
            ((SoundAnnotation) annotation).getIconName();
            // Sound annotations always get the same sound drawable, whatever icon name they store.
            return R.drawable.pspdf__ic_sound;
        } else {
            // Any other type, including a null annotation (which is not an instance of any class),
            // lands here and throws.
            throw new IllegalArgumentException("Only note and file annotations are supported.");
        }
    }

    static {
        // Runs when the class is first loaded, so the font manager registered with ServiceLocator
        // must be in place before any use of this class for defaultFont to be set.
        if (ServiceLocator.getSystemFontManager() == null) {
            defaultFont = null;
        } else {
            // Prefers the font named "Roboto"; if that is missing it takes the first available
            // font, and if there are none it leaves defaultFont null.
            final Font robotoFont = ServiceLocator.getSystemFontManager().getFontByName("Roboto");
            if (robotoFont != null) {
                defaultFont = robotoFont;
            } else if (!ServiceLocator.getSystemFontManager().getAvailableFonts().isEmpty()) {
                defaultFont = ServiceLocator.getSystemFontManager().getAvailableFonts().get(0);
            } else {
                defaultFont = null;
            }
        }
        DEFAULT_COLORS = Collections.unmodifiableList(Arrays.asList(Color.rgb(255, 255, 255), Color.rgb(188, 198, 203), Color.rgb(130, 141, 147), Color.rgb(85, 93, 97), Color.rgb(0, 0, 0), Color.rgb(109, 80, 52), Color.rgb(192, 39, 76), Color.rgb(223, 71, 79), Color.rgb(245, 164, 42), Color.rgb(254, 232, 49), Color.rgb(158, 214, 0), Color.rgb(63, 179, 60), Color.rgb(8, 204, 180), Color.rgb(34, 147, 251), Color.rgb(75, 100, 227), Color.rgb(143, 91, 255), Color.rgb(226, 67, 252), Color.rgb(253, 99, 145)));
        colorPaletteWithNone = Collections.unmodifiableList(Arrays.asList(0, Color.rgb(255, 255, 255), Color.rgb(188, 198, 203), Color.rgb(130, 141, 147), Color.rgb(85, 93, 97), Color.rgb(0, 0, 0), Color.rgb(192, 39, 76), Color.rgb(223, 71, 79), Color.rgb(245, 164, 42), Color.rgb(254, 232, 49), Color.rgb(158, 214, 0), Color.rgb(63, 179, 60), Color.rgb(8, 204, 180), Color.rgb(34, 147, 251), Color.rgb(75, 100, 227), Color.rgb(143, 91, 255), Color.rgb(226, 67, 252), Color.rgb(253, 99, 145)));
        TEXT_MARKUP_COLORS = Collections.unmodifiableList(Arrays.asList(Color.rgb(255, 238, 88), Color.rgb(255, 167, 38), Color.rgb(239, 83, 80), Color.rgb(236, 64, 122), Color.rgb(66, 165, 245), Color.rgb(102, 187, 106)));
        NOTE_COLORS = Collections.unmodifiableList(Arrays.asList(Color.rgb(244, 67, 54), Color.rgb(139, 195, 74), Color.rgb(33, 150, 243), Color.rgb(252, 237, 140), Color.rgb(233, 30, 99), Color.rgb(250, 250, 250), Color.rgb(224, 224, 224), Color.rgb(158, 158, 158), Color.rgb(66, 66, 66), Color.rgb(33, 33, 33)));
        // Mixes raw ARGB ints with Color.rgb values; the list keeps the order given here.
        STAMP_COLORS = Collections.unmodifiableList(Arrays.asList(-8781810, -13281254, -15459505, -13491091, -3563453, Color.rgb(244, 67, 54), Color.rgb(139, 195, 74), Color.rgb(33, 150, 243), Color.rgb(252, 237, 140), Color.rgb(233, 30, 99), -11010038, Color.rgb(224, 224, 224), Color.rgb(158, 158, 158), Color.rgb(66, 66, 66), Color.rgb(0, 0, 0)));
        noteIconNames = Collections.unmodifiableList(Arrays.asList("Comment", "RightPointer", "RightArrow", "Check", "Circle", "Cross", "Insert", "NewParagraph", "Note", "Paragraph", "Help", "Star"));
        // Built with CommonUtils.mapOf from key-value pairs; "Key" is in this map, so it resolves
        // to its own drawable instead of the "Note" fallback.
        noteIconResIds = CommonUtils.mapOf(KeyValuePair.of("Comment", Integer.valueOf(R.drawable.pspdf__note_icon_comment)), KeyValuePair.of("RightPointer", Integer.valueOf(R.drawable.pspdf__note_icon_right_pointer)), KeyValuePair.of("RightArrow", Integer.valueOf(R.drawable.pspdf__note_icon_right_arrow)), KeyValuePair.of("Check", Integer.valueOf(R.drawable.pspdf__note_icon_check)), KeyValuePair.of("Circle", Integer.valueOf(R.drawable.pspdf__note_icon_circle)), KeyValuePair.of("Cross", Integer.valueOf(R.drawable.pspdf__note_icon_cross)), KeyValuePair.of("Insert", Integer.valueOf(R.drawable.pspdf__note_icon_insert)), KeyValuePair.of("NewParagraph", Integer.valueOf(R.drawable.pspdf__note_icon_new_paragraph)), KeyValuePair.of("Note", Integer.valueOf(R.drawable.pspdf__note_icon_note)), KeyValuePair.of("Paragraph", Integer.valueOf(R.drawable.pspdf__note_icon_paragraph)), KeyValuePair.of("Help", Integer.valueOf(R.drawable.pspdf__note_icon_help)), KeyValuePair.of("Star", Integer.valueOf(R.drawable.pspdf__note_icon_star)), KeyValuePair.of("Key", Integer.valueOf(R.drawable.pspdf__note_icon_key)));
        fileIconResIds = CommonUtils.mapOf(KeyValuePair.of("Graph", Integer.valueOf(R.drawable.pspdf__file_icon_graph)), KeyValuePair.of("Paperclip", Integer.valueOf(R.drawable.pspdf__file_icon_paperclip)), KeyValuePair.of("PushPin", Integer.valueOf(R.drawable.pspdf__file_icon_push_pin)), KeyValuePair.of("Tag", Integer.valueOf(R.drawable.pspdf__file_icon_tag)));
    }

    /**
     * Maps an annotation type to the string resource naming it in the edit menu or type list; any
     * type not listed, such as NOTE or LINK, gets the generic annotations label.
     */
    public static int getAnnotationTypeResId(AnnotationType annotationType) {
        switch (annotationType) {
            case HIGHLIGHT:
                return R.string.pspdf__edit_menu_highlight;
            case STRIKEOUT:
                return R.string.pspdf__edit_menu_strikeout;
            case UNDERLINE:
                return R.string.pspdf__edit_menu_underline;
            case SQUIGGLY:
                return R.string.pspdf__edit_menu_squiggly;
            case FREETEXT:
                return R.string.pspdf__edit_menu_freetext;
            case INK:
                return R.string.pspdf__edit_menu_ink;
            case SQUARE:
                return R.string.pspdf__annotation_type_square;
            case CIRCLE:
                return R.string.pspdf__annotation_type_circle;
            case LINE:
                return R.string.pspdf__annotation_type_line;
            case POLYLINE:
                return R.string.pspdf__annotation_type_polyline;
            case POLYGON:
                return R.string.pspdf__annotation_type_polygon;
            case STAMP:
                return R.string.pspdf__annotation_type_stamp;
            case REDACT:
                return R.string.pspdf__annotation_type_redaction;
            default:
                return R.string.pspdf__annotations;
        }
    }

    /**
     * The eraser gets its own label; every other tool is named by the annotation type it creates,
     * so a tool whose type is not in getAnnotationTypeResId shows the generic label.
     */
    public static int getToolNameResId(AnnotationTool annotationTool) {
        if (annotationTool == AnnotationTool.ERASER) {
            return R.string.pspdf__annotation_type_eraser;
        }
        return getAnnotationTypeResId(annotationTool.toAnnotationType());
    }

    /**
     * @return The overlay text of the given redaction annotation, or null for other annotation types.
     */
    public static String getRedactionOverlayText(Annotation annotation) {
        // The cast relies on every REDACT annotation being a RedactionAnnotation; every other type
        // returns null.
        switch (annotation.getAnnotationType()) {
            case REDACT:
                return ((RedactionAnnotation) annotation).getOverlayText();
            default:
                return null;
        }
    }

    /**
     * Get a (tool, variant) pair for an existing annotation.
     */
    public static Pair<AnnotationTool, CreatorListener> getAnnotationToolVariant(Annotation annotation) {
        // NONE is returned when no tool matches, including a FREETEXT annotation that is not a
        // QuadrilateralAnnotation.
        AnnotationTool annotationTool = AnnotationTool.NONE;
        if (annotation.getAnnotationType() == AnnotationType.FREETEXT) {
            if (annotation instanceof QuadrilateralAnnotation) {
                // A free text annotation with no callout points maps to the plain free text tool;
                // one or more callout points select the callout tool.
                annotationTool = ((QuadrilateralAnnotation) annotation).getCallOutPoints().isEmpty() ? AnnotationTool.FREETEXT : AnnotationTool.FREETEXT_CALLOUT;
            }
        } else {
            // Scans tools in declaration order and keeps the first whose created type matches, so
            // when two tools share a type the earlier one wins.
            for (AnnotationTool annotationTool2 : AnnotationTool.values()) {
                if (annotation.getAnnotationType() == annotationTool2.toAnnotationType()) {
                    annotationTool = annotationTool2;
                    break;
                }
            }
        }
        // The variant comes from the annotation's accessor, so an annotation is paired with the
        // creator variant it was stored with, not a default.
        return new Pair<>(annotationTool, annotation.getAccessor().getVariant());
    }

    /**
     * @return A drawable resource id for the given annotation.
     */
    public static Integer getTypeIconResId(Annotation annotation) {
        // Returns a boxed Integer so that unlisted types can yield null; a caller that unboxes the
        // result must check for null first.
        switch (annotation.getAnnotationType()) {
            case HIGHLIGHT:
                return R.drawable.pspdf__ic_highlight;
            case UNDERLINE:
                return R.drawable.pspdf__ic_underline;
            case STRIKEOUT:
                return R.drawable.pspdf__ic_strikeout;
            case SQUIGGLY:
                return R.drawable.pspdf__ic_squiggly;
            case FREETEXT:
                // Free text uses the callout icon only when the intent is FREE_TEXT_CALLOUT, which
                // is a different test from the callout-point check in getAnnotationToolVariant.
                return ((QuadrilateralAnnotation) annotation).getIntent() == QuadrilateralAnnotation.Intent.FREE_TEXT_CALLOUT ? R.drawable.pspdf__ic_freetext_callout : R.drawable.pspdf__ic_freetext;
            case INK:
                return R.drawable.pspdf__ic_stylus;
            case SQUARE:
                return R.drawable.pspdf__ic_square;
            case CIRCLE:
                return R.drawable.pspdf__ic_circle;
            case LINE:
                return R.drawable.pspdf__ic_line;
            case POLYLINE:
                return R.drawable.pspdf__ic_polyline;
            case POLYGON:
                return R.drawable.pspdf__ic_polygon;
            case RICHMEDIA:
            case SCREEN:
                return R.drawable.pspdf__ic_richmedia;
            case STAMP:
                return R.drawable.pspdf__ic_stamp;
            case SOUND:
                return R.drawable.pspdf__ic_sound;
            case FILE:
                return R.drawable.pspdf__ic_file;
            case WIDGET:
                return R.drawable.pspdf__ic_widget;
            case CARET:
                return R.drawable.pspdf__ic_caret;
            case NOTE:
                // Note icons follow the annotation's own icon name, with the same "Note" fallback
                // as getNoteIconResId.
                return getNoteIconResId(((NoteAnnotation) annotation).getIconName());
            case LINK:
                return R.drawable.pspdf__ic_link;
            case REDACT:
                return R.drawable.pspdf__ic_redaction;
            default:
                return null;
        }
    }

    /**
     * Returns the (start, end) line endings for lines, polylines and free text callouts, and null
     * for every other annotation.
     */
    public static Pair<LineEndType, LineEndType> getLineEndingStyles(Annotation annotation) {
        switch (annotation.getAnnotationType()) {
            case LINE:
                return ((LineAnnotation) annotation).getLineEndings();
            case POLYLINE:
                return ((PolylineAnnotation) annotation).getLineEndings();
            case FREETEXT:
                QuadrilateralAnnotation quadrilateralAnnotation = (QuadrilateralAnnotation) annotation;
                if (quadrilateralAnnotation.getIntent() == QuadrilateralAnnotation.Intent.FREE_TEXT_CALLOUT) {
                    // A callout stores only one ending, so the start is always reported as NONE
                    // and the end is its single line end.
                    return new Pair<>(LineEndType.NONE, quadrilateralAnnotation.getLineEnd());
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns the points that shape the annotation: the two line endpoints, polyline or polygon
     * points, or free text callout points.
     */
    public static List<PointF> getVertices(Annotation annotation) {
        switch (annotation.getAnnotationType()) {
            case LINE:
                Pair<PointF, PointF> points = ((LineAnnotation) annotation).getLinePoints();
                // Arrays.asList gives a fixed-size list, so callers cannot add or remove points in
                // the LINE result.
                return Arrays.asList(points.first, points.second);
            case POLYLINE:
                return ((PolylineAnnotation) annotation).getPoints();
            case FREETEXT:
                return ((QuadrilateralAnnotation) annotation).getCallOutPoints();
            case POLYGON:
                return ((PolygonAnnotation) annotation).getPoints();
            default:
                // Collections.emptyList is immutable; an annotation type without vertices yields
                // it, never null.
                return Collections.emptyList();
        }
    }

    /**
     * Only LINE and SOUND are excluded; every other type, even one without a border, reports true.
     */
    public static boolean isBorderEditable(Annotation annotation) {
        return annotation.getAnnotationType() != AnnotationType.LINE && annotation.getAnnotationType() != AnnotationType.SOUND;
    }

    /**
     * @return True if a given annotation is not of a text markup or redaction type.
     */
    public static boolean isNotTextMarkup(Annotation annotation) {
        // REDACT is grouped with the four text markup types, so a redaction also returns false
        // here.
        switch (annotation.getAnnotationType()) {
            case SQUIGGLY:
            case STRIKEOUT:
            case UNDERLINE:
            case HIGHLIGHT:
            case REDACT:
                return false;
            default:
                return true;
        }
    }

    /**
     * Tries to determine if an annotation is modifiable.
     */
    public static boolean isModifiable(Annotation annotation) {
        // A null annotation returns false instead of throwing; hidden, no-view and reply
        // annotations are not modifiable because isVisible rejects them, and the READONLY flag is
        // checked after that.
        return annotation != null && isVisible(annotation) && !annotation.hasFlag(AnnotationFlag.READONLY);
    }

    /**
     * The annotation must be non-null, because getAnnotationType is called on it before
     * isModifiable can check for null.
     */
    public static boolean isContentEditable(Annotation annotation) {
        boolean isFreeText = annotation.getAnnotationType() == AnnotationType.FREETEXT;
        boolean isNote = annotation.getAnnotationType() == AnnotationType.NOTE;
        // Either condition is enough: a read-only ink annotation whose contents are "abc" still
        // passes this step, while a modifiable one with empty contents passes too.
        boolean alwaysEditable = isModifiable(annotation) || !TextUtils.isEmpty(annotation.getContents());
        // Free text and notes always return false here, whatever their flags, and so do
        // annotations written by AutoCAD SHX Text.
        return !isFreeText && !isNote && alwaysEditable && !isAutoCadShxText(annotation);
    }

    /**
     * Retrieves the value of the annotation flags property and tries to determine annotation visibility.
     */
    public static boolean isVisible(Annotation annotation) {
        // Reply annotations count as not visible even with no flags set; the null check comes
        // first so that a null annotation returns false instead of throwing.
        if (annotation == null || annotation.hasFlag(AnnotationFlag.HIDDEN)
                || annotation.hasFlag(AnnotationFlag.NOVIEW) || annotation.isReply()) {
            return false;
        }
        return true;
    }

    /**
     * Checks whether the annotation is an AutoCAD SHX Text and thus shouldn't be edited.
     * @param annotation The annotation to be checked.
     * @return True if annotation is of type AutoCAD SHX Text annotation, false otherwise.
     */
    public static boolean isAutoCadShxText(Annotation annotation) {
        // The literal is the receiver, so a null author returns false; the comparison ignores
        // case, so "autocad shx text" also matches.
        return "AutoCAD SHX Text".equalsIgnoreCase(annotation.getAuthor());
    }

    /**
     * @return True if a given annotation is a stamp annotation.
     */
    public static boolean isStamp(Annotation annotation) {
        return annotation.getAnnotationType() == AnnotationType.STAMP;
    }

    /**
     * Requires the annotation's own editable state; lines are never resizable here even when
     * editable.
     */
    public static boolean isResizable(Annotation annotation) {
        return annotation.isEditable() && annotation.getAnnotationType() != AnnotationType.LINE;
    }

    /**
     * This method will try to set the border with of given annotation.
     * @param annotation The annotation to set the new border width to.
     * @param newWidth The new border width to set.
     * @param pageSize The annotation's page size which we need in order to update free text annotation look.
     * @param textStyle The annotation text style of the free text annotation look which we need in order to update free text annotation look.
     * @return True if changing of the width made any change to the given annotation.
     */
    public static boolean setBorderWidth(Annotation annotation, int newWidth, Size pageSize, AnnotationConfigurationRegistry textStyle) {
        // The return value shows that the type supports a width, not that the width changed;
        // setting the same width again still returns true.
        switch (annotation.getAnnotationType()) {
            case SQUARE:
            case CIRCLE:
            case FREETEXT:
                // Square, circle and free text store the width as a stroke width, while ink and
                // the line-based types below use a line width.
                annotation.setStrokeWidth(newWidth);
                // Only free text is restyled, and only when both pageSize and textStyle are given;
                // otherwise just the stroke width changes.
                if ((annotation instanceof QuadrilateralAnnotation) && pageSize != null && textStyle != null) {
                    applyFreeTextStyle((QuadrilateralAnnotation) annotation, textStyle, pageSize);
                }
                return true;
            case INK:
                ((InkAnnotation) annotation).setLineWidth(newWidth);
                return true;
            case POLYGON:
            case POLYLINE:
            case LINE:
                ((AbstractAnnotation) annotation).setLineWidth(newWidth);
                return true;
            default:
                return false;
        }
    }

    /**
     * @return The {@link Font} of the given annotation, or null if annotation
     * is not of a free text type or the font cannot be resolved.
     */
    public static Font getFont(Annotation annotation) {
        // Only free text carries a font; its stored font name is looked up in the system font
        // manager each time, and every other type returns null.
        switch (annotation.getAnnotationType()) {
            case FREETEXT:
                QuadrilateralAnnotation quadrilateralAnnotation = (QuadrilateralAnnotation) annotation;
                return ServiceLocator.getSystemFontManager().getFontByName(quadrilateralAnnotation.getFontName());
            default:
                return null;
        }
    }

    /**
     * Try to set the redaction overlay text.
     * @param annotation The redaction annotation.
     * @param overlayText The new overlay text.
     * @return True if changed any changes to the given annotation.
     */
    public static boolean setRedactionOverlayText(Annotation annotation, String overlayText) {
        // Any REDACT annotation returns true, even when the overlay text given is the same as the
        // current one.
        if (annotation.getAnnotationType() == AnnotationType.REDACT) {
            ((RedactionAnnotation) annotation).setOverlayText(overlayText);
            return true;
        }
        return false;
    }

    /**
     * Returns the default color of the given annotation tool.
     */
    public static int getDefaultColor(Context context, AnnotationTool annotationTool) {
        // Uses the default creator variant, so a tool whose color depends on its variant is always
        // given its default-variant color.
        return getDefaultColorForVariant(context, annotationTool, CreatorListener.defaultVariant());
    }

    /**
     * Returns the default color of the given annotation tool and variant.
     */
    public static int getDefaultColorForVariant(Context context, AnnotationTool annotationTool, CreatorListener variant) {
        // Cases are ordinals of AnnotationTool in declaration order.
        switch (annotationTool.ordinal()) {
            case 1:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
            case 2:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_strikeout);
            case 3:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_underline);
            case 4:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_squiggle);
            case 5:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_freetext);
            case 7:
                // Only the highlighter preset variant of this tool gets the highlight color; every
                // other variant gets the ink color.
                if (variant.equals(CreatorListener.fromPreset(CreatorListener.Preset.HIGHLIGHTER))) {
                    return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
                }
                return ContextCompat.getColor(context, R.color.pspdf__color_default_ink);
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_ink);
            case 20:
                // 0 is a fully transparent ARGB color, so this tool starts with no color at all.
                return 0;
            case 21:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_redaction);
            default:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
        }
    }

    /**
     * Every tool except ordinal 21 gets 0, which is a transparent fill.
     */
    public static int getDefaultFillColor(AnnotationTool annotationTool) {
        // Ordinal 21 is the redaction tool, which defaults to a black fill.
        if (annotationTool.ordinal() == 21) {
            return Color.BLACK;
        }
        return 0;
    }

    /**
     * If annotation is of text markup type this method returns the annotation content or text it marks,
     * otherwise it returns the annotation content or defaultName string.
     */
    private static String getContentsOrDefault(Annotation annotation, String defaultName) {
        // The order is contents first, then the text the markup covers, then defaultName; e.g.
        // empty contents and marked text "foo" give "foo".
        String text;
        String contents = annotation.getContents();
        if (!TextUtils.isEmpty(contents)) {
            return contents;
        }
        // text is assigned inside the condition, so it is only read after the instanceof check has
        // passed and the marked text has been found non-empty.
        if (!(annotation instanceof TextMarkupWithTextAnnotation) || TextUtils.isEmpty(text = ((TextMarkupWithTextAnnotation) annotation).getText())) {
            return defaultName;
        }
        return text;
    }

    /**
     * Returns human-readable title of an annotation.
     */
    public static String getAnnotationDisplayName(Context context, Annotation annotation) {
        // Most types show the annotation's contents when they are non-empty, and otherwise their
        // localized type name; the cases below that differ are links, ink, text markup, stamps,
        // screen and rich media.
        switch (annotation.getAnnotationType()) {
            case FREETEXT: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_freetext);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case SQUARE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_square);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case CIRCLE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_circle);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case LINE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_line);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case POLYLINE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_polyline);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case POLYGON: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_polygon);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case LINK: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_link);
                // Links are labelled by their annotation name, not their contents.
                String annotationName = annotation.getName();
                return !TextUtils.isEmpty(annotationName) ? annotationName : annotationType;
            }
            case INK: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_ink);
                StringBuilder annotationLabelBuilder = new StringBuilder();
                String contents = annotation.getContents();
                if (!TextUtils.isEmpty(contents)) {
                    annotationLabelBuilder.append(contents);
                } else {
                    annotationLabelBuilder.append(annotationType);
                    // Without contents, an ink annotation is labelled by its type name, ", " and a
                    // localized plural phrase for its line count; e.g. 3 lines give the ink label
                    // followed by ", " and the plural text for 3.
                    if (annotation instanceof InkAnnotation) {
                        int count = ((InkAnnotation) annotation).getLines().size();
                        annotationLabelBuilder.append(", ");
                        annotationLabelBuilder.append(
                                LocalizationUtils.localizeQuantity(context, R.plurals.pspdf__lines_number, null, count, count));
                    }
                }
                return annotationLabelBuilder.toString();
            }
            case UNDERLINE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_underline);
                // Text markup types can fall back to the marked document text before the type
                // name, through getContentsOrDefault.
                return getContentsOrDefault(annotation, annotationType);
            }
            case SQUIGGLY: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_squiggly);
                return getContentsOrDefault(annotation, annotationType);
            }
            case STRIKEOUT: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_strikeout);
                return getContentsOrDefault(annotation, annotationType);
            }
            case HIGHLIGHT: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_highlight);
                return getContentsOrDefault(annotation, annotationType);
            }
            case SOUND: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_sound);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case FILE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_file);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case NOTE: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_note);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            case STAMP: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_stamp);
                StringBuilder annotationLabelBuilder = new StringBuilder();
                boolean hasStampType = false;
                // Builds "identifier: contents" when both are present, e.g. identifier "Draft" and
                // contents "see page 2" give "Draft: see page 2"; with only one of them, that one
                // is used alone.
                if (annotation instanceof StampAnnotation) {
                    String stampType = ((StampAnnotation) annotation).getStampIdentifier();
                    if (!TextUtils.isEmpty(stampType)) {
                        annotationLabelBuilder.append(stampType);
                        hasStampType = true;
                    }
                }
                String contents = annotation.getContents();
                if (!TextUtils.isEmpty(contents)) {
                    if (hasStampType) {
                        annotationLabelBuilder.append(": ");
                    }
                    annotationLabelBuilder.append(contents);
                }
                String annotationLabel = annotationLabelBuilder.toString();
                // When both the stamp identifier and the contents are empty, the localized stamp
                // type name is used.
                return !TextUtils.isEmpty(annotationLabel) ? annotationLabel : annotationType;
            }
            case REDACT: {
                String annotationType = LocalizationUtils.getString(context, R.string.pspdf__annotation_type_redaction);
                String contents = annotation.getContents();
                return !TextUtils.isEmpty(contents) ? contents : annotationType;
            }
            // Screen and rich media annotations always show the type name and ignore their
            // contents.
            case SCREEN:
                return LocalizationUtils.getString(context, R.string.pspdf__annotation_type_screen);
            case RICHMEDIA:
                return LocalizationUtils.getString(context, R.string.pspdf__annotation_type_rich_media);
            default:
                // Other types show their name, or an empty string when there is none, never null.
                String name = annotation.getName();
                return TextUtils.isEmpty(name) ? "" : name;
        }
    }

    /**
     * Returns human-readable title of a document.
     */
    public static String getDocumentDisplayTitle(Context context, PdfDocument document) {
        // Documents with no image source are labelled by their title; a null or empty title falls
        // back to the localized unnamed document label.
        if (document.getImageDocumentSource() == null) {
            String title = document.getTitle();
            return (title == null || title.length() == 0)
                    ? LocalizationUtils.getString(context, R.string.pspdf__activity_title_unnamed_document)
                    : title;
        } else {
            // Image documents show the file name only when the source is a file; other sources, or
            // a URI with no file name, get the unnamed image label.
            String fileName = document.getImageDocumentSource().isFileSource() ? CommonUtils.getFileNameFromUri(document.getImageDocumentSource().getFileUri()) : null;
            return fileName == null
                    ? LocalizationUtils.getString(context, R.string.pspdf__unnamed_image_document)
                    : fileName;
        }
    }

    /**
     * Stamps report the color worked out by StampDrawingUtils from the stamp, not their stored
     * color; every other type reports getColor.
     */
    public static int getDisplayColor(Annotation annotation) {
        if (annotation.getAnnotationType() == AnnotationType.STAMP) {
            return StampDrawingUtils.getStatusColor((StampAnnotation) annotation);
        }
        return annotation.getColor();
    }

    /**
     * Set a new font size for a free text annotation.
     */
    public static boolean setFreeTextFontSize(Annotation annotation, int fontSize, Size pageSize, AnnotationConfigurationRegistry textStyle) {
        // Returns true for every free text annotation, whether or not it was restyled; restyling
        // needs both pageSize and textStyle.
        if (annotation.getAnnotationType() == AnnotationType.FREETEXT) {
            QuadrilateralAnnotation quadrilateralAnnotation = (QuadrilateralAnnotation) annotation;
            quadrilateralAnnotation.setTextSize(fontSize);
            if (pageSize != null && textStyle != null) {
                applyFreeTextStyle(quadrilateralAnnotation, textStyle, pageSize);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Try to set line endings to the given annotation.
     * @param annotation The line, polyline or free text callout annotation.
     * @param startStyle The line end type for the beginning point.
     * @param endStyle The line end type for the end point.
     * @return True if annotation type supports line endings, false otherwise.
     */
    public static boolean setLineEndings(Annotation annotation, LineEndType startStyle, LineEndType endStyle) {
        // Returns true only when the type has line endings that were set; other types fall through
        // the switch to false.
        switch (annotation.getAnnotationType()) {
            case FREETEXT:
                QuadrilateralAnnotation quadrilateralAnnotation = (QuadrilateralAnnotation) annotation;
                if (quadrilateralAnnotation.getIntent() == QuadrilateralAnnotation.Intent.FREE_TEXT_CALLOUT) {
                    // A callout has a single line end, so startStyle is ignored and only endStyle
                    // is stored.
                    quadrilateralAnnotation.setLineEnd(endStyle);
                    return true;
                }
                // Free text without the callout intent has no line, so nothing is changed.
                return false;
            case LINE:
                ((LineAnnotation) annotation).setLineEndings(startStyle, endStyle);
                return true;
            case POLYLINE:
                ((PolylineAnnotation) annotation).setLineEndings(startStyle, endStyle);
                return true;
        }
        return false;
    }

    /**
     * Sets the {@link Font} for the given annotation if the annotation supports font.
     * @return True if the font has been successfully updated, false otherwise.
     */
    public static boolean setFont(Annotation annotation, Font font, Size pageSize, AnnotationConfigurationRegistry textStyle) {
        switch (annotation.getAnnotationType()) {
            case FREETEXT:
                QuadrilateralAnnotation quadrilateralAnnotation = (QuadrilateralAnnotation) annotation;
                // Only the font's name is stored, so font must be non-null; the later getFont
                // lookup resolves that name again.
                quadrilateralAnnotation.setFontName(font.getName());
                // Without both a page size and a configuration registry the name is still set and
                // true is returned, but the annotation is not restyled.
                if (pageSize == null || textStyle == null) {
                    return true;
                }
                applyFreeTextStyle(quadrilateralAnnotation, textStyle, pageSize);
                return true;
            default:
                return false;
        }
    }

    /**
     * Shared step for the free text setters: after a text property changes, the annotation is
     * updated from the configuration registry for the given page size by
     * CommonUtils.updateFollowingConfiguration.
     */
    private static void applyFreeTextStyle(QuadrilateralAnnotation annotation, AnnotationConfigurationRegistry textStyle, Size pageSize) {
        CommonUtils.updateFollowingConfiguration(annotation, textStyle, pageSize, null);
    }

    /**
     * Try to set the redaction overlay color.
     * @param annotation The redaction annotation.
     * @param overlayColor The new overlay color.
     * @return True if changed any changes to the given annotation.
     */
    public static boolean setRedactionOverlayColor(Annotation annotation, int overlayColor) {
        // Any REDACT annotation returns true, and the color is stored as given, without checking
        // it.
        if (annotation.getAnnotationType() == AnnotationType.REDACT) {
            ((RedactionAnnotation) annotation).setOverlayColor(overlayColor);
            return true;
        }
        return false;
    }

    /**
     * Set if the overlay text should be repeated.
     * @param annotation The redaction annotation.
     * @param shouldRepeat True if the overlay text should be repeated.
     * @return True if changed any changes to the given annotation.
     */
    public static boolean setRepeatRedactionOverlayText(Annotation annotation, boolean shouldRepeat) {
        // Any REDACT annotation returns true, even if the repeat setting does not change.
        if (annotation.getAnnotationType() == AnnotationType.REDACT) {
            ((RedactionAnnotation) annotation).setRepeatOverlayText(shouldRepeat);
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null form element that is not read-only and whose widget annotation is
     * not locked; a null element returns false instead of throwing.
     */
    public static boolean isPageAccessible(FormElement formElement) {
        return formElement != null && !formElement.isReadOnly()
                && !formElement.getAnnotation().isLocked();
    }

    /**
     * True for every property except ANNOTATION_NOTE, including a null argument.
     */
    public static boolean isNotNoteMode(AnnotationProperty annotationPropertyKey) {
        return annotationPropertyKey != AnnotationProperty.ANNOTATION_NOTE;
    }

    /**
     * Estimates the RAM consumption (in bytes) when rendering page with given LayoutParams.
     */
    public static int estimateScreenBufferBytes(ViewGroup.LayoutParams layoutParams) {
        // Any layout params other than MediaLayoutParams, including null, are counted as 0 bytes.
        if (layoutParams instanceof PageLayoutParams.MediaLayoutParams) {
            PageLayoutParams.MediaLayoutParams pageLayoutParams = (PageLayoutParams.MediaLayoutParams) layoutParams;
            RectF screenRect = pageLayoutParams.pageRect.getScreenRect();

            // The screen rect size is truncated to whole pixels, and width and height then pass
            // through separate CommonUtils size helpers before they are multiplied.
            int bitmapWidth = CommonUtils.computeMaxBitmapSize((int) screenRect.width(), -1, null);
            int bitmapHeight = CommonUtils.clampBitmapSize((int) screenRect.height(), -1, null);

            // Counts 4 bytes per pixel; e.g. if the helpers give 1000 by 1500, the estimate is
            // 1000 * 1500 * 4 = 6,000,000 bytes.
            return bitmapHeight * bitmapWidth * 4;
        }
        return 0;
    }
}
