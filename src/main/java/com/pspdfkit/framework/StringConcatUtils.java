/*
 * Provides static helpers that join strings, either into a new String or by appending to a
 * StringBuilder.
 */
package com.pspdfkit.framework;

public class StringConcatUtils {

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * Appends to the caller's builder and keeps its earlier content: a builder holding "a", given
     * "b" and "c", returns "abc".
     */
    public static String concatWithStringBuilder(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    public static StringBuilder createStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Changes and returns the same builder, so calls can be chained.
     */
    public static StringBuilder appendToExisting(StringBuilder builder, String str1, char separator, String str2) {
        builder.append(str1);
        builder.append(separator);
        builder.append(str2);
        return builder;
    }
}
