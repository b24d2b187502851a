package com.calrizo.calrizo.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import co.infinum.stgallen.R;

import java.util.Locale;

public class StringUtils {

    /**
     * The first letters of the first and the last word, upper case ("Anna Maria Muster" gives
     * "AM"); empty for an empty name.
     */
    public static String getInitials(String name) {
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        initials.append(words[0].charAt(0));
        if (words.length > 1) {
            initials.append(words[words.length - 1].charAt(0));
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    public static String getNotAvailableText(Context context) {
        return context.getString(R.string.not_available);
    }
}
