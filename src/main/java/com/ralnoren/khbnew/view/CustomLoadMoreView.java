package com.ralnoren.khbnew.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralnoren.khbnew.R;

/**
 * Load-more row of the app's paged lists: "loading", "failed" and "no more" texts.
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * The adapter switches between the three views below, so these ids must exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
