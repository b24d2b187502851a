/*
 * Static wrappers around android.util.Log, one per level. Each one builds the text through format
 * and hands it to Log together with the tag and any throwable. A null message is logged as an
 * empty string. The Callable form at the verbose level builds its text only when that level is
 * enabled.
 */
package com.pspdfkit.utils;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The SDK's logger: formats the message with its arguments (only when there are any) and writes it to
 * the Android log under the given tag, with the stack trace of a given throwable.
 */
public final class PdfLog {
    private PdfLog() {
    }

    public static void v(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    /**
     * The callable runs only when Log.isLoggable allows VERBOSE for the tag, so a costly message
     * costs nothing otherwise. An exception from the callable is logged with its trace instead of
     * being thrown.
     */
    public static void v(String tag, Callable<String> message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            try {
                Log.v(tag, message.call());
            } catch (Exception e) {
                Log.v(tag, "Couldn't build log message", e);
            }
        }
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void d(String tag, Throwable throwable, String message, Object... args) {
        Log.d(tag, format(message, args), throwable);
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void w(String tag, Throwable throwable, String message, Object... args) {
        Log.w(tag, format(message, args), throwable);
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, format(message, args), throwable);
    }

    private static String format(String message, Object[] args) {
        if (message == null) {
            return "";
        }
        // Locale.US keeps number formatting, such as the decimal point, the same on every device.
        // If the arguments don't match the format string, String.format throws an exception.
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
