/*
 * Small helpers over collections. They cover matching FileModel ids, testing for null or empty,
 * iterating null-tolerantly with a callback, and ordering file lists with folders first and then
 * by type and recency.
 */
package com.calrizo.calrizo.util;

import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class CollectionUtils {

    /**
     * The id to find is the target's Alfresco id when non-empty, otherwise its own id, matched
     * against each entry's plain id. An empty list returns false, and an entry with a null id
     * throws NullPointerException.
     */
    public static boolean containsFile(List<FileModel> files,
                                       FileModel fileModel) {
        for (FileModel file : files) {
            String targetId = !TextUtils.isEmpty(fileModel.getAlfrescoId()) ?
                    fileModel.getAlfrescoId() : fileModel.getId();

            if (file.getId().equals(targetId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNullOrEmpty(final Collection c) {
        return c == null || c.isEmpty();
    }

    public interface ElementConsumer<E> {
        void accept(E element);
    }

    /**
     * A null iterable returns before the consumer check, so forEachElement(null, null) does
     * nothing. A non-null iterable with a null consumer throws even when it is empty.
     */
    public static <E> void forEachElement(Iterable<E> elements,
                                          ElementConsumer<E> consumer) {
        if (elements == null) {
            return;
        }

        checkNotNull(consumer);

        for (E element : elements) {
            consumer.accept(element);
        }
    }

    private static void checkNotNull(ElementConsumer<?> consumer) {
        if (consumer == null) {
            throw new NullPointerException("Provided function should not be null!");
        }
    }

    /**
     * First matching rule wins. Two models with empty types sort newest first by modifiedAt,
     * whatever their folder flags. Two folders also sort newest first, and a folder precedes a
     * file. Two files of the same type sort newest first; otherwise they sort by type ignoring
     * case, so DOCX comes before pdf.
     */
    public static class FileModelComparator implements Comparator<FileModel> {

        @Override
        public int compare(FileModel firstModel, FileModel secondModel) {
            if (TextUtils.isEmpty(firstModel.getType()) && TextUtils.isEmpty(secondModel.getType())) {
                return secondModel.getModifiedAt().compareTo(firstModel.getModifiedAt());
            }

            if (firstModel.isFolder() && secondModel.isFolder()) {
                return secondModel.getModifiedAt().compareTo(firstModel.getModifiedAt());
            }

            if (firstModel.isFolder() && !secondModel.isFolder()) {
                return -1;
            }

            if (!firstModel.isFolder() && secondModel.isFolder()) {
                return 1;
            }

            if (!firstModel.isFolder() && !secondModel.isFolder()) {

                // An empty type becomes "" here, so an untyped file sorts before a typed one; the
                // case where both are empty was handled at the top.
                String firstType = TextUtils.isEmpty(firstModel.getType()) ? "" : firstModel.getType();
                String secondType = TextUtils.isEmpty(secondModel.getType()) ? "" : secondModel.getType();
                if (firstType.equals(secondType)) {
                    return secondModel.getModifiedAt().compareTo(firstModel.getModifiedAt());
                } else {
                    return firstType.compareToIgnoreCase(secondType);
                }
            }

            return 0;
        }
    }

}
