/*
 * Shows a sharing menu for one annotation and then shares the target the user picks from it.
 * `show` finds or creates a headless fragment under FRAGMENT_TAG in the PdfFragment's fragment
 * manager and stores the host and annotation on it. `showShareDialog` then builds a
 * ShareActionMenu whose options depend on the annotation type, and the menu calls back
 * `performShare`. That method either hands the annotation's data to a sharing controller or starts
 * a text share intent. The lifecycle methods detach the menu and controller on pause and reattach
 * them on resume, and `cancelShare` dismisses the menu and cancels sharing.
 */
package com.pspdfkit.framework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.sharing.DefaultDocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.ShareIntentFactory;
import com.pspdfkit.document.sharing.ShareTarget;
import com.pspdfkit.document.sharing.SharingHelper;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.actionmenu.ActionMenu;
import com.pspdfkit.ui.actionmenu.ShareActionMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnnotationSharingMenuFragment extends Fragment implements ShareActionMenu.ShareActionMenuListener {

    @NonNull
    static final String FRAGMENT_TAG = "com.pspdfkit.ui.AnnotationSharingMenuFragment.FRAGMENT_TAG";

    /**
     * Set by show and read by both showShareDialog and performShare, which switch on the same type
     * ordinals so the offered options match what is later shared.
     */
    @Nullable
    private Annotation annotation;
    /**
     * The last menu shown, kept so pause and resume can detach and reattach it and cancelShare can
     * dismiss it.
     */
    @Nullable
    private ActionMenu shareDialog;
    /**
     * Created in performShare for the file, stamp and sound cases only; the text case leaves any
     * earlier controller in place.
     */
    @Nullable
    private DocumentSharingController sharingController;

    /**
     * Only tested for null in showShareDialog; onDetach clears it so a detached fragment refuses
     * to show a menu.
     */
    @Nullable
    private PdfFragment hostFragment;

    /**
     * With no parent fragment the instance is retained across activity recreation, so annotation,
     * menu and controller survive and onResume reattaches them to the new activity.
     */
    public AnnotationSharingMenuFragment() {
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @NonNull
    public static AnnotationSharingMenuFragment show(@NonNull PdfFragment pdfFragment,
                                                     @NonNull Annotation annotation) {
        // Reusing the fragment found under the tag keeps a single instance per fragment manager; a
        // new call simply overwrites the host and annotation.
        AnnotationSharingMenuFragment annPromptFragment = (AnnotationSharingMenuFragment)
                pdfFragment.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        if (annPromptFragment == null) {
            annPromptFragment = new AnnotationSharingMenuFragment();
        }
        annPromptFragment.hostFragment = pdfFragment;
        annPromptFragment.annotation = annotation;

        FragmentManager parentFragmentManager = pdfFragment.requireFragmentManager();
        // commitNowAllowingStateLoss adds the fragment synchronously, so getActivity is already
        // set when the caller goes on to showShareDialog, and the add still goes through after
        // state has been saved.
        if (!annPromptFragment.isAdded()) {
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.add(annPromptFragment, FRAGMENT_TAG);
            transaction.commitNowAllowingStateLoss();
        }

        return annPromptFragment;
    }

    /**
     * Returns false when show has not supplied a host and annotation, when there is no activity,
     * or when the type's data is missing (no embedded file, empty contents, no stamp bitmap);
     * otherwise it returns the result of showing the menu.
     */
    public boolean showShareDialog() {
        if (getActivity() == null || hostFragment == null || annotation == null) {
            return false;
        }

        ShareActionMenu helper = new ShareActionMenu(getActivity(), this);
        // Dispatches on the ordinal of the annotation type; other types show the menu without options.
        switch (annotation.getAnnotationType().ordinal()) {
            case 18:
                // File attachment annotations.
                EmbeddedFile file = ((FileAnnotation) annotation).getEmbeddedFile();
                if (file == null) {
                    return false;
                }
                helper.setTitle(file.getFileName());
                helper.setSharedFileName(file.getFileName());
                List<Intent> options = new ArrayList<>();
                // This view intent is pinned to the app's own package so the app is offered as a
                // viewer; the factory may return null, in which case it is skipped.
                Intent view = ShareIntentFactory.createShareIntent(getContext(), ShareAction.VIEW, file.getFileName());
                if (view != null) {
                    view.setPackage(getContext().getPackageName());
                    options.add(view);
                }
                // Unpinned view and send intents follow, so other apps that handle the file can be
                // chosen.
                options.add(ShareIntentFactory.createShareIntent(getContext(), ShareAction.VIEW, file.getFileName()));
                options.add(ShareIntentFactory.createShareIntent(getContext(), ShareAction.SEND, file.getFileName()));
                helper.setShareIntents(options);
                break;
            case 7:
            case 12:
                // Annotations shared as their text contents.
                String content = annotation.getContents();
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // Text is offered through a single plain-text share intent, with no file name set.
                helper.setShareIntents(Collections.singletonList(ShareIntentFactory.createTextShareIntent(content)));
                break;
            case 13:
                // Stamp annotations.
                StampAnnotation stampAnnotation = (StampAnnotation) annotation;

                if (stampAnnotation.getBitmap() == null) {
                    return false;
                }
                // The file name is the annotation's display name with a .jpg suffix, sanitized; a
                // display name of Approved gives Approved.jpg before sanitizing.
                String filename =
                        CommonUtils.sanitizeFileName(AnnotationUtils.getAnnotationDisplayName(getContext(), stampAnnotation) + ".jpg");
                helper.setSharedFileName(filename);
                helper.setShareIntents(Arrays.asList(
                        ShareIntentFactory.createShareIntent(getContext(), ShareAction.VIEW, filename),
                        ShareIntentFactory.createShareIntent(getContext(), ShareAction.SEND, filename)));
                break;
            case 19:
                // Sound annotations.
                filename =
                        CommonUtils.sanitizeFileName(AnnotationUtils.getAnnotationDisplayName(getContext(), annotation) + ".wav");
                helper.setSharedFileName(filename);
                helper.setShareIntents(Arrays.asList(
                        ShareIntentFactory.createShareIntent(getContext(), ShareAction.VIEW, filename),
                        ShareIntentFactory.createShareIntent(getContext(), ShareAction.SEND, filename)));
                break;
        }
        // Stored before the menu is shown so a pause while the menu is open can still detach it.
        shareDialog = helper;
        return helper.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostFragment = null;
    }

    @Override
    public void onPause() {
        // Detaching here keeps the menu and controller from holding the paused activity; onResume
        // reattaches them to whichever activity is current then.
        super.onPause();
        if (shareDialog != null) {
            shareDialog.onDetach();
        }
        if (sharingController != null) {
            sharingController.onDetach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (shareDialog != null) {
            shareDialog.onAttach(activity);
        }
        if (sharingController != null) {
            sharingController.onAttach(activity);
        }
    }

    @Override
    public void performShare(@NonNull final ShareTarget target) {
        if (getActivity() == null || annotation == null) {
            return;
        }

        switch (annotation.getAnnotationType().ordinal()) {
            case 18:
                // File attachment annotations.
                final EmbeddedFile file = ((FileAnnotation) annotation).getEmbeddedFile();
                if (file == null) {
                    return;
                }
                // Each share makes a new controller bound to the target and replaces the stored
                // one, which cancelShare and the lifecycle methods then act on.
                sharingController =
                        new DefaultDocumentSharingController(getActivity(), target);
                SharingHelper.shareEmbeddedFile(file, sharingController);
                break;
            case 7:
            case 12:
                // Annotations shared as their text contents.
                String content = annotation.getContents();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                Intent intent = ShareIntentFactory.createTextShareIntent(content);
                // Setting the target's package means only the chosen app can receive the text
                // intent.
                intent.setPackage(target.getPackageName());
                startActivity(intent);
                break;
            case 13:
                // Stamp annotations.
                StampAnnotation stampAnnotation = (StampAnnotation) annotation;
                Bitmap bitmap = stampAnnotation.getBitmap();
                if (bitmap == null) {
                    return;
                }
                sharingController =
                        new DefaultDocumentSharingController(getActivity(), target);
                SharingHelper.shareBitmap(bitmap, sharingController);
                break;
            case 19:
                // Sound annotations.
                SoundAnnotation soundAnnotation = (SoundAnnotation) annotation;
                sharingController =
                        new DefaultDocumentSharingController(getActivity(), target);
                SharingHelper.shareSoundAnnotation(soundAnnotation, sharingController);
                break;
        }
    }

    /**
     * The menu reference is cleared so later pause and resume calls skip it; the controller
     * reference is kept and only told to cancel.
     */
    public void cancelShare() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        if (sharingController != null) {
            sharingController.cancelSharing();
        }
    }
}
