/*
 * Helpers for Instant errors. headersToMap turns OkHttp headers into a map with lowercase names,
 * and convertErrorCode maps native error codes onto the public InstantErrorCode values.
 * toInstantException combines these codes with the native message and underlying error to make the
 * public exception.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;

import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.framework.jni.NativeInstantError;
import com.pspdfkit.instant.framework.jni.NativeInstantErrorCode;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.Headers;

public class InstantErrorUtils {
    /**
     * Header names are case-insensitive, so lowercasing merges spellings; repeated names are
     * joined in order, e.g. "Accept: a" then "accept: b" gives "accept" -> "a, b".
     */
    static HashMap<String, String> headersToMap(Headers headers) {
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            // Locale.US keeps lowercasing independent of the device locale, whose rules can map
            // some letters differently.
            String lowerCase = headers.name(i).toLowerCase(Locale.US);
            String value = headers.value(i);
            if (hashMap.containsKey(lowerCase)) {
                StringBuilder sb = new StringBuilder();
                sb.append((String) hashMap.get(lowerCase));
                sb.append(", ");
                sb.append(value);
                value = sb.toString();
            }
            hashMap.put(lowerCase, value);
        }
        return hashMap;
    }

    @SuppressLint({"Assert"})
    public static InstantErrorCode convertErrorCode(NativeInstantErrorCode nativeInstantErrorCode) {
        // Null and UNKNOWN are handled before the switch, so a null code never reaches ordinal().
        if (nativeInstantErrorCode == null || nativeInstantErrorCode == NativeInstantErrorCode.UNKNOWN) {
            return InstantErrorCode.UNKNOWN;
        }
        // The switch uses ordinal(), so the mapping depends on the declaration order of
        // NativeInstantErrorCode; adding or reordering its constants shifts every case after the
        // change.
        switch (nativeInstantErrorCode.ordinal()) {
            case 0:
                return InstantErrorCode.UNKNOWN;
            case 1:
                return InstantErrorCode.USER_CANCELLED;
            case 2:
                return InstantErrorCode.AUTHENTICATION_FAILED;
            case 3:
                return InstantErrorCode.UNKNOWN;
            case 4:
                return InstantErrorCode.ALREADY_SYNCING;
            case 5:
                return InstantErrorCode.REQUEST_FAILED;
            case 6:
                return InstantErrorCode.OLD_CLIENT;
            case 7:
                return InstantErrorCode.OLD_SERVER;
            case 8:
                return InstantErrorCode.INVALID_REQUEST;
            case 9:
                return InstantErrorCode.INVALID_SERVER_DATA;
            case 10:
                return InstantErrorCode.WRITE_FAILED;
            case 11:
                return InstantErrorCode.READ_FAILED;
            case 12:
                return InstantErrorCode.DATABASE_ERROR;
            case 13:
            // Ordinals 13 and 14 have no public counterpart; an exception describing this goes to
            // ignoreThrowable and UNKNOWN is returned.
            case 14:
                com.pspdfkit.framework.utilities.Preconditions.ignoreThrowable(new IllegalArgumentException("Android neither needs nor supports content migrations - yet."));
                return InstantErrorCode.UNKNOWN;
            case 15:
                return InstantErrorCode.SERVER_UUID_PENDING;
            case 16:
                return InstantErrorCode.INVALID_JWT;
            case 17:
                return InstantErrorCode.USER_MISMATCH;
            case 18:
                return InstantErrorCode.ATTACHMENT_NOT_LOADED;
            case 19:
                return InstantErrorCode.NO_SUCH_ATTACHMENT;
            case 20:
                return InstantErrorCode.ATTACHMENT_TRANSFER_IN_PROGRESS;
            case 21:
                return InstantErrorCode.ATTACHMENT_ALREADY_TRANSFERRED;
            case 22:
                return InstantErrorCode.NO_SUCH_ATTACHMENT_TRANSFER;
            default:
                // Every ordinal above 22 ends here, with the enum's string form in the message.
                com.pspdfkit.framework.utilities.Preconditions.ignoreThrowable(new IllegalArgumentException("Not implemented conversion for NativeInstantErrorCode: ".concat(String.valueOf(nativeInstantErrorCode))));
                return InstantErrorCode.UNKNOWN;
        }
    }

    public static InstantException toInstantException(NativeInstantError nativeInstantError) {
        // A null code from the native error becomes UNKNOWN through convertErrorCode.
        return new InstantException(convertErrorCode(nativeInstantError.getCode()), nativeInstantError.getMessage(), nativeInstantError.getUnderlyingError());
    }
}
