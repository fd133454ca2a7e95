/*
 * Shows the empty meeting file tab. It inflates fragment_team, styles the refresh indicator, gives
 * the list a layout manager but no adapter or data, and hides the add button.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;

/**
 * 会议文件 tab of HomeCloudSpaceFragment, laid out like TeamFragment (fragment_team); the list is
 * empty and the add button is hidden, as nothing serves these files.
 */
public class MeetingFileFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        // The refresh spinner is drawn in the app's main color.
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // A pull to refresh has nothing to load, so the spinner is stopped at once.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.setRefreshing(false));
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(mContext));
        // GONE also frees the button's space in the layout instead of leaving a blank gap.
        view.findViewById(R.id.tv_add).setVisibility(View.GONE);
        return view;
    }
}
