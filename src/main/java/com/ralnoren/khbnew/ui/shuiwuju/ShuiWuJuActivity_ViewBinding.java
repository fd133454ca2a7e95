/*
 * Wires the ll_logout and iv_call views to ShuiWuJuActivity.onClickView and undoes that wiring in
 * unbind. Each click passes the view itself, so onClickView can switch on its id.
 */
package com.ralnoren.khbnew.ui.shuiwuju;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class ShuiWuJuActivity_ViewBinding implements Unbinder {
    private ShuiWuJuActivity target;

    private View llLogoutView;
    private View ivCallView;

    @UiThread
    public ShuiWuJuActivity_ViewBinding(ShuiWuJuActivity target) {
        // Uses the window's decor view as the root, so it finds the views only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShuiWuJuActivity_ViewBinding(final ShuiWuJuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClickView'");
        llLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClickView'");
        ivCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once. A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        llLogoutView.setOnClickListener(null);
        llLogoutView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;
    }
}
