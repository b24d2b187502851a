/*
 * Static argument and state checks that throw an unchecked exception when a requirement fails and
 * return silently otherwise. The exception type depends on the method: checkState throws
 * IllegalStateException, requireNonNull throws NullPointerException, and the remaining check
 * methods throw IllegalArgumentException.
 */
package com.pspdfkit.framework.utilities;

import android.text.TextUtils;

import java.util.Collection;
import java.util.concurrent.Callable;

@KeepAllowObfuscation
public class Preconditions {
    public static void ignoreCondition(Callable<Boolean> callable) {
    }

    @KeepAllowObfuscation
    public static void ignoreThrowable(Throwable throwable) {
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void requireNonNull(Object argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Passes no detail, so the message ends right after "may not be null.".
     */
    public static void checkNotNull(Object argument, String argumentName) {
        checkNotNullWithDetail(argument, argumentName, null);
    }

    public static void checkNotEmpty(Collection<?> collection, String message) {
        // A null collection counts as empty and fails the same way.
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * argumentName names the argument and details is optional extra detail. With name "page" and
     * detail "x", the message reads "Argument 'page' may not be null. x".
     */
    public static void checkNotNullWithDetail(Object argument, String argumentName, String details) {
        if (argument == null) {
            if (details != null) {
                StringBuilder stringBuilder = new StringBuilder("Argument '");
                stringBuilder.append(argumentName);
                stringBuilder.append("' may not be null.");
                stringBuilder.append(" ");
                stringBuilder.append(details);
                throw new IllegalArgumentException(stringBuilder.toString());
            }
            // Without a detail the message has no trailing space, e.g. "Argument 'page' may not be
            // null."
            StringBuilder stringBuilder2 = new StringBuilder("Argument '");
            stringBuilder2.append(argumentName);
            stringBuilder2.append("' may not be null.");
            throw new IllegalArgumentException(stringBuilder2.toString());
        }
    }

    public static void checkNotEmptyText(CharSequence charSequence, String message) {
        // TextUtils.isEmpty is true for null and for length zero, so both fail, while
        // whitespace-only text passes.
        if (TextUtils.isEmpty(charSequence)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmptyArray(Object[] array, String message) {
        // A null array fails like an empty one.
        if (array == null || array.length == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNoNullElements(Collection<?> collection, String message) {
        // The collection itself must not be null; only its elements are checked, and the first
        // null element found throws.
        for (Object element : collection) {
            if (element == null) {
                throw new IllegalArgumentException(message);
            }
        }
    }
}
