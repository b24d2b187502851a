/*
 * Stateless static helpers for geometry, page layout, RxJava disposal, fragment transactions,
 * FlatBuffers encoding, theme colors and document sources; the class has no fields, so calls share
 * no state. Several helpers build on each other: disposeQuietly goes through disposeAndRun$default
 * into disposeAndRun, which rethrows failures with sneakyThrow. In the same way,
 * removeFragmentByTag ends in removeFragment, isBoundaryIndex in isLeftPage, and both color
 * resolvers first check isColorType. The float clamp limits corner radii for
 * createRoundedRectPath, and buildErrorMessage formats through formatLocalized. The fragment
 * helpers assert the main thread before touching the FragmentManager.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.exceptions.MissingDependencyException;
import com.pspdfkit.framework.jni.NativeX509Certificate;
import com.pspdfkit.framework.jni.NativeX509ParseOptions;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.ThreadHelper;
import com.pspdfkit.utils.Size;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.Closeable;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import okhttp3.HttpUrl;
import kotlin.collections.CollectionsKt;

public class FrameworkUtilsKt {
    /**
     * Swaps each adjacent byte pair in place, so [a, b, c, d] becomes [b, a, d, c]. With an odd
     * length the last byte has no partner and stays put, because the loop stops before length - 1;
     * an empty array gives a limit of -1 and does nothing.
     */
    public static final void swapByteOrder(byte[] byteArray) {
        int limit = byteArray.length - 1;
        for (int i = 0; i < limit; i += 2) {
            byte tmp = byteArray[i];
            byteArray[i] = byteArray[i + 1];
            byteArray[i + 1] = tmp;
        }
    }

    /**
     * Pairs each Uri with the values at the same index in the two parallel lists. getOrNull yields
     * null once an index runs past a shorter list, so those lists may be shorter than uris but
     * never add sources.
     */
    public static final List<DocumentSource> createUriSources(List<? extends Uri> uris, List<String> firstValues, List<String> secondValues) {
        ArrayList<DocumentSource> result = new ArrayList<>(uris.size());
        int size = uris.size();
        for (int i = 0; i < size; i++) {
            result.add(new DocumentSource(uris.get(i), CollectionsKt.getOrNull(firstValues, i), CollectionsKt.getOrNull(secondValues, i)));
        }
        return result;
    }

    /**
     * A null list maps to null rather than to an empty array; elements are put as they are, so
     * nested values keep org.json's own handling.
     */
    public static org.json.JSONArray toJsonArray(List<?> list) {
        if (list == null) {
            return null;
        }
        org.json.JSONArray array = new org.json.JSONArray();
        Iterator<?> iterator = list.iterator();
        while (iterator.hasNext()) {
            array.put(iterator.next());
        }
        return array;
    }

    public static final <T> T runWithDiskReadsAllowed(Function0<? extends T> action) {
        StrictMode.ThreadPolicy previousPolicy;
        // allowThreadDiskReads loosens the current thread's policy and returns the one it
        // replaced, which is put back after the action so the loosening does not outlive this
        // call.
        previousPolicy = StrictMode.allowThreadDiskReads();
        T result = action.invoke();
        StrictMode.setThreadPolicy(previousPolicy);
        return result;
    }

    /**
     * Merges rectangles into one bounding box, for a non-empty list. Only rectangles with left <
     * right and bottom < top (y grows upward) take part; any other is skipped. The first element
     * is copied as it is, and if the running union does not meet that shape yet, the next valid
     * rectangle replaces it outright.
     */
    public static RectF unionRects(List<RectF> list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("List of rects may not be empty.");
        }
        RectF union = new RectF(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            RectF rect = list.get(i);
            float left = rect.left;
            // Example: (0, 10, 5, 0) as left, top, right, bottom passes, since 0 < 5 and 0 < 10,
            // while (0, 0, 5, 10) is skipped.
            if (left < rect.right && rect.bottom < rect.top) {
                float unionLeft = union.left;
                if (unionLeft < union.right && union.bottom < union.top) {
                    // Widening means a smaller left and bottom and a larger right and top,
                    // matching the upward y axis checked above.
                    if (unionLeft > left) {
                        union.left = left;
                    }
                    float unionTop = union.top;
                    float top = rect.top;
                    if (unionTop < top) {
                        union.top = top;
                    }
                    float unionRight = union.right;
                    float right = rect.right;
                    if (unionRight < right) {
                        union.right = right;
                    }
                    float unionBottom = union.bottom;
                    float bottom = rect.bottom;
                    if (unionBottom > bottom) {
                        union.bottom = bottom;
                    }
                } else {
                    union.left = rect.left;
                    union.top = rect.top;
                    union.right = rect.right;
                    union.bottom = rect.bottom;
                }
            }
        }
        return union;
    }

    public static String normalizeServerUrl(String serverUrl) {
        HttpUrl url = HttpUrl.parse(serverUrl);
        if (url == null) {
            throw new IllegalArgumentException("Server url is not a valid HTTP/HTTPS url: " + serverUrl);
        }
        return new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port()).toString();
    }

    /**
     * The action runs only when a live disposable was just disposed; a null or already disposed
     * one skips it. Returning null lets callers write field = disposeAndRun(field, ...) to clear
     * their reference. A checked exception from Action.run is rethrown unchanged through
     * sneakyThrow.
     */
    public static final Disposable disposeAndRun(Disposable disposable, Action action) {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                if (action != null) {
                    action.run();
                }
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each radius is clamped to [0, half the width or height], so a negative radius becomes 0 and
     * an oversized one meets at the middle of the edge. A given path is appended to and not reset,
     * so any contours it already holds are kept. When both radii are 0 a plain four-sided outline
     * is drawn instead of curves.
     */
    public static final Path createRoundedRectPath(RectF rect, float radiusX, float radiusY, Path path) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        float clampedX = clamp(radiusX, 0.0f, (right - left) / 2.0f);
        float clampedY = clamp(radiusY, 0.0f, (bottom - top) / 2.0f);
        Path result = path != null ? path : new Path();
        if (clampedX == 0.0f && clampedY == 0.0f) {
            result.moveTo(left, bottom);
            result.lineTo(left, top);
            result.lineTo(right, top);
            result.lineTo(right, bottom);
            result.close();
        } else {
            // 0.5522847 is the Bezier control point factor for approximating a quarter circle.
            float controlX = (1 - 0.5522847f) * clampedX;
            float controlY = (1 - 0.5522847f) * clampedY;
            // The path starts on the bottom edge after the bottom-left arc and goes around through
            // the left, top and right edges. The lineTo right after each curve draws the straight
            // part of the next edge.
            result.moveTo(left + clampedX, bottom);
            result.cubicTo(left + controlX, bottom, left, bottom - controlY, left, bottom - clampedY);
            result.lineTo(left, top + clampedY);
            result.cubicTo(left, top + controlY, left + controlX, top, left + clampedX, top);
            result.lineTo(right - clampedX, top);
            result.cubicTo(right - controlX, top, right, top + controlY, right, top + clampedY);
            result.lineTo(right, bottom - clampedY);
            result.cubicTo(right, bottom - controlY, right - controlX, bottom, right - clampedX, bottom);
            result.lineTo(left + clampedX, bottom);
            result.close();
        }
        return result;
    }

    /**
     * Returns the smallest argument. Any NaN loses every comparison and is never picked.
     */
    public static float min(float... values) {
        // With no values this returns Float.MAX_VALUE. max returns -Float.MAX_VALUE, so an
        // empty call can be told apart.
        float min = Float.MAX_VALUE;
        for (float value : values) {
            if (min > value) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Size of the axis-aligned box that holds a rectangle rotated by the given degrees. For 100 x
     * 50 at 90 degrees, width = |100·cos 90| + |50·sin 90| = 50 and height = 100; at 45 degrees
     * both come out near (100 + 50)·0.7071 ≈ 106.07.
     */
    public static Size getRotatedBounds(Size size, float degrees) {
        double radians = Math.toRadians(degrees);
        float width = (float) (Math.abs(size.width * Math.cos(radians)) + Math.abs(size.height * Math.sin(radians)));
        return new Size(width, (float) (Math.abs(size.width * Math.sin(radians)) + Math.abs(size.height * Math.cos(radians))));
    }

    /**
     * Bit 1 of mask drops the given action and passes null instead; the result is always null.
     */
    public static Disposable disposeAndRun$default(Disposable disposable, Action action, int mask) {
        disposeAndRun(disposable, (mask & 1) != 0 ? null : action);
        return null;
    }

    public static String formatLocalized(String format, Object... args) {
        // The default locale decides digits and decimal separators, so "%.1f" with 1.5 can give
        // "1,5" in some locales.
        return String.format(Locale.getDefault(), format, args);
    }

    public static final String resolveTitle(DocumentSource documentSource) {
        // A file Uri wins over a data provider, whose title is used only without a file Uri; with
        // neither, the result is null.
        return documentSource.getFileUri() != null ? CommonUtils.getFileNameFromUri(documentSource.getFileUri()) : documentSource.getDataProvider() != null ? documentSource.getDataProvider().getTitle() : null;
    }

    /**
     * Probes for an optional module by loading one of its classes by name; Class.forName also
     * initializes that class. A ClassNotFoundException becomes a MissingDependencyException that
     * names the module and its Gradle coordinates and keeps the original as cause.
     */
    public static void checkDependency(String moduleName, String gradleCoordinates, String sampleClassName) throws MissingDependencyException {
        try {
            Class.forName(sampleClassName);
        } catch (ClassNotFoundException e) {
            throw new MissingDependencyException(String.format("Missing %s dependency, make sure you have added '%s' to the dependencies in your build.gradle file. You can find the current list of dependencies, and also a tutorial on automated dependency integration in our online guides: https://docs.example/guides/android/current/getting-started/integrating/", moduleName, gradleCoordinates), e);
        }
    }

    /**
     * Null is ignored, and anything thrown by close, Errors included, is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean nearlyEquals(float value, float other) {
        // The tolerance is absolute. Near 1 and above, adjacent floats are already further apart
        // than 1e-8, so there only exactly equal values pass.
        return Math.abs(value - other) < 1.0E-8f;
    }

    /**
     * Returns false without touching the manager when the fragment is already added. The fragment
     * is added by tag without a container view. immediate chooses commitNow, which runs the
     * transaction before returning, over a commit that is queued; both allow state loss, so
     * neither throws after the state has been saved.
     */
    public static final boolean addFragment(FragmentManager fragmentManager, Fragment fragment, String fragmentTag, boolean immediate) {
        ThreadHelper.assertMainThread("addFragment() may only be called from the main thread.");
        if (fragment.isAdded()) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, fragmentTag);
        if (immediate) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
        return true;
    }

    public static NativeX509Certificate toNativeCertificate(X509Certificate certificate, boolean allowCaCertificates) throws CertificateEncodingException {
        // The DER encoding from getEncoded is handed to the native parser, and CA certificates are
        // accepted only when allowCaCertificates is set. A null result from the parser is turned
        // into a CertificateEncodingException.
        NativeX509Certificate nativeCertificate = NativeX509Certificate.createFromRawCertificate(certificate.getEncoded(), allowCaCertificates ? EnumSet.of(NativeX509ParseOptions.ALLOWCACERTIFICATES) : EnumSet.noneOf(NativeX509ParseOptions.class));
        if (nativeCertificate != null) {
            return nativeCertificate;
        }
        throw new CertificateEncodingException("Couldn't convert certificate!");
    }

    /**
     * With a message, the args are applied only if there are any, so a message holding a bare '%'
     * passes through unformatted when no args are given. The throwable's stack trace goes after a
     * newline. With no message, the stack trace alone is returned. args must not be null, because
     * its length is read.
     */
    public static String buildErrorMessage(Throwable throwable, String message, Object[] args) {
        if (message != null) {
            if (args.length > 0) {
                message = formatLocalized(message, args);
            }
            if (throwable != null) {
                message = message + "\n" + Log.getStackTraceString(throwable);
            }
        } else {
            message = Log.getStackTraceString(throwable);
        }
        return message;
    }

    /**
     * The value is narrowed with an int cast; null gives null.
     */
    public static Integer toInteger(NumericValue numericValue) {
        if (numericValue != null) {
            return Integer.valueOf((int) numericValue.value());
        }
        return null;
    }

    /**
     * Applies max after min, so clamp(15, 0, 10) = 10 and clamp(-3, 0, 10) = 0; if min > max, min
     * wins.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Same pairing as createUriSources, but with data providers: the two lists are read by index
     * and give null past their ends.
     */
    public static final List<DocumentSource> createProviderSources(List<? extends DataProvider> sources, List<String> firstValues, List<String> secondValues) {
        ArrayList<DocumentSource> result = new ArrayList<>(sources.size());
        int size = sources.size();
        for (int i = 0; i < size; i++) {
            result.add(new DocumentSource(sources.get(i), CollectionsKt.getOrNull(firstValues, i), CollectionsKt.getOrNull(secondValues, i)));
        }
        return result;
    }

    /**
     * Writes one 4-byte int struct: prep aligns to 4 bytes and reserves the space before putInt.
     * The returned offset refers to that struct in the builder; null writes nothing and returns
     * null.
     */
    public static Integer writeInteger(Integer value, FlatBufferBuilder writer) {
        if (value != null) {
            long longValue = value.intValue();
            writer.prep(4, 4);
            writer.putInt((int) longValue);
            return writer.offset();
        }
        return null;
    }

    public static final int getColorWithFallback(TypedArray typedArray, Context context, int index, int fallbackColorRes) {
        // The typed array's color is used only if the attribute is set and its type passes
        // isColorType; otherwise the fallback color resource is read through the context.
        return (typedArray.hasValue(index) && isColorType(typedArray, index)) ? typedArray.getColor(index, 0) : ContextCompat.getColor(context, fallbackColorRes);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Null coordinates give null, so optional rectangles pass straight through.
     */
    public static RectF toRectF(RectCoordinates coordinates) {
        if (coordinates != null) {
            return new RectF(coordinates.left(), coordinates.top(), coordinates.right(), coordinates.bottom());
        }
        return null;
    }

    public static final boolean isColorType(TypedArray typedArray, int index) {
        TypedValue typedValue = new TypedValue();
        // Accepts TYPE_NULL (0), the integer range TYPE_FIRST_INT to TYPE_LAST_INT (16 to 31,
        // which includes all color types), and TYPE_STRING (3), as returned by getValue for the
        // index.
        return typedArray.getValue(index, typedValue) && (typedValue.type == 0 || (typedValue.type >= 16 && typedValue.type <= 31) || typedValue.type == 3);
    }

    /**
     * Writes the rectangle as a 16-byte struct of four floats aligned to 4 bytes.
     * FlatBufferBuilder fills its buffer from the end backwards, so pushing top, right, bottom,
     * left leaves them in memory as left, bottom, right, top. Null writes nothing and returns
     * null.
     */
    public static Integer writeRect(RectF rect, FlatBufferBuilder writer) {
        if (rect != null) {
            float left = rect.left;
            float bottom = rect.bottom;
            float right = rect.right;
            float top = rect.top;
            writer.prep(4, 16);
            writer.putFloat(top);
            writer.putFloat(right);
            writer.putFloat(bottom);
            writer.putFloat(left);
            return writer.offset();
        }
        return null;
    }

    /**
     * Tries three sources in order: a color-typed value in the typed array, then the theme
     * attribute attr resolved through references, and last the fallback color resource.
     */
    public static final int resolveColor(TypedArray typedArray, Context context, int index, int attr, int fallbackColorRes) {
        int color;
        if (typedArray.hasValue(index) && isColorType(typedArray, index)) {
            color = typedArray.getColor(index, 0);
        } else {
            TypedValue typedValue = new TypedValue();
            color = context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue.data : ContextCompat.getColor(context, fallbackColorRes);
        }
        return color;
    }

    /**
     * Returns false when no fragment has the tag; otherwise it removes it through removeFragment
     * with the same immediate choice.
     */
    public static final boolean removeFragmentByTag(FragmentManager fragmentManager, String fragmentTag, boolean immediate) {
        ThreadHelper.assertMainThread("removeFragment() may only be called from the main thread.");
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            return false;
        }
        return removeFragment(fragmentManager, fragment, immediate);
    }

    /**
     * Null maps to null; otherwise the ordinal is narrowed to a short.
     */
    public static <T extends Enum<T>> Short toShortOrdinal(T value) {
        if (value != null) {
            return Short.valueOf((short) value.ordinal());
        }
        return null;
    }

    /**
     * The result is always true; the immediate flag works as in addFragment.
     */
    public static final boolean removeFragment(FragmentManager fragmentManager, Fragment fragment, boolean immediate) {
        ThreadHelper.assertMainThread("removeFragment() may only be called from the main thread.");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        if (immediate) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
        return true;
    }

    /**
     * Each RectF is copied, so changing the returned rectangles leaves the caller's list
     * untouched.
     */
    public static List<RectF> copyRects(List<RectF> list) {
        ArrayList<RectF> copies = new ArrayList<>(list.size());
        for (RectF rect : list) {
            copies.add(new RectF(rect));
        }
        return copies;
    }

    public static <T extends Enum<T>> short ordinalOrDefault(T value, T defaultValue) {
        // defaultValue is read only when value is null and must then be non-null.
        return (short) (value != null ? value.ordinal() : defaultValue.ordinal());
    }

    /**
     * Bit i of bits selects the constant with ordinal i, so bits = 5 (binary 101) gives the
     * constants at ordinals 0 and 2. If no bit matches, defaultValue is added when given; an empty
     * set is returned as null, never as an empty set.
     */
    public static <T extends Enum<T>> EnumSet<T> enumSetFromBits(long bits, Class<T> enumClass, T defaultValue) {
        EnumSet set = EnumSet.noneOf(enumClass);
        int length = enumClass.getEnumConstants().length;
        for (int i = 0; i < length; i++) {
            if ((((long) (1 << i)) & bits) != 0) {
                set.add(enumClass.getEnumConstants()[i]);
            }
        }
        if (defaultValue != null && set.isEmpty()) {
            set.add(defaultValue);
        }
        if (!set.isEmpty()) {
            return set;
        }
        return null;
    }

    /**
     * Distance from a point to a rectangle's outline, with top below bottom as in RectF. Inside,
     * it is the distance to the nearest edge. If the point lies within the x span it is the
     * vertical gap, and within the y span the horizontal gap. Otherwise it is the distance to the
     * nearest corner. Example: point (0, 0) and rect (3, 4, 10, 10) give minX 3 and minY 4, so
     * sqrt(9 + 16) = 5.
     */
    public static float distanceToRect(PointF point, RectF rect) {
        float minX = Math.min(Math.abs(point.x - rect.left), Math.abs(point.x - rect.right));
        float minY = Math.min(Math.abs(point.y - rect.top), Math.abs(point.y - rect.bottom));
        if (rect.contains(point.x, point.y)) {
            return Math.min(minX, minY);
        }
        float x = point.x;
        if (!(x > rect.right) && !(x < rect.left)) {
            return minY;
        }
        float y = point.y;
        return (y > rect.top && y < rect.bottom) ? minX : (float) Math.sqrt((minY * minY) + (minX * minX));
    }

    /**
     * True for a page shown alone in a two-page layout: index 0 when offset is set, the only page
     * of a one-page document, or the last page when its parity matches the left position. With
     * count 5 and offset false, index 4 is alone; with count 6 and offset true, index 5 is.
     */
    public static boolean isSinglePage(int index, boolean offset, int count) {
        return (index == 0 && offset) || (index == 0 && count == 1) || (index == count - 1 && index % 2 == (offset ? 1 : 0));
    }

    public static boolean isBoundaryIndex(int index, boolean offset) {
        // Delegates to isLeftPage without inverting.
        return isLeftPage(index, offset, false);
    }

    /**
     * Meets the infinite lines through (x1, y1)–(x2, y2) and (x3, y3)–(x4, y4), not just the
     * segments, using the determinant formula. Parallel lines make the denominator 0, so the float
     * division gives infinite or NaN coordinates. Example: (0,0)–(2,2) against (0,2)–(2,0) gives a
     * denominator of -8 and cross34 = -4, so x = (0 - 8) / -8 = 1 and y = 1.
     */
    public static PointF intersectLines(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        PointF intersection = new PointF();
        float dx12 = x1 - x2;
        float dy34 = y3 - y4;
        float dy12 = y1 - y2;
        float dx34 = x3 - x4;
        float denominator = (dx12 * dy34) - (dy12 * dx34);
        float cross12 = (x1 * y2) - (y1 * x2);
        float cross34 = (x3 * y4) - (y3 * x4);
        intersection.x = ((dx34 * cross12) - (dx12 * cross34)) / denominator;
        intersection.y = ((cross12 * dy34) - (dy12 * cross34)) / denominator;
        return intersection;
    }

    public static boolean isLeftPage(int index, boolean offset, boolean invert) {
        // Example: offset true makes odd indices left pages; offset false makes even ones left.
        boolean matches = index % 2 == (offset ? 1 : 0);
        // Index 0 counts as a left page for either offset, before invert flips the answer.
        if (index == 0 || matches) {
            matches = true;
        }
        return invert ? !matches : matches;
    }

    /**
     * Starts at -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float and would
     * beat every negative input.
     */
    public static float max(float... values) {
        float max = -Float.MAX_VALUE;
        for (float value : values) {
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Needs at least one vertex, as get(0) is read at once. Points outside the vertices' bounding
     * box are rejected before the crossing count runs; points on that box's edges go on to the
     * count.
     */
    public static boolean isPointInPolygon(PointF point, List<PointF> list) {
        double minX = list.get(0).x;
        double maxX = list.get(0).x;
        double minY = list.get(0).y;
        double maxY = list.get(0).y;
        for (int i = 1; i < list.size(); i++) {
            PointF vertex = list.get(i);
            minX = Math.min(vertex.x, minX);
            maxX = Math.max(vertex.x, maxX);
            minY = Math.min(vertex.y, minY);
            maxY = Math.max(vertex.y, maxY);
        }
        if (point.x < minX || point.x > maxX || point.y < minY || point.y > maxY) {
            return false;
        }
        // Ray casting: count edge crossings to the right of the point.
        int previous = list.size() - 1;
        boolean inside = false;
        for (int i = 0; i < list.size(); i++) {
            PointF current = list.get(i);
            PointF prev = list.get(previous);
            // The first test requires the edge to straddle the point's y, which also makes prev.y
            // differ from current.y, so the division never sees a zero denominator.
            if ((current.y > point.y) != (prev.y > point.y) && point.x < (((point.y - current.y) * (prev.x - current.x)) / (prev.y - current.y)) + current.x) {
                inside = !inside;
            }
            // previous trails i by one, and it starts at the last vertex so the closing edge from
            // the last vertex back to the first is tested too.
            previous = i;
        }
        return inside;
    }

    // Returns the corners of a rectangle of the given size, centered at the origin and rotated by the given degrees.
    public static List<PointF> getCornerPoints(Size size, float degrees) {
        double radians = Math.toRadians(degrees);
        double halfWidthSquared = Math.pow(size.width / 2.0d, 2.0d);
        // distance is half the diagonal, the radius every corner lies on.
        double distance = Math.sqrt(Math.pow(size.height / 2.0d, 2.0d) + halfWidthSquared);
        double height = size.height;
        double width = size.width;
        // angle is the direction of the unrotated top-right corner, measured from the x axis.
        double angle = Math.atan2(height / 2.0d, width / 2.0d);
        // Two corners come from rotating by radians, shifted by pi or by the negated angle; their
        // opposites fill the other two. Example at 0 degrees for 4 x 2: (-2, -1), (2, -1), (2, 1),
        // (-2, 1), in order around the rectangle.
        float x1 = (float) (Math.cos((radians - 3.141592653589793d) + angle) * distance);
        float y1 = (float) (Math.sin((radians - 3.141592653589793d) + angle) * distance);
        float x2 = (float) (Math.cos(radians - angle) * distance);
        float y2 = (float) (Math.sin(radians - angle) * distance);
        List<PointF> corners = new ArrayList<>();
        corners.add(new PointF(x1, y1));
        corners.add(new PointF(x2, y2));
        corners.add(new PointF(-x1, -y1));
        corners.add(new PointF(-x2, -y2));
        return corners;
    }

    /**
     * No square root is taken, so comparisons against a squared radius stay cheap.
     */
    public static float squaredDistance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (dx * dx) + (dy * dy);
    }

    public static boolean isInRange(float value, float min, float max, boolean inclusive) {
        // inclusive decides whether the bounds themselves count: isInRange(5, 5, 10, true) is
        // true, and with false it is not.
        return inclusive ? value >= min && value <= max : value > min && value < max;
    }

    public static final Disposable disposeQuietly(Disposable disposable) {
        // Mask 1 makes disposeAndRun$default drop the action, so only the disposal happens; null
        // is returned for clearing fields.
        disposeAndRun$default(disposable, null, 1);
        return null;
    }

    // Rethrows checked exceptions from Action.run() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed, yet
        // the erased cast does not change the object and the original checked exception escapes as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
