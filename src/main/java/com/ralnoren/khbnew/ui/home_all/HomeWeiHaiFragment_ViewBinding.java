/*
 * Connects the home panel's views to HomeWeiHaiFragment when the layout is inflated, and
 * disconnects them in unbind. The header, the network banner and three meeting entries are
 * assigned to the fragment's fields. The three entries and the more entry send their clicks to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops repeat clicks until
 * it re-enables itself on the main thread. The four clickable views are kept here so their
 * listeners can be removed later.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeWeiHaiFragment_ViewBinding implements Unbinder {
  /**
   * target doubles as the "still bound" marker. unbind clears it, so a second call can tell the
   * bindings are gone.
   */
  private HomeWeiHaiFragment target;

  private View startMeetingView;

  private View joinMeetingView;

  private View applyMeetingView;

  private View moreView;

  @UiThread
  public HomeWeiHaiFragment_ViewBinding(final HomeWeiHaiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type. The
    // quoted text only names the field in that error message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_meeting, "field 'llStartMeeting' and method 'onViewClicked'");
    target.llStartMeeting = Utils.castView(view, R.id.ll_start_meeting, "field 'llStartMeeting'", LinearLayout.class);
    startMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_meeting, "field 'llJoinMeeting' and method 'onViewClicked'");
    target.llJoinMeeting = Utils.castView(view, R.id.ll_join_meeting, "field 'llJoinMeeting'", LinearLayout.class);
    joinMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_meeting, "field 'llApplyMeeting' and method 'onViewClicked'");
    target.llApplyMeeting = Utils.castView(view, R.id.ll_apply_meeting, "field 'llApplyMeeting'", LinearLayout.class);
    applyMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_more has no field in the fragment; it is looked up only to attach the listener. That is
    // why unbind clears moreView but sets no target field for it.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    moreView = view;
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
    HomeWeiHaiFragment target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.tvNet = null;
    target.llStartMeeting = null;
    target.llJoinMeeting = null;
    target.llApplyMeeting = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep the unbound fragment reachable.
    startMeetingView.setOnClickListener(null);
    startMeetingView = null;
    joinMeetingView.setOnClickListener(null);
    joinMeetingView = null;
    applyMeetingView.setOnClickListener(null);
    applyMeetingView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
