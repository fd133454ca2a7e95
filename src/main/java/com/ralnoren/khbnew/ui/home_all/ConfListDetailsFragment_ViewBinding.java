/*
 * Binds a ConfListDetailsFragment's layout views to its fields and sends clicks from five buttons
 * to the fragment's single onViewClicked handler. The constructor looks up each view by id in the
 * inflated source view. It stores every clicked view in a private field so that unbind can later
 * remove its listener. unbind reverses all of this and may run only once per binding: a second
 * call throws.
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
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

public class ConfListDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private ConfListDetailsFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can detach their
   * listeners. btnQrcodeView has no matching fragment field at all.
   */
  private View btnAddUserView;

  private View btnStartConfView;

  private View btnDelConfView;

  private View btnLiveView;

  private View btnQrcodeView;

  @UiThread
  public ConfListDetailsFragment_ViewBinding(final ConfListDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // HeaderView. A layout mismatch therefore fails at bind time and not later as a null field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.niTime = Utils.findRequiredViewAsType(source, R.id.ni_time, "field 'niTime'", NormalItemView.class);
    target.niTitle = Utils.findRequiredViewAsType(source, R.id.ni_title, "field 'niTitle'", NormalItemView.class);
    target.niId = Utils.findRequiredViewAsType(source, R.id.ni_id, "field 'niId'", NormalItemView.class);
    target.niTimeLong = Utils.findRequiredViewAsType(source, R.id.ni_time_long, "field 'niTimeLong'", NormalItemView.class);
    target.niConfInfo = Utils.findRequiredViewAsType(source, R.id.ni_conf_info, "field 'niConfInfo'", NormalItemView.class);
    // The button is looked up once as a plain View, then cast into the fragment field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onViewClicked'");
    target.btnAddUser = Utils.castView(view, R.id.btn_add_user, "field 'btnAddUser'", NormalButton.class);
    btnAddUserView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share one handler, and the fragment tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_conf, "field 'btnStartConf' and method 'onViewClicked'");
    target.btnStartConf = Utils.castView(view, R.id.btn_start_conf, "field 'btnStartConf'", NormalButton.class);
    btnStartConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_conf, "field 'btnDelConf' and method 'onViewClicked'");
    target.btnDelConf = Utils.castView(view, R.id.btn_delete_conf, "field 'btnDelConf'", NormalButton.class);
    btnDelConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "field 'btnLive' and method 'onViewClicked'");
    target.btnLive = Utils.castView(view, R.id.btn_live, "field 'btnLive'", NormalButton.class);
    btnLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_erweima gets only a listener and no fragment field. The fragment can reach this view
    // only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_erweima, "method 'onViewClicked'");
    btnQrcodeView = view;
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
    ConfListDetailsFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already null and
    // then fail on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.headerView = null;
    target.niTime = null;
    target.niTitle = null;
    target.niId = null;
    target.niTimeLong = null;
    target.niConfInfo = null;
    target.btnAddUser = null;
    target.btnStartConf = null;
    target.btnDelConf = null;
    target.btnLive = null;

    // Each anonymous listener captures the fragment. Removing the listeners breaks the link from
    // the views back to it.
    btnAddUserView.setOnClickListener(null);
    btnAddUserView = null;
    btnStartConfView.setOnClickListener(null);
    btnStartConfView = null;
    btnDelConfView.setOnClickListener(null);
    btnDelConfView = null;
    btnLiveView.setOnClickListener(null);
    btnLiveView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
  }
}
