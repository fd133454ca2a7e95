/*
 * Connects HistoryBillFragment's fields and its click handler to views in the fragment's inflated
 * layout, and later disconnects them. The constructor looks up each required view by id and stores
 * it in the fragment's field. It also attaches a listener to each of the four tab containers that
 * forwards the clicked view to onClickView. The binding keeps its own references to those
 * containers so unbind can remove their listeners. unbind works only once; a second call throws
 * because target is already cleared.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HistoryBillFragment_ViewBinding implements Unbinder {
  private HistoryBillFragment target;

  private View llAll;

  private View llSuccess;

  private View llFail;

  private View llCancle;

  @UiThread
  public HistoryBillFragment_ViewBinding(final HistoryBillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted description names the field in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.viewSuccess = Utils.findRequiredView(source, R.id.view_success, "field 'viewSuccess'");
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.viewFail = Utils.findRequiredView(source, R.id.view_fail, "field 'viewFail'");
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.viewCancle = Utils.findRequiredView(source, R.id.view_cancle, "field 'viewCancle'");
    // The local view variable is reused for each of the four containers, and each one is also
    // saved in a field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClickView'");
    llAll = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a tab
    // does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_success, "method 'onClickView'");
    llSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fail, "method 'onClickView'");
    llFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancle, "method 'onClickView'");
    llCancle = view;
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
    HistoryBillFragment target = this.target;
    // target is cleared before anything else, so a repeated call fails with "Bindings already
    // cleared." instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null from this point, which is why the fragment's
    // callbacks check refreshLayout for null.
    target.headerView = null;
    target.recycleList = null;
    target.refreshLayout = null;
    target.tvAll = null;
    target.viewAll = null;
    target.tvSuccess = null;
    target.viewSuccess = null;
    target.tvFail = null;
    target.viewFail = null;
    target.tvCancle = null;
    target.viewCancle = null;

    // Removing each listener drops the reference that the anonymous listener holds back to the
    // fragment.
    llAll.setOnClickListener(null);
    llAll = null;
    llSuccess.setOnClickListener(null);
    llSuccess = null;
    llFail.setOnClickListener(null);
    llFail = null;
    llCancle.setOnClickListener(null);
    llCancle = null;
  }
}
