/*
 * An immutable record of one media annotation's playback: the page index, the annotation id,
 * whether it was playing and the position in milliseconds. All values are set once in the
 * constructor and only read afterwards, so a snapshot can be held while views come and go.
 */
package com.pspdfkit.framework;

/**
 * The playback state of one media annotation's content at a moment: which annotation (page and
 * object number), whether it was playing and at which position in milliseconds. Kept while the
 * page views are rebuilt, so playback resumes where it was.
 */
public final class MediaStateSnapshot {

    private final int pageIndex;

    private final int annotationId;

    private final boolean playing;

    private final int position;

    public MediaStateSnapshot(int pageIndex, int annotationId, boolean playing, int position) {
        this.pageIndex = pageIndex;
        this.annotationId = annotationId;
        this.playing = playing;
        this.position = position;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getAnnotationId() {
        return annotationId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }
}
