/*
 * Holds three final settings, a maximum age and an interval both in milliseconds plus a storage
 * name, which Builder fills with fixed defaults before build() copies them into a new instance.
 */
package com.pspdfkit.framework;

public class DocumentCheckpointConfig {

    public final long maxAgeMillis;

    public final String storageName;

    public final long checkpointIntervalMillis;

    public static class Builder {

        // One week.
        private long maxAgeMillis = 604800000;

        private String storageName = "PSPDFDocumentCheckpoints";

        // 30 seconds.
        private long checkpointIntervalMillis = 30000;

        /**
         * Builder declares no setters, so every config it builds carries the one-week,
         * PSPDFDocumentCheckpoints and 30-second values.
         */
        public DocumentCheckpointConfig build() {
            return new DocumentCheckpointConfig(this.maxAgeMillis, this.storageName, this.checkpointIntervalMillis);
        }
    }

    DocumentCheckpointConfig(long maxAgeMillis, String storageName, long checkpointIntervalMillis) {
        this.maxAgeMillis = maxAgeMillis;
        this.storageName = storageName;
        this.checkpointIntervalMillis = checkpointIntervalMillis;
    }
}
