package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.PdfObjectRef;
import com.pspdfkit.framework.ServiceLocator;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * An action that hides or shows a series of annotation objects in the currently opened document.
 */
public final class HideAction extends Action {

    private final boolean shouldHide;

    @NonNull
    protected final List<PdfObjectRef> targets;

    @Nullable
    private List<Annotation> cachedAnnotations;

    /**
     * Creates new instance of this {@link Action} with given targets.
     *
     * @param shouldHide       if the annotations should be hidden or shown.
     * @param targets         annotation object references to hide or show.
     */
    HideAction(
            @NonNull List<PdfObjectRef> targets,
            boolean shouldHide,
            @Nullable List<Action> subActions) {
        super(subActions);

        this.shouldHide = shouldHide;
        this.targets = targets;
    }

    /**
     * @return true if the annotations should be hidden and false if they should be shown.
     */
    public boolean isHide() {
        return shouldHide;
    }

    @NonNull
    private Observable<List<Annotation>> loadTargets(@NonNull PdfDocument document) throws Exception {
        Set<Annotation> annotations;
        // Only the cache read is locked; two concurrent first loads can both query and the later
        // result wins.
        synchronized (this) {
            if (cachedAnnotations != null) {
                return Observable.just(cachedAnnotations);
            }
        }

        annotations = new HashSet<>(targets.size());

        // Field-name targets resolve through forms, so with forms disabled they are skipped and
        // only object number targets are loaded.
        boolean enableWidgetAnnotations = ServiceLocator
                .getFeatureLicenseChecker()
                .hasAcroForms();
        Set<Integer> objectNumbers = new HashSet<>(targets.size());
        for (PdfObjectRef target : targets) {
            // A reference with a field name is resolved by name and its object number is not used.
            if (target.getFieldName() != null) {
                if (!enableWidgetAnnotations) {
                    continue;
                }
                FormElement formElement = document.getFormProvider()
                                                  .getFormElementWithName(target.getFieldName());
                // Unknown field names are skipped silently rather than failing the whole load.
                if (formElement == null) {
                    continue;
                }

                annotations.add(formElement.getAnnotation());

            } else {
                objectNumbers.add(target.getObjectNumber());
            }
        }

        // Object numbers are gathered first so all plain annotations load in one call instead of
        // one per target.
        if (!objectNumbers.isEmpty()) {
            annotations.addAll(document.getAnnotationProvider()
                                       .getAnnotations(objectNumbers));
        }
        // The set removes an annotation reached both by name and by number; the list order follows
        // the set.
        return Observable.just(new ArrayList<>(annotations));
    }

    private void cacheAnnotations(@NonNull List<Annotation> annotations) throws Exception {
        this.cachedAnnotations = annotations;
    }

    /**
     * Loads the annotations and form element annotations referenced by the stored object references.
     * The loaded list is stored, so subsequent calls return it.
     *
     * @param document the document to read annotations from.
     * @return an observable that provides the enumerated annotation objects.
     */
    @NonNull
    public Observable<List<Annotation>> observeTargets(@NonNull PdfDocument document) {
        // Loading is deferred onto the document scheduler and every emitted list is cached, so
        // later subscriptions return the first result.
        return Observable.defer(() -> loadTargets(document))
                .subscribeOn(((InternalPdfDocument) document).getScheduler(5))
                .doOnNext(this::cacheAnnotations);
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.HIDE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideAction)) {
            return false;
        }
        HideAction that = (HideAction) o;
        // Equality covers the hide flag and the target references, not the cached annotations.
        return shouldHide == that.shouldHide && Objects.equals(targets, that.targets);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shouldHide, targets);
    }

    @Override
    public String toString() {
        return "HideAction{" +
                "shouldHide=" + shouldHide +
                ", targets=" + targets +
                '}';
    }
}
