package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeDocFragment;
import com.ralnoren.khbnew.ui.home_all.ShareErweimaFragment;
import com.ralnoren.khbnew.ui.home_all.VideoServiceFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The "my" tab: orders, cloud space, video customer service and the download-link share. Its
 * container is published through the static id; on a tablet the entries and the screens they
 * lead to (meeting files, minutes, wallet pages) are added to it, on a phone they open in
 * NextActivity.
 */
public class MyAllFragment extends BaseFragment {
    /**
     * Static and not final so other screens can read which container to add into. Fragments added
     * here stack over this tab's own content instead of replacing it.
     */
    public static int id = R.id.frame_my_all;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment manager attaches the view, so it must not be attached to the container
        // here.
        View view = inflater.inflate(R.layout.fragment_my_all, container, false);
        ((HeaderView) view.findViewById(R.id.header_view)).setHeader(getString(R.string.main_tab_my));
        view.findViewById(R.id.tv_history_bill).setOnClickListener(v -> open(HistoryBillFragment.class));
        view.findViewById(R.id.tv_cloud_space).setOnClickListener(v -> open(HomeDocFragment.class));
        view.findViewById(R.id.tv_video_service).setOnClickListener(v -> open(VideoServiceFragment.class));
        view.findViewById(R.id.tv_share_download).setOnClickListener(v -> open(ShareErweimaFragment.class));
        return view;
    }

    /**
     * On a tablet the fragment goes onto this tab's container and the back stack, tagged with its
     * simple class name. On a phone NextActivity gets only that simple name under "tag", so
     * renaming a fragment class changes what NextActivity receives.
     */
    private void open(Class<? extends Fragment> fragment) {
        if (APPUtil.isTabletDevice(mContext)) {
            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment, id, null);
        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtra("tag", fragment.getSimpleName());
            startActivity(intent);
        }
    }
}
