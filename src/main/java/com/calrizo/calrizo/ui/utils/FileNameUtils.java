/*
 * Produces file names that do not clash with existing files in a parent. It queries the local
 * Realm store for a name and, when the name is taken, retries with a numbered suffix.
 * getMobileFileName adds a "_mobile" tag and hands off to getUniqueFileName when needed.
 */
package com.calrizo.calrizo.ui.utils;

import android.text.TextUtils;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import org.apache.commons.io.FilenameUtils;

public class FileNameUtils {

    /**
     * Recurses once per taken name and always rebuilds from desiredName, so suffixes never stack:
     * "photo.jpg" with postSuffix 0 tries "photo.jpg", then "photo-1.jpg", then "photo-2.jpg",
     * until the query returns null.
     */
    public static String getUniqueFileName(String desiredName, int tenantId, String parentId, int parentType, int postSuffix) {
        String finalName = desiredName;
        String name = FilenameUtils.getBaseName(desiredName);
        String extension = FilenameUtils.getExtension(desiredName);
        if (postSuffix > 0) {
            if (TextUtils.isEmpty(extension)) {
                finalName = name + "-" + postSuffix;
            } else {
                finalName = name + "-" + postSuffix + "." + extension;
            }
        }
        FileModel existing = RealmQueries.getFileByNameInParent(
                finalName,
                tenantId,
                parentId,
                parentType);
        if (existing == null) {
            return finalName;
        }
        return getUniqueFileName(desiredName, tenantId, parentId, parentType, postSuffix + 1);
    }

    /**
     * The lookup uses desiredName with parent type 2. When nothing is found, the tagged name is
     * returned directly, e.g. "clip_mobile.mp4" for "clip.mp4". Otherwise getUniqueFileName
     * numbers the tagged name from postSuffix; with postSuffix 0 it tries "clip_mobile.mp4", then
     * "clip_mobile-1.mp4".
     */
    public static String getMobileFileName(String desiredName, int tenantId, String parentId, int parentType, int postSuffix) {
        String name = FilenameUtils.getBaseName(desiredName);
        String extension = FilenameUtils.getExtension(desiredName);

        FileModel existing = RealmQueries.getFileByNameInParent(
                desiredName,
                tenantId,
                parentId,
                2);
            String finalName;
            if (TextUtils.isEmpty(extension)) {
                finalName = name + "_mobile";
            } else {
                finalName = name + "_mobile" + "." + extension;
            }
            if (existing == null) {
                return finalName;
            }
        return getUniqueFileName(finalName, tenantId, parentId, parentType, postSuffix);
    }
}
