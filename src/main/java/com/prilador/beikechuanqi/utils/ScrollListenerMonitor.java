package com.prilador.beikechuanqi.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Endless paging for a list: when the last row shows, scrolled down to or laid out on a screen
 * the page fits (RecyclerView reports a layout as a scroll of 0), asks for the next page once. It asks again only after setLoadingMore(false), which the owner calls when a full page
 * has arrived; setLoadingMore(true) (the last page came) keeps it quiet.
 */
public class ScrollListenerMonitor extends RecyclerView.OnScrollListener {

    public interface Callback {
        void loadNextPage();
    }

    private final LinearLayoutManager layoutManager;
    private final Callback callback;
    private boolean isLoadingMore;

    public ScrollListenerMonitor(LinearLayoutManager layoutManager, Callback callback) {
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    /** true: a page is on its way or none is left; false: the next page may be asked for. */
    public void setLoadingMore(boolean loadingMore) {
        this.isLoadingMore = loadingMore;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0 || isLoadingMore) {
            return;
        }
        int count = layoutManager.getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            isLoadingMore = true;
            callback.loadNextPage();
        }
    }
}
