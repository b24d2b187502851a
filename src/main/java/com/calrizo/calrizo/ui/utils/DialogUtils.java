package com.calrizo.calrizo.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.Locale;

/**
 * Builds the app's dialogs. Each method returns the dialog unshown, so the caller decides when to
 * show it.
 */
public class DialogUtils {

    /** Receives the text that the user confirmed: a name typed in, or the text offered to copy. */
    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    /** Receives the new name typed into the rename dialog. */
    public interface OnRenameListener {
        void onRename(String newName, DialogInterface dialog);
    }

    /** Receives the dialog whose action button was pressed. */
    public interface OnActionListener {
        void onAction(DialogInterface dialog);
    }

    /** The three ways out of a conflict between a local and a remote copy of a file. */
    public interface OnConflictActionListener {
        void onKeepBoth();

        void onDiscardLocal();

        void onOverwriteRemote();
    }

    public static AlertDialog showDeleteConfirmDialog(Context context, int count, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_delete_title)
                .setMessage(String.format(Locale.getDefault(), context.getString(R.string.dialog_delete_message), count))
                .setPositiveButton(R.string.dialog_delete, listener)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public static AlertDialog showPreviewDialog(Context context, String imagePath, DialogInterface.OnClickListener listener) {
        ImageView preview = new ImageView(context);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_preview_title)
                .setView(preview)
                .setPositiveButton(R.string.dialog_upload, listener)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public static AlertDialog showMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, listener)
                .create();
    }

    /**
     * A notice about something the app can't do yet; the action button hands over to the
     * listener, for example to open the item elsewhere.
     */
    public static AlertDialog showComingSoonDialog(Context context, String title, String message, OnActionListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_open, (dialog, which) -> listener.onAction(dialog))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public static AlertDialog showConflictDialog(Context context, FileModel file, OnConflictActionListener listener) {
        String[] actions = {
                context.getString(R.string.dialog_keep_both),
                context.getString(R.string.dialog_discard_local),
                context.getString(R.string.dialog_overwrite_remote)
        };
        return new AlertDialog.Builder(context)
                .setTitle(String.format(Locale.getDefault(), context.getString(R.string.dialog_conflict_title), file.getName()))
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        listener.onKeepBoth();
                    } else if (which == 1) {
                        listener.onDiscardLocal();
                    } else {
                        listener.onOverwriteRemote();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public static AlertDialog showCalendarSubscriptionDialog(Context context, String url, OnConfirmListener listener) {
        return showCopyToClipboardDialog(context, context.getString(R.string.dialog_calendar_title), url, listener);
    }

    /**
     * Shows the text with a button that hands it to the listener for copying.
     */
    public static AlertDialog showCopyToClipboardDialog(Context context, String title, String text, OnConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.dialog_copy, (dialog, which) -> listener.onConfirm(text))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public static AlertDialog showCreateFolderDialog(Context context, OnConfirmListener listener) {
        return showNameDialog(context, context.getString(R.string.dialog_new_folder_title), "", listener);
    }

    public static AlertDialog showCreateDocumentDialog(Context context, OnConfirmListener listener) {
        return showNameDialog(context, context.getString(R.string.dialog_new_document_title), "", listener);
    }

    public static AlertDialog showRenameDialog(Context context, String currentName, OnRenameListener listener) {
        EditText input = buildNameInput(context, currentName);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_rename_title)
                .setView(input)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> listener.onRename(input.getText().toString().trim(), dialog))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    private static AlertDialog showNameDialog(Context context, String title, String name, OnConfirmListener listener) {
        EditText input = buildNameInput(context, name);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> listener.onConfirm(input.getText().toString().trim()))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    private static EditText buildNameInput(Context context, String name) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine(true);
        input.setHint(R.string.dialog_name_hint);
        input.setText(name);
        input.setSelection(input.getText().length());
        return input;
    }
}
