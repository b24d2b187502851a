/*
 * Shows the community member list as a swipe-to-refresh RecyclerView fed by CommunityPresenter,
 * with a toolbar search box and a filter screen opened for a result. A full load runs
 * presenter.refresh into showMembers, which resets paging and replaces the list. Scrolling near
 * the bottom runs loadMore into presenter.loadMore and then showMoreMembers, which appends. The
 * reachedEnd and loading flags are shared by the scroll listener and both callbacks; they allow
 * one load-more request at a time and stop paging once a page returns fewer than 10 members.
 */
package com.calrizo.calrizo.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.FilterActivity;
import com.calrizo.calrizo.ui.community.filter.members.MemberClickListener;
import com.calrizo.calrizo.ui.community.filter.members.MemberListAdapter;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;
import com.calrizo.calrizo.ui.community.listeners.EndlessScrollListener;
import com.calrizo.calrizo.ui.participant.ParticipantActivity;

import timber.log.Timber;

import java.util.List;

public class CommunityFragment extends BaseFragment implements CommunityView, MemberClickListener {

    public static final String TAG = CommunityFragment.class.getName();

    /**
     * Set by CommunityPresenterInjector during injectComponent; it is package-private so that
     * injector, in the same package, can assign it.
     */
    CommunityPresenter presenter;

    @BindView(R.id.rv_community)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_community)
    SwipeRefreshLayout swipeRefreshLayout;

    private MemberListAdapter adapter;
    private int page = 1;
    /**
     * Set when a page returns fewer than 10 members or none; loadMore does nothing while it is
     * set, until a refresh, a new filter or showMembers clears it.
     */
    private boolean reachedEnd;
    /**
     * True from the moment a load-more request starts until showMoreMembers handles its page, or
     * until resetPaging clears it.
     */
    private boolean loading;

    /**
     * Pull-to-refresh clears the local paging state before asking the presenter for page 0; when
     * the result arrives, showMembers clears loading and the footer through resetPaging.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        page = 1;
        reachedEnd = false;
        presenter.refresh();
    };

    /**
     * Must run after the views are bound and before the first refresh, because showMembers and
     * showMoreMembers write into this adapter; stable ids let RecyclerView match rows across
     * setItems and addItems.
     */
    private void setupRecyclerView(){
        adapter = new MemberListAdapter();
        adapter.setHasStableIds(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.addClickListener(this);

        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {

            @Override
            public boolean isLoading() {
                return reachedEnd;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // Posting moves the adapter change out of the scroll callback, where RecyclerView
                // does not allow it, and into the next pass of the main loop.
                recyclerView.post(() -> {
                    try {
                        // Rechecked inside the posted block, so a burst of scroll events queues at
                        // most one request; loading is set before the request so later posts are
                        // ignored.
                        if (!reachedEnd && !loading) {
                            page += 1;
                            loading = true;
                            adapter.showLoadingFooter();
                            requestMore();
                        }
                    } catch (Exception e) {
                        Timber.e(e, "Can't load now");
                    }
                });
            }

        });
    }

    private void setupToolbar() {
        // The options menu, and with it the search view, is requested only when a toolbar exists.
        if (getToolbar() != null) {
            getToolbar().setTitle(getString(R.string.community_title));
            setHasOptionsMenu(true);
        }
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component
                .createCommunityComponent(new CommunityModule(this))
                .inject(this);
    }

    public static Fragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        // Hands the presenter to the base fragment as this screen's only task callback.
        callbacks.add(presenter);
    }

    private void requestMore() {
        presenter.loadMore();
    }

    /**
     * Runs whenever a fresh list arrives. A pending load-more is ended by removing its footer and
     * clearing loading, and the presenter's page returns to 0 so the next loadMore starts again
     * from the first step.
     */
    private void resetPaging() {
        page = 1;
        reachedEnd = false;
        if (loading) {
            adapter.hideLoadingFooter();
            loading = false;
        }
        presenter.resetPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 120 matches the one used in onFilterRequest, and the result must carry a
        // FilterSelection under "arg_filter".
        if (120 == requestCode &&
                Activity.RESULT_OK == resultCode &&
                data != null && data.hasExtra("arg_filter")) {

            // Clearing this lets paging resume under the new filter; showMembers resets the rest
            // when the refreshed list arrives.
            reachedEnd = false;

            FilterSelection filter = data.getParcelableExtra("arg_filter");
            presenter.setFilter(filter);
            presenter.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_community, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {

            SearchView searchView = (SearchView) searchItem.getActionView();
            // Without this the expanded search view stays at its default maximum width instead of
            // filling the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            hideMenuItemsWhileSearching(searchView, menu);
            // The presenter takes the current query text at once and then reruns the search as the
            // user types.
            presenter.bindSearchView(searchView);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.filter_community)
    void onFilterRequest() {
        // Passing the current selection opens the filter screen prefilled; the chosen filter
        // returns through onActivityResult with code 120.
        FilterSelection currentFilter = presenter.getFilter();
        Intent intent = FilterActivity.newIntent(getContext(), currentFilter);
        startActivityForResult(intent, 120);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onRetry();
        setupToolbar();
        // The recycler and adapter are set up before the refresh so that the first results have
        // somewhere to go.
        setupRecyclerView();
        presenter.refresh();
    }

    @Override
    public void showLoading(boolean show) {
        // setRefreshing is called only when the state actually changes, so repeated calls with the
        // same value do nothing.
        if (show && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        } else if (!show && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMembers(List<CommunityMember> members) {
        resetPaging();
        // With exactly 10 members, paging stays open; with 7 members, reachedEnd is set and
        // scrolling requests no further pages.
        if (members.size() < 10) {
            reachedEnd = true;
        }
        adapter.setItems(members);
    }

    @Override
    public void showMoreMembers(List<CommunityMember> members) {
        // Posted for the same reason as loadMore, so the footer removal and the append run outside
        // any scroll callback and after the footer was added.
        recyclerView.post(() -> {
            try {
                adapter.hideLoadingFooter();
                // An empty or short page, such as 4 members, marks the end; a full page of 10
                // keeps loadMore active.
                if (CollectionUtils.isNullOrEmpty(members) || members.size() < 10) {
                    reachedEnd = true;
                }
                adapter.addItems(members);
                // loading is cleared here on success; if the request fails this method is not
                // called and loading stays true until the next reset.
                loading = false;
            } catch (Exception e) {
                Timber.e(e, "Can't load now");
            }
        });
    }

    @Override
    public void onMemberClicked(CommunityMember member) {
        startActivity(ParticipantActivity.newIntent(getContext(), 0, member));
    }
}
