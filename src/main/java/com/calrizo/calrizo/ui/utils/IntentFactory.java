/*
 * Builds the intents the app uses to view links, send email, open or share downloaded files and
 * broadcast internal actions. Files reach other apps as FileProvider content URIs from getFileUri,
 * with read permission granted on the intent. The share paths ask the PackageManager which
 * activities handle a send intent, build one targeted copy per app outside this package and wrap
 * them in a chooser, returning null when nothing outside the app can take it. shareFile ties this
 * together for one FileModel and starts the chooser itself.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentFactory {

    /**
     * Creates an intent for viewing a given URL
     *
     * @param url URL to use
     * @return Intent with given URL
     */
    public static Intent buildViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * Creates an intent for sending a file to other service
     *
     * @param context  used for getting the {@link android.content.ContentResolver}
     * @param mimeType mime type of shared file
     * @param path     path to shared file
     * @param title    title used in intent
     * @return intent with file path
     */
    private static Intent buildSendFileIntent(final Context context, String mimeType, String path, String title) {
        // A missing file still yields an ACTION_SEND intent, only without type, stream or subject,
        // so the later query matches apps against a bare send.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(path);
        if (file.exists()) {
            Uri fileUri = getFileUri(context, file);
            shareIntent.setType(mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        return shareIntent;
    }

    /**
     * Builds intents with multiple Mime types filters
     */
    private static Intent buildSendMultipleIntent(final Context context, String[] mimeType, ArrayList<Uri> uris) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets the query match any app that takes multiple items, while the
        // per-file types ride along in EXTRA_MIME_TYPES.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType);
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share));
        return shareIntent;
    }

    /**
     * Create an intent for sending emails
     */
    public static Intent buildEmailIntent(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A mailto: data URI with ACTION_SENDTO limits matching to apps that handle mail
        // addresses; the address also goes into EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Support");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        return emailIntent;
    }

    /**
     * Creates an intent for opening a file to other service
     *
     * @param context context used for getting the {@link android.content.ContentResolver}
     * @param file    file object which is to be opened
     * @return intent with file path
     */
    public static Intent buildOpenFileIntent(final Context context, FileModel file) {
        String mimeType = MimeTypeUtils.getMimeTypeForFilter(file.getName());
        String path = file.getAbsoluteFilePath();
        File f = new File(path);
        // The file is marked read-only before its URI is handed to another app.
        f.setReadOnly();

        Uri uri = getFileUri(context, f);

        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.putExtra(Intent.EXTRA_STREAM, uri);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // setDataAndType sets URI and type together; separate setData and setType calls would each
        // clear the other.
        openIntent.setDataAndType(uri, mimeType);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(openIntent, 0);
        // Returns null when no installed app can view this type, so callers must check before
        // starting it.
        if (!activities.isEmpty()) {
            return Intent.createChooser(openIntent, "Select app");
        }
        return null;
    }

    /**
     * Creates an intent for canceling a download task by sending a broadcast
     *
     * @return intent used for canceling
     */
    public static Intent buildCancelIntent() {
        return new Intent("com.calrizo.calrizo.REQUEST_ACTION_CANCEL")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", "com.calrizo.calrizo.DELETE_FILTER");
    }

    private static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared for the app; a file outside that provider's configured paths makes
        // getUriForFile throw IllegalArgumentException.
        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider", file);
    }

    public static Intent buildShareFilesIntent(final Context context, final List<FileModel> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> mimeTypes = new ArrayList<>();
        // Files missing on disk are dropped, so uris and mimeTypes keep the same length and order;
        // if none exist an empty list is still offered to the query.
        for (FileModel fileModel : files) {
            File file = new File(fileModel.getAbsoluteFilePath());
            if (file.exists()) {
                mimeTypes.add(MimeTypeUtils.getMimeTypeForFilter(fileModel.getName()));
                uris.add(getFileUri(context, file));
            }
        }
        return createShareMultipleChooser(context, mimeTypes.toArray(new String[0]), uris);
    }

    public static Intent buildProfileIntent() {
        return new Intent("com.calrizo.calrizo.ACTION_GET_PROFILE");
    }

    public static Intent buildSyncIntent() {
        return new Intent("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
    }

    public static Intent buildEmailWithCcIntent(final String emailTo, final String subject, final String body, final String emailCc) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});     // recipients
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_CC, new String[]{emailCc});
        emailIntent.setType("message/rfc822");
        // With ACTION_SEND and type message/rfc822 the recipient travels only in EXTRA_EMAIL,
        // unlike buildEmailIntent which also puts it in the data URI.
        return emailIntent;
    }

    /**
     * Hands a file on this device to another app through the share chooser; a file missing at its
     * absolute path shows a toast instead.
     */
    public static void shareFile(Context context, FileModel file) {
        try {
            // Any exception from building or starting the chooser is logged here, not thrown.
            if (!new File(file.getAbsoluteFilePath()).exists()) {
                Toast.makeText(context, context.getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                return;
            }
            context.startActivity(createShareChooser(context, MimeTypeUtils.getMimeTypeForFilter(file.getName()),
                    file.getAbsoluteFilePath(), file.getName()));
        } catch (Exception e) {
            Timber.e(e, "Exception");
        }
    }

    public static Intent createShareChooser(final Context context, final String mime, final String path, final String title) {
        List<Intent> targetIntents = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();
        // The first intent is built only to ask which activities accept it; each match then gets a
        // fresh copy so setPackage on one target leaves the others untouched.
        List<ResolveInfo> activities = pm.queryIntentActivities(buildSendFileIntent(context, mime, path, title), 0);
        if (!activities.isEmpty()) {
            for (final ResolveInfo app : activities) {
                Intent targetIntent = buildSendFileIntent(context, mime, path, title);

                // Activities in this app's own package are left out, so sharing never targets this
                // app.
                if (!app.activityInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    targetIntent.setPackage(app.activityInfo.packageName);
                    targetIntents.add(targetIntent);
                }
            }
            try {
                // The first target becomes the chooser's main intent and the rest go in
                // EXTRA_INITIAL_INTENTS: with three matching apps, one of them this app, the
                // chooser wraps one and lists the other. When every match was this app the list is
                // empty, remove(0) throws and null is returned.
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(0),
                        "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
                return chooserIntent;
            } catch (IndexOutOfBoundsException e) {
                Timber.e(e, "Nothing to share with");
                return null;
            }

        }
        return null;
    }

    private static Intent createShareMultipleChooser(final Context context, final String[] mimeType, ArrayList<Uri> uris) {
        List<Intent> targetIntents = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();
        // Works like createShareChooser, except that each per-app copy carries the whole URI list.
        List<ResolveInfo> activities = pm.queryIntentActivities(buildSendMultipleIntent(context, mimeType, uris), 0);
        if (!activities.isEmpty()) {
            for (final ResolveInfo app : activities) {
                Intent targetIntent = buildSendMultipleIntent(context, mimeType, uris);

                if (!app.activityInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    targetIntent.setPackage(app.activityInfo.packageName);
                    targetIntents.add(targetIntent);
                }
            }
            try {
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(0),
                        "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
                return chooserIntent;
            } catch (IndexOutOfBoundsException e) {
                Timber.e(e, "Nothing to share with");
                return null;
            }

        }
        return null;
    }
}
