/*
 * Binds server-centre list entries to rows showing a title and a thumbnail, and turns a row tap
 * into navigation to a server detail screen. The tap packs the item's id and title into a Bundle.
 * On devices that APPUtil.isTabletDevice reports as tablets, the bundle goes to
 * FragmentManagerUtil.replaceFragment with the manager given at construction. Otherwise it goes to
 * NextActivity with the "tag" extra naming ServerInfoFragment.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.ServerInfoFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeServerAdapter extends BaseQuickAdapter<CenterListBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Manager handed to FragmentManagerUtil on tablet taps; the creator supplies it and the
     * adapter keeps it.
     */
    private FragmentManager fragmentManager;

    public HomeServerAdapter(int layoutResId, FragmentManager fragmentManager) {
        super(layoutResId);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getThumbnail())).into((ImageView) helper.getView(R.id.iv));
        // The listener is set on every bind, so a recycled row replaces its old listener and opens
        // the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is turned into text by concatenation, so an id of 12 is stored as "12".
                bundle.putString("id", item.getId() + "");
                bundle.putString("title", item.getTitle());
                if (APPUtil.isTabletDevice(mContext)) {
                    FragmentManagerUtil.replaceFragment(fragmentManager, ServerInfoFragment.class, HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ServerInfoFragment");
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
