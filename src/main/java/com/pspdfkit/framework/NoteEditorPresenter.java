package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlag;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.AnnotationNoteIconConfiguration;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.authorstate.AnnotationAuthor;
import com.pspdfkit.annotations.authorstate.AnnotationState;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.annotation.AnnotationReplyFeature;
import com.pspdfkit.settings.feature.FeatureFlag;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Date;
import java.util.List;

import io.reactivex.Single;

/**
 * Presenter for editing a note annotation and its replies.
 * Uses models as proxy objects to annotations.
 * Handles adding, editing, removing note annotations.
 */
public class NoteEditorPresenter implements NoteEditorContract {

    private final AnnotationProvider annotationProvider;
    private final AnnotationEventDispatcher eventDispatcher;
    private final AnnotationPreferencesManager annotationPreferences;
    private final ViewerConfiguration pdfConfiguration;
    private final Annotation editedAnnotation;
    private final List<Integer> availableColors;
    private List<String> availableIconNames;
    private final CreatorListener variant;
    private final AnnotationColorConfiguration colorConfig;
    private final AnnotationNoteIconConfiguration iconConfig;

    private final int defaultColor;
    private Annotation currentAnnotation;
    private NoteSession noteSession;
    private NoteModel noteModel;

    public NoteEditorPresenter(Context context,
                        Annotation editedAnnotation,
                        CreatorListener variant,
                        ViewerConfiguration pdfConfiguration,
                        AnnotationPreferencesManager annotationPreferences,
                        AnnotationProvider annotationProvider,
                        AnnotationEventDispatcher eventDispatcher,
                        AnnotationConfigurationRegistry annotationConfiguration) {
        Preconditions.checkNotNull(context, "context");
        Preconditions.checkNotNull(editedAnnotation, "editedAnnotation");
        Preconditions.checkNotNull(pdfConfiguration, "pdfConfiguration");
        Preconditions.checkNotNull(annotationPreferences, "annotationPreferences");
        Preconditions.checkNotNull(annotationProvider, "annotationProvider");
        Preconditions.checkNotNull(annotationConfiguration, "annotationConfiguration");

        this.editedAnnotation = editedAnnotation;
        this.pdfConfiguration = pdfConfiguration;
        this.annotationPreferences = annotationPreferences;
        this.annotationProvider = annotationProvider;
        // eventDispatcher is not null-checked, yet createNote, removeNote and every note session
        // dispatch through it.
        this.eventDispatcher = eventDispatcher;
        this.variant = variant;

        // Both configurations may be null; supportsColor and supportsNoteIcon then return false.
        colorConfig = annotationConfiguration.get(AnnotationTool.NOTE, variant, AnnotationColorConfiguration.class);
        iconConfig = annotationConfiguration.get(AnnotationTool.NOTE, variant, AnnotationNoteIconConfiguration.class);

        availableColors = new ArrayList<>();
        if (colorConfig != null) {
            availableColors.addAll(colorConfig.getAvailableColors());
            defaultColor = colorConfig.getDefaultColor();
        } else {
            // Without a color configuration the available color list stays empty and the default
            // comes from the variant's built-in tool color.
            defaultColor = AnnotationUtils.getDefaultColorForVariant(context, AnnotationTool.NOTE, variant);
        }

        // Without an icon configuration the icon list stays empty.
        availableIconNames = new ArrayList<>();
        if (iconConfig != null) {
            availableIconNames.addAll(iconConfig.getAvailableIconNames());
        }
    }

    /**
     * Returns models for given annotations.
     */
    private List<NoteModel> toNoteModels(List<Annotation> annotations) {
        List<NoteModel> models = new ArrayList<>(annotations.size());
        for (final Annotation annotation : annotations) {
            models.add(toNoteModel(annotation));
        }
        return models;
    }

    /**
     * Returns whether any or active note (and replies) should be displayed as read-only.
     */
    public boolean isReadOnly() {
        // Read-only when replies are not enabled in the configuration, the edited annotation's
        // contents are locked, reviewing is not allowed, or the note cannot be edited.
        return pdfConfiguration.getAnnotationReplyFeature() != AnnotationReplyFeature.ENABLED ||
                editedAnnotation.isContentsLocked() ||
                !canReview() ||
                !canEditNote();
    }

    /**
     * Returns whether replies can be added to the active note.
     */
    public boolean canReply() {
        // Replies can only go on an editable, non-FreeText annotation that is not itself a reply,
        // so every reply hangs directly off a top-level annotation.
        return canEditNote() && editedAnnotation.getAnnotationType() != AnnotationType.FREETEXT && !editedAnnotation.isReply();
    }

    /**
     * Returns username to be used for updating annotation state.
     * May return empty String while user has not provided a username yet.
     */
    public String getCreatorName() {
        String creator = annotationPreferences.getAnnotationCreator();
        // A null creator becomes "" so authors and review lookups never receive null.
        return creator == null ? "" : creator;
    }

    /**
     * Return the model handling editing note annotation entries.
     */
    public NoteModel getNoteModel() {
        // The model is built lazily once and then reused, so later permission changes do not
        // refresh it.
        if (noteModel == null) {
            noteModel = toNoteModel(editedAnnotation);
        }
        return noteModel;
    }

    /**
     * Fetches annotations representing replies and returns their models.
     */
    public Single<List<NoteModel>> getRepliesAsync() {
        // Replies are flattened, so nested replies come back as one list.
        return annotationProvider.getFlattenedAnnotationRepliesAsync(editedAnnotation).map(this::toNoteModels);
    }

    /**
     * Returns the color currently used to tint the Note annotation.
     */
    public int getColor() {
        int color = this.editedAnnotation.getColor();
        // A color of 0 is treated as unset and replaced by the default color.
        return color == 0 ? defaultColor : color;
    }

    /**
     * Returns a list of colors that are available for the Note annotation.
     */
    public List<Integer> getAvailableColors() {
        return availableColors;
    }

    public List<String> getAvailableIconNames() {
        return availableIconNames;
    }

    /**
     *  Returns whether the content sharing feature should be shown.
     */
    public boolean supportsContentSharing() {
        return pdfConfiguration.getEnabledShareFeatures().contains(FeatureFlag.NOTE_EDITOR_CONTENT_SHARING);
    }

    /**
     * Returns whether any or active note annotation (and replies) should be displayed as modifiable (editable).
     */
    public boolean canEditNote() {
        // All three checks must pass: the annotation type is editable, annotation editing is
        // enabled, and this annotation is modifiable.
        return ServiceLocator.getFeatureLicenseChecker().canUseAnnotationType(pdfConfiguration, editedAnnotation.getAnnotationType())
                && ServiceLocator.getFeatureLicenseChecker().canAnnotate(pdfConfiguration)
                && AnnotationUtils.isModifiable(editedAnnotation);
    }

    /**
     * Returns whether state of any annotation can be displayed and modified.
     */
    public boolean canReview() {
        return ServiceLocator.getFeatureLicenseChecker().canReply(pdfConfiguration);
    }

    /**
     * Returns whether the annotation configuration allows for setting the color of note annotations.
     */
    public boolean supportsColor() {
        return colorConfig != null && colorConfig.getSupportedProperties().contains(AnnotationProperty.COLOR);
    }

    /**
     * Returns whether style of the active note annotation can be modified.
     * For this to return true all of below needs to be true:
     *   - active note annotation is modifiable (editable)
     *   - active note annotation is note
     *   - active note annotation contents are not locked
     *   - any of style modifying annotation properties can be set.
     */
    public boolean isStyleEditable() {
        return canEditNote() && editedAnnotation.getAnnotationType() == AnnotationType.NOTE
                && !editedAnnotation.isContentsLocked() && (supportsColor() || supportsNoteIcon());
    }

    /**
     * Returns whether the annotation configuration allows for setting note icon for note annotations.
     */
    public boolean supportsNoteIcon() {
        return iconConfig != null &&
                iconConfig.getSupportedProperties().contains(AnnotationProperty.NOTE_ICON);
    }

    /**
     * Updates the icon name of provided note model. It also updates the icon of related note annotation.
     * This change is stored in memory until {@link #updateNotes(List)}  is called.
     */
    public void setIconName(NoteModel noteModel, String iconName) {
        Annotation annotation = noteModel.getAnnotation();
        // The session moves to the edited annotation before it changes, so the edit falls inside
        // that annotation's session.
        setCurrentAnnotation(annotation);

        // Only NoteAnnotation has an icon; for other types only the model takes the new name.
        if (annotation instanceof NoteAnnotation) {
            ((NoteAnnotation) annotation).setIconName(iconName);
        }
        noteModel.setIconName(iconName);
    }

    /**
     * Creates new annotation as a reply to active note annotation.
     */
    public NoteModel createNote() {
        Annotation newNote = new NoteAnnotation(editedAnnotation.getPageIndex(), editedAnnotation.getBoundingBox(), "", null);
        // The new note is linked as a reply to the edited annotation and reuses its page and
        // bounding box.
        newNote.setReplyTo(editedAnnotation);

        newNote.setAuthor(getCreatorName());
        newNote.setCreationDate(Calendar.getInstance().getTime());

        EnumSet<AnnotationFlag> flags = newNote.getFlags();
        // Hide the reply on the page.
        flags.add(AnnotationFlag.HIDDEN);
        newNote.setFlags(flags);

        newNote.getAccessor().setVariant(variant);
        // The note is added to the page and becomes current before the add event goes out, so
        // listeners see it in place.
        annotationProvider.addAnnotationToPage(newNote);
        setCurrentAnnotation(newNote);
        eventDispatcher.dispatch(AnnotationChange.createAdd(newNote));

        return toNoteModel(newNote);
    }

    /**
     * Stores the color of the note tool in the annotation preferences.
     */
    public void setColor(int color) {
        this.annotationPreferences.setColor(AnnotationTool.NOTE, this.variant, color);
    }

    /**
     * Stores the icon of the note tool in the annotation preferences.
     */
    public void setNoteIcon(String iconName) {
        this.annotationPreferences.setNoteAnnotationIcon(AnnotationTool.NOTE, this.variant, iconName);
    }

    /**
     * Appends new review state of user to the list of reviewed states for this annotation.
     * This change is stored in memory until {@link #updateNotes(List)}  is called.
     */
    public void appendState(NoteModel noteModel, AnnotationState state) {
        Annotation annotation = noteModel.getAnnotation();
        setCurrentAnnotation(annotation);

        annotationProvider.appendAnnotationState(annotation, new AnnotationAuthor(annotationPreferences.getAnnotationCreator(), state, new Date()));
        // The summary is recomputed right after appending so the model shows the new state.
        noteModel.setReviewSummary(annotationProvider.getReviewSummary(annotation, annotationPreferences.getAnnotationCreator()));
    }

    /**
     * Removes the replies of given note model from their pages.
     */
    public void deleteReplies(NoteModel noteModel) {
        Annotation annotation = noteModel.getAnnotation();
        // Replies are fetched and removed with no error consumer, so a failure is not handled
        // here; the edited note itself stays.
        Single.fromCallable(() -> getReplies(annotation))
                .subscribe(this::removeReplies);
    }

    private List<Annotation> getReplies(Annotation annotation) throws Exception {
        // Runs inside fromCallable, off the caller's thread, so waiting for the replies is fine.
        return annotationProvider.getFlattenedAnnotationRepliesAsync(annotation).blockingGet();
    }

    private void removeReplies(List<Annotation> annotations) throws Exception {
        for (final Annotation annotation : annotations) {
            annotationProvider.removeAnnotationFromPage(annotation);
        }
    }

    /**
     * Updates contents of the note model and related annotation.
     * This change is stored in memory until {@link #updateNotes(List)}  is called.
     */
    public void setContents(NoteModel model, String contents) {
        Annotation annotation = model.getAnnotation();
        setCurrentAnnotation(annotation);

        annotation.setContents(contents);
        model.setContents(contents);
    }

    /**
     * Updates color of the note model and related annotation.
     * This change is stored in memory until {@link #updateNotes(List)}  is called.
     */
    public void setNoteColor(NoteModel model, int color) {
        Annotation annotation = model.getAnnotation();
        setCurrentAnnotation(annotation);

        annotation.setColor(color);
        model.setColor(color);
    }

    /**
     * Updates current annotation and its underlying session.
     */
    private void setCurrentAnnotation(Annotation annotation) {
        // Selecting the same annotation again keeps the running session.
        if (currentAnnotation == annotation) {
            return;
        }

        if (noteSession != null) {
            // Before the old session stops, its annotation gets the tool variant set again.
            currentAnnotation.getAccessor().setVariant(variant);
            noteSession.stopRecording();
            noteSession = null;
        }

        currentAnnotation = annotation;

        // Passing null only ends the current session without starting a new one.
        if (currentAnnotation != null) {
            noteSession = NoteSession.create(currentAnnotation, eventDispatcher);
            noteSession.startRecording();
        }
    }

    /**
     * Saves changes made to annotation models - setting contents, color, icon.
     */
    public void updateNotes(List<NoteModel> models) {
        for (NoteModel model : models) {
            Annotation annotation = model.getAnnotation();
            setCurrentAnnotation(annotation);

            annotation.setContents(model.getContents());
            annotation.getAccessor().setVariant(variant);
            // The color is written only when it changed, which avoids a needless change on the
            // annotation.
            if (annotation.getColor() != model.getColor()) {
                annotation.setColor(model.getColor());
            }
            // Icon names are written back only to NoteAnnotation instances.
            if (annotation instanceof NoteAnnotation) {
                ((NoteAnnotation) annotation).setIconName(model.getIconName());
            }
        }

        // The last session is stopped before committing, so every edit in the batch is closed
        // before commitChanges.
        if (noteSession != null) {
            noteSession.stopRecording();
            noteSession = null;
        }

        annotationProvider.commitChanges();
    }

    /**
     * Saves changes made to annotation model.
     */
    public void updateNote(NoteModel model) {
        updateNotes(Collections.singletonList(model));
    }

    /**
     * Removes the note annotation.
     */
    public void removeNote(NoteModel model) {
        Annotation annotation = model.getAnnotation();
        // The annotation leaves the page and its session ends before listeners get the remove
        // event.
        annotationProvider.removeAnnotationFromPage(annotation);
        setCurrentAnnotation(null);
        eventDispatcher.dispatch(AnnotationChange.createRemove(annotation));
    }

    private NoteModel toNoteModel(Annotation annotation) {
        // The review summary is computed only when reviewing is allowed and is null otherwise.
        return new NoteModel(annotation,
                canReview() ? annotationProvider.getReviewSummary(annotation, annotationPreferences.getAnnotationCreator()) : null,
                //annotations can be modified using NoteEditor only when document allows for it, modifying annotation is enabled,
                //annotation's contents are not locked and annotation is not a FreeText
                canEditNote() && annotation.getAnnotationType() != AnnotationType.FREETEXT && !annotation.isContentsLocked());
    }
}
