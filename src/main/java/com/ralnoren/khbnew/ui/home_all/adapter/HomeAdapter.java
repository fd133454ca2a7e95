/*
 * Fills the home grid from HomeBean items, each with an icon and a name, and routes each click by
 * the item's type string. On tablets the target fragment goes into the container
 * HomeAllFragment.id, through the given FragmentManager. On phones NextActivity starts instead,
 * with a "tag" extra naming the same fragment and the same bundle as extras. Before routing, every
 * click makes HomeAllFragment's static view and frameLayout visible. The four conference-mode
 * types share goConfMode.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.ClassModeFragment;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeCloudSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.HomeMoreFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.home_all.SpzyFragment;
import com.ralnoren.khbnew.ui.home_all.StartConfFragment;
import com.ralnoren.khbnew.ui.home_all.XczyFragment;
import com.ralnoren.khbnew.ui.home_all.YcylFragment;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {


    /**
     * Used only on the tablet path, to place fragments into HomeAllFragment.id.
     */
    private FragmentManager fragmentManager;
    private Context context;

    /**
     * layoutResId is the item layout; it must contain iv_icon and tv_nme, which convert fills.
     */
    public HomeAdapter(@LayoutRes int layoutResId, Context context, FragmentManager fragmentManager) {
        super(layoutResId);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon_id());
        helper.setText(R.id.tv_nme, item.getName());
        // The listener captures this bind's item, so a recycled row routes by the item it
        // currently shows.
        helper.itemView.setOnClickListener(v -> {
            // This runs before the switch, so the container is shown even for a type that matches
            // no case. Only frameLayout is null-checked; view is assumed set whenever frameLayout
            // is.
            if (HomeAllFragment.frameLayout != null) {
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            // A type with no matching case triggers no navigation.
            switch (item.getType()) {
                case "start_conf":
                    // On tablets the fragment replaces the container's content, with no arguments.
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, StartConfFragment.class, HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        // The tag string is the simple name of the fragment class used on the
                        // tablet branch; the other entries follow the same pairing.
                        intent.putExtra("tag","StartConfFragment");
                        context.startActivity(intent);
                    }
                    break;
                // All four types open goConfMode with mode "freeCamera". For example, "live_conf"
                // and "voiceConfCall" lead to the same screen and mode.
                case "freeCamera":
                case"voiceConfCall":
                case "online_training_meeting":
                case "live_conf":
                    goConfMode("freeCamera");
                    break;
                case "mainBroadcast":
                    goConfMode("mainBroadcast");
                    break;
                case "mainCamera":
                    goConfMode("mainCamera");
                    break;
                case "join_conf":
                    // type 0 and isEdit false reach the fragment on both paths: as fragment
                    // arguments on tablets, and as intent extras on phones.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isEdit", false);
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, JoinConfFragment.class,HomeAllFragment.id,bundle);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag","JoinConfFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "apply_meet":
                    Bundle bundle1 = new Bundle();
                    // Unlike goConfMode, this passes only flag "create", with no mode and no
                    // hasLeft.
                    bundle1.putString("flag", "create");
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, EditNormalConfFragment.class,HomeAllFragment.id,bundle1);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtras(bundle1);
                        intent.putExtra("tag","EditNormalConfFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "conf_mode":
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, HomeMoreFragment.class,HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag","HomeMoreFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "class_mode":
                    //课堂模式
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, ClassModeFragment.class,HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag","ClassModeFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "cloud_space":
                    //云空间
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, HomeCloudSpaceFragment.class,HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag","HomeCloudSpaceFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "ycyl"://远程医疗
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, YcylFragment.class,HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag","YcylFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "xczy":
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, XczyFragment.class,HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag","XczyFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "shipinzhuye"://视频主页
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, SpzyFragment.class,HomeAllFragment.id,null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag","SpzyFragment");
                        context.startActivity(intent);
                    }
                    break;
            }
        });
    }

    /**
     * Opens EditNormalConfFragment for a new conference in the given mode. For example,
     * "mainCamera" arrives as flag "create", mode "mainCamera", hasLeft true. On tablets it calls
     * addFragment, where every other entry calls replaceFragment.
     */
    private void goConfMode(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode", flag);
        bundle.putBoolean("hasLeft", true);
        if (APPUtil.isTabletDevice(context)) {
            FragmentManagerUtil.addFragment(fragmentManager, EditNormalConfFragment.class,HomeAllFragment.id,bundle);
        }else {
            Intent intent = new Intent(context, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag","EditNormalConfFragment");
            context.startActivity(intent);
        }
    }
}
