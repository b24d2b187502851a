/*
 * Immutable hand-drawn signature that keeps its own deep copy of the ink lines, so neither the
 * constructor's input nor the lists returned by getLines can change it. getBoundingBox scans every
 * point to find the extent. toInkAnnotation uses that box to scale the strokes into a target rect,
 * centre them there and build an InkAnnotation. The Parcel constructor and writeToParcel carry the
 * lines as a count followed by one typed list per line, then the scalar fields and the biometric
 * data, in matching order.
 */
package com.pspdfkit.signatures;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.document.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * A hand-drawn signature: its ink lines (in the coordinates they were drawn in), ink colour and line
 * width, the signer chosen for it and the biometric data recorded while drawing.
 */
public final class Signature implements Parcelable {
    @NonNull private final List<List<PointF>> lines;
    private final int inkColor;
    private final float lineWidth;
    @Nullable private final String signerIdentifier;
    @Nullable private final BiometricSignatureData biometricData;

    public Signature(@NonNull List<List<PointF>> lines, int inkColor, float lineWidth, @Nullable String signerIdentifier,
                     @Nullable BiometricSignatureData biometricData) {
        this.lines = copy(lines);
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        this.signerIdentifier = signerIdentifier;
        this.biometricData = biometricData;
    }

    protected Signature(Parcel in) {
        // The count written first tells how many typed lists follow; each list is read into a new
        // ArrayList.
        int lineCount = in.readInt();
        lines = new ArrayList<>(lineCount);
        for (int i = 0; i < lineCount; i++) {
            List<PointF> line = new ArrayList<>();
            in.readTypedList(line, PointF.CREATOR);
            lines.add(line);
        }
        inkColor = in.readInt();
        lineWidth = in.readFloat();
        signerIdentifier = in.readString();
        biometricData = in.readParcelable(BiometricSignatureData.class.getClassLoader());
    }

    /**
     * Copies both list levels and every PointF, because PointF is mutable. An empty outer or inner
     * list gives an empty copy.
     */
    private static List<List<PointF>> copy(List<List<PointF>> lines) {
        List<List<PointF>> copy = new ArrayList<>(lines.size());
        for (List<PointF> line : lines) {
            List<PointF> lineCopy = new ArrayList<>(line.size());
            for (PointF point : line) {
                lineCopy.add(new PointF(point.x, point.y));
            }
            copy.add(lineCopy);
        }
        return copy;
    }

    @NonNull
    public List<List<PointF>> getLines() {
        // Returns a new deep copy on every call, so callers may edit the result freely.
        return copy(lines);
    }

    public int getInkColor() {
        return inkColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @Nullable
    public String getSignerIdentifier() {
        return signerIdentifier;
    }

    @Nullable
    public BiometricSignatureData getBiometricData() {
        return biometricData;
    }

    /** The smallest rect holding all points, with top as the larger y (PDF orientation). */
    @NonNull
    public RectF getBoundingBox() {
        // Starting each bound at the opposite extreme lets the first point set all four bounds.
        float left = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = Float.MAX_VALUE, top = -Float.MAX_VALUE;
        for (List<PointF> line : lines) {
            for (PointF point : line) {
                left = Math.min(left, point.x);
                right = Math.max(right, point.x);
                bottom = Math.min(bottom, point.y);
                top = Math.max(top, point.y);
            }
        }
        // When there are no points, left stays above right and an empty RectF is returned. For
        // example, points (10,20) and (30,5) give left 10, top 20, right 30 and bottom 5.
        return left > right ? new RectF() : new RectF(left, top, right, bottom);
    }

    /**
     * An ink annotation on the page drawing this signature, scaled to fit the target rect (PDF
     * orientation) and centred in it.
     */
    @NonNull
    public InkAnnotation toInkAnnotation(@NonNull PdfDocument document, int pageIndex, @NonNull RectF targetRect) {
        RectF bounds = getBoundingBox();
        // Clamping to 1 avoids dividing by zero for a single point or for a perfectly horizontal
        // or vertical stroke.
        float width = Math.max(bounds.width(), 1f);
        float height = Math.max(Math.abs(bounds.height()), 1f);
        // The smaller ratio keeps the aspect ratio and makes both sides fit. For example, a 200x50
        // box going into a 100x100 rect gets scale min(0.5, 2) = 0.5.
        float scale = Math.min(targetRect.width() / width, Math.abs(targetRect.height()) / height);
        // Centres the scaled box horizontally. In the example above, the scaled width is 200*0.5 =
        // 100, which leaves no horizontal gap.
        float offsetX = targetRect.left + (targetRect.width() - width * scale) / 2f;
        // Taking the smaller of top and bottom picks the lower y whichever way the rect is
        // oriented. In the example, the scaled height of 25 leaves (100-25)/2 = 37.5 above and
        // below.
        float offsetY = Math.min(targetRect.top, targetRect.bottom) + (Math.abs(targetRect.height()) - height * scale) / 2f;
        List<List<PointF>> scaled = new ArrayList<>(lines.size());
        for (List<PointF> line : lines) {
            List<PointF> scaledLine = new ArrayList<>(line.size());
            for (PointF point : line) {
                // Each point is shifted so the box's left-bottom corner sits at the origin, then
                // scaled, then moved by the offsets.
                scaledLine.add(new PointF(offsetX + (point.x - bounds.left) * scale, offsetY + (point.y - bounds.bottom) * scale));
            }
            scaled.add(scaledLine);
        }
        InkAnnotation annotation = new InkAnnotation(pageIndex);
        annotation.setColor(inkColor);
        // The line width scales with the strokes and is rounded, with a floor of 1. For example,
        // width 3 at scale 0.5 gives round(1.5) = 2.
        annotation.setLineWidth(Math.max(1, Math.round(lineWidth * scale)));
        annotation.setLines(scaled);
        return annotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the Parcel constructor: count, lines, colour, width, identifier,
        // then biometric data.
        dest.writeInt(lines.size());
        for (List<PointF> line : lines) {
            dest.writeTypedList(line);
        }
        dest.writeInt(inkColor);
        dest.writeFloat(lineWidth);
        dest.writeString(signerIdentifier);
        dest.writeParcelable(biometricData, flags);
    }

    public static final Creator<Signature> CREATOR = new Creator<Signature>() {
        @Override
        public Signature createFromParcel(Parcel source) {
            return new Signature(source);
        }

        @Override
        public Signature[] newArray(int size) {
            return new Signature[size];
        }
    };
}
