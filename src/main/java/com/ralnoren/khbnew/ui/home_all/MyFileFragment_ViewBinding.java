/*
 * Binds MyFileFragment's refresh layout and list to its fields and routes taps on the add button
 * through a debounced listener to onClickView; unbind clears them and throws if called twice.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class MyFileFragment_ViewBinding implements Unbinder {
    private MyFileFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View tvAddView;

    @UiThread
    public MyFileFragment_ViewBinding(final MyFileFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The add view has no field; a layout missing tv_add fails binding with an exception that
        // names onClickView.
        tvAddView = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
        tvAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // Detaching the listener releases the view's reference to the fragment.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
