/*
 * Returns a new random UUID string on each call, in the standard 36-character hyphenated form.
 */
package com.pspdfkit.framework.utilities;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class UuidProvider {
    public String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        return uuid;
    }
}
