/*
 * Looks up the edit-conference fragment's views in the given source view, stores them in the
 * fragment's fields, and routes clicks on three containers to the fragment's onViewClicked. The
 * constructor does all the binding at once, and unbind reverses it by nulling each field and
 * detaching each listener. Binding has to happen first, and unbind can run only once. Every lookup
 * is required, so a layout that lacks one of these ids, or holds a view of another type, makes the
 * constructor throw instead of leaving a field null.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

public class EditPrivateConfInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private EditPrivateConfInfoFragment target;

    /**
     * Each of these three fields keeps a clickable container so unbind can remove its listener
     * later. The ll_confMode container has no fragment field, so view2131296682 is the only handle
     * on it.
     */
    private View view2131296683;
    private View view2131296682;
    private View view2131296984;

    @UiThread
    public EditPrivateConfInfoFragment_ViewBinding(final EditPrivateConfInfoFragment target, View source) {
        this.target = target;

        //获取控件
        target.tvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'tvConfId'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.tvConfName = Utils.findRequiredViewAsType(source, R.id.tv_conf_name, "field 'tvConfName'", TextView.class);
        // The local view is reused for all three clickable containers, so each one is copied into
        // its own field before the next lookup overwrites it.
        View view = Utils.findRequiredView(source, R.id.ll_conf_name_user_info, "field 'llConfNameUserInfo' and method 'onViewClicked'");
        target.llConfNameUserInfo = Utils.castView(view, R.id.ll_conf_name_user_info, "field 'llConfNameUserInfo'", LinearLayout.class);
        view2131296683 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three containers call the same method and pass the clicked view, so
                // onViewClicked has to tell them apart from that view.
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etMainPassword = Utils.findRequiredViewAsType(source, R.id.et_main_password, "field 'etMainPassword'", EditText.class);
        target.tvLiveId = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'tvLiveId'", TextView.class);
        target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        target.tvLivePsd = Utils.findRequiredViewAsType(source, R.id.tv_live_psd, "field 'tvLivePsd'", TextView.class);
        target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
        target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
        target.open_camera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'open_camera'", ChooseNormalItemView.class);
        target.open_main_camera = Utils.findRequiredViewAsType(source, R.id.open_main_camera, "field 'open_main_camera'", ChooseNormalItemView.class);
        view = Utils.findRequiredView(source, R.id.rl_confdoc, "field 'rlConfdoc' and method 'onViewClicked'");
        target.rlConfdoc = Utils.castView(view, R.id.rl_confdoc, "field 'rlConfdoc'", RelativeLayout.class);
        view2131296984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewConfdoc = Utils.findRequiredView(source, R.id.view_confdoc, "field 'viewConfdoc'");
        // Bound only for its click; no fragment field receives this container.
        view = Utils.findRequiredView(source, R.id.ll_confMode, "method 'onViewClicked'");
        view2131296682 = view;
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
        // A second call finds target already null and throws IllegalStateException, so these
        // bindings can be released only once.
        EditPrivateConfInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        //销毁控件
        target.tvConfId = null;
        // Nulling the fields keeps the fragment from holding this view tree after unbinding.
        target.headerView = null;
        target.tvConfName = null;
        target.llConfNameUserInfo = null;
        target.etPassword = null;
        target.etMainPassword = null;
        target.tvLiveId = null;
        target.tvLiveName = null;
        target.tvLivePsd = null;
        target.tvMode = null;
        target.tvDoc = null;
        target.open_camera = null;
        target.open_main_camera = null;
        target.rlConfdoc = null;
        target.viewConfdoc = null;

        // Each anonymous listener captures the fragment, so it is removed from its view before the
        // field is dropped. Clearing only the field would leave the view still pointing at the
        // fragment.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296984.setOnClickListener(null);
        view2131296984 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
    }
}
