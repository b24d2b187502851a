package com.pspdfkit.s.u0;

/**
 * Audio sample encodings.
 */
public enum a_2 {
    RAW,
    SIGNED,
    MULAW,
    ALAW,
}
