/*
 * Fills one conference row with its title, its formatted conference id and its start time. The row
 * layout must contain tv_title, tv_conf_id and tv_time.
 */
package com.ralnoren.khbnew.ui.zhifa;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.TextUtils;

/**
 * Rows of the zhifa conference list: title, conference id (shown as "888 888 888") and start time.
 */
public class ZhifaConfListAdapter extends BaseQuickAdapter<ConfListBean.ConfidBean, BaseViewHolder> {

    public ZhifaConfListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfListBean.ConfidBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_conf_id, TextUtils.addFlag(item.getCid()));
        // The start time is shown exactly as the server string, with no date formatting.
        helper.setText(R.id.tv_time, item.getStart_time());
    }
}
