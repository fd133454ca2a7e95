/*
 * Finds the five views of EditNormalConfFragment by id, assigns them to its fields and wires the
 * mode row's click to its onViewClicked. unbind nulls those fields and removes the listener again.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the header, the name and start time fields and the mode row of EditNormalConfFragment and
 * routes the row's taps to onViewClicked; unbind() may run only once.
 */
public class EditNormalConfFragment_ViewBinding implements Unbinder {
  private EditNormalConfFragment target;

  /**
   * Kept so unbind can remove the click listener, whose anonymous class holds the fragment.
   */
  private View llConfModeView;

  @UiThread
  public EditNormalConfFragment_ViewBinding(final EditNormalConfFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etConfName = Utils.findRequiredViewAsType(source, R.id.et_conf_name, "field 'etConfName'", EditText.class);
    target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    // One lookup serves both the field and the click binding; the description names both, so a
    // missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.ll_conf_mode, "field 'llConfMode' and method 'onViewClicked'");
    // castView throws if the view found under that id is not a LinearLayout.
    target.llConfMode = Utils.castView(view, R.id.ll_conf_mode, "field 'llConfMode'", LinearLayout.class);
    llConfModeView = view;
    // DebouncingOnClickListener ignores further taps until its reset is posted after the first
    // one, so a double tap opens ConfModeFragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNormalConfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etConfName = null;
    target.etStartTime = null;
    target.llConfMode = null;
    target.tvMode = null;

    // Clearing the listener drops the row's path back to the unbound fragment.
    llConfModeView.setOnClickListener(null);
    llConfModeView = null;
  }
}
