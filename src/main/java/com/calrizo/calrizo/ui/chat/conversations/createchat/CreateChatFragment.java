/*
 * Screen that lists participants and starts a conversation with the one the user taps. The
 * fragment shows the list, pull-to-refresh and a toolbar search view, and hands each of them to
 * CreateChatPresenter. The presenter reports back through CreateChatView: loading state, the
 * participant list, filter queries and the id of the conversation to open. A tap on a participant
 * makes the presenter call the repository, and on success the fragment takes this screen off the
 * back stack and shows the inbox for that conversation.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragment;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.participants.adapter.ParticipantClickListener;
import com.calrizo.calrizo.ui.participants.adapter.ParticipantsAdapter;

import java.util.List;

public class CreateChatFragment extends BaseFragment implements CreateChatView, ParticipantClickListener {
    @BindView(R.id.refresh_conversations)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_conversations)
    RecyclerView rvConversations;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * Set by the injector in injectComponent, so it must not be used before injection.
     */
    CreateChatPresenter presenter;

    /**
     * Built in setupViews, so showParticipants and filterParticipants work only after
     * onViewCreated.
     */
    ParticipantsAdapter participantsAdapter;

    public static final String TAG = CreateChatFragment.class.getSimpleName();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_conversations;
    }

    @Override
    protected void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component around this fragment as the view and injects the presenter
        // into it.
        appComponent
                .createCreateChatComponent(new CreateChatModule(this))
                .inject(this);
    }

    private void setupViews() {
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).showBackArrow();

        }
        // The options menu, and with it the search view, is turned on only when a toolbar exists.
        if (getToolbar() != null) {
            getToolbar().setTitle(getString(R.string.start_conversation));
            setHasOptionsMenu(true);
        }

        participantsAdapter = new ParticipantsAdapter();
        participantsAdapter.setHasStableIds(true);
        // Pull-to-refresh asks the presenter to load participants again.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadParticipants());
        rvConversations.setHasFixedSize(true);
        rvConversations.setAdapter(participantsAdapter);
        rvConversations.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment handles participant taps through onParticipantClick.
        participantsAdapter.addParticipantClickListener(this);
    }

    @Override
    protected void loadItems(@NonNull List<TaskCallback> callbacks) {
        // Registering the presenter as a TaskCallback lets the base class reach its cancel and
        // onRetry.
        callbacks.add(presenter);
    }

    public void showRefreshing() {
        // The null check covers calls that arrive while the view is not bound. The isRefreshing
        // check skips a call that would change nothing.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        showRefreshing();
    }

    public static CreateChatFragment newInstance() {
        CreateChatFragment fragment = new CreateChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_community, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        if (searchItem != null) {
            if(searchItem.getActionView() instanceof androidx.appcompat.widget.SearchView) {
                androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
                // A maximum width of Integer.MAX_VALUE lets the expanded search view use the whole
                // toolbar width.
                searchView.setMaxWidth(Integer.MAX_VALUE);

                hideMenuItemsWhileSearching(searchView, menu);
                // The presenter observes the query text and calls filterParticipants with it.
                presenter.bindSearchView(searchView);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before the load starts, because showParticipants writes into the
        // adapter that setupViews creates.
        setupViews();
        presenter.onRetry();
        presenter.loadParticipants();
    }

    @Override
    public void openConversation(int conversationID) {
        // The inbox is opened only when the host is DashboardActivity. Under any other host,
        // nothing happens.
        if (getActivity() instanceof  DashboardActivity) {
            // Removes this screen from the back stack first, so Back from the new inbox does not
            // return to the participant picker.
            requireFragmentManager().popBackStack();
            ((DashboardActivity) getActivity()).replaceFragment(InboxFragment.TAG, InboxFragment.newInstance(conversationID, -1, "userId"), false, true);
        }
    }

    @Override
    public void onParticipantClick(@NonNull Participant item) {
        presenter.createConversation(item.getId());
    }

    @Override
    public void hideParticipantsLoading() {
        hideRefreshing();
    }

    @Override
    public void showParticipants(@NonNull List<Participant> participants) {
        // The empty state is decided from the full result here, not from a later filtered subset.
        participantsAdapter.setItems(participants);
        setEmptyState(participants.isEmpty());
    }

    @Override
    public void filterParticipants(@NonNull String query) {
        // Filtering runs through the adapter's own Filter and uses the query exactly as it
        // arrives.
        participantsAdapter.getFilter().filter(query);
    }

    private void setEmptyState(boolean state) {
        // Only one of the list and the empty message is visible at any time.
        if (state) {
            rvConversations.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            rvConversations.setVisibility(View.VISIBLE);
        }
    }

}
