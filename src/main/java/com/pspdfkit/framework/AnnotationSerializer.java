/*
 * Copies one AnnotationData record into an AnnotationSource property map, converting raw values
 * along the way: epoch seconds become Date objects, stored ordinals become enum constants, bit
 * fields become enum sets, insets become EdgeInsets and custom data becomes a JSONObject. A caller
 * gets an instance from of() and passes the target to write(). write() first puts the keys every
 * annotation gets, then switches on the type ordinal to add type-specific keys. The private read
 * helpers turn the record's indexed point, path, line-end and rectangle entries into Java lists
 * for those type-specific keys.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.util.Pair;

import com.pspdfkit.annotations.AnnotationFlag;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionFlags;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.annotations.audioencoding.AudioEncoding;
import com.pspdfkit.annotations.authorstate.AnnotationState;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.pspdfkit.framework.AnnotationData.AdditionalActionData;
import com.pspdfkit.framework.AnnotationData.CustomDataHolder;
import com.pspdfkit.framework.AnnotationData.FloatValue;
import com.pspdfkit.framework.AnnotationData.InsetsData;
import com.pspdfkit.framework.AnnotationData.PointData;
import com.pspdfkit.framework.AnnotationData.PointList;
import com.pspdfkit.framework.AnnotationData.PointValue;
import com.pspdfkit.framework.AnnotationData.RectData;
import com.pspdfkit.framework.AnnotationData.TimestampData;

public final class AnnotationSerializer {
    /**
     * The record that write() reads from; the constructor sets it and nothing reassigns it, and
     * source2 and actionSource in write() are plain aliases of it.
     */
    private AnnotationData source;

    private AnnotationSerializer(final AnnotationData annotationData) {
        source = annotationData;
    }

    /**
     * Only way to create an instance, since the constructor is private; the record is just stored,
     * so a null record fails only later, when write() first reads it.
     */
    public static AnnotationSerializer of(final AnnotationData annotationData) {
        return new AnnotationSerializer(annotationData);
    }

    /**
     * Maps each stored short ordinal to the LineEndType constant at that index, keeping the
     * record's order; an ordinal outside the constant array, including a negative short, throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<LineEndType> readEnumList(final AnnotationData annotationData) {
        final int enumCount = annotationData.getEnumCount();
        final List<LineEndType> list = new ArrayList<>(enumCount);
        for (int i = 0; i < enumCount; ++i) {
            final short enumOrdinal = annotationData.getEnumOrdinal(i);
            list.add(LineEndType.class.getEnumConstants()[enumOrdinal]);
        }
        return list;
    }

    /**
     * Builds one PointF list per stored path. Paths reporting size zero are dropped, so the outer
     * list can be shorter than getPathListCount(). Null points inside a path are skipped, so a
     * path of three entries with one null yields two points, and a path whose entries are all null
     * still adds an empty inner list.
     */
    private List<List<PointF>> readPathLists(final AnnotationData annotationData) {
        final int pathListCount = annotationData.getPathListCount();
        final List<List<PointF>> list = new ArrayList<>(pathListCount);
        for (int i = 0; i < pathListCount; ++i) {
            final PointList pathList = annotationData.getPathList(i);
            final int size = pathList.size();
            if (size > 0) {
                final List<PointF> list2 = new ArrayList<>(size);
                for (int j = 0; j < size; ++j) {
                    final PointData point = pathList.get(j);
                    if (point != null) {
                        list2.add(new PointF(point.getX(), point.getY()));
                    }
                }
                list.add(list2);
            }
        }
        return list;
    }

    /**
     * Unlike readPathLists, entries are not null-checked here, so every index below
     * getPointCount() has to hold a point.
     */
    private List<PointF> readPoints(final AnnotationData annotationData) {
        final int pointCount = annotationData.getPointCount();
        final List<PointF> list = new ArrayList<>(pointCount);
        for (int i = 0; i < pointCount; ++i) {
            final PointValue point = annotationData.getPoint(i);
            list.add(new PointF(point.getX(), point.getY()));
        }
        return list;
    }

    /**
     * Turns each stored rectangle's four corner pairs into a Quadrilateral; null rectangles are
     * skipped rather than kept as null entries, so five stored entries with one null give a list
     * of four.
     */
    private List<Quadrilateral> readRectList(final AnnotationData annotationData) {
        final int rectCount = annotationData.getRectCount();
        final List<Quadrilateral> list = new ArrayList<>(rectCount);
        for (int i = 0; i < rectCount; ++i) {
            final RectData rect = annotationData.getRect(i);
            final Quadrilateral quadrilateral;
            if (rect == null) {
                quadrilateral = null;
            } else {
                quadrilateral = new Quadrilateral(rect.getX1(), rect.getY1(), rect.getX2(), rect.getY2(), rect.getX3(), rect.getY3(), rect.getX4(), rect.getY4());
            }
            if (quadrilateral == null) {
                continue;
            }
            list.add(quadrilateral);
        }
        return list;
    }

    /**
     * All common keys are put before the type switch, so an exception from an enum lookup or the
     * trigger switch leaves the target holding only the keys written up to that point.
     */
    public void write(final AnnotationSource annotationSource) {
        annotationSource.put(0, (int) source.getPageIndex());
        annotationSource.put(1, source.getTypeValue());
        annotationSource.put(2, source.getTitle());
        annotationSource.put(3, source.getContents());
        annotationSource.put(4, source.getSubject());
        annotationSource.put(6, source.getCreatorName());
        annotationSource.put(18, source.getRotation());
        final long flagBits = source.getFlagBits();
        // Flag bits are expanded into an AnnotationFlag enum set by the shared helper; this call
        // passes null as the last argument, whereas the ActionFlags calls in the switch pass
        // ActionFlags.NO_FLAGS.
        annotationSource.put(16, FrameworkUtilsKt.enumSetFromBits(flagBits, AnnotationFlag.class, null));
        final TimestampData creationDate = source.getCreationDate();
        Date modificationDateValue = null;
        Date creationDateValue;
        if (creationDate == null) {
            creationDateValue = null;
        } else {
            // Timestamps are stored in whole seconds; multiplying by the long literal 1000L keeps
            // the product in long arithmetic and gives epoch milliseconds, so 1,500,000,000
            // seconds becomes 1,500,000,000,000 ms. A missing timestamp is put as null rather than
            // left out.
            creationDateValue = new Date(creationDate.getSeconds() * 1000L);
        }
        annotationSource.put(7, creationDateValue);
        final TimestampData modificationDate = source.getModificationDate();
        if (modificationDate != null) {
            modificationDateValue = new Date(modificationDate.getSeconds() * 1000L);
        }
        annotationSource.put(8, modificationDateValue);
        annotationSource.put(9, FrameworkUtilsKt.toShortOrdinal(source.getAlignmentOrdinal()));
        final InsetsData insets = source.getInsets();
        Object insetsValue;
        if (insets == null) {
            insetsValue = null;
        } else {
            insetsValue = new EdgeInsets(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        }
        // Insets are passed to EdgeInsets in left, top, right, bottom order; a missing insets
        // record stores null under this key.
        annotationSource.put(1007, insetsValue);
        annotationSource.put(22, FrameworkUtilsKt.toShortOrdinal(source.getLineStartOrdinal()));
        annotationSource.put(10, FrameworkUtilsKt.toShortOrdinal(source.getLineEndOrdinal()));
        annotationSource.put(11, FrameworkUtilsKt.toShortOrdinal(source.getFillOrdinal()));
        final FloatValue opacity = source.getOpacity();
        Float opacityValue;
        if (opacity == null) {
            opacityValue = null;
        } else {
            opacityValue = opacity.getValue();
        }
        // A missing opacity stays null instead of falling back to a number such as 1.
        annotationSource.put(12, opacityValue);
        annotationSource.put(5, source.isHidden());
        annotationSource.put(13, FrameworkUtilsKt.toShortOrdinal(source.getTextOrdinal()));
        final short borderStyleOrdinal = source.getBorderStyleOrdinal();
        // Border style, border effect, blend mode and annotation state are all direct indexes into
        // their enum's constant array, so each stored ordinal must be in range or the lookup
        // throws and write() stops here.
        annotationSource.put(14, BorderStyle.class.getEnumConstants()[borderStyleOrdinal]);
        final AnnotationData source2 = this.source;
        List<Object> list;
        final int intListSize = source2.getIntListSize();
        // An empty int list is stored as null, so key 15 never holds an empty list; a list of
        // three ints is copied in index order.
        if (intListSize == 0) {
            list = null;
        } else {
            list = new ArrayList<>(intListSize);
            for (int i = 0; i < intListSize; ++i) {
                list.add(source2.getIntAt(i));
            }
        }
        annotationSource.put(15, list);
        final short borderEffectOrdinal = source.getBorderEffectOrdinal();
        annotationSource.put(24, BorderEffect.class.getEnumConstants()[borderEffectOrdinal]);
        annotationSource.put(25, source.getBorderEffectIntensity());
        annotationSource.put(26, source.isReadOnly());
        final short blendModeOrdinal = source.getBlendModeOrdinal();
        annotationSource.put(23, BlendMode.class.getEnumConstants()[blendModeOrdinal]);
        final short stateOrdinal = source.getStateOrdinal();
        annotationSource.put(19, AnnotationState.class.getEnumConstants()[stateOrdinal]);
        annotationSource.put(20, source.isLocked());
        annotationSource.put(21, source.getNameValue());
        annotationSource.put(3000, source.getAction());
        final AnnotationData actionSource = this.source;
        final int additionalActionCount = actionSource.getAdditionalActionCount();
        AdditionalActions additionalActions;
        // A count of zero stores null under key 3001. Otherwise AdditionalActions is sized by the
        // stored count, but entries with null data or a null action are skipped, so fewer actions
        // than the count can end up set.
        if (additionalActionCount == 0) {
            additionalActions = null;
        } else {
            additionalActions = new AdditionalActions(additionalActionCount);
            for (int i = 0; i < additionalActionCount; ++i) {
                final AdditionalActionData actionData = actionSource.getAdditionalAction(i);
                Pair<ActionTrigger, Action> pair;
                if (actionData != null) {
                    final short triggerValue = actionData.getTriggerValue();
                    final ActionTrigger trigger;
                    // Trigger values 0 through 12 map one-to-one onto ActionTrigger constants; any
                    // other value throws IllegalStateException, aborting write() before key 3001
                    // and the type-specific keys are put.
                    switch (triggerValue) {
                        case 0:
                            trigger = ActionTrigger.CURSOR_ENTERS;
                            break;
                        case 1:
                            trigger = ActionTrigger.CURSOR_EXITS;
                            break;
                        case 2:
                            trigger = ActionTrigger.MOUSE_DOWN;
                            break;
                        case 3:
                            trigger = ActionTrigger.MOUSE_UP;
                            break;
                        case 4:
                            trigger = ActionTrigger.RECEIVE_FOCUS;
                            break;
                        case 5:
                            trigger = ActionTrigger.LOOSE_FOCUS;
                            break;
                        case 6:
                            trigger = ActionTrigger.PAGE_OPENED;
                            break;
                        case 7:
                            trigger = ActionTrigger.PAGE_CLOSED;
                            break;
                        case 8:
                            trigger = ActionTrigger.PAGE_VISIBLE;
                            break;
                        case 9:
                            trigger = ActionTrigger.FORM_CHANGED;
                            break;
                        case 10:
                            trigger = ActionTrigger.FIELD_FORMAT;
                            break;
                        case 11:
                            trigger = ActionTrigger.FORM_VALIDATE;
                            break;
                        case 12:
                            trigger = ActionTrigger.FORM_CALCULATE;
                            break;
                        default:
                            throw new IllegalStateException("Unknown trigger event: " + triggerValue);
                    }
                    final Action action = actionData.getAction();
                    if (action != null) {
                        pair = new Pair<>(trigger, action);
                    } else {
                        pair = null;
                    }
                } else {
                    pair = null;
                }
                if (pair != null) {
                    additionalActions.setAction(pair.first, pair.second);
                }
            }
        }
        annotationSource.put(3001, additionalActions);
        final CustomDataHolder customData = source.getCustomData();
        JSONObject customDataJson = null;
        // Custom data that fails to parse is logged together with the raw string, and null is
        // stored, so a malformed JSON string does not stop the write; absent data also stores
        // null.
        if (customData != null) {
            final String json = customData.getJson();
            if (json != null) {
                try {
                    customDataJson = new JSONObject(json);
                } catch (JSONException e) {
                    PdfLog.d("PSPDFKit.Annotations", e, "Can't parse custom data json: %s", json);
                }
            }
        }
        annotationSource.put(9001, customDataJson);
        // Looking up the constant and taking its ordinal gives back the same number, so the switch
        // effectively branches on the stored type ordinal; the array lookup adds a range check
        // that throws for an ordinal with no AnnotationType constant. Types with no case get only
        // the common keys.
        switch (AnnotationType.class.getEnumConstants()[(int) source.getTypeOrdinal()].ordinal()) {
            default: {
                return;
            }
            case 18: {
                annotationSource.put(4000, source.getFormValue());
                return;
            }
            case 17: {
                annotationSource.put(1001, source.getFontName());
                annotationSource.put(1002, source.getFontSize());
                annotationSource.put(1004, source.getBoundingBox());
                return;
            }
            case 15: {
                // Cases 15 and 16 write exactly the same four keys, with the line-end flag bits
                // expanded into an ActionFlags set.
                annotationSource.put(7002, source.getFirstLineEnd());
                annotationSource.put(7003, source.getSecondLineEnd());
                annotationSource.put(7000, source.getLineEndValue());
                annotationSource.put(7001, FrameworkUtilsKt.enumSetFromBits(source.getLineEndFlagBits(), ActionFlags.class, ActionFlags.NO_FLAGS));
                return;
            }
            case 16: {
                annotationSource.put(7002, source.getFirstLineEnd());
                annotationSource.put(7003, source.getSecondLineEnd());
                annotationSource.put(7000, source.getLineEndValue());
                annotationSource.put(7001, FrameworkUtilsKt.enumSetFromBits(source.getLineEndFlagBits(), ActionFlags.class, ActionFlags.NO_FLAGS));
                return;
            }
            case 20: {
                annotationSource.put(101, source.getLineWidth());
                // Case 21 writes what case 20 writes plus the line-end list under key 102; both
                // build the point list fresh from the record.
                annotationSource.put(103, readPoints(source));
                return;
            }
            case 21: {
                annotationSource.put(101, source.getLineWidth());
                annotationSource.put(103, readPoints(source));
                annotationSource.put(102, readEnumList(source));
                return;
            }
            case 19: {
                annotationSource.put(4000, source.getFormValue());
                // Of the keys written here, only key 4000 is also written by other cases (11.. no:
                // 12, 13 and 18); the size, margin and audio encoding keys are written only for
                // this type.
                annotationSource.put(10001, source.getWidthValue());
                annotationSource.put(10002, source.getHeightValue());
                annotationSource.put(10003, source.getTextMargin());
                int audioEncodingOrdinal = source.getAudioEncodingOrdinal();
                // The audio encoding ordinal is range-checked by the array index like the other
                // enum lookups and throws if it is out of range.
                annotationSource.put(10004, AudioEncoding.class.getEnumConstants()[audioEncodingOrdinal]);
                return;
            }
            case 13: {
                annotationSource.put(6002, source.getXOffset());
                annotationSource.put(6001, source.getYOffset());
                annotationSource.put(4000, source.getFormValue());
                return;
            }
            case 12: {
                annotationSource.put(4000, source.getFormValue());
                annotationSource.put(4001, source.isMultiline());
                annotationSource.put(17, source.getFieldFlags());
                return;
            }
            case 11: {
                annotationSource.put(101, source.getLineWidth());
                annotationSource.put(100, readPathLists(source));
                annotationSource.put(102, readEnumList(source));
                return;
            }
            case 9:
            // Cases 9 and 10 store only the line width beyond the common keys.
            case 10: {
                annotationSource.put(101, source.getLineWidth());
                return;
            }
            case 8: {
                annotationSource.put(2000, source.isFilled());
                annotationSource.put(101, source.getLineWidth());
                annotationSource.put(100, readPathLists(source));
                return;
            }
            // Case 7 combines the font keys also written by case 17 with the line width, path list
            // and line-end list also written by case 11, plus font style and text alignment.
            case 7: {
                annotationSource.put(1001, source.getFontName());
                annotationSource.put(1002, source.getFontSize());
                annotationSource.put(1004, source.getBoundingBox());
                annotationSource.put(1000, source.getFontStyle());
                annotationSource.put(1005, source.getTextAlignment());
                annotationSource.put(101, source.getLineWidth());
                annotationSource.put(100, readPathLists(source));
                annotationSource.put(102, readEnumList(source));
                return;
            }
            case 6:
            case 5:
            case 4:
            // Cases 3 to 6 share one branch and store only the quadrilateral list.
            case 3: {
                annotationSource.put(5001, readRectList(source));
                return;
            }
            case 26: {
                // Case 26 stores the same quadrilateral list as cases 3 to 6, plus the
                // justification ordinal, caption and accessibility flag.
                annotationSource.put(5001, readRectList(source));
                annotationSource.put(8001, FrameworkUtilsKt.toShortOrdinal(source.getJustificationOrdinal()));
                annotationSource.put(8002, source.getCaption());
                annotationSource.put(8003, source.isAccessible());
                return;
            }
        }
    }
}
