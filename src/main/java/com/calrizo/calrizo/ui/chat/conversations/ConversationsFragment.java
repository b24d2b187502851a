/*
 * Shows the conversation list in a RecyclerView, with pull-to-refresh, an empty-state label and a
 * search box. Once the view exists it sets up the list, then asks the injected presenter to retry
 * and refresh. The presenter answers through ConversationsView to toggle the spinner, fill the
 * list or filter it. Tapping a conversation records the selection, and inside DashboardActivity it
 * swaps in an InboxFragment; the new-chat item opens CreateChatFragment the same way.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationAdapter;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationClickListener;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragment;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragment;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;

import java.util.List;

public class ConversationsFragment extends BaseFragment implements ConversationsView, ConversationClickListener {

    /**
     * The simple class name, used as this fragment's tag.
     */
    public static final String TAG = ConversationsFragment.class.getSimpleName();

    /**
     * Recreated on every setupViews call, so it exists only after onViewCreated; showConversations
     * and filterConversations both need it.
     */
    ConversationAdapter adapter;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.rv_conversations)
    RecyclerView rvConversations;

    @BindView(R.id.refresh_conversations)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned through ConversationsFragmentPresenterInjector. The refresh listener, the menu and
     * the click handler all call it.
     */
    ConversationsPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_conversations;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createConversationsComponent(new ConversationsModule(this)).injectMembers(this);
    }

    private void setupViews() {
        // The title and the options menu are set only when a toolbar exists; without one,
        // onCreateOptionsMenu is never requested.
        if (getToolbar() != null) {
            getToolbar().setTitle(getString(R.string.inbox_title));
            setHasOptionsMenu(true);
        }
        resetDashboardToolbar();
        adapter = new ConversationAdapter();
        // Stable ids must be set before setAdapter, because RecyclerView rejects this change once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        rvConversations.setHasFixedSize(true);
        rvConversations.setAdapter(adapter);
        rvConversations.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.addItemClickListener(this);
    }

    /**
     * These argument keys match what ConversationsModule reads. For example, newInstance(4, type,
     * 2) makes the module report user id 4 and basic extra 2.
     */
    public static ConversationsFragment newInstance(final int userId, final String conversationType, final int basicExtra) {
        ConversationsFragment conversationsFragment = new ConversationsFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("arg_user_id", userId);
        bundle.putString("arg_conversation_type", conversationType);
        bundle.putInt("arg_basic_extra", basicExtra);
        conversationsFragment.setArguments(bundle);
        return conversationsFragment;
    }

    private void resetDashboardToolbar() {
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).hideBackArrow();
        }
    }

    private void showEmptyState(final boolean show) {
        // Views are null once unbound, so late calls return without touching them. The list and
        // the label are always set to opposite visibility.
        if (empty == null) {
            return;
        }
        if (show) {
            rvConversations.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            rvConversations.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        startRefreshing();
    }

    @Override
    public void showConversations(List<ConversationItem> items) {
        // Items reach the adapter first; an empty list then swaps the list for the empty label.
        // items must not be null.
        adapter.setItems(items);
        showEmptyState(items.isEmpty());
    }

    @Override
    public void onConversationClick(ConversationItem conversationItem) {
        // The selection is reported before any navigation, and it is still reported when the host
        // is not DashboardActivity and no navigation follows.
        presenter.selectConversation(conversationItem.getConversationKey());
        // The inbox opens with basic extra -1, the same value ConversationsModule falls back to
        // when no basic extra is given.
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).replaceFragment(InboxFragment.TAG, InboxFragment.newInstance(conversationItem.getUserId(), -1, conversationItem.getConversationType()), false, true);
        }
    }

    @Override
    protected void loadItems(List<TaskCallback> items) {
        items.add(presenter);
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    public void startRefreshing() {
        // Both refresh helpers skip the call when the layout is unbound or is already in the
        // requested state.
        if (swipeRefreshLayout != null) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    public void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);

        MenuItem menuSearch = menu.findItem(R.id.action_search);
        // The search view is wired up only when the menu item exists and its action view is a
        // SearchView.
        if (menuSearch != null && menuSearch.getActionView() instanceof SearchView) {
            final SearchView searchView = (SearchView) menuSearch.getActionView();
            // Integer.MAX_VALUE lifts SearchView's width cap, so the expanded box can span the
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            hideMenuItemsWhileSearching(searchView, menu);
            presenter.bindSearchView(searchView);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the new-chat item even outside DashboardActivity, so the click is
        // consumed without navigating.
        if (item.getItemId() == R.id.action_new) {
            if (getActivity() instanceof DashboardActivity) {
                ((DashboardActivity) getActivity()).replaceFragment(CreateChatFragment.TAG, CreateChatFragment.newInstance(), false, true);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter are set up before the presenter starts, because its callbacks
        // touch the adapter and the refresh layout.
        setupViews();
        presenter.onRetry();
        presenter.refresh();
    }

    @Override
    public void hideLoading() {
        stopRefreshing();
    }

    @Override
    public void filterConversations(String text) {
        // Passes the query text unchanged to the adapter's filter.
        adapter.getFilter().filter(text);
    }
}
