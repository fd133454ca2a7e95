/*
 * Renders space-category tiles with an icon and a name and maps a tap to a screen by the item's
 * space_type. Four cases are handled: meeting_files opens ConfDocFragment, software and hardware
 * share HomeSpaceFragment, minutes_meeting opens ShorthandFragment, and plan opens
 * PlanNewFragment. On tablets each target is reached by FragmentManagerUtil.addFragment with the
 * activity's support fragment manager. On phones it is reached through NextActivity with the
 * fragment's name as "tag".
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
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.ShorthandFragment;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.my_all.ConfDocFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class SpaceclassAdapter extends BaseQuickAdapter<SpaceclassBean.DataBean, BaseViewHolder> {
    /**
     * Provides the support fragment manager for tablet taps, fetched anew on each tap.
     */
    private FragmentActivity fragmentActivity;

    public SpaceclassAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceclassBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // An Integer image is a drawable resource id. Otherwise it is cast to String and resolved
        // through PictrueUtils.getImageUrl, so any other type would throw.
        if (item.getImage() instanceof Integer) {
            iv.setImageResource((Integer) item.getImage());
        } else {
            Glide.with(mContext).load(PictrueUtils.getImageUrl((String) item.getImage())).into(iv);
        }
        helper.setText(R.id.tv, item.getName());
        helper.itemView.setOnClickListener(v -> {
            // Items whose space_type TextUtils.isEmpty reports as empty do nothing on tap. A
            // non-empty value matching no case also falls through the switch with no effect.
            if (TextUtils.isEmpty(item.getSpace_type())) return;
            switch (item.getSpace_type()) {
                case "meeting_files":
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasLeft", true);
                    if (APPUtil.isTabletDevice(mContext)) {
                        // The document and minutes screens use MyAllFragment.id, while the space
                        // and plan screens use HomeAllFragment.id.
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), ConfDocFragment.class, MyAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "ConfDocFragment");
                        mContext.startActivity(intent);
                    }
                    break;
                // Both labels share one branch; space_type goes into the bundle, so the one screen
                // opened receives which of the two was tapped.
                case "software":
                case "hardware":
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", item.getName());
                    // The item's description travels under the key "contact", and the whole item
                    // is added as a Serializable under "data" next to its separate fields.
                    bundle1.putString("contact", item.getDescription());
                    bundle1.putString("id", item.getId());
                    bundle1.putString("space_type", item.getSpace_type());
                    bundle1.putSerializable("data", item);
                    if (APPUtil.isTabletDevice(mContext)) {
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), HomeSpaceFragment.class, HomeAllFragment.id, bundle1);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle1);
                        intent.putExtra("tag", "HomeSpaceFragment");
                        mContext.startActivity(intent);
                    }
                    break;
                case "minutes_meeting":
                    if (APPUtil.isTabletDevice(mContext)) {
                        // No arguments are passed here: null on tablets, and only the tag on
                        // phones.
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), ShorthandFragment.class, MyAllFragment.id, null);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtra("tag", "ShorthandFragment");
                        mContext.startActivity(intent);
                    }
                    break;
                case "plan":
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isLeft", true);
                    if (APPUtil.isTabletDevice(mContext)) {
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), PlanNewFragment.class, HomeAllFragment.id, bundle2);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle2);
                        intent.putExtra("tag", "PlanNewFragment");
                        mContext.startActivity(intent);
                    }
                    break;
            }
        });
    }

}
