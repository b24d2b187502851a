/*
 * Bottom action bar for edit mode with sync, rename, share, details and delete buttons. After
 * inflation each button's icons are tinted with the theme's primary color. Clicks bound through
 * ButterKnife go to the current ToolbarListener. That listener defaults to the no-op EMPTY, so
 * clicks before setListener or after resetListener do nothing. updateButtonVisibility shows or
 * hides buttons from three flags and never changes the sync button.
 */
package com.calrizo.calrizo.ui.module.toolbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

public class EditModeBottomToolbar extends BaseRelativeLayoutView {
    @BindView(R.id.sync)
    TextView sync;
    @BindView(R.id.rename)
    TextView rename;
    @BindView(R.id.action_share)
    TextView share;
    @BindView(R.id.action_details)
    TextView details;
    @BindView(R.id.delete)
    TextView delete;

    private ToolbarListener listener = ToolbarListener.EMPTY;

    /**
     * @param context Inflation context.
     * @param attrs   Layout attributes.
     */
    public EditModeBottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_edit_mode_bottom;
    }

    /**
     * Tints every non-null compound drawable (left, top, right, bottom) with SRC_IN, which keeps
     * each icon's shape and alpha but replaces its colors with the primary color.
     */
    private void setTextViewDrawableColor(TextView textView) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryColor(getContext()), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public void resetListener() {
        listener = ToolbarListener.EMPTY;
    }

    /**
     * The flags map to views like this: showRename toggles share, showDelete toggles delete, and
     * rename is visible only when both showDetails and showDelete are true. Example: showDetails
     * false, showRename true and showDelete true give details gone, share visible, rename gone and
     * delete visible.
     */
    public void updateButtonVisibility(boolean showDetails, boolean showRename, boolean showDelete) {
        if (showDetails) {
            details.setVisibility(VISIBLE);
            if (showRename) {
                share.setVisibility(VISIBLE);
            } else {
                share.setVisibility(GONE);
            }
            if (showDelete) {
                rename.setVisibility(VISIBLE);
                delete.setVisibility(VISIBLE);
            } else {
                rename.setVisibility(GONE);
                delete.setVisibility(GONE);
            }
        } else {
            details.setVisibility(GONE);
            if (showRename) {
                share.setVisibility(VISIBLE);
            } else {
                share.setVisibility(GONE);
            }
            rename.setVisibility(GONE);
            if (showDelete) {
                delete.setVisibility(VISIBLE);
            } else {
                delete.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        listener.onDeleteRequested();
    }

    @OnClick(R.id.action_details)
    public void onDetails() {
        listener.onDetailsRequested();
    }

    /**
     * Each of the five TextViews is dereferenced here, so they must already be bound when
     * inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTextViewDrawableColor(share);
        setTextViewDrawableColor(sync);
        setTextViewDrawableColor(rename);
        setTextViewDrawableColor(delete);
        setTextViewDrawableColor(details);
    }

    @OnClick(R.id.rename)
    public void onRename() {
        listener.onRenameRequested();
    }

    @OnClick(R.id.action_share)
    public void onShare() {
        listener.onShareRequested();
    }

    @OnClick(R.id.sync)
    public void onSync() {
        listener.onSyncRequested();
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }
}
