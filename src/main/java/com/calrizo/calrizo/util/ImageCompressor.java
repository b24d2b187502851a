/*
 * Produces a downscaled, upright JPEG copy of an image in the app cache and returns its path.
 * compressImage resolves the URI to a file path and reads only the bounds, then fits them within
 * 612 by 816 keeping the aspect ratio. It decodes with a subsample factor from
 * calculateInSampleSize, scales that into a bitmap of the target size, applies the EXIF rotation
 * and writes the result to a timestamped file. It returns null only when the target bitmap cannot
 * be allocated.
 */
package com.calrizo.calrizo.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.calrizo.calrizo.CalriZoEduApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageCompressor {

    /**
     * Starts from the rounded ratio of actual to requested size on the side with the smaller
     * ratio, then raises the factor until the subsampled pixel count is at most twice the
     * requested pixels. Example: a 3000x4000 source for 612x816 gives round(4.90)=5 for both
     * sides, and 12,000,000/25=480,000 is under the 998,784 cap, so 5 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public static String compressImage(Context context, String imageUri) {

        String filePath = getFilePathFromUri(context, imageUri);
        Bitmap bitmap;
        Bitmap scaledBitmap = null;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are allocated, only outWidth and outHeight are filled, and
        // the returned bitmap is null.
        bitmapOptions.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);

        int actualHeight = bitmapOptions.outHeight;
        int actualWidth = bitmapOptions.outWidth;

        float imgRatio = (float) actualWidth / actualHeight;
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;

        int newHeight;
        int newWidth;

        // Images over 612 wide or 816 tall are fitted by the limiting side: 1000x2000 (ratio 0.5)
        // gives 408x816, 4000x3000 gives 612x459, and a ratio of exactly 0.75 gives 612x816.
        // Smaller images keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < 0.75) {
                newWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                newHeight = (int) maxHeight;
            } else if (imgRatio > 0.75) {
                newHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                newWidth = (int) maxWidth;
            } else {
                newHeight = (int) maxHeight;
                newWidth = (int) maxWidth;
            }
        } else {
            newWidth = actualWidth;
            newHeight = actualHeight;

        }

        // The decoder rounds a factor that is not a power of two down to one, so the 5 from the
        // 3000x4000 example decodes at 4, giving 750x1000.
        bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, newWidth, newHeight);
        bitmapOptions.inJustDecodeBounds = false;
        bitmapOptions.inPurgeable = true;
        bitmapOptions.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder.
        bitmapOptions.inTempStorage = new byte[16 * 1024];

        try {
            // If this decode runs out of memory, bitmap stays null from the bounds decode and
            // drawBitmap below fails.
            bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        try {
            scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the full decode, outWidth and outHeight hold the subsampled size, so these ratios
        // map the decoded bitmap onto the target.
        float ratioX = newWidth / (float) bitmapOptions.outWidth;
        float ratioY = newHeight / (float) bitmapOptions.outHeight;
        float newWidthHalf = newWidth / 2.0f;
        float newHeightHalf = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling is about the target's center and the bitmap is drawn centered on it, so the
        // result fills the target. For 750x1000 into 612x816 both ratios are 0.816 and the bitmap
        // is drawn at (-69, -92); scaling about (306, 408) maps it to 0..612 by 0..816.
        scaleMatrix.setScale(ratioX, ratioY, newWidthHalf, newHeightHalf);

        if (scaledBitmap == null) return null;

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap,
                newWidthHalf - bitmap.getWidth() / 2.0f,
                newHeightHalf - bitmap.getHeight() / 2.0f,
                new Paint(Paint.FILTER_BITMAP_FLAG));

        Bitmap rotatedScaledBitmap = scaledBitmap;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // The orientation tag defaults to 0 when missing. Values 6, 3 and 8 rotate by 90, 180
            // and 270 degrees; anything else leaves an identity matrix.
            int orientation = exif.getAttributeInt("Orientation", 0);
            Timber.d("Exif: %s", orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Timber.d("Exif: %s", orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Timber.d("Exif: %s", orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Timber.d("Exif: %s", orientation);
            }
            // A 90 or 270 degree rotation swaps width and height, so a 612x816 result becomes
            // 816x612.
            rotatedScaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap
                    .getHeight(), matrix, true);
        } catch (IOException e) {
            // When EXIF reading fails, the unrotated scaled bitmap assigned above is written
            // instead.
            e.printStackTrace();
        }
        // The output is named after the current time in milliseconds, so two calls in the same
        // millisecond write to the same file.
        String filename = createProfilePictureFile();
        FileOutputStream out;
        // Write failures are only logged, and the path is returned either way.
        try {
            out = new FileOutputStream(filename);
            rotatedScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return filename;
    }

    /**
     * Creates the ProfilePicture directory under the app cache directory when absent and returns a
     * new .jpg path inside it.
     */
    private static String createProfilePictureFile() {
        File defaultStorageDir;

        defaultStorageDir = new File(CalriZoEduApp.getInstance().getCacheDir(), "ProfilePicture");

        if (!defaultStorageDir.exists()) {
            defaultStorageDir.mkdirs();
        }
        return (defaultStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis()) + ".jpg";
    }

    /**
     * Queries the content resolver and takes the media DATA column from the first row. With no
     * cursor, no row or no such column, it falls back to the URI's path part, and the cursor is
     * closed in the finally block whatever happens after the query.
     */
    private static String getFilePathFromUri(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        String filePath;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                filePath = uri.getPath();
            } else {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                filePath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return filePath;
    }

}
