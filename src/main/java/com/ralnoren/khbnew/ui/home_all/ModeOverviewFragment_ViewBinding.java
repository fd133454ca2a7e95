/*
 * Connects a ModeOverviewFragment to its inflated layout: the constructor looks up each required
 * view in source by id and stores it in the matching fragment field. It also sets debounced click
 * listeners on the number text, the main row and the pay view, and all three call the fragment's
 * onClickView. unbind reverses this by clearing every field and listener, and it may run only once
 * per binding.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ModeOverviewFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it and uses that null to reject a second call.
     */
    private ModeOverviewFragment target;

    /**
     * Raw views kept only so unbind can detach the click listeners set on them.
     */
    private View tvNumView;
    private View llMainView;
    private View tvPayView;

    @UiThread
    public ModeOverviewFragment_ViewBinding(final ModeOverviewFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field when the id is missing from
        // source or the view is not of the given type, so a layout lacking any of these ids cannot
        // be bound.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvName=Utils.findRequiredViewAsType(source,R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNameAgain=Utils.findRequiredViewAsType(source,R.id.tv_name_again, "field 'tvNameAgain'", TextView.class);
        target.llService=Utils.findRequiredViewAsType(source,R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.tvTime=Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFinalMoney=Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tvFinalMoney'", TextView.class);
        target.tvPayMoney=Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvDetail=Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // The view is found once, kept in tvNumView for later listener removal, then cast to
        // TextView for the field.
        target.tvNum=Utils.castView(tvNumView=Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClickView'"), R.id.tv_num, "field 'tvNum'", TextView.class);
        // The debouncing listener ignores a repeat tap that arrives before it re-enables itself on
        // the main thread, so a burst of taps yields one onClickView call.
        tvNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        target.viewSelect=Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
        target.llSelect=Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);

        target.llMain=Utils.castView(llMainView=Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClickView'"), R.id.ll_main, "field 'llMain'", LinearLayout.class);
        llMainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
        target.tvUnit=Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvCanyuren=Utils.findRequiredViewAsType(source, R.id.tv_canyuren, "field 'tvCanyuren'", TextView.class);
        target.iv=Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // tv_pay is bound only for its click; the fragment has no field for it.
        tvPayView=Utils.findRequiredView(source,R.id.tv_pay, "method 'onClickView'");
        tvPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModeOverviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind throws at the check above
        // instead of touching the fragment again.
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
        target.tvName=null;
        target.tvNameAgain=null;
        target.llService=null;
        target.tvTime=null;
        target.tvFinalMoney=null;
        target.tvPayMoney=null;
        target.tvDetail=null;
        target.tvNum=null;
        target.viewSelect=null;
        target.llSelect=null;
        target.llMain=null;
        target.tvUnit=null;
        target.tvCanyuren=null;
        target.iv=null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, so the views
        // no longer reach it after unbinding.
        tvNumView.setOnClickListener(null);
        tvNumView = null;
        llMainView.setOnClickListener(null);
        llMainView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
