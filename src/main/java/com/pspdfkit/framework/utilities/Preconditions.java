package com.pspdfkit.framework.utilities;

import android.text.TextUtils;

import java.util.Collection;
import java.util.concurrent.Callable;

@KeepAllowObfuscation
public class Preconditions {
    /**
     * Deliberately empty. The callable is never invoked.
     */
    public static void ignoreCondition(Callable<Boolean> callable) {
    }

    @KeepAllowObfuscation
    public static void ignoreThrowable(Throwable th) {
    }

    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkNotNull(Object obj, String str) {
        // Throws IllegalArgumentException rather than NullPointerException, unlike requireNonNull.
        checkNotNullWithDetail(obj, str, null);
    }

    public static void checkNotEmpty(Collection<?> collection, String str) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * str names the argument and str2 is optional extra detail. With name "page" and detail "x",
     * the message reads "Argument 'page' may not be null. x".
     */
    public static void checkNotNullWithDetail(Object obj, String str, String str2) {
        if (obj == null) {
            String str3 = "Argument '";
            String str4 = "' may not be null.";
            if (str2 != null) {
                StringBuilder stringBuilder = new StringBuilder(str3);
                stringBuilder.append(str);
                stringBuilder.append(str4);
                stringBuilder.append(" ");
                stringBuilder.append(str2);
                throw new IllegalArgumentException(stringBuilder.toString());
            }
            StringBuilder stringBuilder2 = new StringBuilder(str3);
            stringBuilder2.append(str);
            stringBuilder2.append(str4);
            throw new IllegalArgumentException(stringBuilder2.toString());
        }
    }

    public static void checkNotEmptyText(CharSequence charSequence, String str) {
        // TextUtils.isEmpty treats both null and zero length as empty.
        if (TextUtils.isEmpty(charSequence)) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotEmptyArray(Object[] objArr, String str) {
        if (objArr == null || objArr.length == 0) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNoNullElements(Collection<?> collection, String str) {
        // A null collection makes the loop throw NullPointerException, not
        // IllegalArgumentException.
        for (Object obj : collection) {
            if (obj == null) {
                throw new IllegalArgumentException(str);
            }
        }
    }
}
