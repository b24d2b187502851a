/*
 * Shows a contextual toolbar for the annotation that is currently selected and turns its buttons
 * into actions on that annotation. attachController stores the controller and subscribes to
 * annotation updates, editing-mode changes and undo history. It then calls refreshMenu, which
 * builds the item list from the annotation type, the viewer configuration, share feature flags,
 * document permissions and license checks, and then sets each item's enabled state and visibility.
 * Clicks go through onMenuItemClicked to the controller, the undo manager or the fragment's paste
 * manager. The controller, undo manager, undo/redo drawable and pending share dialog are shared
 * state, and detachController releases them.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.document.sharing.SharingUtils;
import com.pspdfkit.framework.AnnotationColorIcons;
import com.pspdfkit.framework.AnnotationSharingMenuFragment;
import com.pspdfkit.framework.CompositeDrawable;
import com.pspdfkit.framework.PasteManager;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.document.DocumentPermission;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.feature.FeatureFlag;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.specialmode.controller.AnnotationEditingController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;
import com.pspdfkit.ui.toolbar.grouping.CompactPresetProvider;
import com.pspdfkit.undo.UndoHistoryListener;
import com.pspdfkit.undo.UndoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in toolbar implementation that is used to stylize and edit the currently selected annotation.
 */
public class AnnotationEditingToolbar extends ContextualToolbar<AnnotationEditingController> implements
        AnnotationProvider.AnnotationListener, AnnotationManager.EditingModeListener, UndoHistoryListener {

    /**
     * Styleable attribute set and theme attribute read together by loadIconResources to resolve
     * the icon colors and drawables from the current theme.
     */
    private static final int[] styleableIds = R.styleable.pspdf__AnnotationEditingToolbarIcons;
    private static final int styleAttr = R.attr.pspdf__annotationEditingToolbarIconsStyle;

    /**
     * Base tint for every menu icon, the close button and the drag button.
     */
    @ColorInt
    private int iconsColor;
    /**
     * Tint passed to each item for its activated state, and the second color of the initial picker
     * icon.
     */
    @ColorInt
    private int iconsColorActivated;
    /**
     * Drawable resource ids from here down are resolved once from the theme, and each falls back
     * to a built-in drawable when the theme leaves it unset.
     */
    @DrawableRes
    private int editIconRes;
    @DrawableRes
    private int deleteIconRes;
    @DrawableRes
    private int shareIconRes;
    @DrawableRes
    private int noteIconRes;
    @DrawableRes
    private int copyIconRes;
    @DrawableRes
    private int cutIconRes;
    @DrawableRes
    private int undoIconRes;
    @DrawableRes
    private int redoIconRes;
    @DrawableRes
    private int playIconRes;
    @DrawableRes
    private int recordIconRes;

    /**
     * Non-null only while this toolbar is registered as an undo-history listener.
     * updateUndoRedoState and the undo/redo click handling do nothing while it is null.
     */
    @Nullable
    private UndoManager undoManager;
    /**
     * Combined undo/redo icon, recreated every time the undo items are built. Its primary and
     * secondary enabled flags track canUndo and canRedo.
     */
    @Nullable
    private CompositeDrawable undoRedoState;
    /**
     * Share dialog that is still pending, kept so detachController can cancel it.
     */
    @Nullable
    private AnnotationSharingMenuFragment shareTask;

    /**
     * Null until attachController runs and again after detachController, so every helper below
     * checks it before use.
     */
    @VisibleForTesting @Nullable AnnotationEditingController controller;

    /**
     * The view is only created from code, so initView receives no attribute set and no default
     * style.
     */
    public AnnotationEditingToolbar(Context context) {
        super(context);
        initView(context, null, 0);
    }

    /**
     * Declared to throw Exception so it fits as the completion callback passed to subscribe after
     * an annotation is copied.
     */
    private void exitEditingMode() throws Exception {
        if (controller != null) {
            controller.exitActiveMode();
        }
    }

    /**
     * Appends undo, redo and a combined undo/redo group to items. A null configuration counts as
     * both undo and redo enabled. If undo is disabled, nothing is added. If only redo is disabled,
     * the redo item is left out, but the group is still added.
     */
    private void addUndoRedoItems(Context context, @Nullable ViewerConfiguration configuration, List<ContextualToolbarMenuItem> items) {
        // Don't add the undo/redo buttons if undo is disabled.
        boolean undoEnabled = configuration == null || configuration.isUndoEnabled();
        if (!undoEnabled) {
            return;
        }

        // Add undo button.
        items.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_undo,
                AppCompatResources.getDrawable(context, undoIconRes), LocalizationUtils.getString(context, R.string.pspdf__undo),
                iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false));

        // Add the redo button if redo is enabled.
        if (configuration == null || configuration.isRedoEnabled()) {
            items.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_redo,
                    AppCompatResources.getDrawable(context, redoIconRes), LocalizationUtils.getString(context, R.string.pspdf__redo),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false));
        }

        // Combined undo/redo item backed by a composite drawable.
        undoRedoState = new CompositeDrawable(
                context,
                (configuration == null || configuration.isUndoEnabled()), (configuration == null || configuration.isRedoEnabled()),
                undoIconRes, redoIconRes);

        // This single item carries the undo id but uses the composite drawable. It is passed as
        // the last argument of the group below, and onMenuItemClicked resolves a group click to
        // its default selected item.
        ContextualToolbarMenuItem undoMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_undo, undoRedoState,
                LocalizationUtils.getString(context, R.string.pspdf__undo), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);

        ContextualToolbarMenuItem undoRedoMenuItem = ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__annotation_editing_toolbar_item_undo_redo,
                ContextualToolbarMenuItem.Alignment.END, false, new ArrayList<>(), undoMenuItem);
        // Turning off submenu opening and closing lets a tap on the group run straight through
        // onMenuItemClicked, which treats both the undo id and the group id as undo.
        undoRedoMenuItem.setOpenSubmenuOnClick(false);
        undoRedoMenuItem.setCloseSubmenuOnItemClick(false);

        items.add(undoRedoMenuItem);

        // We refresh the state of the undo/redo items.
        updateUndoRedoState();
    }

    /**
     * Order matters here. Items must be set before updateMenuItemStates and updateUndoRedoState
     * look them up by id, and invalidateMenu comes last so the final states are drawn.
     */
    private void refreshMenu() {
        if (controller == null) { return; }

        setMenuItems(buildMenuItems(controller));
        updateMenuItemStates();
        updateUndoRedoState();
        invalidateMenu();
    }

    /**
     * Registers only when the fragment's configuration enables undo. Otherwise undoManager stays
     * null and undo/redo clicks are ignored.
     */
    private void registerUndoListener() {
        if (controller == null) { return; }
        final PdfFragment fragment = controller.getFragment();
        if (!fragment.getConfiguration().isUndoEnabled()) { return; }
        undoManager = fragment.getUndoManager();
        undoManager.addOnUndoHistoryChangeListener(this);
    }

    /**
     * Note annotations always open the editor, whatever the flag says. For other types, true opens
     * the editor and false toggles the inspector. For example, the edit item passes false but is
     * only built for notes, so it still opens the editor.
     */
    private void showEditorOrInspector(boolean editor) {
        if (controller == null) { return; }

        final Annotation annotation = controller.getCurrentlySelectedAnnotation();
        if (annotation == null) { return; }

        if (annotation.getAnnotationType() == AnnotationType.NOTE) {
            controller.showAnnotationEditor((NoteAnnotation) annotation);
        } else {
            if (editor) {
                controller.showAnnotationEditor(annotation);
            } else {
                controller.toggleAnnotationInspector();
            }
        }
    }

    /**
     * Returns an empty list when nothing is selected, which clears the toolbar. Items are added in
     * a fixed order: undo/redo, note, color picker, edit, play/record, share, delete, copy, cut.
     * Each one is included only if its own condition passes. Enabled state and visibility are set
     * later in updateMenuItemStates.
     */
    private List<ContextualToolbarMenuItem> buildMenuItems(@NonNull AnnotationEditingController controller) {
        final Context context = getContext();
        final Annotation annotation = controller.getCurrentlySelectedAnnotation();
        final PdfFragment fragment = controller.getFragment();

        List<ContextualToolbarMenuItem> items = new ArrayList<>(4);

        if (annotation == null) {
            return items;
        }

        final ViewerConfiguration configuration = controller.getConfiguration();

        // FILE annotations never get undo/redo buttons, because canShowAnnotationMenu rejects
        // them.
        if (canShowAnnotationMenu()) {
            // Add undo redo buttons.
            addUndoRedoItems(context, configuration, items);
        }

        // Add annotation note action.
        if (supportsNoteProperty(fragment, annotation)) {
            ContextualToolbarMenuItem menuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                    AppCompatResources.getDrawable(context, noteIconRes), LocalizationUtils.getString(context, R.string.pspdf__edit_menu_note),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
            menuItem.setDisplayOutsideOfSubmenuIfPossible(true);
            items.add(menuItem);
        }

        // Add annotation color picker action.
        if (annotation.getAnnotationType() != AnnotationType.NOTE && annotation.getAnnotationType() != AnnotationType.SOUND) {
            ContextualToolbarMenuItem menuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_picker,
                    AnnotationColorIcons.getColorIcon(context, iconsColor, iconsColorActivated),
                    LocalizationUtils.getString(context, R.string.pspdf__edit_menu_color),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
            menuItem.setTintingEnabled(false);
            items.add(menuItem);
        }

        // Add note edit action.
        if (annotation.getAnnotationType() == AnnotationType.NOTE) {
            items.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_edit,
                    AppCompatResources.getDrawable(context, editIconRes), LocalizationUtils.getString(context, R.string.pspdf__edit),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false));
        }

        // Sound annotations get both play and record buttons. Whether each one is visible is
        // decided later by the controller.
        if (annotation.getAnnotationType() == AnnotationType.SOUND) {
            ContextualToolbarMenuItem playButton = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_play,
                    AppCompatResources.getDrawable(context, playIconRes), LocalizationUtils.getString(context, R.string.pspdf__audio_play),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
            playButton.setDisplayOutsideOfSubmenuIfPossible(true);
            items.add(playButton);
            ContextualToolbarMenuItem recordButton = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_record,
                    AppCompatResources.getDrawable(context, recordIconRes), LocalizationUtils.getString(context, R.string.pspdf__audio_record),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
            recordButton.setDisplayOutsideOfSubmenuIfPossible(true);
            items.add(recordButton);
        }

        // Add the share button.
        if (canShareSelection()) {
            ContextualToolbarMenuItem menuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_share,
                    AppCompatResources.getDrawable(context, shareIconRes), LocalizationUtils.getString(context, R.string.pspdf__share),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
            menuItem.setDisplayOutsideOfSubmenuIfPossible(true);
            items.add(menuItem);
        }

        // Add the delete button.
        if (canDeleteAnnotation()) {
            items.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_delete,
                    AppCompatResources.getDrawable(context, deleteIconRes), LocalizationUtils.getString(context, R.string.pspdf__delete),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false));
        }

        // Add copy/cut action if copying is available.
        if (canCopyAnnotation()) {
            items.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_copy,
                    AppCompatResources.getDrawable(context, copyIconRes), LocalizationUtils.getString(context, R.string.pspdf__copy),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));

            // Check if the annotation can be cut and add a cut button if possible.
            if (canCutAnnotation()) {
                items.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_editing_toolbar_item_cut,
                        AppCompatResources.getDrawable(context, cutIconRes), LocalizationUtils.getString(context, R.string.pspdf__cut),
                        iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));
            }
        }

        return items;
    }

    /**
     * Returns false while the fragment has no document, which keeps every share path that needs
     * extraction disabled.
     */
    private boolean hasExtractPermission() {
        return controller != null
               && controller.getFragment().getDocument() != null
               && controller.getFragment().getDocument().getPermissions().contains(DocumentPermission.EXTRACT);
    }

    /**
     * Checks the share features enabled in the fragment's configuration. Returns false when no
     * controller is attached.
     */
    private boolean hasFeature(FeatureFlag featureFlag) {
        return controller != null && controller.getFragment().getConfiguration().getEnabledShareFeatures().contains(featureFlag);
    }

    /**
     * Icons are loaded first because the close and drag buttons are tinted with iconsColor, which
     * loadIconResources sets.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setId(R.id.pspdf__annotation_editing_toolbar);
        loadIconResources(context);

        closeButton.setIconColor(iconsColor);
        setDragButtonColor(iconsColor);
        setMenuItemGroupingRule(new CompactPresetProvider(getContext()));
    }

    /**
     * Reads the theme with no attribute set, so values come only from the style referenced by
     * styleAttr. Missing colors fall back to the toolbar defaults, and missing drawables fall back
     * to the built-in icons.
     */
    private void loadIconResources(Context context) {
        final int[] attributes = styleableIds;
        TypedArray arr = context.getTheme().obtainStyledAttributes(null, attributes, styleAttr, 0);
        iconsColor = arr.getColor(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated = arr.getColor(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__iconsColorActivated, getDefaultIconsColorActivated());
        editIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__editIcon,
                R.drawable.pspdf__ic_edit);
        deleteIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon,
                R.drawable.pspdf__ic_delete);
        shareIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__shareIcon,
                R.drawable.pspdf__ic_share);
        noteIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__annotationNoteIcon,
                R.drawable.pspdf__ic_note);
        copyIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__copyIcon,
                R.drawable.pspdf__ic_content_copy);
        cutIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__cutIcon,
                R.drawable.pspdf__ic_content_cut);
        undoIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon,
                R.drawable.pspdf__ic_undo);
        redoIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon,
                R.drawable.pspdf__ic_redo);
        playIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__playIcon,
                R.drawable.pspdf__ic_play);
        recordIconRes = arr.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__recordIcon,
                R.drawable.pspdf__ic_record);
        // A TypedArray must be recycled after use. No values are read from it after this call.
        arr.recycle();
    }

    /**
     * Needs copy/paste enabled in the configuration and a license that covers the selected
     * annotation's type.
     */
    private boolean canCopyAnnotation() {
        return controller != null
               && controller.getFragment().getConfiguration().isCopyPasteEnabled()
               && controller.getCurrentlySelectedAnnotation() != null
               && ServiceLocator.getFeatureLicenseChecker().canUseAnnotationType(controller.getFragment().getConfiguration(),
                       controller.getCurrentlySelectedAnnotation().getAnnotationType());
    }

    /**
     * Called only inside the copy branch, so copy is already allowed when this runs. Cutting also
     * removes the annotation, so either lock flag blocks it.
     */
    private boolean canCutAnnotation() {
        return controller != null
               && controller.getCurrentlySelectedAnnotation() != null
               && !controller.getCurrentlySelectedAnnotation().isLocked()
               && !controller.getCurrentlySelectedAnnotation().isContentsLocked();
    }

    /**
     * Rejects only FILE annotations. Locking affects whether the button is enabled, not whether it
     * is built.
     */
    private boolean canDeleteAnnotation() {
        return controller != null
               && controller.getCurrentlySelectedAnnotation() != null
               && controller.getCurrentlySelectedAnnotation().getAnnotationType() != AnnotationType.FILE;
    }

    /**
     * Adds extract permission and a non-null embedded file to the embedded-file visibility check.
     * The cast runs only after the type check passes, because && stops at the first false.
     */
    private boolean canShareFile() {
        return  canShareEmbeddedFile()
                && hasExtractPermission()
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && controller.getCurrentlySelectedAnnotation().getAnnotationType() == AnnotationType.FILE
                && ((FileAnnotation) controller.getCurrentlySelectedAnnotation()).getEmbeddedFile() != null;
    }

    /**
     * Visibility-level check for file annotations: it needs only the feature flag and the type,
     * not any permission.
     */
    private boolean canShareEmbeddedFile() {
        return hasFeature(FeatureFlag.EMBEDDED_FILE_SHARING)
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && controller.getCurrentlySelectedAnnotation().getAnnotationType() == AnnotationType.FILE;
    }

    /**
     * Stamps also need extract permission before the share button is enabled.
     */
    private boolean canShareStamp() {
        return isStampShareable() && hasExtractPermission();
    }

    /**
     * The StampAnnotation cast is reached only after the STAMP type check succeeds, because the
     * chain stops at the first false term.
     */
    private boolean isStampShareable() {
        return hasFeature(FeatureFlag.IMAGE_SHARING)
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && controller.getCurrentlySelectedAnnotation().getAnnotationType() == AnnotationType.STAMP
                && ((StampAnnotation) controller.getCurrentlySelectedAnnotation()).isImageShareable();
    }

    /**
     * Because && binds tighter than ||, this reads as (content editable and note property
     * supported) or (free text and licensed). A licensed free-text annotation therefore gets the
     * note item even if the first pair fails.
     */
    private boolean supportsNoteProperty(PdfFragment fragment, Annotation annotation) {
        return AnnotationUtils.isContentEditable(annotation)
               && fragment.getAnnotationConfiguration()
                          .isAnnotationPropertySupported(annotation.getAnnotationType(),
                                  AnnotationProperty.ANNOTATION_NOTE)
               || annotation.getAnnotationType() == AnnotationType.FREETEXT
               && ServiceLocator.getFeatureLicenseChecker().canUseAnnotationType(fragment.getConfiguration(), AnnotationType.FREETEXT);
    }

    /**
     * Enabled-state test for the share button. It needs at least one kind of content that can
     * actually be shared, including extract permission.
     */
    private boolean canShareAnnotation() {
        return canShareText() || canShareFile() || canShareStamp() || canShareSound();
    }

    /**
     * Visibility test for the share button. It checks only feature flags and types, so the button
     * can be visible while canShareAnnotation keeps it disabled.
     */
    private boolean canShareSelection() {
        return canShareFreeTextOrNote() || canShareEmbeddedFile() || isStampShareable() || isSoundShareable();
    }

    /**
     * On top of the sound visibility check, needs extract permission and SharingUtils to report
     * the sound annotation as shareable.
     */
    private boolean canShareSound() {
        return isSoundShareable()
                && hasExtractPermission()
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && controller.getCurrentlySelectedAnnotation().getAnnotationType() == AnnotationType.SOUND
                && SharingUtils.isShareable((SoundAnnotation) controller.getCurrentlySelectedAnnotation());
    }

    /**
     * Visibility-level check for sound annotations: the feature flag and the type.
     */
    private boolean isSoundShareable() {
        return hasFeature(FeatureFlag.SOUND_SHARING)
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && controller.getCurrentlySelectedAnnotation().getAnnotationType() == AnnotationType.SOUND;
    }
    
    /**
     * TextUtils.isEmpty treats null and an empty string the same, so text without contents cannot
     * be shared.
     */
    private boolean canShareText() {
        return canShareFreeTextOrNote()
                && hasExtractPermission()
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && !TextUtils.isEmpty(controller.getCurrentlySelectedAnnotation().getContents());
    }

    /**
     * Only FREETEXT and NOTE annotations can qualify, each behind its own share feature flag.
     * Every other type returns false.
     */
    private boolean canShareFreeTextOrNote() {
        if (controller == null) {
            return false;
        }

        Annotation annotation = controller.getCurrentlySelectedAnnotation();
        if (annotation == null) {
            return false;
        }

        if (annotation.getAnnotationType() == AnnotationType.FREETEXT) {
            return hasFeature(FeatureFlag.FREE_TEXT_ANNOTATION_SHARING);
        } else if (annotation.getAnnotationType() == AnnotationType.NOTE) {
            return hasFeature(FeatureFlag.NOTE_ANNOTATION_SHARING);
        }
        return false;
    }

    /**
     * Gates the undo/redo buttons. A selected FILE annotation returns false.
     */
    private boolean canShowAnnotationMenu() {
        return controller != null
               && controller.getCurrentlySelectedAnnotation() != null
               && controller.getCurrentlySelectedAnnotation().getAnnotationType() != AnnotationType.FILE;
    }

    /**
     * Checks canShareAnnotation again before opening the dialog. The dialog is kept in shareTask
     * so detachController can cancel it.
     */
    private void startShareAction() {
        if (controller == null) { return; }
        final Annotation annotation = controller.getCurrentlySelectedAnnotation();
        if (annotation == null) { return; }

        if (canShareAnnotation()) {
            shareTask = AnnotationSharingMenuFragment.show(controller.getFragment(), annotation);
            shareTask.showShareDialog();
        }
    }

    /**
     * Clearing undoManager after removing the listener makes later state updates and undo/redo
     * clicks do nothing until the next registration.
     */
    private void unregisterUndoListener() {
        if (undoManager == null) { return; }

        undoManager.removeOnUndoHistoryChangeListener(this);
        undoManager = null;
    }

    /**
     * Each lookup by id can return null when that item was not built for the current annotation
     * type, so every block checks for null first.
     */
    private void updateMenuItemStates() {
        if (controller == null || controller.getCurrentlySelectedAnnotation() == null) { return; }

        // Update picker icon and state.
        ContextualToolbarMenuItem actionPicker = findItemById(R.id.pspdf__annotation_editing_toolbar_item_picker);
        if (actionPicker != null) {
            // When shown, the picker icon is redrawn in the annotation's display color, and the
            // picker is disabled while the annotation's contents are locked.
            if (controller.shouldDisplayPicker()) {
                boolean editable = !controller.getCurrentlySelectedAnnotation().isContentsLocked();
                int displayColor = AnnotationUtils.getDisplayColor(controller.getCurrentlySelectedAnnotation());
                actionPicker.setIcon(AnnotationColorIcons.getColorIcon(getContext(), iconsColor, displayColor));
                actionPicker.setEnabled(editable);
                actionPicker.setVisibility(VISIBLE);
            } else {
                actionPicker.setVisibility(GONE);
            }
        }

        // Update delete button state.
        ContextualToolbarMenuItem actionDelete = findItemById(R.id.pspdf__annotation_editing_toolbar_item_delete);
        // Delete stays visible but is disabled while the annotation is locked.
        if (actionDelete != null) {
            actionDelete.setEnabled(!controller.getCurrentlySelectedAnnotation().isLocked());
        }

        // Sharing is enabled only when canShareAnnotation passes, which adds permission and
        // content checks to the visibility test.
        ContextualToolbarMenuItem shareButton = findItemById(R.id.pspdf__annotation_editing_toolbar_item_share);
        if (shareButton != null) {
            shareButton.setEnabled(canShareAnnotation());
        }

        ImageButton playAudioButton = findItemById(R.id.pspdf__annotation_editing_toolbar_item_play);
        if (playAudioButton != null) {
            if (controller.shouldDisplayPlayAudioButton()) {
                playAudioButton.setVisibility(VISIBLE);
            } else {
                playAudioButton.setVisibility(GONE);
            }
        }

        ImageButton recordAudioButton = findItemById(R.id.pspdf__annotation_editing_toolbar_item_record);
        if (recordAudioButton != null) {
            if (controller.shouldDisplayRecordAudioButton()) {
                recordAudioButton.setVisibility(VISIBLE);
            } else {
                recordAudioButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Example: undo and redo both enabled in the configuration, canUndo false and canRedo true.
     * The combined item is enabled, the undo item disabled, the redo item enabled. If the
     * configuration disables redo, the same history disables the combined item.
     */
    private void updateUndoRedoState() {
        if (undoManager == null) { return; }

        // A null configuration counts as both undo and redo enabled, matching addUndoRedoItems.
        ViewerConfiguration configuration = null;
        if (controller != null) {
            configuration = controller.getConfiguration();
        }

        final boolean undoEnabled = (configuration == null || configuration.isUndoEnabled());
        final boolean redoEnabled = (configuration == null || configuration.isRedoEnabled());

        final boolean undoPossible = undoManager.canUndo();
        final boolean redoPossible = undoManager.canRedo();

        // Enable the combined item if an enabled action is currently possible.
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo_redo, (undoEnabled && undoPossible) || (redoEnabled && redoPossible));

        // The single items and the composite drawable follow only what the history makes possible,
        // not the configuration flags.
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, undoPossible);
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, redoPossible);

        if (undoRedoState != null) {
            undoRedoState.setPrimaryEnabled(undoPossible);
            undoRedoState.setSecondaryEnabled(redoPossible);
        }
    }

    /**
     * The controller is stored before registering, because registerUndoListener and refreshMenu
     * read it. The undo listener is registered before refreshMenu so the first undo/redo states
     * come from a real history.
     */
    public void attachController(AnnotationEditingController controller) {
        // Remember controller.
        this.controller = controller;
        // Subscribe to annotation events.
        controller.getAnnotationManager().addOnAnnotationUpdatedListener(this);
        controller.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this);
        registerUndoListener();
        refreshMenu();
    }

    @Override
    public void onUndoHistoryChanged(@NonNull UndoManager undoManager) {
        // Any change to the undo history recomputes only the undo/redo enabled states, not the
        // full menu.
        updateUndoRedoState();
    }

    @Override
    protected void onMenuItemClicked(@NonNull ContextualToolbarMenuItem menuItemParam) {
        // Group items are swapped for their default selected child, so the child's id decides the
        // action.
        ContextualToolbarMenuItem menuItem = menuItemParam.getDefaultSelectedMenuItem() != null
                ? menuItemParam.getDefaultSelectedMenuItem()
                : menuItemParam;

        // Clicks are ignored without a controller or on disabled items. This is why enabled states
        // must be kept up to date.
        if (menuItem == null || controller == null || !menuItem.isEnabled()) { return; }

        int id = menuItem.getId();

        if (id == closeButton.getId()) {
            controller.exitActiveMode();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_edit
                || id == R.id.pspdf__annotation_editing_toolbar_item_picker) {
            // Show the editor for notes, otherwise toggle the annotation inspector.
            showEditorOrInspector(false);
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            // The note item forces the editor, even for annotations that are not notes.
            showEditorOrInspector(true);
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
            startShareAction();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            controller.deleteCurrentlySelectedAnnotation();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo
                || id == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) { // undo can also be triggered when undo/redo button that is currently shown is clicked
            // Execute undo.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            // Execute redo.
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
            controller.enterAudioPlaybackMode();
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
            controller.enterAudioRecordingMode();
        } else {
            // Make sure the selected annotation is valid.
            Annotation annotation = controller.getCurrentlySelectedAnnotation();
            PasteManager pasteManager = controller.getFragment().getPasteManager();
            if (annotation == null || pasteManager == null) { return; }

            if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                // Copy the annotation and then exit the editing mode.
                pasteManager.copyAnnotation(annotation).subscribe(this::exitEditingMode);
            } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                // Cut the annotation.
                pasteManager.cutAnnotation(annotation).subscribe();
            }
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        // Re-reads the selected annotation on any update, so lock or color changes update the
        // picker, delete and share states.
        updateMenuItemStates();
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationZOrderChanged(int i, List<Annotation> list,
            List<Annotation> list2) {}

    /**
     * Only changes of editing mode need handling. Entering and exiting are handled through
     * attachController and detachController.
     */
    @Override
    public void onEnterAnnotationEditingMode(AnnotationEditingController controller) {}

    @Override
    public void onChangeAnnotationEditingMode(AnnotationEditingController controller) {
        // The new controller may have a different selection or annotation type, so the whole item
        // list is rebuilt rather than only the states.
        this.controller = controller;
        refreshMenu();
    }

    @Override
    public void onExitAnnotationEditingMode(AnnotationEditingController controller) {}

    /**
     * Unsubscribes from the same annotation manager that attachController used, and drops the
     * controller before unregistering from undo. Any pending share dialog is cancelled even if no
     * controller was attached.
     */
    public void detachController() {
        if (controller != null) {
            // Unsubscribe from annotation events.
            controller.getAnnotationManager().removeOnAnnotationUpdatedListener(this);
            controller.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this);
            // Clear controller.
            this.controller = null;
            unregisterUndoListener();
        }
        if (shareTask != null) {
            shareTask.cancelShare();
            shareTask = null;
        }
    }

    /**
     * True between attachController and detachController.
     */
    @Override
    public boolean isControllerBound() {
        return controller != null;
    }
}
