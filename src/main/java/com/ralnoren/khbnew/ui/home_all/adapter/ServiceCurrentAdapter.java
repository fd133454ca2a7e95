package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;

/**
 * Current services; tv_sure closes a time plan (service_type 5) or opens the order overview, which
 * ServiceCurrentFragment handles as a child click.
 */
public class ServiceCurrentAdapter extends BaseQuickAdapter<CurrentServiceListBean.DataBean, BaseViewHolder> {

    public ServiceCurrentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentServiceListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getService_name());
        // Only service_type 5 reads as closing the plan. Every other type reads as the order
        // overview.
        helper.setText(R.id.tv_sure, mContext.getString(item.getService_type() == 5 ? R.string.close_plan : R.string.order_overview));
        // A child click, so the fragment decides what tv_sure does for each row.
        helper.addOnClickListener(R.id.tv_sure);
    }
}
