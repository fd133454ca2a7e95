/*
 * Shows a cloud-space screen with four tabs and one frame, frame_layout1, whose content follows
 * the selected tab. Each tab is a text label paired with a card. onCreateView binds the views and
 * then runs initView, which sets up the header and places a TeamFragment in the frame. Each tab
 * click recolours the labels, shows only that tab's card, and asks FragmentManagerUtil to put the
 * matching fragment in the same frame. The tab content goes through the activity's fragment
 * manager, not a child manager of this fragment.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeCloudSpaceFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_meeting_file)
    TextView tvMeetingFile;
    @BindView(R.id.card_view1)
    CardView cardView1;
    @BindView(R.id.tv_my_file)
    TextView tvMyFile;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.tv_phone_video)
    TextView tvPhoneVideo;
    @BindView(R.id.card_view3)
    CardView cardView3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_cloud_space, container, false);

        // Must run before initView, which reads headerView and the other bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Only phones get a left header button, and it finishes the current activity through
        // AppManager; on tablets the header shows just the title.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                // Left empty, so a right-button click has no effect.
                @Override
                public void onRightClick() {

                }
            });
        }
        headerView.setHeader(getString(R.string.cloud_space));

        // Loads the first tab's content; the starting colours of the labels and cards come from
        // the layout, not from this code.
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        // getActivity is non-null only while the fragment is attached, which holds here because
        // this runs from onCreateView.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The startup load builds TeamFragment directly, while a later tap on the team tab goes
        // through FragmentManagerUtil with the class instead.
        TeamFragment teamFragment = new TeamFragment();
        transaction.replace(R.id.frame_layout1, teamFragment);
        // Unlike commit, this does not throw if the activity has already saved its state; in that
        // case the replacement can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The four handled ids match the four labels. Each case sets the clicked label to mainColor,
     * shows its card, hides the other three cards and resets the other three labels to
     * largeTextColor. After any tab click, exactly one card is visible.
     */
    @OnClick({R.id.tv_team, R.id.tv_meeting_file, R.id.tv_my_file, R.id.tv_phone_video})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_team:
                tvTeam.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.VISIBLE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.GONE);

                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                // Passes null as the last argument for every tab, so no tab content receives data
                // from this screen.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        TeamFragment.class,
                        R.id.frame_layout1,
                        null);
                break;
            case R.id.tv_meeting_file:
                tvMeetingFile.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.VISIBLE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.GONE);

                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                // Uses the same container as the team tab, so switching tabs swaps what is shown
                // rather than stacking content side by side.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        MeetingFileFragment.class,
                        R.id.frame_layout1,
                        null);
                break;
            case R.id.tv_my_file:
                tvMyFile.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.VISIBLE);
                cardView3.setVisibility(View.GONE);

                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        MyFileFragment.class,
                        R.id.frame_layout1,
                        null);
                break;
            case R.id.tv_phone_video:
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.VISIBLE);

                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));

                // Last handled label; any other id matches no case and the click does nothing.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        PhoneVideoFragment.class,
                        R.id.frame_layout1,
                        null);
                break;
        }
    }
}
