/*
 * Renders one row of the check-mark list: an optional numbered circle, a title and a checkmark
 * icon tinted with the theme's primary color. bind decides which parts show. The circle's style
 * comes from updateState, driven by the item's disabled and completed flags, while the checkmark
 * shows whether the item's id equals the adapter's selected id. Child views are bound in
 * onFinishInflate, which must run before bind or updateState.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.util.Locale;

public class CheckMarkView extends RelativeLayout {

    @BindView(R.id.section_number_layout)
    RelativeLayout sectionLayout;

    @BindView(R.id.section_number)
    TextView sectionNumber;

    @BindView(R.id.section_circle_view)
    ImageView sectionCircle;

    @BindView(R.id.item_title)
    TextView title;

    @BindView(R.id.checkmark)
    ImageView checkmark;

    public CheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int resolveColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    private Drawable resolveDrawable(int drawable) {
        return ContextCompat.getDrawable(getContext(), drawable);
    }

    /**
     * When called from bind, isChecked is the item's completed flag, not the selection. Disabled
     * rows get a gray title and a circle tinted with the primary color at alpha 240 of 255, about
     * 94 percent opaque. Enabled rows only swap the circle drawable and the text colors.
     */
    public void updateState(boolean isDisabled, boolean isChecked) {
        if (isDisabled) {
            title.setTextColor(resolveColor(R.color.gray_disabled));
            sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle_light_primary));
            if (isChecked) {
                sectionNumber.setTextColor(resolveColor(R.color.white));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle_light_primary));
                int primaryColor = ThemeColors.getPrimaryColor(getContext());
                sectionCircle.setColorFilter(ColorUtils.setAlphaComponent(primaryColor, 240), PorterDuff.Mode.SRC_ATOP);
            } else {
                sectionNumber.setTextColor(resolveColor(R.color.gray_disabled));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle_grey_empty));
                int primaryColor = ThemeColors.getPrimaryColor(getContext());
                sectionCircle.setColorFilter(ColorUtils.setAlphaComponent(primaryColor, 240), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            title.setTextColor(resolveColor(R.color.text_color_dark));
            if (isChecked) {
                sectionNumber.setTextColor(resolveColor(R.color.white));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle));
            } else {
                sectionNumber.setTextColor(resolveColor(R.color.text_color_dark));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_border_circle_transparent));
            }
        }
    }

    public void bind(SectionItem item, int selectedId) {
        if (item.isSectionNumberVisible()) {
            sectionLayout.setVisibility(VISIBLE);
            // Formatting with the default locale writes the number in that locale's digits, for
            // example 3 shows as "3" in English.
            sectionNumber.setText(String.format(Locale.getDefault(), "%d", item.getSectionNumber()));
            updateState(item.isDisabled(), item.isCompleted());
        } else {
            sectionLayout.setVisibility(GONE);
        }

        title.setText(item.getTitle());

        // INVISIBLE, unlike GONE, keeps the checkmark's space so titles stay aligned across rows.
        if (item.getId() == selectedId) {
            checkmark.setVisibility(VISIBLE);
        } else {
            checkmark.setVisibility(INVISIBLE);
        }
    }

    public void showDisabledToast() {
        // Nothing is shown yet; the toast appears only when the row is later clicked.
        setOnClickListener(v -> Toast.makeText(getContext(), getContext().getString(R.string.section_disabled), Toast.LENGTH_SHORT)
                .show());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ButterKnife fills the @BindView fields here, so checkmark is non-null for the tint that
        // follows.
        ButterKnife.bind(this);
        checkmark.setColorFilter(ThemeColors.getPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);
    }
}
