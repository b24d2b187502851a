/*
 * Carries one annotation's decoded values in public fields, which a reader fills and the getters
 * return unchanged, without checks or conversion. Boxed scalars stay null until set, and
 * primitives stay zero or false. The six lists are final and start empty, so a filler appends to
 * them and readers walk them by count and index. Small nested holders wrap points, quadrilaterals,
 * timestamps, insets, an optional float, trigger actions and custom-data JSON, none of which can
 * change after construction. A static helper writes an array of offsets as a FlatBuffers vector.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one annotation as read from the document, which {@link AnnotationSerializer} copies into an
 * {@link AnnotationSource}. A plain value holder: each field is public and read through its getter; values never
 * set stay empty (null, 0, false).
 */
@SuppressWarnings("rawtypes")
public final class AnnotationData {
    public long pageIndex;
    /**
     * Boxed fields such as this one can be null for "not present". The primitive fields around
     * them cannot tell an unset value from zero or false.
     */
    public Integer typeValue;
    public String title;
    public String contents;
    public String subject;
    public String creatorName;
    public Integer rotation;
    /**
     * A primitive, so an annotation whose flags were never read also reports 0.
     */
    public long flagBits;
    public TimestampData creationDate;
    public TimestampData modificationDate;
    /**
     * Held as a raw Enum. The matching getter, although named ...Ordinal, returns this constant
     * itself rather than a number; the same is true of lineStart, lineEnd, fill, text and
     * justification.
     */
    public Enum alignment;
    public InsetsData insets;
    public Enum lineStart;
    public Enum lineEnd;
    public Enum fill;
    public FloatValue opacity;
    public boolean hidden;
    public Enum text;
    /**
     * Short ordinals read as 0 when never set, the same value a real first ordinal would give.
     */
    public short borderStyleOrdinal;
    public short borderEffectOrdinal;
    public Float borderEffectIntensity;
    public boolean readOnly;
    public short blendModeOrdinal;
    public short stateOrdinal;
    public boolean locked;
    public String nameValue;
    public Action action;
    public CustomDataHolder customData;
    public short typeOrdinal;
    public String formValue;
    public String fontName;
    public Float fontSize;
    /**
     * RectF is mutable and getBoundingBox returns this same object, so changing the returned
     * rectangle changes the data.
     */
    public RectF boundingBox;
    public Integer firstLineEnd;
    public Integer secondLineEnd;
    public Integer lineEndValue;
    public long lineEndFlagBits;
    public Float lineWidth;
    public Integer widthValue;
    public Integer heightValue;
    public Integer textMargin;
    public int audioEncodingOrdinal;
    public Integer xOffset;
    public Integer yOffset;
    public boolean multiline;
    public Long fieldFlags;
    public boolean filled;
    public Integer fontStyle;
    public Integer textAlignment;
    public Enum justification;
    public String caption;
    public boolean accessible;
    /**
     * Final and created empty, so these lists are never null and their counts are 0 until a filler
     * appends.
     */
    public final List<Short> enumOrdinals = new ArrayList<>();
    public final List<PointList> pathLists = new ArrayList<>();
    public final List<PointValue> points = new ArrayList<>();
    public final List<RectData> rects = new ArrayList<>();
    public final List<Integer> intList = new ArrayList<>();
    public final List<AdditionalActionData> additionalActions = new ArrayList<>();

    public long getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public Integer getTypeValue() {
        return typeValue;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getContents() {
        return contents;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public String getCreatorName() {
        return creatorName;
    }

    @Nullable
    public Integer getRotation() {
        return rotation;
    }

    public long getFlagBits() {
        return flagBits;
    }

    @Nullable
    public TimestampData getCreationDate() {
        return creationDate;
    }

    @Nullable
    public TimestampData getModificationDate() {
        return modificationDate;
    }

    @Nullable
    public Enum getAlignmentOrdinal() {
        return alignment;
    }

    @Nullable
    public InsetsData getInsets() {
        return insets;
    }

    @Nullable
    public Enum getLineStartOrdinal() {
        return lineStart;
    }

    @Nullable
    public Enum getLineEndOrdinal() {
        return lineEnd;
    }

    @Nullable
    public Enum getFillOrdinal() {
        return fill;
    }

    @Nullable
    public FloatValue getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Nullable
    public Enum getTextOrdinal() {
        return text;
    }

    public short getBorderStyleOrdinal() {
        return borderStyleOrdinal;
    }

    public short getBorderEffectOrdinal() {
        return borderEffectOrdinal;
    }

    @Nullable
    public Float getBorderEffectIntensity() {
        return borderEffectIntensity;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public short getBlendModeOrdinal() {
        return blendModeOrdinal;
    }

    public short getStateOrdinal() {
        return stateOrdinal;
    }

    public boolean isLocked() {
        return locked;
    }

    @Nullable
    public String getNameValue() {
        return nameValue;
    }

    @Nullable
    public Action getAction() {
        return action;
    }

    @Nullable
    public CustomDataHolder getCustomData() {
        return customData;
    }

    public short getTypeOrdinal() {
        return typeOrdinal;
    }

    @Nullable
    public String getFormValue() {
        return formValue;
    }

    @Nullable
    public String getFontName() {
        return fontName;
    }

    @Nullable
    public Float getFontSize() {
        return fontSize;
    }

    @Nullable
    public RectF getBoundingBox() {
        return boundingBox;
    }

    @Nullable
    public Integer getFirstLineEnd() {
        return firstLineEnd;
    }

    @Nullable
    public Integer getSecondLineEnd() {
        return secondLineEnd;
    }

    @Nullable
    public Integer getLineEndValue() {
        return lineEndValue;
    }

    public long getLineEndFlagBits() {
        return lineEndFlagBits;
    }

    @Nullable
    public Float getLineWidth() {
        return lineWidth;
    }

    @Nullable
    public Integer getWidthValue() {
        return widthValue;
    }

    @Nullable
    public Integer getHeightValue() {
        return heightValue;
    }

    @Nullable
    public Integer getTextMargin() {
        return textMargin;
    }

    public int getAudioEncodingOrdinal() {
        return audioEncodingOrdinal;
    }

    @Nullable
    public Integer getXOffset() {
        return xOffset;
    }

    @Nullable
    public Integer getYOffset() {
        return yOffset;
    }

    public boolean isMultiline() {
        return multiline;
    }

    @Nullable
    public Long getFieldFlags() {
        return fieldFlags;
    }

    public boolean isFilled() {
        return filled;
    }

    @Nullable
    public Integer getFontStyle() {
        return fontStyle;
    }

    @Nullable
    public Integer getTextAlignment() {
        return textAlignment;
    }

    @Nullable
    public Enum getJustificationOrdinal() {
        return justification;
    }

    @Nullable
    public String getCaption() {
        return caption;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public int getEnumCount() {
        return enumOrdinals.size();
    }

    public short getEnumOrdinal(int index) {
        // Unboxes the stored Short, so the list must not hold null. An index outside 0 to count
        // minus 1 throws IndexOutOfBoundsException.
        return enumOrdinals.get(index);
    }

    public int getPathListCount() {
        return pathLists.size();
    }

    public PointList getPathList(int index) {
        return pathLists.get(index);
    }

    public int getPointCount() {
        return points.size();
    }

    public PointValue getPoint(int index) {
        return points.get(index);
    }

    public int getRectCount() {
        return rects.size();
    }

    @Nullable
    public RectData getRect(int index) {
        // Returns whatever was appended, including a null entry.
        return rects.get(index);
    }

    public int getIntListSize() {
        return intList.size();
    }

    public int getIntAt(int index) {
        // Unboxes the stored Integer, so this has the same null and index rules as getEnumOrdinal.
        return intList.get(index);
    }

    public int getAdditionalActionCount() {
        return additionalActions.size();
    }

    @Nullable
    public AdditionalActionData getAdditionalAction(int index) {
        return additionalActions.get(index);
    }

    /** A point of a path or of a point list. */
    public static class PointValue {
        private final float x;
        private final float y;

        public PointValue(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /** A point of a path; paths may hold missing points (null). */
    public static final class PointData extends PointValue {
        /**
         * Adds nothing to PointValue; it exists as the element type that PointList accepts.
         */
        public PointData(float x, float y) {
            super(x, y);
        }
    }

    /** One path: a list of points. */
    public static final class PointList {
        private final List<PointData> points = new ArrayList<>();

        public PointList(List<PointData> points) {
            // Copies the given elements, so later changes to the caller's list never reach this
            // path; null elements are kept.
            this.points.addAll(points);
        }

        public int size() {
            return points.size();
        }

        @Nullable
        public PointData get(int index) {
            // Returns the element as stored, which is null where the path was built with a null
            // point.
            return points.get(index);
        }
    }

    /** A quadrilateral given by its four corners. */
    public static final class RectData {
        /**
         * The corners are stored flat as x1, y1, x2, y2, x3, y3, x4, y4, so corner k's x is at
         * index 2k-2 and its y at 2k-1. For example, getX3 reads index 4 and getY4 reads index 7.
         */
        private final float[] coordinates;

        public RectData(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
            this.coordinates = new float[] {x1, y1, x2, y2, x3, y3, x4, y4};
        }

        public float getX1() { return coordinates[0]; }
        public float getY1() { return coordinates[1]; }
        public float getX2() { return coordinates[2]; }
        public float getY2() { return coordinates[3]; }
        public float getX3() { return coordinates[4]; }
        public float getY3() { return coordinates[5]; }
        public float getX4() { return coordinates[6]; }
        public float getY4() { return coordinates[7]; }
    }

    /** A point in time, in whole seconds since the epoch. */
    public static final class TimestampData {
        private final long seconds;

        public TimestampData(long seconds) {
            this.seconds = seconds;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    /** Insets on the four sides. */
    public static final class InsetsData {
        private final float left;
        private final float top;
        private final float right;
        private final float bottom;

        public InsetsData(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() { return left; }
        public float getTop() { return top; }
        public float getRight() { return right; }
        public float getBottom() { return bottom; }
    }

    /** An optional float. */
    public static final class FloatValue {
        /**
         * A field of this type is null when the value is absent, while a wrapper that exists
         * always holds a number.
         */
        private final float value;

        public FloatValue(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    /** An action run on a trigger event (the trigger's code, 0 to 12). */
    public static final class AdditionalActionData {
        private final short triggerValue;
        @Nullable private final Action action;

        public AdditionalActionData(short triggerValue, @Nullable Action action) {
            // The action may be null, so a trigger can be kept without an action to run.
            this.triggerValue = triggerValue;
            this.action = action;
        }

        public short getTriggerValue() {
            return triggerValue;
        }

        @Nullable
        public Action getAction() {
            return action;
        }
    }

    /** The annotation's custom data, as JSON text. */
    public static final class CustomDataHolder {
        @Nullable private final String json;

        public CustomDataHolder(@Nullable String json) {
            // The text may be null, so a holder that is present can still carry no JSON.
            this.json = json;
        }

        @Nullable
        public String getJson() {
            return json;
        }
    }

    /** Writes the vector of an annotation's trigger actions (TriggerActionData offsets) into the builder. */
    public static int createTriggersVector(com.google.flatbuffers.FlatBufferBuilder builder, int[] data) {
        // Each element is a 4-byte offset aligned to 4 bytes. FlatBufferBuilder writes back to
        // front, so offsets are added last to first: data {a, b, c} is added as c, b, a and reads
        // back as a, b, c. The builder must not be inside another table or vector under
        // construction. The return value is the vector's offset in the builder.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
