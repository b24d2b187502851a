/*
 * Compound view showing one page-binding option as an icon with a label, used in pairs for the
 * left and right edge in the document info page binding row. Each state change (colors, binding or
 * selection) calls updateViews, which repaints label text, label color and icon tint. When
 * selected, both label and icon use selectedColor; otherwise they use textColor and iconColor.
 * LEFT_EDGE draws the left label and icon, and every other binding draws the right ones.
 */
package com.pspdfkit.framework.ui.documentinfo;

import com.pspdfkit.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * View with a label relating to a document's binding, and an icon. Used as sub-item for a
 * {@link PageBindingItem}.
 */
public final class PageBindingView extends LinearLayout {

    /** {@link ImageView} showing the document's binding with a corresponding icon. */
    @NonNull
    private final ImageView iconView;

    /** The {@link TextView} with a label for the {@link PageBinding}. */
    @NonNull
    private final TextView titleView;

    /**
     * The binding this view represents.
     */
    @NonNull
    private PageBinding pageBinding = PageBinding.LEFT_EDGE;

    /**
     * Defaults used until setColors is called.
     */
    private int textColor = Color.BLACK;

    private int iconColor = Color.BLACK;

    private int selectedColor = Color.BLUE;

    public final void setColors(int textColor, int iconColor, int selectedColor) {
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.selectedColor = selectedColor;
        updateViews();
    }

    @NonNull
    public final PageBinding getPageBinding() {
        return pageBinding;
    }

    public final void setPageBinding(@NonNull PageBinding value) {
        this.pageBinding = value;
        updateViews();
    }

    /**
     * Overridden so that a selection change recolors the label and icon immediately.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateViews();
    }

    private final void updateViews() {
        // Local variable shadows the field so the selected color can replace it just for this
        // repaint.
        int iconColor = isSelected() ? selectedColor : this.iconColor;
        int labelColor = isSelected() ? selectedColor : textColor;

        titleView.setTextColor(labelColor);
        // The else branch covers RIGHT_EDGE and any other binding, so UNKNOWN is shown as right.
        if (pageBinding == PageBinding.LEFT_EDGE) {
            titleView.setText(LocalizationUtils.getString(getContext(), R.string.pspdf__page_binding_left));
            iconView.setImageDrawable(ViewUtils.getTintedDrawable(getContext(),
                    R.drawable.pspdf__document_binding_left, iconColor));
        } else {
            titleView.setText(LocalizationUtils.getString(getContext(), R.string.pspdf__page_binding_right));
            iconView.setImageDrawable(ViewUtils.getTintedDrawable(getContext(),
                    R.drawable.pspdf__document_binding_right, iconColor));
        }
    }

    public PageBindingView(@NonNull Context context) {
        // Both shorter constructors delegate down to the three-argument one.
        this(context, null);
    }

    public PageBindingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageBindingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the children into this view; nothing here calls updateViews, so text and icon
        // stay as the layout defines until a setter runs.
        LayoutInflater.from(context).inflate(R.layout.pspdf__page_binding_view, this, true);

        View iconChild = this.findViewById(R.id.pspdf__document_info_binding_icon);
        // The cast requires the layout's view with this id to be an ImageView; the title below
        // must likewise be a TextView.
        this.iconView = (ImageView)iconChild;

        View titleChild = this.findViewById(R.id.pspdf__document_info_binding_title);
        this.titleView = (TextView)titleChild;
    }
}
