/*
 * Binds RegisterFristActivity's fields to views in its layout and sends clicks on next, login,
 * terms and privacy to its onViewClicked; unbind reverses this. The terms and privacy views are
 * bound for clicks only, so they have listener fields here but no matching field in the activity.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class RegisterFristActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value makes any repeated unbind throw.
   */
  private RegisterFristActivity target;

  private View btnNextView;
  private View tvLoginView;
  private View tvServerView;
  private View tvPrivacyPolicyView;

  @UiThread
  public RegisterFristActivity_ViewBinding(RegisterFristActivity target) {
    // With no explicit root, lookups search the window's decor view. The content view must
    // therefore already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFristActivity_ViewBinding(final RegisterFristActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent, and the quoted text names the field or
    // method in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a repeat tap that arrives before its posted re-enable runs.
    // onViewClicked separates the sources by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
    target.activityRegisterFrist = Utils.findRequiredViewAsType(source, R.id.activity_register_frist, "field 'activityRegisterFrist'", LinearLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    // Listener-only binding: the view is kept here just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'onViewClicked'");
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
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
    // Copying target into a local and nulling the field first means any second call reaches the
    // guard and throws.
    RegisterFristActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnNext = null;
    target.tvLogin = null;
    target.headerView = null;
    target.cbRegister = null;
    target.activityRegisterFrist = null;
    target.llRegister = null;

    // Listeners are removed from the retained views so those views no longer call into the
    // activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
