/*
 * Binds one order per row. Name, amount and creation time are set exactly as the server sent them,
 * and the pay status code is turned into a localized label.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;

/**
 * Rows of the order history: plan name, amount, time and pay status ("1" success, "0" fail,
 * "2" cancelled).
 */
public class HistoryBillAdapter extends BaseQuickAdapter<OrderListData.DataBean, BaseViewHolder> {

    public HistoryBillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_time, item.getCreate_time());
        int status;
        // Only "1" and "0" are matched exactly. For example, "2" falls through to cancelled, and
        // so does any other unexpected code such as "3".
        switch (item.getPay_status()) {
            case "1":
                status = R.string.pay_success;
                break;
            case "0":
                status = R.string.pay_fail;
                break;
            default:
                status = R.string.pay_cancel;
                break;
        }
        helper.setText(R.id.tv_status, mContext.getString(status));
    }
}
