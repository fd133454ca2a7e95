/*
 * Lists three class conference modes and, on a tap, opens the conference editor in create form
 * with the tapped mode preselected. On phones the page sits in its own activity, so the header's
 * back arrow finishes that activity. On tablets it lives in the home container and gets no back
 * arrow. The editor is added to HomeAllFragment's container on tablets, or hosted by NextActivity
 * with a "tag" extra on phones.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeMoreAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeMoreBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂模式: the conference modes a class uses, as one grouped list; a row opens the conference
 * editor preset to that mode.
 */
public class ClassModeFragment extends BaseFragment {
    /**
     * Indexed by the clicked row's position, so its order must match the rows added below: row 0
     * sends "mainBroadcast", row 1 "freeCamera", row 2 "mainCamera". A row added without an entry
     * here makes a tap on it throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] MODES = {"mainBroadcast", "freeCamera", "mainCamera"};
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);
        // Only phones get a back arrow; AppManager closes the top activity, which on a phone is
        // the one hosting this page.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        headerView.setHeader(getString(R.string.class_mode));
        List<HomeMoreBean> datas = new ArrayList<>();
        datas.add(new HomeMoreBean(getString(R.string.mode_mainBroadcast), R.drawable.icon_home_item));
        datas.add(new HomeMoreBean(getString(R.string.mode_freeCamera), R.drawable.icon_home_item));
        datas.add(new HomeMoreBean(getString(R.string.mode_mainCamera), R.drawable.icon_home_item));
        HomeMoreAdapter homeMoreAdapter = new HomeMoreAdapter(R.layout.item_home_more, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(homeMoreAdapter);
        homeMoreAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("flag", "create");
            // For example, a tap on position 1 sends "freeCamera", which EditNormalConfFragment
            // turns back into the free camera label through modeName.
            bundle.putString("mode", MODES[position]);
            // hasLeft makes the editor show a back arrow even on a tablet, where it would
            // otherwise have none.
            bundle.putBoolean("hasLeft", true);
            if (APPUtil.isTabletDevice(mContext)) {
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), EditNormalConfFragment.class, HomeAllFragment.id, bundle);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                intent.putExtras(bundle);
                // The tag is the editor's simple class name, the same form the open helpers of the
                // sibling fragments pass.
                intent.putExtra("tag", "EditNormalConfFragment");
                startActivity(intent);
            }
        });
        return view;
    }
}
