package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pspdfkit.R;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ThemeUtils;

import java.util.List;

/**
 * A view that lets the user pick a stamp or create a custom one.
 */
@SuppressLint("ViewConstructor")
public class StampPicker extends LinearLayout implements View.OnClickListener {


    private static final int[] styleableAttrs = R.styleable.pspdf__StampPicker;
    private static final int defaultStyleAttr = R.attr.pspdf__stampPickerStyle;
    private static final int defaultStyleRes = R.style.PSPDFKit_StampPicker;

    /**
     * Directions for hiding/showing a view.
     */
    private enum SlideDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    public interface StampPickerListener {
        void onCloseClicked();
    }


    /**
     * The list of stamps and the custom stamp creation view.
     */
    private StandardStampView standardStampView;
    private CustomStampCreator customStampView;

    /**
     * Title bar at the top of the stamp picker.
     */
    private StampPickerToolbar toolbar;

    /**
     * The container that holds the stamp view.
     */
    private FrameLayout contentContainer;

    /**
     * Used to keep track of whether the stamps or the create stamp view is shown.
     */
    private View currentView;

    /**
     * Receives selected stamps and back navigation events.
     */
    private final StampPickerListener listener;

    /**
     * If enabled, it will start out on the custom stamp view, rather than with the standard stamp view.
     */
    private boolean customStampMode;

    /**
     * Used for decorating the stamp picker background.
     */
    private int backgroundColor;

    private int cornerRadius;

    /**
     * Whether the stamp picker is shown fullscreen.
     */
    private boolean fullscreen = false;

    /**
     * @param listener may be null, in which case no events are delivered.
     */
    public StampPicker(Context context,
                       boolean enableCustomStampCreation,
                       StampPickerListener listener) {
        // The wrapper applies the stamp picker theme before any child view is created, so children
        // built from getContext() pick up the picker style.
        super(new ContextThemeWrapper(context,
                                      ThemeUtils.getThemeResourceId(context, defaultStyleAttr, defaultStyleRes)));
        this.listener = listener;
        this.customStampMode = enableCustomStampCreation;



        // Must run after listener and customStampMode are assigned, because setupViews() reads
        // customStampMode to choose the initial view.
        setupViews();
    }


    /**
     * The style and the default style can be overridden in the theme.
     */
    static TypedArray obtainStyleAttributes(Context context) {
        // No AttributeSet is passed, so values come only from the theme attribute or the default
        // style resource.
        return context.getTheme()
                      .obtainStyledAttributes(null, styleableAttrs, defaultStyleAttr, defaultStyleRes);
    }

    public boolean getDateSwitchState() {
        return customStampView.getDateSwitchState();
    }

    public boolean getTimeSwitchState() {
        return customStampView.getTimeSwitchState();
    }

    @Override
    public void onClick(final View v) {
        // Back button.
        if (v == toolbar.getBackButton()) {
            // The listener is cast to StampPickerController.StampPickerHost; a listener of any
            // other type throws ClassCastException here.
            if (listener != null) {
                ((StampPickerController.StampPickerHost) listener).onBackPressed();
            }
        }
    }

    private void setupViews() {
        StampPickerStyle styleSettings = new StampPickerStyle(getContext());

        cornerRadius = styleSettings.getCornerRadius();
        TypedArray themeAttributes = obtainStyleAttributes(getContext());
        backgroundColor = themeAttributes.getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);
        // The TypedArray must be recycled once its values are read; backgroundColor falls back to
        // white when the attribute is missing.
        themeAttributes.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);

        contentContainer = new FrameLayout(getContext());
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        toolbar = new StampPickerToolbar(getContext(), styleSettings);
        toolbar.setBackButtonOnClickListener(this);

        // Make this picker focusable.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The toolbar goes at index 0 and the content at index 1, so the vertical layout keeps the
        // toolbar on top.
        addView(toolbar, 0);

        // The callback names are crossed: creations from the custom view go to
        // notifyStampSelected, which always reports false for the standard flag, while picks from
        // the list go to notifyCustomStampSelected.
        customStampView = new CustomStampCreator(getContext(), annotation -> notifyStampSelected(annotation));
        standardStampView = new StandardStampView(getContext(), annotation -> notifyCustomStampSelected(annotation));

        // If this view is in customStampMode, add the create stamp view initially.
        if (customStampMode) {
            toolbar.setTitle(LocalizationUtils.localize(getContext(),
                                                        R.string.pspdf__create_stamp,
                                                        this));
            // Custom mode always shows the back button, even before fullscreen is set.
            toolbar.setBackButtonVisible(true, false); // Show back button.

            contentContainer.addView(customStampView);
            currentView = customStampView;
        } else {
            toolbar.setTitle(LocalizationUtils.localize(getContext(), R.string.pspdf__annotation_type_stamp, this));

            contentContainer.addView(standardStampView);
            currentView = standardStampView;
        }
        addView(contentContainer, 1);

        // Called last because setFullscreen() reads toolbar, customStampView and currentView,
        // which must all exist by then.
        setFullscreen(true);
    }

    /**
     * Switches to the list of stamps.
     */
    public void showStandardStamps() {
        // Returning early keeps a repeated call from re-adding a view that is already in
        // contentContainer.
        if (currentView == standardStampView) {
            return;
        }

        currentView = standardStampView;

        // Bringing the incoming view to the front keeps it drawn above the outgoing view while
        // both animate.
        standardStampView.bringToFront();
        slideOut(customStampView, SlideDirection.LEFT_TO_RIGHT);
        slideIn(standardStampView,SlideDirection.LEFT_TO_RIGHT);

        // Outside fullscreen the list view has no back button, because there is no custom view to
        // return from.
        toolbar.setBackButtonVisible(fullscreen, true);
        toolbar.setTitle(R.string.pspdf__annotation_type_stamp);
    }

    /**
     * Switches to the custom stamp creation view.
     */
    public void showCustomStamps() {
        if (currentView == customStampView) {
            return;
        }

        currentView = customStampView;

        customStampView.bringToFront();
        slideOut(standardStampView, SlideDirection.RIGHT_TO_LEFT);
        slideIn(customStampView, SlideDirection.RIGHT_TO_LEFT);

        toolbar.setTitle(LocalizationUtils.getString(getContext(), R.string.pspdf__create_stamp));
        toolbar.setBackButtonVisible(true, true); // Show back button.
        // Text focus is requested only after the view is attached again by slideIn().
        customStampView.focusText();
    }

    /**
     * Invoked when a stamp is created in the custom stamp view.
     */
    private void notifyStampSelected(StampPickerItem annotation) {
        if (listener != null) {
            ((StampPickerController.StampPickerHost) listener).onStampSelected(annotation, false);
        }
    }

    /**
     * Invoked when a stamp from the stamp list is selected.
     */
    private void notifyCustomStampSelected(StampPickerItem annotation) {
        if (listener != null) {
            // The standard flag comes from the annotation itself, so one callback serves both
            // standard and custom stamps in the list.
            boolean isStandardStamp = annotation.isStandardStamp();
            ((StampPickerController.StampPickerHost) listener).onStampSelected(annotation, isStandardStamp);
        }
    }

    private void hideView(final View viewToHide) {
        viewToHide.setVisibility(GONE);
        // The view is detached as well as hidden, so slideIn() can add it again without it already
        // having a parent.
        contentContainer.removeView(viewToHide);
    }

    /**
     * Slides a view in, moving in the given direction.
     */
    private void slideIn(View viewToSlideIn, SlideDirection slideDirection) {
        if (viewToSlideIn.getParent() == null) {
            contentContainer.addView(viewToSlideIn);
        }

        // Cancelling first stops an unfinished slide-out from running its end action, which would
        // remove this view right after it was added back.
        viewToSlideIn.animate().cancel();
        viewToSlideIn.setVisibility(VISIBLE);

        final androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(viewToSlideIn);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);

        // Views start or end half the picker width off-centre; with a 600 px wide picker that is
        // ±300 px. Before the first layout the width is 0, so the slide becomes a pure fade.
        final int width = getWidth() / 2;
        final float initialX = slideDirection == SlideDirection.LEFT_TO_RIGHT ? -width : width;
        // Incoming views move toward 0: left-to-right starts at -width and right-to-left starts at
        // +width.
        viewToSlideIn.setTranslationX(initialX);

        androidx.core.view.ViewCompat.animate(viewToSlideIn).translationX(0f);
        viewToSlideIn.setAlpha(0f);
        androidx.core.view.ViewCompat.animate(viewToSlideIn).alpha(1f);
    }

    /**
     * Slides a view out of view in the {@code slideDirection} given as a parameter.
     *
     * @param viewToSlideOut animates the slideout of this view from its original position.
     * @param slideDirection which way to slide the view to out the view.
     */
    private void slideOut(final View viewToSlideOut, SlideDirection slideDirection) {
        viewToSlideOut.animate().cancel();

        final androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(viewToSlideOut);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);

        final int width = getWidth() / 2;
        // The outgoing view keeps moving the same way as the incoming one, so both travel in one
        // direction.
        final float finalX = slideDirection == SlideDirection.LEFT_TO_RIGHT ? width : -width;
        viewToSlideOut.setTranslationX(0f);

        androidx.core.view.ViewCompat.animate(viewToSlideOut).translationX(finalX);
        viewToSlideOut.setAlpha(1f);
        androidx.core.view.ViewCompat.animate(viewToSlideOut).alpha(0f);
        // The end action removes the view once the animation finishes, so only one child stays in
        // contentContainer.
        androidx.core.view.ViewCompat.animate(viewToSlideOut).withEndAction(
                new Runnable() {
                    @Override
                    public void run() {
                        hideView(viewToSlideOut);
                    }
                }
        );
    }

    public StampPickerItem getCustomStampAnnotation() {
        return customStampView.getCustomStamp();
    }

    public List<StampPickerItem> getItems() {
        return standardStampView.getItems();
    }

    public boolean isCustomStampShown() {
        return currentView == customStampView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN notifies the listener, so one press triggers a single back event.
            // BACK is consumed even with no listener, so it never reaches the parent.
            if (event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
                ((StampPickerController.StampPickerHost) listener).onBackPressed();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (fullscreen) {
            // Only a fullscreen picker applies the top inset to its toolbar.
            toolbar.setTopInset(insets.top);
        }
        return super.fitSystemWindows(insets);

    }

    /**
     * Sets the annotation shown in the custom stamp view.
     *
     * @see StampPicker#setTimeSwitchState(boolean)
     * @see StampPicker#setDateSwitchState(boolean)
     */
    public void setCustomStampAnnotation(StampPickerItem annotation) {
        customStampView.setCustomStamp(annotation);
    }

    public void setDateSwitchState(boolean isChecked) {
        customStampView.setDateSwitchState(isChecked);

    }

    /**
     * Sets whether the picker is shown fullscreen. Outside fullscreen mode the top inset is removed.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;

        // Show the back button in fullscreen mode or while the custom stamp view is shown.
        toolbar.setBackButtonVisible(fullscreen || isCustomStampShown(), false);

        // If the layout was changed from fullscreen to non-fullscreen mode, remove top inset.
        if (!fullscreen) {
            // Clearing the inset here undoes a value that fitSystemWindows() set while the picker
            // was fullscreen.
            toolbar.setTopInset(0);
        }
        StampPickerStyle.setRoundedBackground(this, toolbar, backgroundColor, cornerRadius, fullscreen);
        customStampView.applyBackground(fullscreen, cornerRadius);
    }

    public void setItems(List<StampPickerItem> items) {
        standardStampView.setItems(items);
    }

    /**
     * Sets the state of the time switch in the custom stamp view.
     *
     * @see StampPicker#setCustomStampAnnotation(StampPickerItem)
     * @see StampPicker#setDateSwitchState(boolean)
     */
    public void setTimeSwitchState(boolean isChecked) {
        customStampView.setTimeSwitchState(isChecked);
    }
}
