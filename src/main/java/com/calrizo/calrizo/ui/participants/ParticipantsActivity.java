/*
 * Lists a module's participants. The list comes from ParticipantsViewModel, keyed by the module id
 * and narrowed by the search text, while ParticipantsPresenter fetches participants from the
 * server into storage. Each successful fetch calls onParticipantsUpdated, which sets the index
 * again so the view model reads the stored list anew. Typing narrows the list locally, and
 * submitting asks the server for matches. The module id travels as the "arg_module" extra, which
 * both this class and ParticipantsModule read.
 */
package com.calrizo.calrizo.ui.participants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.participant.ParticipantActivity;
import com.calrizo.calrizo.ui.participants.adapter.ParticipantClickListener;
import com.calrizo.calrizo.ui.participants.adapter.ParticipantsAdapter;
import com.calrizo.calrizo.ui.participants.viewmodel.ParticipantsViewModel;

import java.util.List;

/**
 * A module's participants: the stored list, searchable, refreshed from the server; a participant opens
 * their page.
 */
public class ParticipantsActivity extends BaseActivity implements ParticipantsView, ParticipantClickListener {

    /**
     * Filled by the participants component; onCreate reads it for the title and the first fetch,
     * so injection must come first.
     */
    ParticipantsPresenter presenter;

    private ParticipantsAdapter adapter;
    private ParticipantsViewModel viewModel;

    public static Intent newIntent(Context context, int moduleId) {
        // The id is read back by getModuleId and by ParticipantsModule to look up the stored
        // module.
        return new Intent(context, ParticipantsActivity.class).putExtra("arg_module", moduleId);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createParticipantComponent(new ParticipantsModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        // Registered as a TaskCallback, so the base class can retry or cancel the presenter's
        // fetch.
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_participants;
    }

    @Override
    protected int getModuleId() {
        // 0 when the extra is missing.
        return getIntent().getIntExtra("arg_module", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // With no action bar, the up button and the title are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(presenter.getTitle());
        }
        adapter = new ParticipantsAdapter();
        adapter.addParticipantClickListener(this);
        final RecyclerView list = findViewById(R.id.rv_participants);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The provider keeps this instance across configuration changes; NewInstanceFactory builds
        // it through a no-argument constructor.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ParticipantsViewModel.class);
        // The adapter gets each new result while the activity is at least started.
        viewModel.participants.observe(this, adapter::setItems);
        // Shows the stored participants at once, before the server answers.
        viewModel.setIndex(presenter.getModuleId());
        // onRetry starts the first server fetch for this module.
        presenter.onRetry();
    }

    @Override
    public void onParticipantsUpdated() {
        // Setting the same index again makes the view model read storage after the fetch has
        // written to it.
        viewModel.setIndex(presenter.getModuleId());
    }

    @Override
    public void onParticipantClick(Participant participant) {
        // The participant page gets the module id along with the participant.
        startActivity(ParticipantActivity.newIntent(this, presenter.getModuleId(), participant));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_participants, menu);
        final MenuItem search = menu.findItem(R.id.action_search);
        if (search != null && search.getActionView() instanceof SearchView) {
            ((SearchView) search.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting asks the server for matching participants; returning false leaves
                    // the SearchView's default submit handling in place.
                    presenter.search(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Every change of text narrows the stored list, without a network call.
                    viewModel.setQuery(query);
                    return false;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
