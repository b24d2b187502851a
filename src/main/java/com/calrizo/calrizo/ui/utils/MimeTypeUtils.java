/*
 * Classifies files by the MIME type that Android's MimeTypeMap gives for the text after the last
 * dot in the name. The results become a label string, an icon, a type for intent filters, or
 * yes/no answers for image, PDF, video and office formats. getMimeType is the shared lookup behind
 * the label and the yes/no checks, while the icon and filter methods repeat the extension parsing
 * inline.
 */
package com.calrizo.calrizo.ui.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import co.infinum.stgallen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MimeTypeUtils {

    /**
     * Checks substrings in a fixed order and returns the first match: "application/pdf" gives the
     * PDF label, "application/vnd.ms-excel" the Excel one and "text/plain" the text one. Anything
     * else, or no type at all, gets the generic label.
     */
    public static int getTypeNameResId(String fileName) {
        String mimeType = getMimeType(fileName);
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.contains("pdf")) {
                return R.string.type_pdf;
            } else if (mimeType.contains("excel")) {
                return R.string.type_excel;
            } else if (mimeType.contains("image")) {
                return R.string.type_image;
            } else if (mimeType.contains("video")) {
                return R.string.type_video;
            } else if (mimeType.contains("audio")) {
                return R.string.type_audio;
            } else if (mimeType.contains("text")) {
                return R.string.type_text;
            }
        }
        return R.string.type_generic_file;
    }

    /**
     * Audio and text types share the generic icon, so only PDF, Excel, image and video get their
     * own icons; a name without a dot, such as "README", also gets the generic icon.
     */
    public static int getIconResId(String fileName) {
        String mimeType = "";
        if(fileName.contains(".")) {
            int extensionPosition = fileName.lastIndexOf(".");
            // The substring starts at the last dot, so removing dots leaves only the extension:
            // "a.b.pdf" yields "pdf" and "notes." yields an empty string.
            String extension = fileName.substring(extensionPosition).replace(".", "");
            if (!TextUtils.isEmpty(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (!TextUtils.isEmpty(mimeType)) {
                    if (mimeType.contains("pdf")) {
                        return R.drawable.ic_pdf;
                    } else if (mimeType.contains("excel")) {
                        return R.drawable.ic_xlx;
                    } else if (mimeType.contains("image")) {
                        return R.drawable.ic_image;
                    } else if (mimeType.contains("video")) {
                        return R.drawable.ic_video;
                    } else if (mimeType.contains("audio")) {
                        return R.drawable.ic_generic_file;
                    } else if (mimeType.contains("text")) {
                        return R.drawable.ic_generic_file;
                    }

                }
            }
        }
        return R.drawable.ic_generic_file;
    }

    /**
     * Returns "" when there is no dot or the name ends with one, otherwise MimeTypeMap's result,
     * which can be null for an unknown extension; each caller checks with TextUtils.isEmpty, which
     * covers both.
     */
    private static String getMimeType(String fileName) {

        String mimeType = "";
        if(fileName.contains(".")) {
            int extensionPosition = fileName.lastIndexOf(".");
            String extension = fileName.substring(extensionPosition).replace(".", "");
            if (!TextUtils.isEmpty(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            } else{
                mimeType = extension;
            }
        }

        return mimeType;

    }

    public static String getMimeTypeForFilter(String fileName) {

        if(fileName.contains(".")) {
            int extensionPosition = fileName.lastIndexOf(".");
            String extension = fileName.substring(extensionPosition).replace(".", "");
            if (!TextUtils.isEmpty(extension)) {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mimeType != null) {
                    return mimeType;
                }
            }
        }

        return "*/*";

    }

    /**
     * Substring test, so any type such as "image/png" counts.
     */
    public static boolean isImage(String filename) {
        String mimeType = getMimeType(filename);
        return !TextUtils.isEmpty(mimeType) && mimeType.contains("image");
    }

    public static boolean isPdf(String filename) {
        String mimeType = getMimeType(filename);
        return !TextUtils.isEmpty(mimeType) && mimeType.contains("pdf");
    }

    public static boolean isVideo(String filename) {
        String mimeType = getMimeType(filename);
        return !TextUtils.isEmpty(mimeType) && mimeType.contains("video");
    }


    /**
     * Exact MIME strings for Word, Excel, PowerPoint and Access formats, filled by an initializer
     * block and wrapped read-only.
     */
    private static final List<String> officeMimeTypes = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("application/msword");
            add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            add("application/vnd.openxmlformats-officedocument.wordprocessingml.template");
            add("application/vnd.ms-word.document.macroEnabled.12");
            add("application/vnd.ms-word.template.macroEnabled.12");
            add("application/vnd.ms-excel");
            add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            add("application/vnd.openxmlformats-officedocument.spreadsheetml.template");
            add("application/vnd.ms-excel.sheet.macroEnabled.12");
            add("application/vnd.ms-excel.template.macroEnabled.12");
            add("application/vnd.ms-excel.addin.macroEnabled.12");
            add("application/vnd.ms-excel.sheet.binary.macroEnabled.12");
            add("application/vnd.ms-powerpoint");
            add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
            add("application/vnd.openxmlformats-officedocument.presentationml.template");
            add("application/vnd.openxmlformats-officedocument.presentationml.slideshow");
            add("application/vnd.ms-powerpoint.addin.macroEnabled.12");
            add("application/vnd.ms-powerpoint.presentation.macroEnabled.12");
            add("application/vnd.ms-powerpoint.template.macroEnabled.12");
            add("application/vnd.ms-powerpoint.slideshow.macroEnabled.12");
            add("application/vnd.ms-access");
        }
    });

    /**
     * Matches only whole strings in officeMimeTypes, so "application/msword" counts while a type
     * that merely contains "word" does not.
     */
    public static boolean isOffice(String filename) {
        String mimeType = getMimeType(filename);
        return !TextUtils.isEmpty(mimeType) && officeMimeTypes.contains(mimeType);
    }
}
