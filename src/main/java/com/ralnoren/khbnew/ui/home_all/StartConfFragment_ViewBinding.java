/*
 * Connects StartConfFragment's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor looks each id up in source, fills the seven fields and puts a
 * debouncing click listener on eight views that forwards to onViewClicked. It keeps those eight
 * views so that unbind can remove the listeners, and unbind clears the fields and may run only
 * once per binding.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Common.ImageTextView;

public class StartConfFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the binding is still active.
   */
  private StartConfFragment target;

  /**
   * Held here because tv_start, itv_erweima, itv_chenxun and tv_live have no field in the
   * fragment, yet unbind must still detach their listeners.
   */
  private View itvWechatView;
  private View itvEmailView;
  private View itvMessageView;
  private View itvCopyView;
  private View tvStartView;
  private View itvErweimaView;
  private View itvChenxunView;
  private View tvLiveView;

  @UiThread
  public StartConfFragment_ViewBinding(final StartConfFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is missing or the view has another type, so a
    // layout lacking one of these ids fails at bind time instead of with a null later.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mTvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'mTvConfId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itv_we_chat, "field 'itvWechat' and method 'onViewClicked'");
    target.itvWechat = Utils.castView(view, R.id.itv_we_chat, "field 'itvWechat'", ImageTextView.class);
    itvWechatView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // released on the main looper, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_email, "field 'itvEmail' and method 'onViewClicked'");
    target.itvEmail = Utils.castView(view, R.id.itv_email, "field 'itvEmail'", ImageTextView.class);
    itvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_short_msg, "field 'itvMessage' and method 'onViewClicked'");
    target.itvMessage = Utils.castView(view, R.id.itv_short_msg, "field 'itvMessage'", ImageTextView.class);
    itvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_copy, "field 'itvCopy' and method 'onViewClicked'");
    target.itvCopy = Utils.castView(view, R.id.itv_copy, "field 'itvCopy'", ImageTextView.class);
    itvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    // These four ids are bound only for the click method, so the fragment gets no field for them,
    // but they must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_erweima, "method 'onViewClicked'");
    itvErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_chenxun, "method 'onViewClicked'");
    itvChenxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    tvLiveView = view;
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
    StartConfFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any fragment code that touches these views after unbind sees null.
    target.mHeaderView = null;
    target.mTvConfId = null;
    target.itvWechat = null;
    target.itvEmail = null;
    target.itvMessage = null;
    target.itvCopy = null;
    target.tvInvitation = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold a
    // listener that points at the fragment.
    itvWechatView.setOnClickListener(null);
    itvWechatView = null;
    itvEmailView.setOnClickListener(null);
    itvEmailView = null;
    itvMessageView.setOnClickListener(null);
    itvMessageView = null;
    itvCopyView.setOnClickListener(null);
    itvCopyView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    itvErweimaView.setOnClickListener(null);
    itvErweimaView = null;
    itvChenxunView.setOnClickListener(null);
    itvChenxunView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
  }
}
