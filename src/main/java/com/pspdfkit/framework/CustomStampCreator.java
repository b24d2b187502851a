/*
 * Builds a view for editing a custom stamp. It holds a title field, a color picker, date and time
 * switches, a preview image and an accept button. Every edit goes through updateCustomStamp, which
 * builds a new StampPickerItem in customStamp from the current title, subtitle and size and from
 * the color of the shared StampAnnotation, then redraws the preview with buildPreview. The
 * switches choose the subtitle through getDate. Typing updates the stamp at once, but the accept
 * button only changes after a 200 ms pause. Accepting passes the stamp to the listener. Until
 * setCustomStamp supplies a starting item, the preview and text steps do nothing, because they
 * skip work while customStamp is null.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.inspector.color.ColorPickerView;
import com.pspdfkit.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.KeyboardUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ThemeUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The lint check is suppressed because the only constructor takes a listener as well as the
 * Context.
 */
@SuppressLint("ViewConstructor")
public class CustomStampCreator extends RelativeLayout {

    /**
     * Called only when the accept button is pressed while a stamp with a non-empty title exists.
     */
    public interface OnStampSelectedListener {
        void onCustomStampSelected(@NonNull StampPickerItem customStamp);
    }

    @Nullable private final OnStampSelectedListener listener;
    /**
     * Current stamp being edited. It is null until setCustomStamp, and each update replaces it
     * with a newly built item.
     */
    @Nullable private StampPickerItem customStamp;
    /**
     * Annotation that the preview is drawn from. buildPreview creates it from customStamp and
     * reuses it afterwards, and its color becomes the text color of every rebuilt item.
     */
    @Nullable private StampAnnotation stampAnnotation;
    @Nullable private ColorPickerView colorPicker;
    @Nullable private EditText textInput;
    @Nullable private ImageView previewImage;
    @Nullable private Switch timeSwitch;
    @Nullable private Switch dateSwitch;
    @Nullable private FloatingActionButton floatingButton;

    /**
     * Kept so that applyBackground can apply the same color again later.
     */
    private int backgroundColor;

    public CustomStampCreator(Context context, @Nullable OnStampSelectedListener listener) {
        super(context);
        this.listener = listener;

        // Every style value below is read from this array before it is recycled.
        final TypedArray attributes = StampPicker.obtainStyleAttributes(getContext());

        backgroundColor = attributes.getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);

        final int textColor = attributes.getColor(R.styleable.pspdf__StampPicker_pspdf__textColor, ContextCompat.getColor(getContext(),
            R.color.pspdf__color_gray_dark));
        final int subtextColor = attributes.getColor(R.styleable.pspdf__StampPicker_pspdf__hintColor, ContextCompat.getColor(getContext(),
            R.color.pspdf__color_gray));
        final int acceptColor = attributes.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconColor, Color.WHITE);
        final int acceptBackgroundColor = attributes.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconBackgroundColor, ThemeUtils
            .resolveAttributeData(getContext(), R.attr.colorAccent));
        Drawable acceptDrawable = ViewUtils.getWrappedDrawable(
            getContext(),
            attributes.getResourceId(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIcon, R.drawable.pspdf__ic_done));

        // If the configured icon cannot be loaded, the default done icon tinted with acceptColor
        // is used; otherwise the configured icon gets the same tint.
        if (acceptDrawable == null) {
            acceptDrawable = ViewUtils.getTintedDrawable(getContext(), R.drawable.pspdf__ic_done, acceptColor);
        } else {
            acceptDrawable = ViewUtils.tintDrawable(acceptDrawable, acceptColor);
        }

        attributes.recycle();

        // -1 is MATCH_PARENT, so the creator fills its parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setBackgroundColor(backgroundColor);

        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__custom_stamp_creator_layout, this, true);

        previewImage = findViewById(R.id.pspdf__custom_stamp_creator_dialog_image);

        // The text field and the accept button must both exist before setButtonVisible runs,
        // because it reads textInput and changes floatingButton.
        initTextField(textColor, subtextColor);

        final LinearLayout container =
            (LinearLayout)findViewById(R.id.pspdf__custom_stamp_creator_dialog_linear_container);
        initColorPicker(container);

        // Extra bottom padding for the container on pre-Lollipop devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final int buttonHeight = ViewUtils.dpToPx(getContext(), 108);
            container.setPadding(0, 0, 0, buttonHeight);
        }

        initSwitches(textColor);

        setAcceptButton(acceptBackgroundColor, acceptDrawable);

        // Sets the button's starting visibility without animation: it is hidden while the field
        // holds only blank text.
        setButtonVisible(textInput.getText().toString().trim(), false);

        // Nothing is drawn here yet, because customStamp is still null during construction.
        updatePreview();
    }

    private void setAcceptButton(@ColorInt int acceptBackgroundColor, @NonNull Drawable acceptDrawable) {
        floatingButton = findViewById(R.id.pspdf__custom_stamp_creator_dialog_floating_button);
        floatingButton.setBackgroundTintList(ColorStateList.valueOf(acceptBackgroundColor));
        floatingButton.setImageDrawable(acceptDrawable);

        floatingButton.setOnClickListener(this::onAcceptClicked);
    }

    /**
     * Builds the subtitle from the switches: date only, time only, or both combined through
     * LocalizationUtils; it returns null when both are off. Each call formats the current moment,
     * so every preview refresh updates the time shown.
     */
    private String getDate() {
        if (dateSwitch.isChecked() || timeSwitch.isChecked()) {
            if (dateSwitch.isChecked() && !timeSwitch.isChecked()) {
                return DateFormat.getDateFormat(getContext()).format(Calendar.getInstance().getTime());
            } else if (!dateSwitch.isChecked() && timeSwitch.isChecked()) {
                return DateFormat.getTimeFormat(getContext()).format(Calendar.getInstance().getTime());
            } else {
                return LocalizationUtils.formatDateTime(getContext());
            }
        }
        return null;
    }

    @Nullable
    public StampPickerItem getCustomStamp() {
        return customStamp;
    }

    public boolean getDateSwitchState() {
        return dateSwitch.isChecked();
    }

    public boolean getTimeSwitchState() {
        return timeSwitch.isChecked();
    }

    /**
     * Seeds the editor. The color is selected first. Passing isInitial true makes buildPreview
     * create a new annotation from this stamp. updatePreview then replaces the subtitle with the
     * switch-based date. Setting the text fires the text watcher, and turning on both switches
     * fires their listeners if their state changes.
     */
    public void setCustomStamp(@NonNull StampPickerItem stamp) {
        customStamp = stamp;

        if (stamp.getTextColor() != null) {
            colorPicker.setSelectedColor(stamp.getTextColor());
        }

        final StampDrawable stampDrawable = buildPreview(stamp.getTitle(), stamp.getSubtitle(), true);
        previewImage.setImageDrawable(stampDrawable);

        updatePreview();

        // Checked again because updatePreview has already replaced customStamp with a rebuilt
        // item.
        if (customStamp != null && customStamp.getTitle() != null) {
            textInput.setText(customStamp.getTitle().trim());
        }

        dateSwitch.setChecked(true);
        timeSwitch.setChecked(true);

        setButtonVisible(textInput.getText().toString().trim(), false);
    }

    public void setDateSwitchState(boolean newState) {
        dateSwitch.setChecked(newState);
    }

    public void setTimeSwitchState(boolean newState) {
        timeSwitch.setChecked(newState);
    }

    public void applyBackground(boolean isFullscreen, int dp) {
        if (isFullscreen) {
            setBackgroundColor(backgroundColor);
        } else {
            // The array holds x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the last four entries are non-zero.
            float px = dp;
            // Only the bottom corners are rounded.
            ViewUtils.setRoundedBackground(this, backgroundColor, new float[]{0, 0, 0, 0, px, px, px, px});
        }
    }

    public void focusText() {
        textInput.requestFocus();
        KeyboardUtils.showKeyboardAdaptive(textInput, null);
    }

    /**
     * Nothing happens without a listener, a stamp or a non-empty title. The listener receives the
     * result of copy(), not the field itself.
     */
    private void onAcceptClicked(View view) {
        if (listener != null && customStamp != null && !TextUtils.isEmpty(customStamp.getTitle())) {
            listener.onCustomStampSelected(customStamp.copy());
        }
    }

    private void onDateSwitchChanged(@NonNull CompoundButton compoundButton, boolean b) {
        updatePreview();
    }

    private void onTimeSwitchChanged(@NonNull CompoundButton compoundButton, boolean b) {
        updatePreview();
    }

    /**
     * Empty text hides the button; any other text shows it. Nothing is done when the button is
     * already in the wanted state. The animated path runs a 100 ms ScaleAnimator through a
     * Completable. The direct path first clears any running animation so that it cannot override
     * the new visibility.
     */
    private void setButtonVisible(String text, boolean animate) {
        if (TextUtils.isEmpty(text)) {
            if (floatingButton.getVisibility() != View.GONE) {
                if (animate) {
                    io.reactivex.Completable.create(new ScaleAnimator(floatingButton, ScaleAnimator.ScaleDirection.SCALE_DOWN, 100))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                } else {
                    floatingButton.clearAnimation();
                    floatingButton.setVisibility(GONE);
                }
            }
        } else {
            if (floatingButton.getVisibility() != View.VISIBLE) {
                if (animate) {
                    io.reactivex.Completable.create(new ScaleAnimator(floatingButton, ScaleAnimator.ScaleDirection.SCALE_UP, 100))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                } else {
                    floatingButton.clearAnimation();
                    floatingButton.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * The second entry, EMPTY_STATE_SET, matches every state. The enabled and disabled labels
     * therefore share one color, because entries are matched in order.
     */
    private void tintSwitch(@NonNull Switch mSwitch, @ColorInt int textColor) {
        mSwitch.setTextColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_enabled}, EMPTY_STATE_SET},
            new int[]{textColor, textColor}
        ));
    }

    /**
     * Both switches start on, so the first subtitle shows date and time. The listeners are
     * attached after setChecked, so these first calls do not trigger updatePreview.
     */
    private void initSwitches(@ColorInt int textColor) {
        dateSwitch = (Switch)findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_date_switch);
        dateSwitch.setChecked(true);
        dateSwitch.setOnCheckedChangeListener(this::onDateSwitchChanged);
        tintSwitch(dateSwitch, textColor);

        timeSwitch = (Switch)findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_time_switch);
        timeSwitch.setChecked(true);
        timeSwitch.setOnCheckedChangeListener(this::onTimeSwitchChanged);
        tintSwitch(timeSwitch, textColor);
    }

    /**
     * At construction customStamp is null, so the color branch below is skipped; setCustomStamp
     * selects the color later.
     */
    private void initColorPicker(@NonNull LinearLayout container) {
        colorPicker = new ColorPickerView(getContext(), AnnotationUtils.STAMP_COLORS,
            false);
        colorPicker.setId(R.id.pspdf__custom_stamp_creator_dialog_color_picker);
        if (customStamp != null && customStamp.getTextColor() != null) {
            colorPicker.setSelectedColor(customStamp.getTextColor());
        }
        colorPicker.setShowSelectionIndicator(true);
        colorPicker.setOnColorPickedListener(this::onColorPicked);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        final int padding =ViewUtils.dpToPx(getContext(), 16);
        layoutParams.setMargins(padding, padding, padding, 0);
        colorPicker.setLayoutParams(layoutParams);
        // Index 1 places the picker right after the container's first child.
        container.addView(colorPicker, 1);
    }

    /**
     * The picked color is stored on stampAnnotation, and updateCustomStamp reads it back through
     * getColor for the rebuilt item. Picks are ignored until a preview annotation exists.
     */
    private void onColorPicked(@NonNull ColorPickerView picker, @ColorInt int color) {
        if (stampAnnotation != null) {
            stampAnnotation.setColor(color);
            updateCustomStamp(textInput.getText().toString().trim(), customStamp.getSubtitle());
        }
    }

    private void initTextField(@ColorInt int textColor, @ColorInt int hintColor) {
        textInput = findViewById(R.id.pspdf__custom_stamp_creator_dialog_text);
        // Titles are limited to 40 characters.
        textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        textInput.setOnEditorActionListener(this::onEditorAction);
        // Each change updates the stamp right away on the main thread. Only the button's
        // visibility waits until typing has paused for 200 ms.
        textChanges(textInput)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::updateText)
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribe(this::onTextDebounced);
        textInput.setTextColor(textColor);
        textInput.setHintTextColor(hintColor);
    }

    /**
     * Any editor action hides the keyboard and clears focus; returning true consumes the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(textInput);
        textInput.clearFocus();
        return true;
    }

    /**
     * Keeps the current subtitle and replaces only the title, trimmed.
     */
    private void updateText(String s) throws Exception {
        if (customStamp != null) {
            updateCustomStamp(s.trim(), customStamp.getSubtitle());
        }
    }

    private void onTextDebounced(String text) throws Exception {
        setButtonVisible(text.trim(), true);
    }

    /**
     * Emits the whole text after every change. The watcher is added when the Observable is
     * subscribed.
     */
    private Observable<String> textChanges(EditText editText) {
        return Observable.create(e -> bindTextWatcher(editText, e));
    }

    private void bindTextWatcher(EditText editText, ObservableEmitter<String> emitter) throws Exception {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                emitter.onNext(s.toString());
            }
        });
    }

    /**
     * Recomputes the subtitle from the switches, rebuilds the stamp with it and draws the preview
     * again.
     */
    private void updatePreview() {
        if (customStamp != null) {
            final String customDate = getDate();
            updateCustomStamp(customStamp.getTitle(), customDate);
            final StampDrawable stampDrawable = buildPreview(customStamp.getTitle(), customStamp.getSubtitle(), false);
            previewImage.setImageDrawable(stampDrawable);
        }
    }

    /**
     * Returns null while there is no stamp. A new annotation is created only on the first call or
     * when isInitial is true. Otherwise the existing one is reused, so a color picked earlier
     * stays in effect.
     */
    private StampDrawable buildPreview(String title, String date, boolean isInitial) {
        if (customStamp == null) {
            return null;
        }

        if (stampAnnotation == null || isInitial) {
            stampAnnotation = customStamp.createStampAnnotation(0);
        }

        stampAnnotation.setTitle(title);
        stampAnnotation.setSubtitle(date);
        final StampDrawable stampDrawable = new StampDrawable(getContext(), stampAnnotation);

        RectF boundingBox = stampAnnotation.getBoundingBox();
        // sort swaps the edges so that top is at most bottom and left is at most right; without it
        // width or height could come out negative.
        boundingBox.sort();
        // The box size is treated as dp and converted to pixels, for example 200 wide at density 2
        // gives 400 px.
        stampDrawable.setIntrinsicSize((int)ViewUtils.dpToPxFloat(getContext(), boundingBox.width()),
            (int)ViewUtils.dpToPxFloat(getContext(), boundingBox.height()));

        return stampDrawable;
    }

    /**
     * Builds a new CUSTOM item with the given title and subtitle. It keeps the previous width and
     * height and takes the text color from stampAnnotation. If either field is null, customStamp
     * becomes null and the preview is cleared.
     */
    private void updateCustomStamp(String title, String date) {
        final StampPickerItem annotation;
        if (customStamp != null && stampAnnotation != null) {
            final StampPickerItem.Builder builder = StampPickerItem
                .builder(getContext(), StampType.CUSTOM);
            builder.withTitle(title);
            builder.withSubtitle(date);
            builder.withSize(customStamp.getWidth(), customStamp.getHeight());
            builder.withTextColor(stampAnnotation.getColor());
            annotation = builder.build();
        } else {
            annotation = null;
        }
        this.customStamp = annotation;
        final StampDrawable stampDrawable = buildPreview(title, date, false);
        previewImage.setImageDrawable(stampDrawable);
    }
}
