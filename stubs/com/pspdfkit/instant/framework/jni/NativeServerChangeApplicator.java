// Stand-in for the sync engine's native applicator of server changes; returns the ids of changed annotations.
package com.pspdfkit.instant.framework.jni;

import java.util.HashSet;

public final class NativeServerChangeApplicator {
    private final HashSet<Integer> changedAnnotationIds;

    public NativeServerChangeApplicator(HashSet<Integer> changedAnnotationIds) {
        this.changedAnnotationIds = changedAnnotationIds;
    }

    public HashSet<Integer> apply() {
        return changedAnnotationIds;
    }
}
