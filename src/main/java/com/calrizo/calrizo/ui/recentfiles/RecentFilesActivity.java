/*
 * Shows the recent files of one module and opens the one the user taps. The presenter is injected
 * through RecentFilesModule, which reads the file id and module id that newIntent puts into the
 * extras. onCreate then sets up the toolbar and the list and asks the presenter to load. The
 * presenter answers synchronously through showFiles, which fills the adapter and toggles the empty
 * text. Adapter clicks come back to onFileClick, which launches a viewer and finishes this screen.
 */
package com.calrizo.calrizo.ui.recentfiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivity;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.calrizo.calrizo.ui.recentfiles.adapter.OnRecentFileClickListener;
import com.calrizo.calrizo.ui.recentfiles.adapter.RecentFilesAdapter;
import com.calrizo.calrizo.ui.utils.MimeTypeUtils;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.io.File;
import java.util.List;

public class RecentFilesActivity extends BaseActivity implements RecentFilesView, OnRecentFileClickListener {

    /**
     * Created in setupRecyclerView; showFiles and updateEmptyView dereference it, so it must exist
     * before the first load.
     */
    private RecentFilesAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_recent_files)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_recent_files)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    TextView tvEmpty;

    /**
     * Assigned by RecentFilesInjector during injectComponent; it is package-private so that
     * injector can set it directly.
     */
    RecentFilesPresenter presenter;

    /**
     * loadFiles reaches showFiles before it returns, so the spinner can be hidden right
     * afterwards; without setRefreshing(false) it would keep spinning.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadFiles();
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * The extra keys must match the ones RecentFilesModule reads; a missing or unknown fileId
     * makes FileModelProvider throw during injection.
     */
    public static Intent newIntent(Context context, String fileId, int moduleId) {
        Intent intent = new Intent(context, RecentFilesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arg_file_id", fileId);
        bundle.putInt("arg_module", moduleId);
        intent.putExtras(bundle);
        return intent;
    }

    private void setupRecyclerView() {
        adapter = new RecentFilesAdapter();
        // Stable ids come from FileModel.getAdapterId through getItemId; this must be set before
        // setAdapter, because RecyclerView rejects the change once the adapter has observers.
        adapter.setHasStableIds(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.addOnFileClickListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.recents);
            // On tablets the up arrow is swapped for a close icon.
            if (getResources().getBoolean( R.bool.isTablet)) {
                Drawable closeIcon = getResources().getDrawable(R.drawable.ic_close_cricle);
                closeIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_cricle);
            }
        }
    }

    @Override
    public void applyTheme() {
        // The theme resource is chosen according to the tablet resource flag.
        setTheme(ThemeColors.getThemeRes(this, getResources().getBoolean( R.bool.isTablet)));
    }

    /**
     * Shows the empty text only when the adapter holds zero items; the null check covers calls
     * made after the bindings are cleared.
     */
    public void updateEmptyView() {
        if (tvEmpty != null) {
            if (adapter.getItems().size() == 0)
                tvEmpty.setVisibility(View.VISIBLE);
            else
                tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFiles(List<FileModel> fileModelList) {
        adapter.setItems(fileModelList);
        updateEmptyView();
    }

    @Override
    protected int getModuleId() {
        // Delegates to the presenter, which returns the module id from the intent or -1.
        return presenter.getModuleId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is used right after super.onCreate, so it must already be injected by
        // then.
        presenter.onRetry();
        setupToolbar();
        // Must run before loadFiles, because the presenter calls showFiles at once and that needs
        // the adapter.
        setupRecyclerView();
        presenter.loadFiles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button, whether up arrow or close icon, behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recent_files;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // RecentFilesModule captures this activity as the view and its intent as the source of the
        // file and module ids.
        component.createRecentFilesComponent(new RecentFilesModule(this))
                .injectMembers(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> tasks) {
        // Registers the presenter with the base activity as a task callback.
        tasks.add(presenter);
    }

    @Override
    public void onFileClick(FileModel fileModel) {
        hideLoading();
        try {
            // The stored absolute path decides whether the file is still on disk.
            File file = new File(fileModel.getAbsoluteFilePath());
            if ( file.exists() ) {
                // The file is marked as opened only when it actually exists, and before this
                // screen is left.
                RealmQueries.setFileOpened(fileModel.getModuleId(), fileModel.getId());
                // PDFs open in the PDF viewer, everything else in the generic preview
                if ( fileModel.isFile() && MimeTypeUtils.isPdf(fileModel.getName()) ) {
                    // Both branches start the viewer in a new task and finish this activity, so
                    // the list does not stay on the back stack.
                    Intent intent = CalriZoPdfActivity.newIntent(this, 0, fileModel.getName(), Uri.fromFile(file), fileModel.getId(), fileModel.getModuleId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(FilePreviewActivity.newIntent(this, fileModel).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }

            } else {
                // A file missing on disk but recorded as downloaded shows the file_encrypted
                // message; otherwise the file_not_exist message is shown.
                if (RealmQueries.isFileDownloaded(fileModel.getModuleId(), fileModel.getId())) {
                    Toast.makeText(RecentFilesActivity.this, getString(R.string.file_encrypted), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RecentFilesActivity.this, getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                }
                hideProgress();
            }
        } catch (Exception e) {
            // Any failure while opening is logged and only the progress indicator is cleared; the
            // screen stays open.
            timber.log.Timber.e(e, "What happened?");
            hideProgress();
        }
    }
}
