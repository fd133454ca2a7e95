/*
 * Wires ZhifaMainActivity's views to its code. It looks up the header and the four tile views in
 * the source view and routes each tile's clicks to onViewClicked. The one-argument constructor
 * uses the window's decor view as the source, so it needs setContentView to have run already.
 * unbind reverses all of this: it clears the activity's field and the listeners, and a second call
 * throws.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ZhifaMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind. It also acts as the marker that makes a second unbind call throw.
     */
    private ZhifaMainActivity target;

    /**
     * Each of these four fields holds one tile view so that unbind can remove its listener. In
     * constructor order they are ll_zhifa, ll_map, ll_set and ll_xiaofang.
     */
    private View view7f0901ee;
    private View view7f0901bf;
    private View view7f0901db;
    private View view7f0901ec;

    @UiThread
    public ZhifaMainActivity_ViewBinding(ZhifaMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhifaMainActivity_ViewBinding(final ZhifaMainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a HeaderView. The quoted description is
        // used in the error message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        view = Utils.findRequiredView(source, R.id.ll_zhifa, "method 'onViewClicked'");
        view7f0901ee = view;
        // The debouncing listener filters out rapid repeat clicks before doClick forwards the view
        // to the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_map, "method 'onViewClicked'");
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
        view7f0901db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xiaofang, "method 'onViewClicked'");
        view7f0901ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhifaMainActivity target = this.target;
        // Guards against a second unbind, after which the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;

        // Clearing the listeners stops the views from holding references back to the activity
        // after unbinding.
        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f0901db.setOnClickListener(null);
        view7f0901db = null;
        view7f0901ec.setOnClickListener(null);
        view7f0901ec = null;
    }
}
