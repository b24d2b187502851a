package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.audioencoding.SoundData;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.annotations.audioencoding.AudioEncoding;

/**
 * Annotation that holds a sound, shown on the page as an icon.
 */
public class SoundAnnotation extends Annotation {

    public SoundAnnotation(int pageIndex, @NonNull RectF boundingBox) {
        super(pageIndex);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        properties.set(9, boundingBox);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.SOUND;
    }

    /** Sets the audio; null removes it. */
    public void setAudioData(@Nullable SoundData soundData) {
        if (soundData == null) {
            properties.set(10000, null);
            return;
        }
        properties.set(10000, soundData.getAudioData());
        properties.set(10001, soundData.getSampleRate());
        properties.set(10002, soundData.getSampleSize());
        properties.set(10003, soundData.getChannels());
        properties.set(10004, soundData.getAudioEncoding());
    }

    @Nullable
    public byte[] getAudioData() {
        return properties.get(10000, byte[].class);
    }

    public int getSampleRate() {
        return properties.get(10001, 0);
    }

    public int getSampleSize() {
        return properties.get(10002, 0);
    }

    public int getChannels() {
        return properties.get(10003, 1);
    }

    @NonNull
    public AudioEncoding getAudioEncoding() {
        return properties.get(10004, AudioEncoding.class, AudioEncoding.SIGNED);
    }

    /** The name of the icon shown for the annotation. */
    @NonNull
    public String getIconName() {
        return properties.get(10005, String.class, "Speaker");
    }

    public void setIconName(@NonNull String iconName) {
        properties.set(10005, iconName);
    }

    @Override
    public void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds) {
    }

    @Override
    SoundAnnotation copy() {
        SoundAnnotation annotation = new SoundAnnotation(new AnnotationSource(getAccessor().getProperties()));
        annotation.getAccessor().prepareForCopy();
        return annotation;
    }

    public SoundAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public SoundAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
