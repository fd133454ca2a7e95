/*
 * Binds HomeCloudSpaceFragment's header, four tab labels and four cards from the source view, and
 * makes a click on each label call the fragment's onClickView. unbind reverses this once: it nulls
 * every field and takes the listeners off the four labels. A missing id or a wrong view type makes
 * the constructor throw instead of leaving that field null.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeCloudSpaceFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the top of unbind depends on it.
     */
    private HomeCloudSpaceFragment target;

    /**
     * One field per clickable label, kept only so unbind can detach its listener.
     */
    private View view2131297299;
    private View view2131297241;
    private View view2131297252;
    private View view2131297268;

    @UiThread
    public HomeCloudSpaceFragment_ViewBinding(final HomeCloudSpaceFragment target, View source) {
        this.target = target;

        //获取控件
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        // Each label is both a field and a click target, so the view is found once and then cast.
        // The shared local is copied into its own field before it is reused.
        View view = Utils.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onClickView'");
        target.tvTeam = Utils.castView(view, R.id.tv_team, "field 'tvTeam'", TextView.class);
        view2131297299 = view;
        // Repeat clicks that land before the debouncer re-enables are dropped, so one tap produces
        // one tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The cards are plain fields with no listener; only the labels react to taps.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tv_meeting_file, "field 'tvMeetingFile' and method 'onClickView'");
        target.tvMeetingFile = Utils.castView(view, R.id.tv_meeting_file, "field 'tvMeetingFile'", TextView.class);
        view2131297241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_file, "field 'tvMyFile' and method 'onClickView'");
        target.tvMyFile = Utils.castView(view, R.id.tv_my_file, "field 'tvMyFile'", TextView.class);
        view2131297252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'cardView2'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_video, "field 'tvPhoneVideo' and method 'onClickView'");
        target.tvPhoneVideo = Utils.castView(view, R.id.tv_phone_video, "field 'tvPhoneVideo'", TextView.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.cardView3 = Utils.findRequiredViewAsType(source, R.id.card_view3, "field 'cardView3'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        HomeCloudSpaceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        //销毁控件
        target.headerView = null;
        // Clearing these releases the views the fragment holds.
        target.tvTeam = null;
        target.cardView = null;
        target.tvMeetingFile = null;
        target.cardView1 = null;
        target.tvMyFile = null;
        target.cardView2 = null;
        target.tvPhoneVideo = null;
        target.cardView3 = null;

        // The listeners capture the fragment, so removing them keeps the label views from holding
        // it after unbind.
        view2131297299.setOnClickListener(null);
        view2131297299 = null;
        view2131297241.setOnClickListener(null);
        view2131297241 = null;
        view2131297252.setOnClickListener(null);
        view2131297252 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
    }
}
