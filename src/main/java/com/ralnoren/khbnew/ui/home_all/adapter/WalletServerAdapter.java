/*
 * Shows wallet service entries with an image and a name and, on tap, opens the entry's link in
 * CommonWebFragment with the name as header and sharing off. Tablets add the fragment under
 * MyAllFragment.id through FragmentManagerUtil; phones start NextActivity tagged
 * CommonWebFragment.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.CommonWebFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class WalletServerAdapter extends BaseQuickAdapter<WalletServerBean.DataBean.AmountListBean, BaseViewHolder> {
    /**
     * Source of the support fragment manager, read at tap time for the tablet branch.
     */
    private FragmentActivity fragmentActivity;

    public WalletServerAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletServerBean.DataBean.AmountListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage())).into(iv);
        helper.setText(R.id.tv, item.getName());
        helper.itemView.setOnClickListener(v -> {
            // Entries without a url, as TextUtils.isEmpty judges it, stay tappable but do nothing.
            if (!TextUtils.isEmpty(item.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("header", item.getName());
                // The link goes through PictrueUtils.getImageUrl, the same call used for the
                // image, so the web screen receives its result rather than the raw url.
                bundle.putString("url", PictrueUtils.getImageUrl(item.getUrl()));
                bundle.putBoolean("share", false);
                if (APPUtil.isTabletDevice(mContext)) {
                    FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), CommonWebFragment.class, MyAllFragment.id, bundle);

                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
