/*
 * Row view for the module picker: once inflated it binds its icon and name views, then updateIcon
 * picks a drawable from the mode and id, and setItem sets the label.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

/**
 * List item showing a module's icon and name.
 */
public class ModuleSelectItem extends RelativeLayout {

    @BindView(R.id.item_icon)
    ImageView ivIcon;

    @BindView(R.id.module_name)
    TextView tvModuleName;

    public ModuleSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * type is a ModuleSelectAdapter mode, and defaultImgId matters only in folder mode:
     * MODE_FOLDER with id 1 shows the course-content folder, with id 7 the plain folder, while an
     * unknown mode such as 5 shows the module icon.
     */
    public void updateIcon(int type, int defaultImgId) {
        switch (type) {
            case ModuleSelectAdapter.MODE_MODULE:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_module_inactive));
                break;
            case ModuleSelectAdapter.MODE_FOLDER:
                if (defaultImgId == 1) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_folder_course_content));
                } else {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_folder));
                }
                break;
            case ModuleSelectAdapter.MODE_SUBFOLDER:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_folder_course_content));
                break;
            default:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_module_inactive));
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound here, so updateIcon and setItem work only after inflation has finished.
        ButterKnife.bind(this);
    }

    public void setItem(String moduleName) {
        // Null or empty names show the not-available string instead.
        tvModuleName.setText(moduleName != null && !TextUtils.isEmpty(moduleName) ? moduleName : getContext().getString(R.string.not_available));
    }
}
