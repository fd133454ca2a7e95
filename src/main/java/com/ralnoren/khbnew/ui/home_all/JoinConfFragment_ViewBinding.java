/*
 * Connects JoinConfFragment's six bound fields to views of the inflated layout, and clears them in
 * unbind. Only the join button and the history icon get click listeners; both go to onViewClicked
 * through a DebouncingOnClickListener, which ignores repeat clicks until it re-enables itself.
 * Those two views are kept here so their listeners can be removed when the bindings are cleared.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.EditView.AutoDeleteEditText;
import com.ralnoren.khbnew.widget.EditView.SpaceEditText;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class JoinConfFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call uses that to detect that the bindings are already
   * gone.
   */
  private JoinConfFragment target;

  private View btnJoinConfView;

  private View ivOldIdView;

  @UiThread
  public JoinConfFragment_ViewBinding(final JoinConfFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw; the quoted text only names the
    // field in the error message.
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", SpaceEditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", AutoDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join_conf, "field 'btnJoinConf' and method 'onViewClicked'");
    target.btnJoinConf = Utils.castView(view, R.id.btn_join_conf, "field 'btnJoinConf'", NormalButton.class);
    btnJoinConfView = view;
    // Debouncing keeps a quick double tap from calling onViewClicked twice, which here could start
    // a meeting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_id, "field 'ivOldId' and method 'onViewClicked'");
    target.ivOldId = Utils.castView(view, R.id.iv_old_id, "field 'ivOldId'", ImageView.class);
    ivOldIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // openCamera is a plain lookup with no listener; its toggle state is read only when the join
    // button is clicked.
    target.openCamera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'openCamera'", ChooseNormalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinConfFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputContent = null;
    target.headerView = null;
    target.editName = null;
    target.btnJoinConf = null;
    target.ivOldId = null;
    target.openCamera = null;

    // Clearing the listeners releases the anonymous classes that hold the fragment.
    btnJoinConfView.setOnClickListener(null);
    btnJoinConfView = null;
    ivOldIdView.setOnClickListener(null);
    ivOldIdView = null;
  }
}
