/*
 * Scroll listener that calls a subclass's loadMore once the LinearLayoutManager's visible window
 * reaches the last item. The subclass reports whether a load is running and whether the last page
 * is reached, and loadMore is skipped while either is true.
 */
package com.calrizo.calrizo.ui.community.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    protected EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    protected abstract void loadMore();
    protected abstract boolean isLoading();
    public abstract boolean isLastPage();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        // Example: with 10 items, 4 visible children and first visible position 6, 4 + 6 >= 10
        // triggers a load. A first position of -1 (no visible item) or fewer than 10 items in
        // total never triggers it.
        if (!isLastPage() && !isLoading() && (visibleItemCount + pastVisibleItems >= totalItemCount) && pastVisibleItems >= 0 && totalItemCount >= 10)
        {
            loadMore();
        }
    }
}
