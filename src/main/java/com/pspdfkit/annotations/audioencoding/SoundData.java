/*
 * Holds a sound annotation's raw audio bytes together with the sample rate, sample size, channel
 * count, encoding and optional file name needed to read them. All values are set once in the
 * constructor and never checked.
 */
package com.pspdfkit.annotations.audioencoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The audio of a sound annotation: its samples and how they are laid out.
 */
public final class SoundData {
    /**
     * Stored as passed and returned by the getter without copying, so writes through either
     * reference change this object's audio.
     */
    @NonNull private final byte[] audioData;
    private final int sampleRate;
    private final int sampleSize;
    private final int channels;
    @NonNull private final AudioEncoding audioEncoding;
    /**
     * Null when no file name was given.
     */
    @Nullable private final String fileName;

    public SoundData(@NonNull byte[] audioData, int sampleRate, int sampleSize, int channels, @NonNull AudioEncoding audioEncoding,
                     @Nullable String fileName) {
        this.audioData = audioData;
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.channels = channels;
        this.audioEncoding = audioEncoding;
        this.fileName = fileName;
    }

    @NonNull
    public byte[] getAudioData() {
        return audioData;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public int getChannels() {
        return channels;
    }

    @NonNull
    public AudioEncoding getAudioEncoding() {
        return audioEncoding;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }
}
