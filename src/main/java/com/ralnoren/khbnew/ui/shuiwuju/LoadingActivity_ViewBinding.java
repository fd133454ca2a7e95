/*
 * Connects LoadingActivity's annotated fields and click method to its views. The constructor looks
 * up both required views by id, assigns them to the activity's fields, and attaches a debounced
 * click listener that forwards to onClickView. unbind clears those fields and the listener, and it
 * can run only once.
 */
package com.ralnoren.khbnew.ui.shuiwuju;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View view2131296678;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_cancle_call, "field 'llCancleCall' and method 'onClickView'");
    target.llCancleCall = Utils.castView(view, R.id.ll_cancle_call, "field 'llCancleCall'", LinearLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCancleCall = null;
    target.tvTip = null;

    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
