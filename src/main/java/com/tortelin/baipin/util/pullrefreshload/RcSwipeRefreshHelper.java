package com.tortelin.baipin.util.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Pull to refresh and load-more at the bottom for a RecyclerView in a SwipeRefreshLayout. The
 * screen calls setStatus(0) before asking for the first page and setStatus(1) before asking for
 * a further one, then hands each page it gets to notifyRefresh.
 */
public class RcSwipeRefreshHelper {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 0 the next page replaces the list, 1 it is appended.
     */
    private int mStatus = 0;

    /**
     * A pull calls listener.onRefresh(); a scroll that stops at the bottom of the list calls
     * listener.onLoad(). colorRes colours the spinner.
     */
    public void create(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                       final OnSwipeRefreshListener listener, int colorRes) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeResources(colorRes);
        swipeRefreshLayout.setOnRefreshListener(listener::onRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && recyclerView.canScrollVertically(-1)) {
                    listener.onLoad();
                }
            }
        });
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Puts page into target (replacing it for status 0, after it for status 1), redraws the
     * adapter and stops the spinner.
     */
    public <T> void notifyRefresh(RecyclerView.Adapter adapter, List<T> target, List<T> page) {
        if (mStatus == 0) {
            target.clear();
        }
        if (page != null) {
            target.addAll(page);
        }
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }
}
