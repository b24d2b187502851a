/*
 * Shows a file's versions under a toolbar titled version history. The component injects a
 * presenter built from the file read by id, and onCreate asks it to publish versions through
 * onRetry. Each showVersion call then appends one inflated row to version_list. The presenter is
 * also added to the base activity's subscription list.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.Date;
import java.util.List;

/**
 * Lists the versions of one file.
 */
public class VersionHistoryActivity extends BaseActivity implements VersionHistoryView {

    VersionHistoryPresenter presenter;

    /**
     * Only the file id is passed; VersionHistoryModule reads the file again.
     */
    public static Intent newIntent(Context context, FileModel file) {
        Intent intent = new Intent(context, VersionHistoryActivity.class);
        // VersionHistoryModule reads this extra back with getString under the same key, so the key
        // and the extra's String type must match there.
        intent.putExtra("arg_file_id", file.getId());
        return intent;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createVersionHistoryComponent(new VersionHistoryModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_version_history;
    }

    @Override
    protected int getModuleId() {
        // Until a file is found, the screen reports -1 as its module id.
        return presenter.getFile() == null ? -1 : presenter.getFile().getModuleId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.version_history);
        }
        // Relies on the presenter being injected and the layout set during super.onCreate, since
        // showVersion looks up version_list.
        presenter.onRetry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showVersion(String editedBy, Date modifiedAt) {
        LinearLayout versions = findViewById(R.id.version_list);
        // Inflated with the list as parent but not attached, so its layout params suit the
        // LinearLayout; addView then attaches it.
        View row = LayoutInflater.from(this).inflate(R.layout.item_version, versions, false);
        ((TextView) row.findViewById(R.id.version_edited_by)).setText(editedBy);
        ((TextView) row.findViewById(R.id.version_modified_at)).setText(modifiedAt == null ? ""
                : DateFormat.getDateFormat(this).format(modifiedAt) + " " + DateFormat.getTimeFormat(this).format(modifiedAt));
        // Each call appends and nothing clears earlier rows, so every onRetry adds its rows again.
        versions.addView(row);
    }
}
