/*
 * Connects ZhifaConfListActivity's refresh layout, conference list and header fields to the views
 * with matching ids, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set when it is called. A view
 * that is missing or of the wrong type makes findRequiredViewAsType throw straight away rather
 * than leaving the field null.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the refresh layout, the conference list and the header of ZhifaConfListActivity; the
 * activity sets its listeners itself, so there are no click bindings.
 */
public class ZhifaConfListActivity_ViewBinding implements Unbinder {
  private ZhifaConfListActivity target;

  @UiThread
  public ZhifaConfListActivity_ViewBinding(ZhifaConfListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifaConfListActivity_ViewBinding(ZhifaConfListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListConf = Utils.findRequiredViewAsType(source, R.id.list_conf, "field 'mListConf'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhifaConfListActivity target = this.target;
    // unbind may run only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListConf = null;
    target.headerView = null;
  }
}
