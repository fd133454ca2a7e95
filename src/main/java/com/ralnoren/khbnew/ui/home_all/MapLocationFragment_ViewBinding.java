/*
 * Fills MapLocationFragment's header and map fields from the inflated view and clears them in
 * unbind(), with target marking whether the binding is still live.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the header and the map of MapLocationFragment; unbind() may run only once.
 */
public class MapLocationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind().
   */
  private MapLocationFragment target;

  @UiThread
  public MapLocationFragment_ViewBinding(MapLocationFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the id is missing from source
    // or has another view type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationFragment target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mapView = null;
  }
}
