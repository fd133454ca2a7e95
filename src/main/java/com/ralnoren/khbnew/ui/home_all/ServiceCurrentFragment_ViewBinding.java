/*
 * Fills the two view fields of a ServiceCurrentFragment from its inflated root and clears them on
 * unbind. Each id is looked up with findRequiredViewAsType, which fails when the view is missing
 * or of another class and names the field in its message. unbind drops the held target before
 * nulling the fields.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

/**
 * Binds the refresh layout (id swipe_layout) and the list of ServiceCurrentFragment; unbind() may
 * run only once.
 */
public class ServiceCurrentFragment_ViewBinding implements Unbinder {
  private ServiceCurrentFragment target;

  @UiThread
  public ServiceCurrentFragment_ViewBinding(ServiceCurrentFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCurrentFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
