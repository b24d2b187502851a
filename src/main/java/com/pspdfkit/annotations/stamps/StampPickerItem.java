/*
 * Describes one stamp picker entry and turns it into a StampAnnotation. The static factories
 * create a Builder seeded with a type, title or bitmap. The builder adds subtitle, colour and
 * size, and build freezes these into an immutable item. Items also travel as Parcelables:
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and the stamp
 * type crosses by name.
 */
package com.pspdfkit.annotations.stamps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.StampAnnotation;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the stamp picker: a standard or custom stamp with its title, subtitle and size, or an
 * image. It creates the stamp annotation that it stands for.
 */
public final class StampPickerItem implements Parcelable {
    /**
     * The size given to items not made from a bitmap until withSize changes it;
     * fromStampType(APPROVED).build() is 200 by 70.
     */
    private static final float DEFAULT_WIDTH = 200f;
    private static final float DEFAULT_HEIGHT = 70f;

    @NonNull private final StampType stampType;
    @Nullable private final String title;
    @Nullable private final String subtitle;
    @Nullable private final Bitmap bitmap;
    private final float width;
    private final float height;
    /**
     * Boxed so that null means not set, apart from every colour value; only a non-null colour is
     * applied to the annotation.
     */
    @Nullable private final Integer textColor;

    StampPickerItem(@NonNull StampType stampType, @Nullable String title, @Nullable String subtitle, @Nullable Bitmap bitmap,
                    float width, float height, @Nullable Integer textColor) {
        this.stampType = stampType;
        this.textColor = textColor;
        this.title = title;
        this.subtitle = subtitle;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads must follow the write order of writeToParcel exactly: type, title, subtitle, bitmap,
     * width, height, colour.
     */
    protected StampPickerItem(Parcel in) {
        // The type was written as its name. fromIdentifier turns a standard name back into the
        // same shared constant, and anything else, "Custom" included, into CUSTOM.
        stampType = StampType.fromIdentifier(in.readString());
        title = in.readString();
        subtitle = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        width = in.readFloat();
        height = in.readFloat();
        // readValue returns null when a null colour was written, so the not-set case survives.
        textColor = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /** Starts an item of the given type; the context is where the stamp will be shown. */
    @NonNull
    public static Builder builder(@NonNull Context context, @NonNull StampType stampType) {
        // The context is not used, so this behaves like fromStampType.
        return new Builder(stampType, null);
    }

    /** Starts an item for a standard stamp. */
    @NonNull
    public static Builder fromStampType(@NonNull StampType stampType) {
        return new Builder(stampType, null);
    }

    /** Starts an item for a custom stamp with the given title. */
    @NonNull
    public static Builder fromTitle(@NonNull String title) {
        return new Builder(StampType.CUSTOM, title);
    }

    /** Starts an item for an image stamp. */
    @NonNull
    public static Builder fromBitmap(@NonNull Bitmap bitmap) {
        // Uses CUSTOM with no title, and sets the bitmap field directly because Builder has no
        // setter for it.
        Builder builder = new Builder(StampType.CUSTOM, null);
        builder.bitmap = bitmap;
        // The size defaults to the bitmap's pixel size, so a 300 by 120 bitmap gives a 300 by 120
        // stamp unless withSize is called later.
        builder.width = bitmap.getWidth();
        builder.height = bitmap.getHeight();
        return builder;
    }

    /** The standard stamps, in the order the picker shows them. */
    @NonNull
    public static List<StampPickerItem> getDefaultStampPickerItems(@NonNull Context context) {
        // The picker order, which differs from the order of StampType's own standard list; each
        // call builds a fresh list of new items.
        StampType[] types = {StampType.APPROVED, StampType.NOT_APPROVED, StampType.COMPLETED, StampType.FINAL, StampType.VOID,
                StampType.ACCEPTED, StampType.REJECTED, StampType.INITIAL_HERE, StampType.SIGN_HERE, StampType.WITNESS};
        List<StampPickerItem> items = new ArrayList<>(types.length);
        for (StampType type : types) {
            items.add(fromStampType(type).build());
        }
        return items;
    }

    @NonNull
    public StampType getStampType() {
        return stampType;
    }

    @Nullable
    public String getTitle() {
        // Standard stamps fall back to the type's name: fromStampType(APPROVED) gives "Approved",
        // while fromBitmap, being CUSTOM with no title, gives null.
        return title != null ? title : stampType.isStandard() ? stampType.getName() : null;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The colour of the stamp's text, or null for the stamp type's own colour. */
    @Nullable
    public Integer getTextColor() {
        return textColor;
    }

    @NonNull
    public StampPickerItem copy() {
        // Makes a new item with the same values; the Bitmap object itself is shared.
        return new StampPickerItem(stampType, title, subtitle, bitmap, width, height, textColor);
    }

    public boolean isStandardStamp() {
        return stampType.isStandard() && bitmap == null;
    }

    /** A stamp annotation for this item, on the given page, at the page's origin. */
    @NonNull
    public StampAnnotation createStampAnnotation(int pageIndex) {
        // Places the box at the page origin with top set to height and bottom to 0; with the
        // defaults that is left 0, top 70, right 200, bottom 0.
        RectF boundingBox = new RectF(0, height, width, 0);
        StampAnnotation annotation;
        // An image item becomes an image stamp, and its title is not applied.
        if (bitmap != null) {
            annotation = new StampAnnotation(pageIndex, boundingBox, bitmap);
        } else {
            annotation = new StampAnnotation(pageIndex, boundingBox, stampType);
            // Without an explicit title, the annotation keeps whatever its stamp type gives it.
            if (title != null) {
                annotation.setTitle(title);
            }
        }
        annotation.setSubtitle(subtitle);
        if (textColor != null) {
            annotation.setColor(textColor);
        }
        return annotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stampType.getName());
        dest.writeString(title);
        dest.writeString(subtitle);
        // A null bitmap is recorded as null, and readParcelable returns null for it.
        dest.writeParcelable(bitmap, flags);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeValue(textColor);
    }

    public static final Creator<StampPickerItem> CREATOR = new Creator<StampPickerItem>() {
        @Override
        public StampPickerItem createFromParcel(Parcel source) {
            return new StampPickerItem(source);
        }

        @Override
        public StampPickerItem[] newArray(int size) {
            return new StampPickerItem[size];
        }
    };

    /**
     * Mutable holder for one item's values. build may be called more than once, and each call
     * returns a new item with the values at that moment.
     */
    public static final class Builder {
        @NonNull private final StampType stampType;
        @Nullable private String title;
        @Nullable private String subtitle;
        @Nullable private Integer textColor;
        @Nullable private Bitmap bitmap;
        private float width = DEFAULT_WIDTH;
        private float height = DEFAULT_HEIGHT;

        Builder(@NonNull StampType stampType, @Nullable String title) {
            this.stampType = stampType;
            this.title = title;
        }

        @NonNull
        public Builder withTitle(@Nullable String title) {
            // Passing null clears the title, so a standard type falls back to its own name.
            this.title = title;
            return this;
        }

        @NonNull
        public Builder withTextColor(@Nullable Integer textColor) {
            this.textColor = textColor;
            return this;
        }

        @NonNull
        public Builder withSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @NonNull
        public Builder withSize(float width, float height) {
            // Not validated, and replaces both the default size and any size taken from a bitmap.
            this.width = width;
            this.height = height;
            return this;
        }

        @NonNull
        public StampPickerItem build() {
            return new StampPickerItem(stampType, title, subtitle, bitmap, width, height, textColor);
        }
    }
}
