/*
 * Fills translator rows with an avatar loaded through Glide, a nickname, and the source and target
 * languages; the rows have no click handling.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeTransAdapter extends BaseQuickAdapter<HomeTransBean.DataBean, BaseViewHolder> {

    /**
     * Stored but not used.
     */
    private FragmentManager fragmentManager;

    public HomeTransAdapter(int layoutResId, FragmentManager fragmentManager) {
        super(layoutResId);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTransBean.DataBean item) {
        // Avatar paths are resolved through PictrueUtils.getImageUrl before Glide loads them into
        // the iv view.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getAvatar())).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getNickname());
        // tv_language gets the source language and tv_language1 gets the translation language.
        helper.setText(R.id.tv_language, item.getSource_language());
        helper.setText(R.id.tv_language1, item.getTranslate_language());
    }

}
