/*
 * Connects WXPayActivity's tv_sure view to its onClickView handler. The binding looks up the view
 * in a source view and attaches a debouncing click listener that forwards to the activity. unbind
 * detaches the listener and drops both references.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class WXPayActivity_ViewBinding implements Unbinder {
  private WXPayActivity target;

  private View tvSure;

  @UiThread
  public WXPayActivity_ViewBinding(WXPayActivity target) {
    // With no source view given, the activity window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayActivity_ViewBinding(final WXPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when tv_sure is missing; the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
    tvSure = view;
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
    WXPayActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}
