/*
 * Fills ConfModeFragment's fields with views looked up by id in the inflated layout. It attaches
 * debouncing click listeners that forward taps on the four mode rows to onClickView. The ehs,
 * voice conf call and online training meeting rows are bound as fields only and get no listener.
 * Each clickable row is also kept in a private field so unbind can detach its listener. unbind
 * clears the fragment's fields and these listeners, and it may run only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ConfModeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private ConfModeFragment target;

  /**
   * Holds the same view as the fragment's rlFreeCamera, so its listener can still be removed here
   * after the fragment field is cleared. The same holds for the next three fields.
   */
  private View rlFreeCameraView;

  private View rlMainBroadcastView;

  private View rlMainCameraView;

  private View rlIntercomView;

  @UiThread
  public ConfModeFragment_ViewBinding(final ConfModeFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if header_view is absent from source or is not a HeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.ivFreeCamera = Utils.findRequiredViewAsType(source, R.id.iv_freeCamera, "field 'ivFreeCamera'", ImageView.class);
    target.ivMainBroadcast = Utils.findRequiredViewAsType(source, R.id.iv_mainBroadcast, "field 'ivMainBroadcast'", ImageView.class);
    target.ivMainCamera = Utils.findRequiredViewAsType(source, R.id.iv_mainCamera, "field 'ivMainCamera'", ImageView.class);
    target.ivIntercom = Utils.findRequiredViewAsType(source, R.id.iv_intercom, "field 'ivIntercom'", ImageView.class);
    // The description string names both the field and the method, so a missing rl_freeCamera
    // produces an error that points at both uses.
    view = Utils.findRequiredView(source, R.id.rl_freeCamera, "field 'rlFreeCamera' and method 'onClickView'");
    target.rlFreeCamera = Utils.castView(view, R.id.rl_freeCamera, "field 'rlFreeCamera'", RelativeLayout.class);
    rlFreeCameraView = view;
    // Rapid repeat taps are suppressed before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickView tells the four rows apart by p0's id, so all four listeners can call the
        // same method.
        target.onClickView(p0);
      }
    });
    // These fields are typed as plain View, so findRequiredView needs no cast. Only the row and
    // the TextView are type-checked.
    target.viewFreeCamera = Utils.findRequiredView(source, R.id.view_freeCamera, "field 'viewFreeCamera'");
    target.tvFreeCamera = Utils.findRequiredViewAsType(source, R.id.tv_freeCamera, "field 'tvFreeCamera'", TextView.class);
    target.viewFreeCamera1 = Utils.findRequiredView(source, R.id.view_freeCamera1, "field 'viewFreeCamera1'");
    view = Utils.findRequiredView(source, R.id.rl_mainBroadcast, "field 'rlMainBroadcast' and method 'onClickView'");
    target.rlMainBroadcast = Utils.castView(view, R.id.rl_mainBroadcast, "field 'rlMainBroadcast'", RelativeLayout.class);
    rlMainBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.viewMainBroadcast = Utils.findRequiredView(source, R.id.view_mainBroadcast, "field 'viewMainBroadcast'");
    target.tvMainBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_mainBroadcast, "field 'tvMainBroadcast'", TextView.class);
    target.viewMainBroadcast1 = Utils.findRequiredView(source, R.id.view_mainBroadcast1, "field 'viewMainBroadcast1'");
    view = Utils.findRequiredView(source, R.id.rl_mainCamera, "field 'rlMainCamera' and method 'onClickView'");
    target.rlMainCamera = Utils.castView(view, R.id.rl_mainCamera, "field 'rlMainCamera'", RelativeLayout.class);
    rlMainCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.viewMainCamera = Utils.findRequiredView(source, R.id.view_mainCamera, "field 'viewMainCamera'");
    target.tvMainCamera = Utils.findRequiredViewAsType(source, R.id.tv_mainCamera, "field 'tvMainCamera'", TextView.class);
    target.viewMainCamera1 = Utils.findRequiredView(source, R.id.view_mainCamera1, "field 'viewMainCamera1'");
    view = Utils.findRequiredView(source, R.id.rl_intercom, "field 'rlIntercom' and method 'onClickView'");
    target.rlIntercom = Utils.castView(view, R.id.rl_intercom, "field 'rlIntercom'", RelativeLayout.class);
    rlIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.viewIntercom = Utils.findRequiredView(source, R.id.view_intercom, "field 'viewIntercom'");
    target.tvIntercom = Utils.findRequiredViewAsType(source, R.id.tv_intercom, "field 'tvIntercom'", TextView.class);
    target.viewIntercom1 = Utils.findRequiredView(source, R.id.view_intercom1, "field 'viewIntercom1'");
    // The ehs row is bound without a listener, so taps on it reach no handler through this
    // binding.
    target.rlEhs = Utils.findRequiredViewAsType(source, R.id.rl_ehs, "field 'rlEhs'", RelativeLayout.class);
    target.viewEhs = Utils.findRequiredView(source, R.id.view_ehs, "field 'viewEhs'");
    target.tvEhs = Utils.findRequiredViewAsType(source, R.id.tv_ehs, "field 'tvEhs'", TextView.class);
    target.viewEhs1 = Utils.findRequiredView(source, R.id.view_ehs1, "field 'viewEhs1'");
    target.rlVoiceConfCall = Utils.findRequiredViewAsType(source, R.id.rl_voice_conf_call, "field 'rlVoiceConfCall'", RelativeLayout.class);
    target.viewVoiceConfCall = Utils.findRequiredView(source, R.id.view_voice_conf_call, "field 'viewVoiceConfCall'");
    target.tvVoiceConfCall = Utils.findRequiredViewAsType(source, R.id.tv_voice_conf_call, "field 'tvVoiceConfCall'", TextView.class);
    target.viewVoiceConfCall1 = Utils.findRequiredView(source, R.id.view_voice_conf_call1, "field 'viewVoiceConfCall1'");
    // The training meeting group binds three views, with no second plain view. This matches the
    // three views that initView toggles.
    target.rlOnlineTrainingMeeting = Utils.findRequiredViewAsType(source, R.id.rl_online_training_meeting, "field 'rlOnlineTrainingMeeting'", RelativeLayout.class);
    target.viewOnlineTrainingMeeting = Utils.findRequiredView(source, R.id.view_online_training_meeting, "field 'viewOnlineTrainingMeeting'");
    target.tvOnlineTrainingMeeting = Utils.findRequiredViewAsType(source, R.id.tv_online_training_meeting, "field 'tvOnlineTrainingMeeting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfModeFragment target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other step, so a retry after a failure below is also
    // rejected.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no views once unbound.
    target.headerView = null;
    target.ivFreeCamera = null;
    target.ivMainBroadcast = null;
    target.ivMainCamera = null;
    target.ivIntercom = null;
    target.rlFreeCamera = null;
    target.viewFreeCamera = null;
    target.tvFreeCamera = null;
    target.viewFreeCamera1 = null;
    target.rlMainBroadcast = null;
    target.viewMainBroadcast = null;
    target.tvMainBroadcast = null;
    target.viewMainBroadcast1 = null;
    target.rlMainCamera = null;
    target.viewMainCamera = null;
    target.tvMainCamera = null;
    target.viewMainCamera1 = null;
    target.rlIntercom = null;
    target.viewIntercom = null;
    target.tvIntercom = null;
    target.viewIntercom1 = null;
    target.rlEhs = null;
    target.viewEhs = null;
    target.tvEhs = null;
    target.viewEhs1 = null;
    target.rlVoiceConfCall = null;
    target.viewVoiceConfCall = null;
    target.tvVoiceConfCall = null;
    target.viewVoiceConfCall1 = null;
    target.rlOnlineTrainingMeeting = null;
    target.viewOnlineTrainingMeeting = null;
    target.tvOnlineTrainingMeeting = null;

    // The four anonymous listeners capture the fragment. Detaching them removes the views'
    // references back to it.
    rlFreeCameraView.setOnClickListener(null);
    rlFreeCameraView = null;
    rlMainBroadcastView.setOnClickListener(null);
    rlMainBroadcastView = null;
    rlMainCameraView.setOnClickListener(null);
    rlMainCameraView = null;
    rlIntercomView.setOnClickListener(null);
    rlIntercomView = null;
  }
}
