/*
 * Starts a gallery or camera pick and hands the result to a listener, through a headless fragment
 * that the FragmentManager keeps under the given tag. ImagePicker finds or adds that fragment and
 * points the fragment's picker field back at itself. The fragment launches the intent, handles the
 * camera permission request and receives the activity result, then calls the listener through that
 * back-reference. The fragment can outlive an ImagePicker across recreation, so a new ImagePicker
 * built with the same tag re-links itself and pending results still reach its listener. Camera
 * pictures are written as JPEG files into a directory under the cache dir.
 */
package com.pspdfkit.document.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user pick an image from the gallery or take one with the camera, through a headless
 * fragment registered under the given tag; the result goes to the listener. A camera picture is
 * kept in a temporary file until {@link #deleteTemporaryFile(Context, Uri)} removes it.
 */
public class ImagePicker {
    /**
     * Subdirectory of the cache dir that holds camera pictures; deleteTemporaryFile deletes only
     * files directly inside it.
     */
    private static final String TEMP_DIR = "pspdf-image-picker";

    @NonNull private final FragmentManager fragmentManager;
    @NonNull private final String fragmentTag;
    @Nullable private OnImagePickedListener listener;

    public ImagePicker(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        this.fragmentManager = fragmentManager;
        this.fragmentTag = fragmentTag;
        // Re-links a fragment left by an earlier instance, so a result that arrives after
        // recreation reaches this instance's listener.
        Fragment existing = fragmentManager.findFragmentByTag(fragmentTag);
        if (existing instanceof ImagePickerFragment) {
            ((ImagePickerFragment) existing).picker = this;
        }
    }

    /**
     * Null is allowed; while no listener is set, pick results, launch errors and declined
     * permissions are dropped.
     */
    public void setOnImagePickedListener(@Nullable OnImagePickedListener listener) {
        this.listener = listener;
    }

    /** Opens the gallery to choose an image. */
    public void startImageGallery() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment().launch(intent, ImagePickerFragment.REQUEST_GALLERY);
    }

    /** Opens the camera to take a picture, asking for the camera permission first when needed. */
    public void startCamera() {
        fragment().startCamera();
    }

    /** Deletes the uri's file if it is a temporary camera picture; returns whether a file was deleted. */
    public static boolean deleteTemporaryFile(@NonNull Context context, @NonNull Uri uri) {
        // Only file-scheme uris can be camera pictures; a gallery's content uri returns false and
        // its file is never touched.
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        File file = new File(uri.getPath());
        File tempDir = new File(context.getCacheDir(), TEMP_DIR);
        // File.equals compares path strings, not canonical paths, so a uri whose path reaches the
        // same directory through a different spelling is not deleted.
        return tempDir.equals(file.getParentFile()) && file.delete();
    }

    @NonNull
    private ImagePickerFragment fragment() {
        Fragment existing = fragmentManager.findFragmentByTag(fragmentTag);
        ImagePickerFragment fragment;
        if (existing instanceof ImagePickerFragment) {
            fragment = (ImagePickerFragment) existing;
        } else {
            fragment = new ImagePickerFragment();
            // commitNow attaches the fragment synchronously, so it can start an activity or
            // request a permission as soon as this returns.
            fragmentManager.beginTransaction().add(fragment, fragmentTag).commitNow();
        }
        // Set on every call, so the fragment reports to whichever ImagePicker used it last.
        fragment.picker = this;
        return fragment;
    }

    /** Receives the outcome of a pick. */
    public interface OnImagePickedListener {
        void onImagePicked(@NonNull Uri imageUri);

        void onImagePickerCancelled();

        void onImagePickerUnknownError();

        void onCameraPermissionDeclined(boolean neverAskAgain);
    }

    /** Headless fragment that starts the pick and receives its result. */
    public static class ImagePickerFragment extends Fragment {
        /**
         * Distinct request codes let the result callbacks ignore results and permission answers
         * for requests this fragment didn't start.
         */
        static final int REQUEST_GALLERY = 7401;
        static final int REQUEST_CAMERA = 7402;
        static final int REQUEST_CAMERA_PERMISSION = 7403;

        /**
         * Back-reference set by ImagePicker; it is null after the fragment is recreated, until an
         * ImagePicker with the same tag is built.
         */
        @Nullable ImagePicker picker;

        void launch(Intent intent, int requestCode) {
            // startActivityForResult throws ActivityNotFoundException, a RuntimeException, when no
            // app handles the intent; that case is reported as an unknown error.
            try {
                startActivityForResult(intent, requestCode);
            } catch (RuntimeException e) {
                if (picker != null && picker.listener != null) {
                    picker.listener.onImagePickerUnknownError();
                }
            }
        }

        void startCamera() {
            Context context = requireContext();
            // With the permission already held, the camera starts at once; otherwise the answer
            // arrives in onRequestPermissionsResult, which starts the camera if permission is
            // granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CAMERA_PERMISSION) {
                return;
            }
            // An empty grantResults, as for an interrupted request, counts as declined.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else if (picker != null && picker.listener != null) {
                // After a denial, shouldShowRequestPermissionRationale returns false once the
                // system will no longer show the prompt, and that is reported as neverAskAgain
                // being true.
                picker.listener.onCameraPermissionDeclined(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) {
                return;
            }
            OnImagePickedListener listener = picker != null ? picker.listener : null;
            if (listener == null) {
                return;
            }
            // Any result other than RESULT_OK, including the user backing out, is reported as
            // cancelled.
            if (resultCode != Activity.RESULT_OK) {
                listener.onImagePickerCancelled();
                return;
            }
            // A gallery pick returns a uri in the intent's data; a camera result becomes a file
            // uri by saving the returned bitmap.
            Uri uri = requestCode == REQUEST_GALLERY ? (data != null ? data.getData() : null) : saveCameraPicture(data);
            if (uri == null) {
                listener.onImagePickerUnknownError();
            } else {
                listener.onImagePicked(uri);
            }
        }

        @Nullable
        private Uri saveCameraPicture(@Nullable Intent data) {
            Bundle extras = data != null ? data.getExtras() : null;
            // ACTION_IMAGE_CAPTURE was started without an output uri, so the camera app returns
            // its picture as a Bitmap extra under the "data" key.
            Object picture = extras != null ? extras.get("data") : null;
            if (!(picture instanceof Bitmap)) {
                return null;
            }
            File dir = new File(requireContext().getCacheDir(), TEMP_DIR);
            // Creates the directory on first use; if that fails, the null return makes the pick an
            // unknown error.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "camera-" + System.currentTimeMillis() + ".jpg");
            // Writes the picture as JPEG at quality 95; an IOException while opening or writing
            // gives null, which onActivityResult reports as an unknown error.
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 95, out);
                return Uri.fromFile(file);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
