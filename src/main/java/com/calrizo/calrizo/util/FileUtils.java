/*
 * File helpers for local storage and uploads: listing and deleting trees, copying a content Uri
 * into a cache temp file, resolving display names and MIME types, building multipart upload parts,
 * and reading text. Failures are mostly swallowed, and the methods return empty, zero or null
 * results instead of throwing.
 */
package com.calrizo.calrizo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.FilenameUtils;

public class FileUtils {
    /**
     * Each child is added before its own descendants, giving a depth-first order. A path that is
     * not a readable directory yields an empty list.
     */
    public static List<File> listFilesRecursively(String path, boolean goDeeper) {
        List<File> dirs = new ArrayList<>();
        File root = new File(path);
        if (root.isDirectory()) {
            if (root.listFiles() != null) {
                for (File f2 : root.listFiles()) {
                    dirs.add(f2);
                    if (goDeeper) {
                        dirs.addAll(listFilesRecursively(f2.getAbsolutePath(), true));
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * The MIME type is guessed from the file's path, not from fileName. When no type is found, the
     * part is declared as "multipart/form-data".
     */
    public static MultipartBody.Part createMultipartPart(String paramName, String fileName, File filePath) {
        String mimeType = guessMimeType(filePath.getAbsolutePath());
        return MultipartBody.Part.createFormData(
                paramName,
                fileName,
                RequestBody.create(MediaType.parse(!TextUtils.isEmpty(mimeType) ? mimeType : "multipart/form-data"), filePath)
        );
    }

    /**
     * Children are deleted first because File.delete does not remove a directory that still has
     * entries. A null or empty path does nothing.
     */
    public static void deleteRecursively(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child.getAbsolutePath());
                }
            }
            file.delete();
        }
    }

    /**
     * Returns the bytes freed plus 1 for each deleted directory and each deleted empty file.
     * Example: a directory holding a 10-byte file and an empty file gives 10 + 1 + 1 = 12. Items
     * that fail to delete add nothing.
     */
    public static long deleteRecursivelyReturningSize(File fileOrDirectory) {
        long size = 0;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                size += deleteRecursivelyReturningSize(child);
            }
            if (fileOrDirectory.delete()) {
                size++; // count the directory itself
            }
        } else if (fileOrDirectory.isFile() && fileOrDirectory.exists()) {
            long usedBytes = fileOrDirectory.length();
            // the size could be zero
            if (fileOrDirectory.delete()) {
                size += (usedBytes == 0) ? 1 : usedBytes; // add file size
            }
        }
        return size;
    }

    /**
     * Examples: ("report", "pdf") gives "report.pdf", ("report.", "pdf") gives "report.pdf", and
     * "report.pdf" is returned unchanged. The match is case-sensitive, so "a.PDF" becomes
     * "a.PDF.pdf".
     */
    public static String appendExtensionIfMissing(String fileName, String extension) {
        if (FilenameUtils.getExtension(fileName).equals(extension)) {
            return fileName;
        }

        if (fileName.endsWith(".")) {
            return fileName + extension;
        }

        return fileName + "." + extension;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, holding the whole stream in memory.
     */
    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        int readLen = 0;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        while ((readLen = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, readLen);
        }

        return outputStream.toByteArray();
    }

    /**
     * createTempFile puts generated characters between the display-name prefix and the extension
     * suffix. Returns null if the temp file cannot be created, and the created file if a later
     * IOException occurs. A null stream throws NullPointerException, which this catch does not
     * take.
     */
    public static File copyUriToTempFile(Context context, Uri uri) {
        File destinationFile = null;
        try {
            destinationFile = File.createTempFile(
                    getDisplayName(context.getContentResolver(), uri),
                    String.format(".%s", FilenameUtils.getExtension(uri.toString())),
                    context.getCacheDir()
            );
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            byte[] bytes = readAllBytes(Objects.requireNonNull(inputStream));
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destinationFile));
            bos.write(bytes);
            bos.flush();
            bos.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destinationFile;
    }

    public static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        String name = null;
        // Only content Uris are queried. If the display name has no dot, an extension is added
        // from the Uri's MIME type, so "photo" with image/jpeg becomes "photo.jpg".
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                    if(name != null && name.lastIndexOf(".") == -1){
                        String mimeType = contentResolver.getType(uri);
                        name += "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //fallback
        if (name == null) {
            name = uri.getPath();
            if (!TextUtils.isEmpty(name)) {
                int cut = name.lastIndexOf('/');
                if (cut != -1) {
                    name = name.substring(cut + 1);
                }
            }
        }
        return name;
    }

    public static long getFileSize(String localPath) {
        // File.length gives 0 for a missing file.
        return new File(localPath).length();
    }

    private static String guessMimeType(String filePath) {
        // The extension is lower-cased before lookup, so ".PDF" maps like ".pdf". When the URL
        // parser yields an empty extension, the text after the last dot is used instead, but a dot
        // at index 0 is ignored.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);

        // usual mime type: e.g. image/jpeg
        if (!TextUtils.isEmpty(extension)) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        // fallback when the extension can't be parsed from the path as a URL
        else if (extension != null) {
            int extensionStartIndex = filePath.lastIndexOf('.');
            if (extensionStartIndex > 0) {
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        filePath.substring(extensionStartIndex + 1).toLowerCase()
                );
            }
        }

        return null;
    }

    /**
     * Returns "" for an empty path, a missing file or a read error, so callers cannot tell these
     * apart from an empty file.
     */
    public static String readTextFile(String localPath) {
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                try {
                    return org.apache.commons.io.FileUtils.readFileToString(file, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
