/*
 * Builds unsent share intents: one for a file, typed from its name's extension, and one that sends
 * plain text.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

/**
 * Builds the intents that offer content to other apps.
 */
public final class ShareIntentFactory {
    private ShareIntentFactory() {
    }

    /** An intent for a file of the given name, typed by its extension (PDF when it has none known). */
    @NonNull
    public static Intent createShareIntent(@NonNull Context context, @NonNull ShareAction action, @NonNull String fileName) {
        // For "notes.txt", the extension txt maps to a text type; a name with no extension the map
        // knows falls back to application/pdf.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        Intent intent = new Intent(action.getIntentAction());
        intent.setType(mimeType != null ? mimeType : "application/pdf");
        // The file intent grants read access itself; the text intent needs none, because its text
        // travels in the extra.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @NonNull
    public static Intent createTextShareIntent(@NonNull String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
