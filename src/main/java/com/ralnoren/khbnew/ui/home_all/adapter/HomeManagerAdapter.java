package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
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
import com.ralnoren.khbnew.ui.home_all.HomeServerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeTransFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * Builds image-only entries from HomeManagerBean.DataBean and acts on click according to
 * jump_type. "conf" starts a conference whose id is jump_val. "url" opens CommonWebFragment on an
 * address built from jump_val. "internal" uses jump_val to pick the server center, the plan list
 * or the interpreter screen. As in the other home adapters, tablets place a fragment in
 * HomeAllFragment.id, while phones start NextActivity with a "tag" extra naming it.
 */
public class HomeManagerAdapter extends BaseQuickAdapter<HomeManagerBean.DataBean, BaseViewHolder> {

    /**
     * Passed in by the caller and used only to start activities in the "internal" branches. Other
     * places use the base adapter's own mContext.
     */
    private Context context;
    /**
     * Supplies the support FragmentManager on tablets and is the activity handed to startConf.
     */
    private FragmentActivity fragmentActivity;

    public HomeManagerAdapter(int layoutResId, Context context, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.context = context;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeManagerBean.DataBean item) {
        // The same PictrueUtils.getImageUrl helper builds both the image address here and the web
        // address in the "url" branch.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage())).into((ImageView) helper.getView(R.id.iv));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A jump type other than the three cases does nothing on click.
                switch (item.getJump_type()) {
                    case "conf":
                        // Nickname and uid are read from stored user info at click time; jump_val
                        // is the conference id to start.
                        KhbManager.startConf(fragmentActivity, SpUtils.getUserInfo(mContext).getNickname(),
                                SpUtils.getUserInfo(mContext).getUid(),
                                item.getJump_val());
                        break;
                    case "url":
                        Bundle bundle = new Bundle();
                        bundle.putString("url", PictrueUtils.getImageUrl(item.getJump_val()));
                        if (APPUtil.isTabletDevice(mContext)) {
                            // The web page is added on top with addFragment, while the internal
                            // screens below use replaceFragment.
                            FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),
                                    CommonWebFragment.class, HomeAllFragment.id, bundle);
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "CommonWebFragment");
                            mContext.startActivity(intent);
                        }
                        break;
                    case "internal":
                        // An unrecognised jump_val inside "internal" does nothing.
                        switch (item.getJump_val()) {
                            case "server_center":
                                if (APPUtil.isTabletDevice(mContext)) {
                                    FragmentManagerUtil.replaceFragment(fragmentActivity.getSupportFragmentManager(),
                                            HomeServerFragment.class, HomeAllFragment.id, null);
                                } else {
                                    Intent intent = new Intent(mContext, NextActivity.class);
                                    intent.putExtra("tag", "HomeServerFragment");
                                    context.startActivity(intent);
                                }
                                break;
                            case "plan":
                                //会议列表
                                Bundle bundle1 = new Bundle();
                                // isLeft false reaches PlanNewFragment either as fragment
                                // arguments or as intent extras.
                                bundle1.putBoolean("isLeft", false);
                                if (APPUtil.isTabletDevice(mContext)) {
                                    FragmentManagerUtil.replaceFragment(fragmentActivity.getSupportFragmentManager(),
                                            PlanNewFragment.class, HomeAllFragment.id, bundle1);
                                } else {
                                    Intent intent = new Intent(mContext, NextActivity.class);
                                    intent.putExtras(bundle1);
                                    intent.putExtra("tag", "PlanNewFragment");
                                    context.startActivity(intent);
                                }
                                break;
                            case "interpreter":
                                if (APPUtil.isTabletDevice(mContext)) {
                                    FragmentManagerUtil.replaceFragment(fragmentActivity.getSupportFragmentManager(),
                                            HomeTransFragment.class, HomeAllFragment.id, null);
                                } else {
                                    Intent intent = new Intent(mContext, NextActivity.class);
                                    intent.putExtra("tag", "HomeTransFragment");
                                    context.startActivity(intent);
                                }
                                break;

                        }
                        break;
                }
            }
        });
    }
}
