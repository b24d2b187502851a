/*
 * Immutable holder of a scripted mail's fields, passed to JsPlatformDelegate.handleMail; every
 * field may be null and is stored as given, and the recipient strings are not parsed.
 */
package com.pspdfkit.framework;

import androidx.annotation.Nullable;

/**
 * A mail a document's JavaScript wants to send: its recipients, subject and text.
 */
public final class JsMailParams {

    @Nullable public final String to;
    @Nullable public final String cc;
    @Nullable public final String bcc;
    @Nullable public final String subject;
    @Nullable public final String message;

    public JsMailParams(@Nullable String to, @Nullable String cc, @Nullable String bcc, @Nullable String subject, @Nullable String message) {
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.subject = subject;
        this.message = message;
    }
}
