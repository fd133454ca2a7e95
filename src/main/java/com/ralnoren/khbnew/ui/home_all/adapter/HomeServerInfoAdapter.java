/*
 * Shows the bottom buttons of a server-centre detail as image-only rows and routes a tap by the
 * button's jump type. A jump type of "conf" opens OverFragment with a loading image, a loading
 * word and a conference id. Every other value, null included, opens CommonWebFragment on the
 * item's url with sharing turned off. Each target is reached through
 * FragmentManagerUtil.addFragment on tablets and through NextActivity with a "tag" extra
 * elsewhere.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.CommonWebFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.OverFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeServerInfoAdapter extends BaseQuickAdapter<CenterInfoBean.DataBean.BottonButtonsBean, BaseViewHolder> {
    /**
     * Its support fragment manager is fetched at tap time, not stored, for the tablet branches.
     */
    private FragmentActivity fragmentActivity;

    public HomeServerInfoAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterInfoBean.DataBean.BottonButtonsBean item) {
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getPicture())).into((ImageView) helper.getView(R.id.iv));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is the receiver, so a null jump type takes the web branch instead
                // of throwing.
                if ("conf".equals(item.getJump_type())) {
                    Bundle bundle = new Bundle();
                    // Only the loading image goes through PictrueUtils.getImageUrl; the loading
                    // word and conf id are passed as they come.
                    bundle.putString("loading_image", PictrueUtils.getImageUrl(item.getLoading_image()));
                    bundle.putString("loading_word", item.getLoading_word());
                    bundle.putString("conf_id", item.getConf_id());
                    if (APPUtil.isTabletDevice(mContext)) {
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), OverFragment.class, HomeAllFragment.id, bundle);

                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle);
                        // The tag string is the target fragment's simple class name, as in every
                        // phone branch of these adapters.
                        intent.putExtra("tag", "OverFragment");
                        mContext.startActivity(intent);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The url is passed raw here, without getImageUrl, and share is set to false
                    // for CommonWebFragment.
                    bundle.putString("url", item.getUrl());
                    bundle.putBoolean("share", false);
                    if (APPUtil.isTabletDevice(mContext)) {
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), CommonWebFragment.class, HomeAllFragment.id, bundle);

                    } else {

                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "CommonWebFragment");
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

}
