/*
 * Sample encodings a SoundData can declare for its audio bytes.
 */
package com.pspdfkit.annotations.audioencoding;

/**
 * Audio sample encodings.
 */
public enum AudioEncoding {
    RAW,
    SIGNED,
    MULAW,
    ALAW,
}
