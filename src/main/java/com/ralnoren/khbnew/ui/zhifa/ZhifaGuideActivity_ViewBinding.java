/*
 * Wires the four guide buttons, btn_join_conf, btn_login, btn_room_on_line and tv_set_server, to
 * ZhifaGuideActivity.onViewClicked. Each click passes the view, so the activity can switch on its
 * id. unbind removes the listeners and drops every reference, so the views no longer point back to
 * the activity.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class ZhifaGuideActivity_ViewBinding implements Unbinder {
    private ZhifaGuideActivity target;

    private View btnJoinConfView;
    private View btnLoginView;
    private View btnRoomOnLineView;
    private View tvSetServerView;

    @UiThread
    public ZhifaGuideActivity_ViewBinding(ZhifaGuideActivity target) {
        // The decor view serves as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhifaGuideActivity_ViewBinding(final ZhifaGuideActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id. The text names the method so the error says which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.btn_join_conf, "method 'onViewClicked'");
        btnJoinConfView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on
        // the main thread, so one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_room_on_line, "method 'onViewClicked'");
        btnRoomOnLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_server, "method 'onViewClicked'");
        tvSetServerView = view;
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
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so the view no longer points
        // back to the activity.
        btnJoinConfView.setOnClickListener(null);
        btnJoinConfView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnRoomOnLineView.setOnClickListener(null);
        btnRoomOnLineView = null;
        tvSetServerView.setOnClickListener(null);
        tvSetServerView = null;
    }
}
