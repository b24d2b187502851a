package com.pspdfkit.framework.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.ActivityManagerCompat;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.page.PageLayout;
import com.pspdfkit.settings.page.PageLayoutMode;
import com.pspdfkit.utils.PdfLog;

/**
 * Device related helper functions.
 */
public class DeviceUtils {

    /**
     * Returns true when it is recommended to show two pages side by side.
     */
    public static boolean shouldShowDoublePages(Context context, PdfDocument document, ViewerConfiguration configuration) {
        // Double pages are only considered in per-page mode; continuous scrolling always shows
        // single pages.
        if (configuration.getPageMode() == PageLayoutMode.PER_PAGE) {
            // A null document counts as multi-page, so the decision can be made before a document
            // is loaded.
            boolean hasMultiplePages = document == null || document.getPageCount() > 1;
            boolean isDoubleScrollMode = configuration.getScrollMode() == PageLayout.DOUBLE;
            // AUTO only turns into double pages on a tablet held in landscape; DOUBLE forces them
            // regardless of device.
            boolean isPortraitScrollMode = (isLandscape(context) && isTablet(context)) && configuration.getScrollMode() == PageLayout.AUTO;

            return hasMultiplePages && (isDoubleScrollMode || isPortraitScrollMode);
        }
        return false;
    }

    /**
     * Returns true if app is in debuggable mode, usually used for debug builds.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns true on low RAM devices or when less than 96mb heap is available for each application.
     */
    public static boolean isLowMemoryDevice(Context context) {
        // if the heap size is low simply use a 'low memory config'
        final long currentHeapSize = Runtime.getRuntime().maxMemory() / 1024 / 1024;

        // Low-RAM devices count as low memory even if their heap exceeds 96 MB.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (ActivityManagerCompat.isLowRamDevice(am)) {
            return true;
        } else if (currentHeapSize < 96) {
            // Emulator images report a fingerprint starting with "generic"; only there is the low
            // heap logged as a warning, but the result is the same.
            if (Build.FINGERPRINT.startsWith("generic")) {
                PdfLog.e("PSPDFKit", "================ WARNING - Heap size in your emulator is set unrealistically "
                        + "low and might cause OOM issues which will not appear on actual devices. ================");
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for tablets. Exactly speaking those with a smallest screen width greater or equal 540dp.
     */
    public static boolean isTablet(Context context) {
        return isScreenSizeAtLeast(context, 540);
    }

    // lazy initialized
    static Boolean cachedHighMemory;

    /**
     * Returns whether the device counts as a high memory device. The result is cached.
     */
    public static boolean hasLargeHeap(Context context) {
        // The cache is a static, unsynchronized Boolean; concurrent first calls may both compute
        // it, which is harmless because they compute the same value.
        if (cachedHighMemory != null) {
            return cachedHighMemory;
        }

        try {
            // this fails if the device class helper is not available
            Class.forName("com.facebook.device.yearclass.YearClass");
            // A device class value of 2013 or higher counts as high memory.
            cachedHighMemory = com.facebook.device.yearclass.YearClass.get(context) >= 2013;
            return cachedHighMemory;
        } catch (Throwable e) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(mi);
                // Devices with at least 2048mb total memory count as high memory devices.
                final long memoryRequiredForDefaultLargeHeap = 2048L * 1024L * 1024L;
                // For example, 2048 MB is 2147483648 bytes; a device reporting exactly that counts
                // as high memory.
                cachedHighMemory = mi.totalMem >= memoryRequiredForDefaultLargeHeap;
            } else {
                // Bail out, because no memory details available.
                cachedHighMemory = false;
            }
            return cachedHighMemory;
        }
    }

    public static boolean isScreenSizeAtLeast(Context context, int smallestScreenWidth) {
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        float widthPixels = metrics.widthPixels;
        float heightPixels = metrics.heightPixels;
        widthPixels = widthPixels / metrics.density;
        heightPixels = heightPixels / metrics.density;
        // Each dimension is truncated to whole dp before taking the minimum, so orientation does
        // not matter. For example, 1080x1920 px at density 2.0 gives min(540, 960) = 540 dp, which
        // passes the tablet check.
        int smallestWidthInDp = Math.min((int) widthPixels, (int) heightPixels);
        return smallestWidthInDp >= smallestScreenWidth;
    }

    private static Integer cachedMaxBitmapPixels;

    /**
     * Returns the maximum amount of bitmap pixels, depending on the device class value and the screen size.
     * The maximal amount of bitmap pixels is limited to:
     * - 256 * 1024 for device class values below 2012
     * - screen_width * screen_height, at most 1024 * 1024, for device class values from 2012
     * - screen_width * screen_height, at most 2304 * 1024, for device class values from 2013
     * - screen_width * screen_height for device class values from 2014, at most 4096 * 1024 on large screens
     * - 1024 * 1024 if the device class value is not available
     * The result is cached.
     */
    public static int getMaxBitmapPixels(Context context) {
        if (cachedMaxBitmapPixels != null) {
            return cachedMaxBitmapPixels;
        }

        try {
            // this fails if the device class helper is not available
            Class.forName("com.facebook.device.yearclass.YearClass");
            final int memoryClass = com.facebook.device.yearclass.YearClass.get(context);
            // A screenLayout size value of 4 is the extra-large size bucket.
            final boolean largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4;
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            if (memoryClass >= 2014) {
                // The product is computed in int; for example, 2560x1600 = 4096000 is below 4 *
                // 1024 * 1024 = 4194304, so that screen keeps its own pixel count.
                if (largeScreen && displayMetrics.widthPixels * displayMetrics.heightPixels >= 4 * 1024 * 1024) {
                    cachedMaxBitmapPixels = 4 * 1024 * 1024;
                } else {
                    cachedMaxBitmapPixels = displayMetrics.widthPixels * displayMetrics.heightPixels;
                }
            } else if (memoryClass >= 2013) {
                cachedMaxBitmapPixels = displayMetrics.widthPixels * displayMetrics.heightPixels;

                // Values equal to the cap are also set to the cap, which gives the same result as
                // a strict greater-than check.
                if (cachedMaxBitmapPixels >= 2304 * 1024) {
                    cachedMaxBitmapPixels = 2304 * 1024;
                }
            } else if (memoryClass >= 2012) {
                cachedMaxBitmapPixels = displayMetrics.widthPixels * displayMetrics.heightPixels;

                if (cachedMaxBitmapPixels >= 1 << 20) {
                    cachedMaxBitmapPixels = 1 << 20;
                }
            } else {
                cachedMaxBitmapPixels = 256 * 1024;
            }
        } catch (Throwable e) {
            // Any failure to read the device class caches 1024 * 1024 pixels, so this is never
            // retried until the process restarts.
            cachedMaxBitmapPixels = 1 << 20;
        }

        return cachedMaxBitmapPixels;
    }
}
