/*
 * Shows the selected font's name, drawn in that font, as an inspector row. Tapping the row asks
 * the bound InspectorController to open a ColorListView of the given fonts as a detail view.
 * Picking a font there updates the row and notifies the optional FontSelectionListener. When no
 * controller is bound, taps do nothing. Whether the detail view was open is saved in a SavedState
 * and read back on restore.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;

import java.util.List;

/**
 * A view allowing font selection.
 */
@SuppressLint("ViewConstructor")
public class FontPickerView extends FrameLayout implements Inspector {

    /**
     * Extends the view's saved state with one flag that records whether the font list detail view
     * was showing.
     */
    private static class SavedState extends BaseSavedState {

        boolean detailVisible;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The flag is written as an int, 1 for true and 0 for false. It must be written after
            // the super state, matching the read order in the Parcel constructor.
            out.writeInt(detailVisible ? 1 : 0);
        }

        //required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Any value other than 1 reads back as false.
            detailVisible = in.readInt() == 1;
        }
    }

    /**
     * Called every time a font is selected in the font-picker view.
     */
    public interface FontSelectionListener {
        void onFontSelected(@NonNull Font font);
    }

    @NonNull private List<Font> fonts;
    @NonNull private ColorListView fontList;
    @Nullable private TextView fontLabel;

    @Nullable private FontSelectionListener listener;
    @Nullable private InspectorController controller;

    public FontPickerView(@NonNull Context context, @NonNull List<Font> fonts, @Nullable Font font, @Nullable FontSelectionListener listener) {
        super(context);
        this.fonts = fonts;
        this.listener = listener;
        setUpView(font);
    }

    private void hideFontList() {
        setDetailVisible(false);
    }

    private void setUpView(@Nullable Font initialFont) {
        final PropertyInspectorStyle inspectorStyle = PropertyInspectorStyle.create(getContext());
        final View container = inflate(getContext(), R.layout.pspdf__view_inspector_font_picker, null);
        container.setMinimumHeight(inspectorStyle.getItemHeight());
        fontLabel = container.findViewById(R.id.pspdf__font_view);
        // When no font is passed, the first font reported by the system font manager is used for
        // both the label and the list's initial selection. That font is not taken from the fonts
        // list given to the constructor.
        initialFont = initialFont == null ? ServiceLocator.getSystemFontManager().getAvailableFonts().get(0) : initialFont;
        // Passing false means setting the initial font does not call the listener.
        applyFont(initialFont, false);

        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The list is created here but never added to this view. It appears only when the
        // controller shows it as a detail view.
        fontList = new ColorListView(getContext(), fonts, initialFont, this::selectFont);

        // The whole inflated row, not just the label, opens the list.
        container.setOnClickListener(this::showFontList);
    }

    private void showFontList(View v) {
        setDetailVisible(true);
    }

    private void selectFont(@NonNull Font font) {
        applyFont(font, true);
    }

    /**
     * When notify is true the listener is called if one was passed to the constructor.
     */
    private void applyFont(@NonNull Font font, boolean notify) {
        fontLabel.setTypeface(font.getTypeface());
        fontLabel.setText(font.getName());
        if (notify && listener != null) {
            listener.onFontSelected(font);
        }
    }

    private void setDetailVisible(boolean visible) {
        if (controller != null) {
            // The title is the localized font picker string. The visible flag decides whether the
            // controller shows or hides the list.
            controller.showDetailView(fontList, LocalizationUtils.getString(getContext(), R.string.pspdf__picker_font), visible);
        }
    }

    // region Implementation of Inspector

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // Min, max and suggested heights all return the measured height, which keeps the row at
        // its laid-out size.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onShown() {
        InspectorCallbacks.onShown(this);
    }

    @Override
    public void onHidden() {
        InspectorCallbacks.onHidden(this);
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        this.controller = null;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        // Returns true directly, instead of deferring to InspectorCallbacks as onShown and
        // onHidden do.
        return true;
    }

    /**
     * Returns the current state of the view.
     *
     * @return {@link Parcelable} containing the current state of the view.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // The list counts as open only if a controller is bound and its visible detail view is
        // this same ColorListView instance, compared by reference.
        savedState.detailVisible = controller != null && controller.getVisibleDetailView() == fontList;
        return savedState;
    }

    /**
     * Restores the state of the view.
     *
     * @param state The state to restore.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type is passed unchanged to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        // The wrapped super state is restored first, before the saved flag is handled.
        super.onRestoreInstanceState(savedState.getSuperState());
        if (savedState.detailVisible) {
            // We need to wait for the view to be layed out before we can show the detail view.
            ViewUtils.addOnGlobalLayoutListenerOnce(this, this::hideFontList);
        }
    }

    // endregion
}
