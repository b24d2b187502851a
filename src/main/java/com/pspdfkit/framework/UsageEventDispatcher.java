/*
 * Each call to event returns a new Event. Its add methods put values into that event's own Bundle
 * and return the same Event, so parameters chain up to a final send. Events share no state, and
 * send has an empty body, so the collected name and bundle are never read here.
 */
package com.pspdfkit.framework;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.bookmarks.Bookmark;

/**
 * Dispatcher of the viewer's usage events (annotation created, bookmark added, text selection
 * action, print ...), reached through {@link ServiceLocator#getDispatcher()}. An event is built with
 * its name and parameters and then sent. No analytics client is registered in this build, so a
 * sent event goes nowhere.
 */
public class UsageEventDispatcher {

    /** Starts building the event with the given name. */
    @NonNull
    public Event event(@NonNull String name) {
        return new Event(name);
    }

    /** One usage event: a name and its parameters. */
    public static class Event {
        @NonNull final String name;
        /**
         * A key holds one value: adding the same key again replaces it, so page_index set by
         * withBookmark would be overwritten by addAnnotationData.
         */
        @NonNull final Bundle params = new Bundle();

        Event(@NonNull String name) {
            this.name = name;
        }

        @NonNull
        public Event addString(@NonNull String key, String value) {
            params.putString(key, value);
            return this;
        }

        @NonNull
        public Event addInt(@NonNull String key, int value) {
            params.putInt(key, value);
            return this;
        }

        /** Adds the annotation's type and page. */
        @NonNull
        public Event addAnnotationData(@NonNull Annotation annotation) {
            // The type is stored under the name of its enum constant.
            addString("annotation_type", annotation.getAnnotationType().name());
            return addInt("page_index", annotation.getPageIndex());
        }

        /** Adds the bookmark's page. */
        @NonNull
        public Event withBookmark(@NonNull Bookmark bookmark) {
            return addInt("page_index", bookmark.getPageIndex());
        }

        /** Sends the event; without an analytics client it is dropped. */
        public void send() {
        }
    }
}
