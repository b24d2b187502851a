/*
 * Parses a link string into the original text, a target after the scheme, and the bracketed
 * options. parse fills all three in one pass. isMedia decides by the target's file extension.
 * getMediaUri turns the target into a platform Uri, resolving localhost paths against the
 * document's folder. A string without the scheme keeps a null target, so it is never media.
 */
package com.pspdfkit.media;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A link URI that may point to media played on the page instead of being opened:
 * {@code pspdfkit://[autoplay:true]localhost/video.mp4} (a file next to the document) or
 * {@code pspdfkit://[autoplay:true]https://example.com/video.mp4}. Options in square brackets
 * follow the scheme.
 */
public final class MediaUri {
    private static final String SCHEME = "pspdfkit://";
    private static final String LOCAL_HOST = "localhost/";
    private static final String[] MEDIA_EXTENSIONS = {".mp4", ".m4v", ".3gp", ".webm", ".mkv", ".mov", ".mp3", ".m4a", ".aac", ".wav", ".ogg"};

    @NonNull private final String uri;
    @Nullable private final String target;
    @NonNull private final Map<String, String> options;

    private MediaUri(@NonNull String uri, @Nullable String target, @NonNull Map<String, String> options) {
        this.uri = uri;
        this.target = target;
        this.options = options;
    }

    @NonNull
    public static MediaUri parse(@NonNull String uri) {
        final Map<String, String> options = new HashMap<>();
        // The scheme is matched case-insensitively; substring below uses only its length, so case
        // differences are harmless.
        if (!uri.toLowerCase(Locale.US).startsWith(SCHEME)) {
            return new MediaUri(uri, null, options);
        }
        String rest = uri.substring(SCHEME.length());
        if (rest.startsWith("[")) {
            final int end = rest.indexOf(']');
            // end is at least 1, since the bracket is at index 0. An unclosed bracket leaves the
            // options unread and the bracket in the target.
            if (end > 0) {
                // Options are written as [key:value,key:value].
                for (String option : rest.substring(1, end).split(",")) {
                    final int colon = option.indexOf(':');
                    // Parts without a colon, or starting with one, are skipped. Keys are trimmed
                    // and lowercased, values only trimmed. A repeated key keeps its last value.
                    if (colon > 0) {
                        options.put(option.substring(0, colon).trim().toLowerCase(Locale.US), option.substring(colon + 1).trim());
                    }
                }
                // "[autoplay:true]localhost/video.mp4" leaves the target localhost/video.mp4 and
                // the options {autoplay=true}.
                rest = rest.substring(end + 1);
            }
        }
        return new MediaUri(uri, rest, options);
    }

    /** Whether the URI names a media file to play on the page. */
    public boolean isMedia() {
        if (target == null) {
            return false;
        }
        // Lowercased so that VIDEO.MP4 also matches; a target with anything after the extension,
        // such as a query, does not.
        final String path = target.toLowerCase(Locale.US);
        for (String extension : MEDIA_EXTENSIONS) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the media starts playing as soon as its page is shown. */
    public boolean isAutoPlay() {
        // Missing or non-true values give false, because equalsIgnoreCase is false for null.
        return "true".equalsIgnoreCase(options.get("autoplay"));
    }

    /**
     * The media's location: a {@code localhost/} path resolved against the directory of the given
     * document file, any other target as written. Null when this is no media URI.
     */
    @Nullable
    public Uri getMediaUri(@Nullable String documentPath) {
        if (!isMedia()) {
            return null;
        }
        // Matched on the target as written, so only a lowercase localhost/ prefix is resolved
        // locally.
        if (target.startsWith(LOCAL_HOST)) {
            final String file = target.substring(LOCAL_HOST.length());
            // Without a document path, the file name is taken from the filesystem root.
            if (documentPath == null) {
                return Uri.parse("file:///" + file);
            }
            // A path with no parent folder gives a null folder, and java.io.File then treats the
            // name as relative.
            final java.io.File directory = new java.io.File(documentPath).getParentFile();
            return Uri.fromFile(new java.io.File(directory, file));
        }
        return Uri.parse(target);
    }

    @NonNull
    @Override
    public String toString() {
        return uri;
    }
}
