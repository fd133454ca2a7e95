/*
 * Lists meeting modes, each with an icon and a name, and decides on tap where a mode leads. An
 * item whose image is an Integer is a local entry: its icon is a drawable resource, and its tap
 * opens MapLocationFragment, behind a map permission request on API 23 and above. Other items load
 * their icon from an image path. Their tap opens ModeOverviewFragment when isbuy is 0 and the
 * creation form EditNormalConfFragment otherwise. Tablets go through FragmentManagerUtil, and
 * phones go through NextActivity with a "tag" extra.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.MapLocationFragment;
import com.ralnoren.khbnew.ui.home_all.ModeOverviewFragment;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class ModeListAdapter extends BaseQuickAdapter<ModeListBean.DataBean, BaseViewHolder> {
    /**
     * Cast to BaseActivity on map taps, so it must be a BaseActivity or the cast throws; it is
     * also used to start NextActivity.
     */
    private Context context;
    private FragmentManager fragmentManager;

    public ModeListAdapter(int layoutResId, Context context, FragmentManager fragmentManager) {
        super(layoutResId);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModeListBean.DataBean item) {

        // getImage carries either a resource id or a path; anything that is not an Integer is cast
        // to String, so any other type would throw ClassCastException.
        if (item.getImage() instanceof Integer) {
            helper.setImageResource(R.id.iv_icon, (Integer) item.getImage());
        } else {
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl((String) item.getImage()))
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }
        helper.setText(R.id.tv_nme, item.getName());
        helper.itemView.setOnClickListener(v -> {
            // Shows the static view and frameLayout of HomeAllFragment before any navigation, but
            // only when frameLayout is set.
            if (HomeAllFragment.frameLayout != null) {
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            // The navigation callback is registered before initMapPermissions is called, so it is
            // already in place when the permission flow runs. On API 23 and above this method
            // navigates only through that callback; below 23 the same navigation runs directly.
            if (item.getImage() instanceof Integer) {
                ((BaseActivity) context).setOnConfListener(() -> {
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, MapLocationFragment.class, HomeAllFragment.id, null);

                    } else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag", "MapLocationFragment");
                        context.startActivity(intent);
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((BaseActivity) context).initMapPermissions();
                } else {
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.replaceFragment(fragmentManager, MapLocationFragment.class, HomeAllFragment.id, null);
                    } else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag", "MapLocationFragment");
                        context.startActivity(intent);
                    }
                }


            } else {
                // Only 0 leads to the overview; any other isbuy value, for example 1, goes
                // straight to goConfMode.
                if (item.getIsbuy() == 0) {
                    if (APPUtil.isTabletDevice(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId() + "");
                        FragmentManagerUtil.addFragment(fragmentManager, ModeOverviewFragment.class, HomeAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId() + "");
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "ModeOverviewFragment");
                        context.startActivity(intent);
                    }
                } else {
                    goConfMode(item);
                }
            }
        });


    }

    /**
     * Opens the conference creation form for a mode. The bundle holds flag "create", the mode id
     * as text (id 5 becomes "5"), the mode's name, and isModes and hasLeft both true. It is sent
     * by addFragment on tablets or through NextActivity elsewhere.
     */
    private void goConfMode(ModeListBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode", bean.getId() + "");
        bundle.putString("name", bean.getName());
        bundle.putBoolean("isModes", true);
        bundle.putBoolean("hasLeft", true);
        if (APPUtil.isTabletDevice(context)) {
            FragmentManagerUtil.addFragment(fragmentManager, EditNormalConfFragment.class, HomeAllFragment.id, bundle);
        } else {
            Intent intent = new Intent(context, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag", "EditNormalConfFragment");
            context.startActivity(intent);
        }
    }

}
