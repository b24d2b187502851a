package com.pspdfkit.framework.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.FreeTextConfiguration;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.exceptions.InvalidThemeException;
import com.pspdfkit.exceptions.PSPDFKitException;
import com.pspdfkit.framework.ActivityViewModule;
import com.pspdfkit.framework.AnnotationThemeConfiguration;
import com.pspdfkit.framework.FormSelectionThemeConfiguration;
import com.pspdfkit.R;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.StringConcatUtils;
import com.pspdfkit.framework.SystemFontManager;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.render.RenderConfiguration;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.FreeTextAnnotationUtils.ScaleMode;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CommonUtils {

    /**
     * Form selection theme configuration, set up by {@link #initThemeConfigurations(Context)}.
     */
    private static FormSelectionThemeConfiguration formSelectionThemeConfiguration;

    /**
     * Annotation theme configuration, set up by {@link #initThemeConfigurations(Context)}.
     */
    private static AnnotationThemeConfiguration annotationThemeConfiguration;

    // Whether Espresso was found on the classpath, computed once.
    private static AtomicBoolean espressoDetected;

    public static final void runOnMainThread(final Function0<Unit> runnable) {
        ServiceLocator.getThreadHelper().getExecutor().execute(new InvokeRunnable(runnable));
    }

    /**
     * Get the current height of the status bar.
     *
     * @param activity the activity used to get the display metrics.
     * @return the height of the status bar in pixels.
     */
    public static int getStatusBarHeight(final Activity activity) {
        // The status bar counts only while the fullscreen flag is absent from the decor view's
        // system UI visibility.
        boolean statusBarVisible = (getSystemUiVisibility(activity) & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        if (statusBarVisible) {
            return getStableTopInset(activity);
        }
        return 0;
    }

    private static int getSystemUiVisibility(final Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }


    static float getSmallestScreenWidthDp(final Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        if (wm != null) {
            // Use the real display metrics.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            // Compute smallest width
            return Math.min(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density);
        }
        // Without a window manager the width is 0, which never counts as a tablet by width alone.
        return 0;

    }

    /**
     * Creates an inverted color for a given color.
     */
    public static int invertColor(final int color) {
        final int alpha = Color.alpha(color);
        // Each RGB channel is flipped with an XOR on 255 while alpha is kept. 0xFF3366CC becomes
        // 0xFFCC9933.
        return Color.argb(alpha, Color.red(color) ^ 0xFF, Color.green(color) ^ 0xFF, Color.blue(color) ^ 0xFF);
    }

    /**
     * Method to tell whether the navigation bar sits at the bottom of the screen.
     *
     * @param context A Context object to retrieve the screen metrics from.
     * @return If the navigation bar sits at the bottom.
     */
    public static boolean isNavigationBarAtBottom(final Context context) {
        // This returns true for any device with a smallest width of at least 600 dp, and also for
        // any device that is currently not in landscape.
        return getSmallestScreenWidthDp(context) >= 600 || !DeviceUtils.isLandscape(context);
    }

    /**
     * Sets up the theme configurations from the given context.
     */
    public static void initThemeConfigurations(final Context context) {
        annotationThemeConfiguration = new AnnotationThemeConfiguration(context);
        formSelectionThemeConfiguration = new FormSelectionThemeConfiguration(context);
    }

    /**
     * Get the insets of the activity window.
     */
    public static Rect getWindowInsets(final Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        Rect rect = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                rect = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            }
        }
        // Before API 23, or before the view is attached, the insets are estimated from the visible
        // display frame. The right and bottom insets are clamped at 0, so a decor view that is not
        // laid out yet, with a width of 0, gives 0 there.
        if (rect == null) {
            final int windowWidth = decorView.getWidth();
            final int windowHeight = decorView.getHeight();
            final Rect windowFrame = new Rect();
            decorView.getWindowVisibleDisplayFrame(windowFrame);

            rect = new Rect(windowFrame);
            rect.set(rect.left, rect.top, Math.max(0, windowWidth - rect.right), Math.max(0, windowHeight - rect.bottom));
        }
        return rect;
    }

    /**
     * Returns dark or light color based on the contrast with the input color.
     *
     * @param inputColor The color against which the contrast is checked.
     * @return a dark or a light version of inputColor which has better contrast with inputColor.
     */
    public static int getContrastingTextColor(int inputColor) {
        final int opaqueColor = Color.argb(255, Color.red(inputColor), Color.green(inputColor), Color.blue(inputColor));
        // Black or white is chosen by whichever gives the higher contrast value against the opaque
        // color, and alpha is ignored for the comparison.
        final int backgroundColor = pickHigherContrast(Color.BLACK, Color.WHITE, opaqueColor);

        // Fade out contrast colors if they do not contrast enough.
        final int fadeAlpha = androidx.core.graphics.ColorUtils.calculateMinimumAlpha(backgroundColor, opaqueColor, 7f);
        // A negative result means no alpha was found for a minimum contrast of 7, and the color is
        // returned fully opaque; otherwise the chosen alpha is applied to it.
        return fadeAlpha >= 0 ? androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, fadeAlpha) : backgroundColor;
    }

    /**
     * Returns dark or light raw color according to contrast with the input color.
     *
     * @param inputColor The color against the contrast is checked.
     * @return White or Black color with better contrast with the inputColor.
     */
    public static int getContrastingTextColorRaw(int inputColor) {
        final int opaqueColor = Color.argb(255, Color.red(inputColor), Color.green(inputColor), Color.blue(inputColor));
        return pickHigherContrast(Color.BLACK, Color.WHITE, opaqueColor);
    }


    public static File getPspdfkitCacheDir(final Context context) {
        final File folder = new File(context.getCacheDir(), "pspdfkit");
        //noinspection ResultOfMethodCallIgnored
        folder.mkdirs();
        return folder;
    }


    @Nullable
    public static Integer getFormSelectionThemeColor() {
        // When form selection color is disabled this returns 0, which is not null, so callers
        // still set a form line color of 0. When it is enabled, a configured color of 0 gives
        // null.
        if (!ServiceLocator.getFeatureLicenseChecker().hasAcroForms()) {
            return 0;
        }
        int formLineColorInLayout = getFormSelectionThemeConfiguration2().formLineColor;
        return formLineColorInLayout == 0 ? null : formLineColorInLayout;
    }

    /**
     * Returns the instance of the FormSelectionThemeConfiguration parsed from the theme.
     */
    public static FormSelectionThemeConfiguration getFormSelectionThemeConfiguration2() {
        // This throws until initThemeConfigurations has run at least once.
        if (formSelectionThemeConfiguration == null) {
            throw new PSPDFKitException("Make sure to call ConfigurationUtils#parseThemeConfigurations() before calling getFormSelectionThemeConfiguration()");
        }
        return formSelectionThemeConfiguration;
    }

    /**
     * Returns true if the activity currently is in fullscreen.
     *
     * @param activity an activity isFullscreen information is queried for.
     * @return true if the activity currently is in fullscreen.
     */
    public static boolean isFullscreen(final Activity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) != 0;
    }

    /**
     * Returns true if Espresso is detected on the classpath.
     */
    public static synchronized boolean isEspressoTest() {
        // The lookup runs only once because the method is synchronized and the result is cached
        // for the life of the process.
        if (espressoDetected == null) {
            boolean detected = false;
            try {
                Class.forName("androidx.test.espresso.Espresso");
                detected = true;
            } catch (ClassNotFoundException ignored) {
                // Not on the classpath
            }
            espressoDetected = new AtomicBoolean(detected);
        }
        return espressoDetected.get();
    }

    /**
     * Creates the PSPDFKit cache directory if doesn't already exist.
     * Returns the PSPDFKit cache directory.
     *
     * @param context the context used to access the app cache directory.
     * @return the file at the PSPDFKit cache directory.
     * @throws IOException if the cache directory doesn't already exist and was not possible to create it.
     */
    public static File getOrCreatePspdfkitCacheDir(@NonNull Context context) throws IOException {
        final File folder = new File(context.getCacheDir(), "pspdfkit");
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Failed to create PSPDFKit cache directory.");
        }
        return folder;
    }

    public static int makeOpaque(int color) {
        // Fully transparent stays transparent instead of turning into opaque black.
        if (color == Color.TRANSPARENT) {
            return color;
        }
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255);
    }

    @Nullable
    public static ActivityViewModule getActivityViewModule(@NonNull Context context) {
        Activity activity = ViewUtils.getActivity(context);
        return activity != null ? ServiceLocator.getSessionManager().getModule(activity, ActivityViewModule.class) : null;
    }

    @NonNull
    public static ColorMatrix getGrayscaleMatrix() {
        float greyR = 0.3f;
        float greyG = 0.59f;
        float greyB = 0.11f;

        return new ColorMatrix(new float[]{
                greyR, greyG, greyB, 0, 0,
                greyR, greyG, greyB, 0, 0,
                greyR, greyG, greyB, 0, 0,
                0, 0, 0, 1, 0
        });
    }

    /**
     * Converts a List to an ArrayList. If the object is already an instance of ArrayList it is returned as-is.
     *
     */
    @Nullable
    public static <T> ArrayList<T> toArrayList(@Nullable List<T> source) {
        if (source == null) {
            return null;
        }
        if (source instanceof ArrayList) {
            return (ArrayList<T>) source;
        }
        return new ArrayList<>(source);
    }

    /**
     * Get the stable top inset of the activity window in pixels.
     *
     * @param activity the activity used to get the display metrics.
     * @return the distance from the top in pixels.
     */
    public static int getStableTopInset(final Activity activity) {
        Rect insets = null;
        // Stable insets are used when available so the value does not change while system bars are
        // shown and hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                insets = new Rect(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
            }
        }
        if (insets == null) {
            insets = getWindowInsets(activity);
        }
        // Never return negative numbers.
        return Math.max(0, insets.top);
    }

    public static int lightenColor(int color, float fraction) {

        final int alpha = Color.alpha(color);
        // Each channel moves toward 255 by the fraction, clipped at 255 and truncated. A red of
        // 128 with a fraction of 0.25 becomes 191.
        final int red = (int) (255 * Math.min(Color.red(color) / 255.0f + fraction, 1));
        final int green = (int) (255 * Math.min(Color.green(color) / 255.0f + fraction, 1));
        final int blue = (int) (255 * Math.min(Color.blue(color) / 255.0f + fraction, 1));

        return Color.argb(alpha, red, green, blue);
    }

    public static final void updateFollowingConfiguration(QuadrilateralAnnotation annotation, AnnotationConfigurationRegistry annotationConfigurationRegistry, Size pageSize, @Nullable TextPaint textPaint) {
        // We need to figure out the configuration for this annotation, we'll check for free text as a fallback.
        FreeTextConfiguration config = annotationConfigurationRegistry.get(annotation.getAnnotationType(), FreeTextConfiguration.class);

        ScaleMode widthScaleMode = ScaleMode.FIXED;
        ScaleMode heightScaleMode = ScaleMode.FIXED;

        // If this is a free text callout annotation.
        boolean freetextUsesCallout = (annotation.getIntent() == QuadrilateralAnnotation.Intent.FREE_TEXT_CALLOUT);
        // A callout always scales on both axes whatever the configuration says, and its points are
        // moved after the resize so they match the new box.
        if (freetextUsesCallout) {
            widthScaleMode = ScaleMode.SCALE;
            heightScaleMode = ScaleMode.SCALE;
        } else if (config != null) {
            widthScaleMode = config.isHorizontalResizingEnabled() ? ScaleMode.SCALE : ScaleMode.FIXED;
            heightScaleMode = config.isVerticalResizingEnabled() ? ScaleMode.SCALE : ScaleMode.FIXED;
        }

        // Resize the free text annotation to fit the text.
        resizeAnnotationToFitText(annotation, pageSize, widthScaleMode, heightScaleMode, textPaint);

        if (freetextUsesCallout) {
            positionCallOutPoints(annotation);
        }
    }

    /**
     * Helper method to conveniently set the activity listener on the ActivityViewModule for the activity holding the given context.
     */
    public static void setActivityListener(@NonNull Context context, @Nullable ActivityViewModule.ActivityListener activityListener) {
        final ActivityViewModule module = getActivityViewModule(context);
        if (module != null) {
            module.setActivityListener(activityListener);
        }
    }


    /**
     * Returns the resource name prepended by the pspdfkit prefix.
     *
     * @param resourceName The resource name that will be appended after pspdfkit/.
     * @return The path that can be accessed through {@link Context#getAssets()}.
     */
    public static String getPspdfkitPrefixedPath(final String resourceName) {
        return StringConcatUtils.concat("pspdfkit/", resourceName);
    }

    /**
     * Reposition the callout points from the freetext callout annotation so that they lie within and on the bounding box.
     */
    public static final void positionCallOutPoints(final QuadrilateralAnnotation annotation) {
        // Re-Position the call-out points so that they lie in and on the rect so that we can compute the inset.
        final List<PointF> points = annotation.getCallOutPoints();

        if (points.isEmpty()) {
            return;
        }

        RectF boundingBox = annotation.getBoundingBox();
        EdgeInsets textInsets = annotation.getTextInsets();
        // Annotation rect used as text bounding area and callout anchor.
        final RectF rect = new RectF(boundingBox.left + textInsets.left, boundingBox.top - textInsets.top,
                boundingBox.right - textInsets.right, boundingBox.bottom + textInsets.bottom);
        final PointF centerPoint = new PointF(rect.centerX(), rect.centerY());

        final PointF kneePoint;
        final PointF anchorPoint = points.get(0);
        final PointF pointerPoint;
        // A list with three points is anchor, knee, pointer; any other size is read as anchor then
        // pointer, so a single point list would throw here.
        if (points.size() == 3) {
            kneePoint = points.get(1);
            pointerPoint = points.get(2);
        } else {
            kneePoint = null;
            pointerPoint = points.get(1);
        }
        // Compute the anchor angle in relation to the rect to find out on which side of the annotation
        final double anchorAngle = Math.toDegrees(Math.atan2(anchorPoint.y - centerPoint.y, anchorPoint.x - centerPoint.x));
        final double angle = (anchorAngle + 360) % 360;

        // The angle is measured from the text rect's center to the anchor and normalised into [0,
        // 360). Each 90 degree sector picks one side of the rect: (45, 135] puts the pointer on
        // the top edge, (135, 225] on the left, (225, 315] on the bottom, and everything else,
        // including exactly 45 and 315, on the right. For example, an anchor at (+10, +10)
        // relative to the center gives 45 degrees, which falls to the right branch.
        if ((angle > 45) && (angle <= 135)) {
            // Place pointer point at the top center.
            pointerPoint.set(centerPoint.x, rect.top);

            // Align the knee in the middle.
            if (kneePoint != null) {
                // The knee sits on the same vertical line as the pointer, halfway between the
                // pointer and the anchor in y. With the pointer at y 100 and the anchor at y 140,
                // the knee ends up at y 120.
                kneePoint.set(pointerPoint.x, pointerPoint.y - (pointerPoint.y - anchorPoint.y) / 2);
            }

        } else if ((angle > 135) && (angle <= 225)) {
            // Place pointer point at the left center.
            pointerPoint.set(rect.left, centerPoint.y);

            // Align the knee in the middle.
            if (kneePoint != null) {
                // The knee shares the pointer's y and sits halfway between pointer and anchor in
                // x.
                kneePoint.set(pointerPoint.x - (pointerPoint.x - anchorPoint.x) / 2, pointerPoint.y);
            }
        } else if ((angle > 225) && (angle <= 315)) {
            // Place pointer point at the bottom center.
            pointerPoint.set(centerPoint.x, rect.bottom);

            // Align the knee in the middle.
            if (kneePoint != null) {
                kneePoint.set(pointerPoint.x, pointerPoint.y - (pointerPoint.y - anchorPoint.y) / 2);
            }
        } else {
            // Place pointer point at the right center.
            pointerPoint.set(rect.right, centerPoint.y);

            // Align the knee in the middle.
            if (kneePoint != null) {
                kneePoint.set(pointerPoint.x - (pointerPoint.x - anchorPoint.x) / 2, pointerPoint.y);
            }
        }

        // Modify annotation insets to fit the new call-out points.
        final float anchorLength = 15 + annotation.getBorderWidth() * 1.5f;
        // Each inset is how far the anchor plus its margin reaches beyond that side of the text
        // rect, clamped at 0. The constructor order is top, left, bottom, right, matching the
        // fields read below.
        final EdgeInsets edgeInsets = new EdgeInsets(Math.max(anchorPoint.y + anchorLength - rect.top, 0), Math.max(rect.left - (anchorPoint.x - anchorLength), 0),
                Math.max(rect.bottom - (anchorPoint.y - anchorLength), 0), Math.max(anchorPoint.x + anchorLength - rect.right, 0));
        // The rect grows by the insets, using the PDF convention where top has the larger y and
        // bottom the smaller, so the new bounding box includes the anchor.
        rect.bottom = rect.bottom - edgeInsets.bottom;
        rect.top = rect.top + edgeInsets.top;
        rect.left = rect.left - edgeInsets.left;
        rect.right = rect.right + edgeInsets.right;
        annotation.setBoundingBox(rect);
        annotation.setTextInsets(edgeInsets);
        // The points were changed in place, so the same list is written back to make the
        // annotation take the new positions.
        annotation.setCallOutPoints(points);
    }


    /**
     * Sanitizes file names by removing special characters.
     *
     */
    public static String sanitizeFileName(final String filename) {
        // Characters reserved in common file systems are removed, not replaced, so "a:b?.pdf"
        // becomes "ab.pdf".
        return filename.replaceAll("[:\\\\/*\"?|<>']", "");
    }


    /**
     * Adds a different RectF to the current RectF.
     *
     * @param source  The current RectF
     * @param offsets The offsets to be added
     */
    public static void addRectOffsets(final RectF source, final RectF offsets) {
        source.left += offsets.left;
        source.top += offsets.top;
        source.right += offsets.right;
        source.bottom += offsets.bottom;
    }

    public static void saveLayerCompat(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayer(left, top, right, bottom, paint);
        } else {
            // noinspection deprecation
            canvas.saveLayer(left, top, right, bottom, paint, Canvas.ALL_SAVE_FLAG);
        }
    }

    /**
     * Gets the AnnotationThemeConfiguration
     */
    public static AnnotationThemeConfiguration getAnnotationThemeConfiguration() {
        if (annotationThemeConfiguration == null) {
            throw new PSPDFKitException("Make sure to call ConfigurationUtils#parseThemeConfigurations() before calling getAnnotationThemeConfiguration()");
        }

        return annotationThemeConfiguration;
    }


    /**
     * Closes the specified stream and swallows anything thrown while closing.
     *
     * @param closeable the stream to close.
     */
    @SuppressWarnings({"ConstantConditions", "EmptyCatchBlock"})
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns dark or light color based on the contrast with the input color. backgroundColor doesn't have to be opaque.
     *
     * @param context         {@link Context} of the activity
     * @param backgroundColor the color against the contrast will be chosen.
     * @return a dark or a light version of inputColor which has better contrast with backgroundColor.
     */
    public static int getThemeContrastColor(@NonNull Context context, @ColorInt int backgroundColor) {
        TypedArray themeColorValues = context.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.colorForeground,
                android.R.attr.colorForegroundInverse,
        });
        final int foregroundTheme = themeColorValues.getColor(0, Color.BLACK);
        final int foregroundInverse = themeColorValues.getColor(1, Color.WHITE);
        themeColorValues.recycle();

        // Make sure it is opaque.
        final int opaqueBackgroundColor = Color.argb(255, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));

        // The theme's foreground and inverse foreground replace the fixed black and white; if they
        // are undefined, black and white are used as fallbacks.
        final int textColor = pickHigherContrast(foregroundTheme, foregroundInverse, opaqueBackgroundColor);

        // Fade out contrast colors if they do not contrast enough.
        final int fadeAlpha = androidx.core.graphics.ColorUtils.calculateMinimumAlpha(textColor, opaqueBackgroundColor, 7f);
        return fadeAlpha >= 0 ? androidx.core.graphics.ColorUtils.setAlphaComponent(textColor, fadeAlpha) : textColor;
    }

    /**
     * Get the actual file path given a content file uri.
     */
    @Nullable
    public static String getFilePathFromUri(Context context, Uri uri) {
        // file URIs are returned directly without a permission check, and without the existence
        // and write checks done below.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // It's not possible to get the file path from a content uri if we don't have the read file permission.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        final String selection = null;
        final String[] selectionArgs = null;
        String path = null;
        String id;

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Split at colon, use second item in the array
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // Only primary storage volume IDs are resolved; other volumes fall through to the
                // generic content query.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // Download IDs in the raw form already carry the path after the colon. Other IDs
                // are parsed as numbers, and a non-numeric ID throws NumberFormatException, which
                // is an IllegalArgumentException and so is swallowed.
                if (split.length == 2 && "raw".equalsIgnoreCase(split[0])) {
                    path = split[1];
                } else {
                    try {
                        id = DocumentsContract.getDocumentId(uri);
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                        path = queryDataColumn(context, contentUri, selection, selectionArgs);
                    } catch (IllegalArgumentException e) {
                    }
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                switch (type) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                }
                final String rowSelection = "_id=?";
                // This assumes the document ID contains a colon; without one split[1] throws out
                // of the method.
                final String[] rowSelectionArgs = new String[]{split[1]};
                if (contentUri != null) {
                    try {
                        path = queryDataColumn(context, contentUri, rowSelection, rowSelectionArgs);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }
        if (path == null) {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                try {
                    path = queryDataColumn(context, uri, selection, selectionArgs);
                } catch (IllegalArgumentException e) {
                }
            }
        }
        // Make sure we have write permissions on this file (and that the file exists).
        if (path != null) {
            final File file = new File(path);
            try {
                // Reading one byte checks that the file exists, is readable and is not empty. An
                // empty or unwritable file gives null, so callers fall back to the content
                // resolver.
                try (FileInputStream foo = new FileInputStream(file)) {
                    boolean hasContent = foo.read() != -1;

                    // Without write permissions we won't work with this file.
                    if (!hasContent || !file.canWrite()) {
                        path = null;
                    }
                }
            } catch (IOException e) {
                // A file that can't be read is not used.
                path = null;
            }
        }

        return path;
    }

    /**
     * Computes the maximum bitmap size from the preferred size, the maximum texture size and the page rect.
     */
    public static int computeMaxBitmapSize(int maxSizePreference, int maxTextureSize, Rect pageRect) {
        final int maximumTextureSizeFallback;
        // A texture size of -1, or any value of 30000 or more, is treated as unknown. In that case
        // pages larger than 2048 on their longest side get a limit of 4096 and smaller ones 2048.
        // The preference can only lower the result.
        if (maxTextureSize == -1 || maxTextureSize >= 30000) {
            if (pageRect != null && Math.max(pageRect.width(), pageRect.height()) > 2048) {
                maximumTextureSizeFallback = 4096;
            } else {
                maximumTextureSizeFallback = 2048;
            }
        } else {
            maximumTextureSizeFallback = maxTextureSize;
        }
        final int maxBitmapSize = Math.min(maxSizePreference, maximumTextureSizeFallback);
        return maxBitmapSize;
    }

    public static void clampRectInside(RectF rect, RectF other) {
        float width = rect.width();
        float otherWidth = other.width();
        // A rect that fits is shifted, not resized, until it lies inside. One that is wider is
        // centered around 0 rather than around other's center, so this centering matches only when
        // other starts at 0.
        if (width <= otherWidth) {
            if (rect.left < other.left) {
                float offset = other.left - rect.left;
                rect.left = other.left;
                rect.right += offset;
            }
            if (rect.right > other.right) {
                float offset = rect.right - other.right;
                rect.right = other.right;
                rect.left -= offset;
            }
        } else {
            float widthDif = (width - otherWidth) / 2;
            rect.left = -widthDif;
            rect.right = otherWidth + widthDif;
        }

        float height = rect.height();
        float otherHeight = other.height();
        if (height <= otherHeight) {
            if (rect.top < other.top) {
                float offset = other.top - rect.top;
                rect.top = other.top;
                rect.bottom += offset;
            }
            if (rect.bottom > other.bottom) {
                float offset = rect.bottom - other.bottom;
                rect.bottom = other.bottom;
                rect.top -= offset;
            }
        } else {
            float heightDif = (height - otherHeight) / 2;
            rect.top = -heightDif;
            rect.bottom = otherHeight + heightDif;
        }
    }

    @NonNull
    public static EnumSet<AnnotationType> getEnabledAnnotationTypes(ViewerConfiguration config) {
        // The enabled types start from the configuration's list, and redaction is added unless
        // restricted. EnumSet.copyOf needs a non-empty collection, which is why the empty case is
        // handled separately.
        List<AnnotationType> modes = new ArrayList<>(config.getZoomStepList());

        if (ServiceLocator.getFeatureLicenseChecker().hasRedaction()) {
            modes.add(AnnotationType.REDACT);
        }

        if (modes.isEmpty()) {
            return EnumSet.noneOf(AnnotationType.class);
        }

        return EnumSet.copyOf(modes);
    }

    /**
     * Open an input stream to an URI.
     *
     * @param context the context used to open the input stream.
     * @param uri     the uri of the resource to open the input stream to.
     * @return input stream create with {@link ContentResolver#openInputStream(Uri)}.
     * @throws IOException if the stream can't be opened.
     */
    @NonNull
    public static InputStream openInputStream(@NonNull Context context, @NonNull Uri uri) throws IOException {
        final ContentResolver resolver = context.getContentResolver();
        InputStream inputStream = null;

        // Try to get a filepath from the path specified by the URI and attempt to open an original FileInputStream.
        final String filePath = getFilePathFromUri(context, uri);
        if (filePath != null) {
            try {
                inputStream = new BufferedInputStream(new FileInputStream(filePath));
            } catch (FileNotFoundException ignored) {
                // Falls back to the content resolver below.
            }
        }

        if (inputStream == null) {
            inputStream = resolver.openInputStream(uri);
        }

        if (inputStream == null) {
            throw new IOException("Could not open input stream for " + uri);
        }

        return inputStream;
    }

    /**
     * Resize the free text annotation so that it fits the length of it's contents inside the initial bounds.
     */

    public static final void resizeAnnotationToFitText(@NonNull QuadrilateralAnnotation annotation, @NonNull Size pageSize, ScaleMode widthScaleMode, ScaleMode heightScaleMode, @Nullable TextPaint textPaint) {
        // With both axes fixed there is nothing to measure, so the annotation is left as it is.
        if (widthScaleMode == ScaleMode.FIXED && heightScaleMode == ScaleMode.FIXED) {
            return;
        }

        EdgeInsets textInsets = annotation.getTextInsets();

        final RectF boundingBox = annotation.getBoundingBox();

        // Padding of 1.5 times the border width (at least 1) to make space for the border.
        final float border = annotation.getBorderWidth();
        // The padding is 1.5 times the border width, with a minimum border of 1. A border of 0.5
        // gives a padding of 1.5, and a border of 4 gives 6.
        final float padding = 1.5f * Math.max(border, 1.f);

        // Calculate maximum stretchable width.
        final float stretchableWidth;
        if (widthScaleMode == ScaleMode.FIXED) {

            // When scale-mode is fixed, decrease the bounds by the padding on both sides and the border.
            stretchableWidth = boundingBox.width() - textInsets.left - textInsets.right - 2 * padding - border;
        } else {

            // When scale-mode is expand or scale, use the current page size to allow for any text length.
            stretchableWidth = (pageSize.width - textInsets.left - textInsets.right) - padding * 2 - 2 * border;
        }

        TextPaint paint;
        if (textPaint != null) {
            paint = textPaint;
        } else {
            paint = new TextPaint();
            final String fontName = annotation.getFontName();
            if (fontName != null) {
                final SystemFontManager fontManager = ServiceLocator.getSystemFontManager();
                final Font font = fontManager.getFontByName(fontName);
                if (font != null) {
                    paint.setTypeface(font.getTypeface());
                }
            }
            paint.setTextSize(annotation.getTextSize());
        }

        final Layout layout;
        // From API 28 the DynamicLayout builder is used; a null text throws here explicitly before
        // building, while the older StaticLayout path receives getContents unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String text = annotation.getContents();
            if (text == null) {
                throw new NullPointerException();
            }
            // The layout width must be at least 1, so a negative or tiny stretchable width becomes
            // 1 pixel instead of failing.
            final DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(text, paint, Math.max(1, (int) stretchableWidth));

            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.LTR)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .setUseLineSpacingFromFallbacks(true)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
                    .setJustificationMode(Layout.JUSTIFICATION_MODE_NONE)
                    .setEllipsize(null);

            layout = builder.build();
        } else {
            layout = new StaticLayout(
                    annotation.getContents(),
                    paint,
                    Math.max(1, (int) stretchableWidth),
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    0f,
                    false);
        }

        // Measure the widest line.
        float width = layout.getLineRight(0) - layout.getLineLeft(0);
        for (int i = 1; i < layout.getLineCount(); ++i) {
            width = Math.max(width, layout.getLineRight(i) - layout.getLineLeft(i));
        }
        // Textinsets and padding have to be applied in height and width.
        width = textInsets.left + textInsets.right + width + 2 * padding + border * 2;
        float height = textInsets.top + textInsets.bottom + (layout.getLineBottom(layout.getLineCount() - 1) - layout.getLineTop(0)) + 2 * padding + border;

        switch (widthScaleMode) {
            case FIXED:
                width = boundingBox.width();
                break;
            case EXPAND:
                width = Math.max(width, boundingBox.width());
                break;
            case SCALE:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Bound the maximum width by the page width.
        width = Math.min(pageSize.width, width);

        switch (heightScaleMode) {
            case FIXED:
                // Heights are taken as absolute values because PDF rects here have top above
                // bottom, which makes RectF.height negative.
                height = Math.abs(boundingBox.height());
                break;
            case EXPAND:
                height = Math.max(height, Math.abs(boundingBox.height()));
                break;
            case SCALE:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Bound the maximum height by the page height.
        height = Math.min(pageSize.height, height);

        if (annotation.getIntent() == QuadrilateralAnnotation.Intent.FREE_TEXT_CALLOUT) {
            if (boundingBox.left + width > pageSize.width) {
                // For callouts the box is kept inside the page horizontally by growing it
                // leftwards from the right edge when it would run past the page width. Its bottom
                // is top minus height, in PDF orientation.
                annotation.setBoundingBox(new RectF(boundingBox.right - width, boundingBox.top, boundingBox.right, boundingBox.top - height));
            } else {
                annotation.setBoundingBox(new RectF(boundingBox.left, boundingBox.top, boundingBox.left + width, boundingBox.top - height));
            }
        } else {
            // Apply new rect
            RectF newRect = new RectF(0.0F, 0.0F, width, height);
            // The content size is set first so that updateBoundingBox can derive the box,
            // including any extras, from it; the result is then placed on the page below.
            annotation.getAccessor().setContentSize(newRect, false);

            annotation.updateBoundingBox();
            // Compute the new insets and rectangle.
            RectF customRect = annotation.getBoundingBox();
            float rectLeft;
            float rectRight;
            float rectTop;
            float rectBottom;
            if (boundingBox.left + customRect.width() > pageSize.width) {
                // If left side reaches bounds of the view, place to the left from right edge.
                rectLeft = boundingBox.right - customRect.width();
                rectRight = boundingBox.right;
            } else {
                // Place where original rect was, but adjust width.
                rectLeft = boundingBox.left;
                rectRight = rectLeft + customRect.width();
            }
            // When the box would drop below y 0 it is pinned to the page bottom, with its top at
            // the box height.
            if (boundingBox.top - Math.abs(customRect.height()) < 0) {
                // Place below original rect.
                rectTop = Math.abs(customRect.height());
                rectBottom = 0f;
            } else {
                // Place above original rect.
                rectTop = boundingBox.top;
                rectBottom = rectTop + customRect.height();
            }
            RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            // A box pushed left of 0 by the right-edge placement is shifted back so it starts at
            // 0.
            if (rect.left < 0) {
                float offset = -rect.left;
                rect.left += offset;
                rect.right += offset;
            }
            annotation.setBoundingBox(rect);
        }
    }


    /**
     * Returns a semi-transparent variant of the given color blended with white.
     */
    public static int getSemiTransparentColor(int color) {
        // Alpha applied to the color before blending.
        final int SEMI_TRANSPARENT_ALPHA = 100;

        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(color, SEMI_TRANSPARENT_ALPHA), Color.WHITE);
    }


    @Nullable
    public static <T> T getItemOrNull(@Nullable List<T> list, int index) {
        if (list == null) {
            return null;
        }

        // Only upper bounds are checked; a negative index still throws.
        if (list.size() <= index) {
            return null;
        }

        return list.get(index);
    }


    /**
     * Converts a Set to a HashSet. If the object is already an instance of HashSet it is returned as-is.
     *
     */
    @Nullable
    public static <T> HashSet<T> toHashSet(@Nullable Set<T> source) {
        if (source == null) {
            return null;
        }
        if (source instanceof HashSet) {
            return (HashSet<T>) source;
        }
        return new HashSet<>(source);
    }

    /**
     * Returns a fit of the 'contentRect' inside the 'outerRect' while maintaining the original aspect ratio.
     *
     * @param outerRect    The outer rect to fit the other rect inside of.
     * @param contentRect  The rectangle within the outer rectangle.
     * @param scaleToRatio Allow 'contentRect' to become bigger in order to fill 'outerRect'.
     */

    public static RectF fitRectAspect(RectF outerRect, RectF contentRect, boolean scaleToRatio) {
        float boundsWidth = contentRect.width();
        float boundsHeight = -contentRect.height();
        float maxBoundsWidth = outerRect.width();
        float maxBoundsHeight = -outerRect.height();

        // Do nothing if the contentRect is already within the otherRect
        if (!scaleToRatio && boundsWidth < maxBoundsWidth && boundsHeight < maxBoundsHeight) {
            return new RectF(contentRect);
        }

        float boundsRatio = boundsWidth / boundsHeight;
        float maxBoundsRatio = maxBoundsWidth / maxBoundsHeight;
        // The axis that limits the fit decides the scale: a content shape wider than the outer one
        // is scaled to the outer width, otherwise to the outer height. Heights are negated because
        // these rects keep top above bottom.
        float scale = boundsRatio >= maxBoundsRatio ? maxBoundsWidth / boundsWidth : maxBoundsHeight / boundsHeight;

        float newWidth = boundsWidth * scale;
        float newHeight = boundsHeight * scale;
        float left = (maxBoundsWidth - newWidth) / 2 + outerRect.left;
        // The result is centered in the outer rect, with top measured downwards from the outer top
        // in PDF orientation.
        float top = outerRect.top - (maxBoundsHeight - newHeight) / 2;

        return new RectF(left, top, left + newWidth, top - newHeight);
    }

    public static int scaleLightness(int color, float scaleFactor) {
        // Transparent is treated as white before the lightness component is scaled.
        if (color == Color.TRANSPARENT) {
            color = Color.WHITE;
        }

        final double[] components = new double[3];
        androidx.core.graphics.ColorUtils.RGBToLAB(Color.red(color), Color.green(color), Color.blue(color), components);
        components[0] *= scaleFactor;

        return androidx.core.graphics.ColorUtils.LABToColor(components[0], components[1], components[2]);
    }

    public static <T extends Enum<T>> void setEnumFlag(EnumSet<T> enumSet, T flag, boolean enabled) {
        if (enabled) {
            // The contains checks only skip redundant calls; the set ends up the same as after a
            // plain add or remove.
            if (enumSet.contains(flag)) {
                return;
            }
            enumSet.add(flag);
        } else {
            if (!enumSet.contains(flag)) {
                return;
            }
            enumSet.remove(flag);
        }
    }

    /**
     * Replaces the activity listener on the current ActivityViewModule for the activity holding the given context.
     *
     * @return The previous ActivityViewModule listener, if any had been set.
     */
    @Nullable
    public static ActivityViewModule.ActivityListener replaceActivityListener(@NonNull Context context, @Nullable ActivityViewModule.ActivityListener activityListener) {
        ActivityViewModule module = getActivityViewModule(context);
        if (module != null) {
            ActivityViewModule.ActivityListener currentListener = module.getActivityListener();
            // Passing null reads the current listener without clearing it.
            if (activityListener != null) {
                module.setActivityListener(activityListener);
            }
            return currentListener;
        }

        return null;
    }

    /**
     * Creates a render options object from a viewer config object.
     *
     * @param config the viewer config to use.
     * @return the render options object based on the viewer config.
     */
    public static RenderConfiguration createRenderOptions(@NonNull ViewerConfiguration config, @Nullable PdfDocument document) {
        final RenderConfiguration.Builder builder = new RenderConfiguration.Builder();
        builder.setMaxPages(config.getMaxPages());
        // When form highlighting is disabled both highlight colors become transparent; otherwise
        // they come from the form selection theme, which must be initialised first.
        builder.setFormHighlightColor(!ServiceLocator.getFeatureLicenseChecker().canModifyForm(config, document) ? Color.TRANSPARENT : getFormSelectionThemeConfiguration2().formHighlightColor);
        builder.setSecondaryHighlightColor(!ServiceLocator.getFeatureLicenseChecker().canModifyForm(config, document) ? Color.TRANSPARENT : getFormSelectionThemeConfiguration2().secondaryHighlightColor);
        builder.setInvertColors(config.isInvertColors());
        builder.setToGrayscale(config.isToGrayscale());

        // The form line color is only set when a form selection color is available.
        final Integer formSelectionColor = getFormSelectionThemeColor();
        if (formSelectionColor != null) {
            builder.setFormLineColor(formSelectionColor);
        }

        return builder.build();
    }


    /**
     * Returns a file path from a given {@link android.content.ContentProvider}.
     *
     * @param uri           The uri of the file whose path we want.
     * @param selection     An optional filter to match rows.
     * @param selectionArgs filter content values.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) throws IllegalArgumentException {
        final String column = MediaStore.Files.FileColumns.DATA;
        final String[] projection = {column};

        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // Only the first row's data column is read; a missing column throws
            // IllegalArgumentException, which callers catch.
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        }
        return null;
    }

    /**
     * Utility method that converts a single item to a singleton ArrayList. If the item is null it returns null.
     */
    @Nullable
    public static <T> ArrayList<T> toSingletonArrayList(@Nullable T item) {
        if (item == null) {
            return null;
        }
        final ArrayList<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    private static int pickHigherContrast(int color1, int color2, int versus) {
        return androidx.core.graphics.ColorUtils.calculateContrast(color1, versus) > androidx.core.graphics.ColorUtils.calculateContrast(color2, versus) ? color1 : color2;
    }

    /**
     * Creates a temporary file in the PSPDFKit cache directory.
     *
     * @return the path of the created file on success or null on failure.
     */
    @Nullable
    public static String createTempFilePath(@NonNull Context context, @NonNull String extension) {
        try {
            final File pspdfKitCacheDir = CommonUtils.getPspdfkitCacheDir(context);
            if (extension.startsWith(".")) {
                extension = extension.substring(1);
            }
            // A leading dot is dropped so that both ".pdf" and "pdf" give one dot. Failures are
            // logged and give null instead of throwing.
            final File tempFile = File.createTempFile("pspdf", "." + extension, pspdfKitCacheDir);
            return tempFile.getAbsolutePath();
        } catch (IOException e) {
            PdfLog.e("PSPDFKit", e, "Failed to create temporary file.");
            return null;
        }
    }

    // Adjust the given color for current grayscale/invert settings.
    public static int adjustColor(int color, boolean grayscale, boolean inverted) {
        int nonUiColor = color;
        if (inverted) {
            nonUiColor = invertColor(nonUiColor);
        }
        if (grayscale) {
            // This uses integer luma with weights 30, 59 and 11 out of 100, the same weights as
            // getGrayscaleMatrix. Inversion runs first, so grayscale applies to the inverted
            // color. Pure red gives 76.
            int c = (Color.red(nonUiColor) * 30 + Color.green(nonUiColor) * 59 + Color.blue(nonUiColor) * 11) / (100);
            nonUiColor = Color.argb(Color.alpha(nonUiColor), c, c, c);
        }
        return nonUiColor;
    }

    /**
     * Copies the files of an assets directory into a directory inside the app's files directory.
     * Files are copied again when the stored version differs.
     */
    public static File copyAssetsDirectory(Context context, String assetsDirPath, String cacheDirPath) throws IOException {
        final AssetManager assetManager = context.getAssets();

        String[] files = assetManager.list(assetsDirPath);

        // An empty asset listing is treated as an error rather than as nothing to copy.
        if (files.length == 0) {
            throw new FileNotFoundException(String.format("Source assets directory \"%s\" must not be empty.", assetsDirPath));
        }

        final File sourceDir = new File(context.getFilesDir(), cacheDirPath);
        //noinspection ResultOfMethodCallIgnored
        sourceDir.mkdirs();

        final File versionFile = new File(sourceDir, "version");
        Integer version;

        if (versionFile.exists()) {
            // The version file holds a single big-endian int written by writeInt below; a file
            // shorter than four bytes makes readInt throw an EOFException out of this method.
            RandomAccessFile r = new RandomAccessFile(versionFile, "r");
            version = r.readInt();
            r.close();
        } else {
            version = null;
        }

        // The version file is rewritten whenever it is missing or holds another value, and the
        // value read before the rewrite is kept so the copy loop below still sees the mismatch. On
        // a first run version becomes 106570, so only files that do not exist yet are copied.
        if ((version == null || 106570 != version)) {
            final RandomAccessFile versionAccessFile = new RandomAccessFile(versionFile, "rw");
            versionAccessFile.writeInt(106570);
            versionAccessFile.close();
            if (version == null) {
                version = 106570;
            }
        }

        for (String fileName : files) {
            File source = new File(assetsDirPath, fileName);
            File target = new File(sourceDir, fileName);

            // A file is copied when it is missing or when the stored version differed from 106570,
            // so a version change refreshes every file in the directory, while on a matching
            // version existing files are left untouched even if their content differs.
            boolean copyFromAssets = !target.exists() || (version != 106570);

            if (copyFromAssets) {
                // Both streams are closed by try-with-resources even when the copy throws; an
                // existing target file is truncated and overwritten.
                try (InputStream inputStream = context.getAssets().open(source.getPath()); FileOutputStream outputStream = new FileOutputStream(target)) {
                    copyStream(inputStream, outputStream);
                }
            }
        }

        return sourceDir;
    }

    @Nullable
    public static List<Integer> toIntegerList(@Nullable int[] input) {
        if (input == null) {
            return null;
        }

        final List<Integer> list = new ArrayList<>(input.length);
        for (int item : input) {
            list.add(item);
        }
        return list;
    }

    @Nullable
    public static ColorFilter createColorFilter(boolean grayscale, boolean inverted) {
        if (!grayscale && !inverted) {
            return null;
        }
        float[] matrixArray;

        if (grayscale && inverted) {
            // This combines both effects: the negated grey weights plus an offset of 255 give 255
            // minus the luma in each channel, while alpha is kept.
            matrixArray = new float[]{
                    -0.30f, -0.59f, -0.11f, 0f, 255f,
                    -0.30f, -0.59f, -0.11f, 0f, 255f,
                    -0.30f, -0.59f, -0.11f, 0f, 255f,
                    0f, 0f, 0f, 1f, 0f
            };
        } else if (inverted) {
            matrixArray = new float[]{
                    -1f, 0, 0, 0, 255,
                    0, -1f, 0, 0, 255,
                    0, 0, -1f, 0, 255,
                    0, 0, 0, 1f, 0,
            };
        } else {
            matrixArray = getGrayscaleMatrix().getArray();
        }

        return new ColorMatrixColorFilter(new ColorMatrix(matrixArray));
    }

    public static String getFileNameWithoutExtension(String filepath) {
        String filename = new File(filepath).getName();
        int lastDot = filename.lastIndexOf('.');
        // A dot at index 0 is kept as part of the name, so ".nomedia" stays whole, and "a.b.pdf"
        // gives "a.b".
        if (lastDot < 1) {
            return filename;
        } else {
            return filename.substring(0, lastDot);
        }
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    @Nullable
    public static String getFileNameFromUri(@NonNull Uri uri) {
        final String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null || lastPathSegment.length() == 0) {
            return null;
        }
        final String fileNameWithoutExtension = getFileNameWithoutExtension(lastPathSegment);
        return fileNameWithoutExtension.length() == 0 ? null : fileNameWithoutExtension;
    }

    /**
     * Computes the maximum bitmap size from the preferred size, the maximum texture size and the page rect.
     */
    public static int clampBitmapSize(int maxSizePreference, int maxTextureSize, Rect pageRect) {
        // This gives the same result as computeMaxBitmapSize. With an unknown texture size, a page
        // rect of 3000x1000 and a preference of 8192, the result is 4096.
        if (maxTextureSize != -1 && maxTextureSize < 30000) {
            return Math.min(maxSizePreference, maxTextureSize);
        }
        if (pageRect != null && Math.max(pageRect.width(), pageRect.height()) > 2048) {
            return Math.min(4096, maxSizePreference);
        }
        return Math.min(2048, maxSizePreference);
    }

    /**
     * This is a utility helper for our internal methods to copy an input stream to an output stream.
     *
     * @param inputStream         input stream that will be copied from.
     * @param outputStream        output stream that will be copied to.
     * @return The number of bytes copied.
     * @throws IOException if the copy can't be done because the reading/writing fails.
     */
    public static long copyStream(@NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws IOException {
        int read;
        // The buffer holds 65535 bytes, one less than 64 KiB.
        byte[] bytes = new byte[64 * 1024 - 1];
        long count = 0;
        // A read of zero bytes keeps the loop going and only -1 ends it; count is a long so copies
        // above 2 GB do not overflow.
        while ((read = inputStream.read(bytes)) >= 0) {
            outputStream.write(bytes, 0, read);
            count += read;
        }
        return count;
    }

    @SafeVarargs
    @NonNull
    public static <K, V> Map<K, V> mapOf(@NonNull KeyValuePair<K, V>... entries) {
        Map<K, V> map = new HashMap<>(entries.length);
        for (KeyValuePair<K, V> entry : entries) {
            // On duplicate keys the last entry wins, and the returned map cannot be modified.
            map.put(entry.key, entry.value);
        }
        map = Collections.unmodifiableMap(map);
        return map;
    }

    /**
     * Converts a Map to a HashMap. If the object is already an instance of HashMap it is returned as-is.
     *
     */
    @Nullable
    public static <K, V> HashMap<K, V> toHashMap(@Nullable Map<K, V> source) {
        if (source == null) {
            return null;
        }
        if (source instanceof HashMap) {
            return (HashMap<K, V>) source;
        }
        return new HashMap<K, V>(source);
    }

    /**
     * This is a utility helper for our internal methods to copy a data source to an output stream.<br>
     * The data is read from the data provider in chunks and written directly to the output stream.
     *
     * @param dataProvider data source that will be copied from.
     * @param outputStream output stream that will be copied to.
     * @return The number of bytes copied.
     * @throws IOException if the copy can't be done because the reading/writing fails.
     */
    public static long copyDataSource(@NonNull DataProvider dataProvider, @NonNull OutputStream outputStream) throws IOException {
        long size = dataProvider.getSize();
        byte[] bytes;
        long pos = 0;
        while (pos < size) {
            // Chunks are at most 65535 bytes, and the cast to int is fine because the value never
            // exceeds that bound. For a 150000 byte source the reads are 65535, 65535 and 18930
            // bytes.
            int readable = (int) Math.min(64 * 1024 - 1, size - pos);
            bytes = dataProvider.read(readable, pos);
            // Exactly the requested count is written, so this relies on read returning at least
            // readable bytes; the returned count is the provider size, not a tally of bytes
            // written.
            outputStream.write(bytes, 0, readable);
            pos += readable;
        }
        return size;
    }

    /**
     * Returns the free text annotation padding: half the border width plus 1.5 times the border width (at least 1).
     */
    public static final float getAnnotationPadding(QuadrilateralAnnotation annotation) {
        float border = annotation.getBorderWidth();
        // Half the border plus the padding used in resizeAnnotationToFitText; a border of 2 gives
        // 1 + 3, which is 4.
        float padding = border / 2 + 1.5f * Math.max(border, 1.0f);

        return padding;
    }


    /**
     * A utility helper for our internal methods to read an input stream to a byte array.
     *
     * @param inputStream input stream to read to a byte array.
     * @return array of bytes of the input stream content.
     * @throws IOException if the input stream can't be read.
     */
    @NonNull
    public static byte[] readStreamToBytes(@NonNull InputStream inputStream) throws IOException {
        // The 100 KiB starting capacity is only a sizing hint; the buffer grows as needed for
        // larger streams.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(100 * 1024)) {
            int length;
            byte[] buffer = new byte[64 * 1024 - 1];
            while ((length = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toByteArray();
        }
    }

    /**
     * Calculate the size taken by the border on both sides, using a padding of 1.5 times the line width.
     */

    public static final float calculateBorderSize(float borderWidth, float borderInset) {
        final float border = borderWidth;
        final float padding = 1.5f * Math.max(border, 1.0f);

        // A border of 2 with an inset of 1 gives 2 * (1 + 3 + 1), which is 10.
        return 2 * (border / 2 + padding + borderInset);
    }

    public static void fitRectInside(RectF rect, RectF other) {
        // Move rect into other, with top greater than bottom.
        float width = rect.width();
        float otherWidth = other.width();
        if (width <= otherWidth) {
            if (rect.left < other.left) {
                float offset = other.left - rect.left;
                rect.left = other.left;
                rect.right += offset;
            }
            if (rect.right > other.right) {
                float offset = rect.right - other.right;
                rect.right = other.right;
                rect.left -= offset;
            }
        } else {
            float widthDif = (width - otherWidth) / 2;
            rect.left = -widthDif;
            rect.right = otherWidth + widthDif;
        }

        // This variant uses PDF orientation, with top greater than bottom, and measures heights as
        // top minus bottom; clampRectInside is its screen-orientation counterpart.
        float height = rect.top - rect.bottom;
        float otherHeight = other.top - other.bottom;
        if (height <= otherHeight) {
            if (rect.top > other.top) {
                float offset = rect.top - other.top;
                rect.top = other.top;
                rect.bottom -= offset;
            }
            if (rect.bottom < other.bottom) {
                float offset = other.bottom - rect.bottom;
                rect.bottom = other.bottom;
                rect.top += offset;
            }
        } else {
            float heightDif = (height - otherHeight) / 2;
            // An oversized height is centered around 0, which only matches other when other's
            // bottom is 0.
            rect.top = otherHeight + heightDif;
            rect.bottom = -heightDif;
        }
    }

    public static long getDocumentSourceSize(DocumentSource documentSource) {
        if (documentSource.isFileSource()) {
            File sourceFile = new File(documentSource.getFileUri().getPath());
            return sourceFile.length();
        } else {
            return documentSource.getDataProvider().getSize();
        }
    }


    public static boolean equalsOrBothEmpty(String str1, String str2) {
        // Null and "" count as equal; otherwise this is a plain equals.
        return TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2) || str1 != null && str1.equals(str2);
    }

    public static PointF getCenter(RectF rect) {
        return new PointF(rect.centerX(), rect.centerY());
    }

    /**
     * Validates that the theme associated with the provided context has the necessary attributes in place to work with PSPDFKit.
     *
     * @param context the context to validate the theme on.
     */
    @SuppressLint("PrivateResource")
    public static void validateAppCompatTheme(final Context context) {
        final TypedArray attributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        final boolean windowActionBar = attributes.getBoolean(R.styleable.AppCompatTheme_windowActionBar, true);
        final boolean windowNoTitle = attributes.getBoolean(R.styleable.AppCompatTheme_windowNoTitle, false);

        // The decor window action bar has to be disabled.
        if (windowActionBar || !windowNoTitle) {
            throw new InvalidThemeException("The theme used by the provided context does not disable the decor window action bar. Please use a theme that sets 'windowActionBar' to false and 'windowNoTitle' to true (e.g. Theme.AppCompat.NoActionBar) or define those values in your custom theme and apply it to the context.");
        }

        // The theme colors have to be defined.
        boolean hasThemeColors = (attributes.hasValue(R.styleable.AppCompatTheme_colorPrimary) &&
                attributes.hasValue(R.styleable.AppCompatTheme_colorPrimaryDark) &&
                attributes.hasValue(R.styleable.AppCompatTheme_colorAccent));

        if (!hasThemeColors) {
            throw new InvalidThemeException("The theme used by the provided context does not specify values for theme color attributes. Please use a Theme.AppCompat.NoActionBar theme and define your colors for the colorPrimary, colorPrimaryDark, and colorAccent attributes.");
        }

        attributes.recycle();
    }

    public static RectF createCenteredRect(float centerX, float centerY, float width, float height) {
        // The rect is built in PDF orientation, with top above bottom.
        return new RectF(centerX - width / 2, centerY + height / 2, centerX + width / 2, centerY - height / 2);
    }

    public static void transformPath(@NonNull final Path sourcePath, @NonNull final Path targetPath, @NonNull final Matrix matrix) {
        targetPath.set(sourcePath);
        targetPath.transform(matrix);
    }

}
