// Stand-in for the PDF engine's native annotation: its type, page, id once attached, the property
// values written to it, additional data strings and the link back to its Java object.
package com.pspdfkit.framework.jni;

import java.util.HashMap;
import java.util.Map;

public final class NativeAnnotation {
    private final NativeAnnotationType type;
    private Integer absolutePageIndex;
    private Long annotationId;
    private final HashMap<Integer, Object> properties = new HashMap<>();
    private final HashMap<String, String> additionalData = new HashMap<>();
    private NativePlatformAnnotation platformAnnotation;

    public NativeAnnotation(NativeAnnotationType type) {
        this.type = type;
    }

    public NativeAnnotationType getAnnotationType() {
        return type;
    }

    public Integer getAbsolutePageIndex() {
        return absolutePageIndex;
    }

    void setAbsolutePageIndex(Integer absolutePageIndex) {
        this.absolutePageIndex = absolutePageIndex;
    }

    /** Null until the annotation is attached to a document. */
    public Long getAnnotationId() {
        return annotationId;
    }

    void setAnnotationId(Long annotationId) {
        this.annotationId = annotationId;
    }

    public synchronized HashMap<Integer, Object> getProperties() {
        return new HashMap<>(properties);
    }

    public synchronized void setProperties(Map<Integer, Object> values) {
        properties.clear();
        properties.putAll(values);
    }

    public synchronized String getAdditionalDataString(String key) {
        return additionalData.get(key);
    }

    /** Stores the value; returns false, storing nothing, when failIfExists is set and the key has a value. */
    public synchronized boolean setAdditionalDataString(String key, String value, boolean failIfExists) {
        if (failIfExists && additionalData.containsKey(key)) {
            return false;
        }
        if (value == null) {
            additionalData.remove(key);
        } else {
            additionalData.put(key, value);
        }
        return true;
    }

    public void setPlatformAnnotation(NativePlatformAnnotation platformAnnotation) {
        this.platformAnnotation = platformAnnotation;
    }

    public NativePlatformAnnotation getPlatformAnnotation() {
        return platformAnnotation;
    }
}
