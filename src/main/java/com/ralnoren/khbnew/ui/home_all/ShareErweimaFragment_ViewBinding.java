/*
 * Binds the share screen's header and its five share rows to a ShareErweimaFragment. Each row gets
 * a click listener that calls onClickView. The row views are kept in fields so that unbind can
 * remove their listeners before it drops them.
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

public class ShareErweimaFragment_ViewBinding implements Unbinder {
  private ShareErweimaFragment target;

  /**
   * Each of these five fields holds one share row so that unbind can detach its listener.
   */
  private View viewWechat;

  private View viewEmail;

  private View viewSms;

  private View viewLink;

  private View viewSave;

  @UiThread
  public ShareErweimaFragment_ViewBinding(final ShareErweimaFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // If a row id is missing from the layout, findRequiredView throws, and the message names
    // onClickView as the method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClickView'");
    viewWechat = view;
    // DebouncingOnClickListener ignores further clicks until the first one is handled, so a fast
    // double tap runs onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickView'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onClickView'");
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'onClickView'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClickView'");
    viewSave = view;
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
    ShareErweimaFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
