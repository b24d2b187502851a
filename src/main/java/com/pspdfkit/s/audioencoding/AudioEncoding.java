package com.pspdfkit.s.audioencoding;

/**
 * Audio sample encodings.
 */
public enum AudioEncoding {
    RAW,
    SIGNED,
    MULAW,
    ALAW,
}
