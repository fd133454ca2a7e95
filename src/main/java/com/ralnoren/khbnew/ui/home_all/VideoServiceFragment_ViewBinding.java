/*
 * Connects VideoServiceFragment's bound fields and click handler to the views of its layout for
 * ButterKnife. The constructor looks up each required view in source and assigns headerView,
 * btnJoinConf and openCamera on the target. It gives the join button and the four share items a
 * debouncing listener that forwards to onViewClicked. Those five clickable views are kept in
 * fields so that unbind can detach their listeners and clear the target's fields, and unbind works
 * once per binding.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class VideoServiceFragment_ViewBinding implements Unbinder {
    private VideoServiceFragment target;

    /**
     * Each of these fields holds one clickable view registered in the constructor, kept only so
     * unbind can remove its listener.
     */
    private View view2131296336;

    private View view2131296599;

    private View view2131296597;

    private View view2131296596;

    private View view2131296601;

    @UiThread
    public VideoServiceFragment_ViewBinding(final VideoServiceFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail with the quoted description when an id is missing from
        // the layout, so the layout must contain every id used here.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        view = Utils.findRequiredView(source, R.id.btn_join_conf, "field 'btnJoinConf' and method 'onViewClicked'");
        target.btnJoinConf = Utils.castView(view, R.id.btn_join_conf, "field 'btnJoinConf'", NormalButton.class);
        this.view2131296336 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // openCamera is only read by the fragment and never clicked through this binding, so it
        // gets no listener and no stored view.
        target.openCamera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'openCamera'", ChooseNormalItemView.class);
        view = Utils.findRequiredView(source, R.id.itv_we_chat, "method 'onViewClicked'");
        this.view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_email, "method 'onViewClicked'");
        this.view2131296597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_short_msg, "method 'onViewClicked'");
        this.view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_copy, "method 'onViewClicked'");
        this.view2131296596 = view;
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
        VideoServiceFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.btnJoinConf = null;
        target.openCamera = null;

        // Clearing each listener drops the anonymous listeners, which capture target, so the views
        // no longer refer back to the fragment.
        this.view2131296336.setOnClickListener(null);
        this.view2131296336 = null;
        this.view2131296601.setOnClickListener(null);
        this.view2131296601 = null;
        this.view2131296597.setOnClickListener(null);
        this.view2131296597 = null;
        this.view2131296599.setOnClickListener(null);
        this.view2131296599 = null;
        this.view2131296596.setOnClickListener(null);
        this.view2131296596 = null;
    }
}
