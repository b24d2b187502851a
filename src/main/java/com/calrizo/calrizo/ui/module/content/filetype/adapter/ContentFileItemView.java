/*
 * Renders one file or folder row in a content list and switches its icon area between a plain
 * file-type icon and a selection look. Views are injected in onFinishInflate, which also keeps the
 * layout's original personal-mark drawable, so bind and bindReadOnly may only be called after
 * inflation has finished. Both entry points apply their own styling and then share bindFileModel.
 * That method fills in the name, date, sync and ownership marks, resets the icon to its front face
 * and adjusts the optional columns through updateExtraLayouts. After that, the selection visuals
 * are driven by bind itself or by the caller through setIconFlipped, setImageSelected and
 * setIconSelectionState.
 */
package com.calrizo.calrizo.ui.module.content.filetype.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.utils.AnimationUtils;
import com.calrizo.calrizo.ui.utils.DateUtils;

import java.util.Locale;

public class ContentFileItemView extends RelativeLayout {

    @BindView(R.id.file_icon)
    ImageView fileTypeIcon;
    @BindView(R.id.file_icon_background_edit)
    ImageView fileTypeIconBackground;
    @BindView(R.id.personal_file_mark)
    ImageView personalFileMarkIcon;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.file_description)
    TextView fileDescription;
    @BindView(R.id.file_breadcrumbs)
    TextView fileBreadcrumbs;
    @BindView(R.id.group_file_menu)
    TextView fileMenu;
    @BindView(R.id.badge_for_sync)
    ImageView syncIcon;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.icon_back)
    RelativeLayout iconBack;
    @BindView(R.id.icon_front)
    RelativeLayout iconFront;
    @BindView(R.id.file_details_layout)
    LinearLayout fileDetailsLayout;
    @BindView(R.id.extra_last_edited_by)
    RelativeLayout extraLayoutLEB;
    @BindView(R.id.extra_file_size_layout)
    RelativeLayout extraLayoutFS;
    @BindView(R.id.last_edited_by)
    TextView lastEditedBy;
    @BindView(R.id.file_item_size)
    TextView fileSize;

    /**
     * Drawable the personal mark had in the inflated layout. It is restored whenever a file allows
     * distribution, because a reused view may have shown the lock icon for an earlier item.
     */
    private Drawable personalMarkDrawable;

    public ContentFileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A width of 0 plus a weight lets the parent LinearLayout split its width by weight; the value
     * passed in becomes this child's layout weight.
     */
    private LinearLayout.LayoutParams createWeightParams(float weightSum) {
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weightSum);
    }

    /**
     * Returns the icon area to its front face with no checkbox and no highlight background, so a
     * recycled row does not keep the selection look of the item it showed before.
     */
    private void resetIconState() {
        iconFront.setVisibility(VISIBLE);
        cbSelect.setVisibility(GONE);
        iconBack.setVisibility(GONE);

        fileTypeIconBackground.setVisibility(GONE);
    }

    private void bindFileModel(FileModel fileModel, boolean isNotCollaboration) {
        fileTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), fileModel.getTypeDrawable()));
        fileName.setText(fileModel.getName());
        // A null modification time shows the not-available text instead of a formatted date.
        fileDescription.setText(fileModel.getModifiedAt() != null ? String.format(Locale.getDefault(), getContext().getString(R.string.modified_on), DateUtils.formatDateTime(getContext(), fileModel.getModifiedAt())) : getNA());
        resetIconState();

        // The badge is visible only for items that are not yet synced.
        syncIcon.setVisibility(fileModel.isSynced() ? GONE : VISIBLE);

        // A file that may not be distributed always gets the lock icon, whatever its ownership.
        if (!fileModel.isAllowDistribution()) {
            personalFileMarkIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock));
            personalFileMarkIcon.setVisibility(VISIBLE);
        } else {
            personalFileMarkIcon.setImageDrawable(personalMarkDrawable);
            // Otherwise the original mark shows only when ownership is exactly "personal". A null
            // or any other value uses INVISIBLE, which keeps the mark's space so the row layout
            // does not shift.
            personalFileMarkIcon.setVisibility(!"personal".equals(fileModel.getOwnership()) ? INVISIBLE : VISIBLE);
        }

        fileBreadcrumbs.setText(fileModel.getRelativeFilePathNoName());

        updateExtraLayouts(fileModel, isNotCollaboration);
    }

    /**
     * The flag is bind's displayEditedByAndFileSize. With false the edited-by column is hidden and
     * the details take weight 7.5; with true it is shown and the details take 5. These are the
     * same weights TabletColumnNamesView.setHeaders gives the header columns. The column views
     * exist only in some layouts, so if either is null the weights are left unchanged.
     */
    private void updateExtraLayouts(FileModel fileModel, boolean isNotCollaboration) {
        if (extraLayoutLEB != null && extraLayoutFS != null && !isNotCollaboration) {
            extraLayoutLEB.setVisibility(GONE);
            fileDetailsLayout.setLayoutParams(createWeightParams(7.5f));
        } else if (extraLayoutLEB != null && extraLayoutFS != null) {
            extraLayoutLEB.setVisibility(VISIBLE);
            fileDetailsLayout.setLayoutParams(createWeightParams(5f));
        }

        // The last-edited-by text is hidden in every case, even when its column is shown.
        if (lastEditedBy != null) {
            lastEditedBy.setVisibility(GONE);
        }

        if (fileSize != null) {
            // Folders have no size and show the not-available dash text instead.
            if (fileModel.isFolder()) {
                fileSize.setText(getResources().getString(R.string.not_available_minus));
            } else {
                fileSize.setText(fileModel.getFileSizeInFormat(getContext()));
            }
        }

        invalidate();
    }

    private void showFileIconAnimated() {
        AnimationUtils.scaleDown(fileTypeIcon);
        AnimationUtils.fadeIn(fileTypeIconBackground);
    }

    private void hideFileIconAnimated() {
        AnimationUtils.scaleUp(fileTypeIcon);
        AnimationUtils.fadeOut(fileTypeIconBackground);
    }

    public void setMenuEnabled(boolean enabled) {
        fileMenu.setEnabled(enabled);
        fileMenu.setClickable(enabled);
        fileMenu.setFocusable(enabled);

        if (enabled) {
            fileMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_gray));
        } else {
            fileMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        }
    }

    /**
     * Exactly one face is visible after the call: the back face when flipped, the front face
     * otherwise.
     */
    public void setIconFlipped(boolean flipped) {
        if (flipped) {
            iconFront.setVisibility(GONE);
            iconBack.setVisibility(VISIBLE);
        } else {
            iconBack.setVisibility(GONE);
            iconFront.setVisibility(VISIBLE);
        }
    }

    /**
     * In selection mode the menu is disabled and both the checkbox state and the icon face follow
     * isSelected. Outside selection mode the icon stays as resetIconState left it, with the front
     * face showing.
     */
    public void bind(FileModel fileModel, boolean isSelected, boolean isSelectionMode, boolean displayEditedByAndFileSize, boolean displayFileBreadcrumbs) {
        setMenuEnabled(!isSelectionMode);
        fileBreadcrumbs.setVisibility(displayFileBreadcrumbs ? View.VISIBLE : View.GONE);

        bindFileModel(fileModel, displayEditedByAndFileSize);

        if (isSelectionMode) {
            setImageSelected(isSelected);
            setIconFlipped(isSelected);
        }
    }

    /**
     * Binds a row that cannot be acted on: the menu becomes invisible, breadcrumbs are hidden, and
     * files are grayed out while folders keep normal text colors. bind never sets text colors or
     * menu visibility, so these settings stay on a view that is later bound with bind.
     */
    public void bindReadOnly(FileModel fileModel, boolean displayEditedByAndFileSize) {
        if (!fileModel.isFolder()) { // is File
            fileName.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
            fileDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        } else { // is Folder
            fileName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
            fileDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_gray));
        }

        fileMenu.setVisibility(INVISIBLE);
        fileBreadcrumbs.setVisibility(GONE);

        bindFileModel(fileModel, displayEditedByAndFileSize);
    }

    public String getNA() {
        return getContext().getString(R.string.not_available);
    }

    public void showIconBackground() {
        fileTypeIconBackground.setVisibility(VISIBLE);
    }

    /**
     * With animate false only the scale changes, to half size when selected and full size
     * otherwise. The highlight background is not touched; showIconBackground can show it
     * separately.
     */
    public void setIconSelectionState(boolean isSelected, boolean animate) {    // Changes background and scale of file icon
        if (animate) {
            if (isSelected) {
                showFileIconAnimated();
            } else {
                hideFileIconAnimated();
            }
        } else {
            if (isSelected) {
                fileTypeIcon.setScaleX(0.5f);
                fileTypeIcon.setScaleY(0.5f);
            } else {
                fileTypeIcon.setScaleX(1.0f);
                fileTypeIcon.setScaleY(1.0f);
            }
        }
    }

    /**
     * ButterKnife.bind must run first, because personalFileMarkIcon is null until then. The
     * drawable read afterwards is whatever the layout gave the mark.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        personalMarkDrawable = personalFileMarkIcon.getDrawable();
    }

    /**
     * Only sets the check state; the checkbox's visibility is controlled by resetIconState.
     */
    public void setImageSelected(boolean selected) {
        cbSelect.setChecked(selected);
    }

    /**
     * setMenuEnabled(false) makes this view non-clickable, so the listener gets no taps in
     * selection mode.
     */
    public void setOnOptionsMenuListener(OnClickListener onClickListener) {
        fileMenu.setOnClickListener(onClickListener);
    }
}
