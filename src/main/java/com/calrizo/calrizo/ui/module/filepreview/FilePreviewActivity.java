/*
 * Previews one file. The component injects a presenter built from the file read by id, and
 * onCreate titles the toolbar with the file's name. On a first start it places a video or image
 * fragment, chosen from the file name, into fragment_container. The toolbar's sync item asks the
 * presenter to sync, and showSyncing and hideSyncing toggle the progress bar.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewFragment;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewFragment;
import com.calrizo.calrizo.ui.utils.MimeTypeUtils;

import java.util.List;

/**
 * Shows an image (zoomable, in ImagePreviewFragment) or plays a video (VideoPreviewFragment) from
 * the file's local copy.
 */
public class FilePreviewActivity extends BaseActivity implements FilePreviewView {

    FilePreviewPresenter presenter;

    private ProgressBar syncProgress;

    /**
     * Only the file id is passed; FilePreviewModule reads the file again.
     */
    public static Intent createIntent(Context context, FileModel file) {
        Intent intent = new Intent(context, FilePreviewActivity.class);
        // FilePreviewModule reads this extra back with getString under the same key.
        intent.putExtra("arg_file_id", file.getId());
        return intent;
    }

    public static Intent newIntent(Context context, FileModel file) {
        return createIntent(context, file);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createFilePreviewComponent(new FilePreviewModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_file_preview;
    }

    @Override
    protected int getModuleId() {
        // Gives -1 when no file was found.
        return presenter.getFile() == null ? -1 : presenter.getFile().getModuleId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRetry();
        Toolbar toolbar = findViewById(R.id.toolbar);
        syncProgress = findViewById(R.id.sync_progress);
        setSupportActionBar(toolbar);
        // The file is null when the id was missing or unknown; the screen then keeps an empty
        // title and shows no preview.
        FileModel file = presenter.getFile();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(file != null ? file.getName() : "");
        }
        if (file == null) {
            return;
        }
        // After a recreation the fragment manager restores the earlier preview, so adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            // Only the name decides: anything MimeTypeUtils doesn't call video, whatever its type,
            // goes to the image fragment.
            replaceFragment(FilePreviewActivity.class.getName(), MimeTypeUtils.isVideo(file.getName())
                            ? VideoPreviewFragment.newInstance(file) : ImagePreviewFragment.newInstance(file),
                    R.id.fragment_container);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_sync) {
            // The sync itself runs in the presenter; this only starts it and consumes the click.
            presenter.syncFiles();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSyncing() {
        syncProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSyncing() {
        // GONE rather than INVISIBLE, so the bar gives up its space.
        syncProgress.setVisibility(View.GONE);
    }
}
