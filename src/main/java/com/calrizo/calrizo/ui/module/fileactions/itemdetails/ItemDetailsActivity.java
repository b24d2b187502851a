/*
 * Screen that shows one stored file's details. createIntent packs the file id as an extra;
 * injection builds an ItemDetailsModule around this activity, whose provider reads that id back
 * and loads the file, and after toolbar setup the presenter hands the file and its editable flag
 * to the details view. The presenter is also added to the base activity's task callbacks.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.views.ItemDetailsView;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.util.List;

import javax.inject.Inject;

public class ItemDetailsActivity extends BaseActivity implements ItemDetailsMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.file_details_view)
    ItemDetailsView itemDetailsView;

    /**
     * Injected.
     */
    @Inject
    ItemDetailsPresenter presenter;

    public static Intent createIntent(Context context, FileModel file) {
        final Intent intent = new Intent(context, ItemDetailsActivity.class);
        final Bundle extras = new Bundle();
        // The key must match the one ItemDetailsModule.provideFile reads.
        extras.putString("arg_file_id", file.getId());
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Needs toolbar, itemDetailsView and presenter already set, as it dereferences all three.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.item_details));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // On tablets the up button shows a close icon instead of the arrow.
            if (getResources().getBoolean(R.bool.isTablet)) {
                Drawable d = getResources().getDrawable(R.drawable.ic_close_cricle);
                d.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_cricle);
            }
        }

        // Editability comes from the presenter, which takes it from app settings.
        itemDetailsView.setFileDetails(presenter.getFile(), presenter.isEditable());
    }

    @Override
    public void applyTheme() {
        // The theme depends on whether the device is a tablet.
        int themeRes = ThemeColors.getThemeRes(this, getResources().getBoolean(R.bool.isTablet));
        setTheme(themeRes);
    }


    @Override
    protected int getModuleId() {
        return presenter.getFile().getModuleId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up or close button acts like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // Subcomponent for this activity; the module gives it this instance as the view and the
        // intent that carries the file id.
        component.createItemDetailsComponent(new ItemDetailsModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> loadedItems) {
        loadedItems.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_details;
    }
}
