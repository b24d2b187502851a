package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.utilities.Preconditions;
import io.reactivex.Maybe;
import com.pspdfkit.document.PdfDocument;

/**
 * Refers to an annotation by its page index and UUID, so that the reference can be
 * parceled and resolved again later.
 */
public class AnnotationReference implements Parcelable
{
    /**
     * Only the page index and UUID are written to the parcel, so they are all a reference needs to
     * be resolved after restoring.
     */
    private final String uuid;
    private int pageIndex;
    /**
     * Never parceled, so a restored reference has this null until resolve() loads it.
     */
    private Annotation annotation;

    public AnnotationReference(Annotation annotation) {
        Preconditions.checkNotNull(annotation, "annotation");
        this.annotation = annotation;
        this.pageIndex = annotation.getPageIndex();
        uuid = annotation.getAccessor().getUuid();
    }

    private void setAnnotation(Annotation annotation) throws Exception {
        this.annotation = annotation;
    }

    /**
     * Resolves an annotation object given a {@link PdfDocument}.
     * @param document the document, has to be one that has the annotation.
     * @return the resolved annotation.
     */
    public Maybe<Annotation> resolve(final PdfDocument document) {
        // A reference built from an annotation returns that same object without asking the
        // document.
        if (annotation != null) {
            return Maybe.just(annotation);
        } else {
            // Cache the loaded annotation so later calls return it directly.
            return document.getAnnotationProvider().getAnnotationsAsync(pageIndex)
                    .flatMapIterable(annotations -> annotations)
                    .filter(candidate -> uuid.equals(candidate.getAccessor().getUuid()))
                    .firstElement()
                    .doOnSuccess(resolved -> setAnnotation(resolved));
        }
    }

    /**
     * Checks whether a certain annotation matches this reference.
     * @param annotation the annotation to check.
     * @return true if they reference the same annotation, false otherwise.
     */
    public boolean matches(Annotation annotation) {
        // Identity is checked first; otherwise page index and UUID must both agree, so a null
        // argument throws.
        return annotation == this.annotation ||
                annotation.getPageIndex() == pageIndex &&
                annotation.getAccessor().getUuid().equals(uuid);
    }

    /**
     * Reads in the same order writeToParcel writes: page index, then UUID.
     */
    protected AnnotationReference(Parcel parcel) {
        pageIndex = parcel.readInt();
        uuid = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeString(uuid);
    }

    public static final Creator<AnnotationReference> CREATOR = new Creator<AnnotationReference>() {
        @Override
        public AnnotationReference createFromParcel(Parcel source) {
            return new AnnotationReference(source);
        }

        @Override
        public AnnotationReference[] newArray(int size) {
            return new AnnotationReference[size];
        }
    };
}
