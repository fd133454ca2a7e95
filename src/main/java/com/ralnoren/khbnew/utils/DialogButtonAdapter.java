/*
 * Fills one dialog button row per entry in the given list, showing that entry's button name. The
 * list is handed to the base adapter as its initial rows.
 */
package com.ralnoren.khbnew.utils;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;

import java.util.List;

/**
 * The buttons of ConfDialogNew, one label per server-supplied button.
 */
public class DialogButtonAdapter extends BaseQuickAdapter<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean, BaseViewHolder> {

    public DialogButtonAdapter(int layoutResId, FragmentActivity context, List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfDeploy.DataBean.EnteryDataBean.ButtonsBean item) {
        // The row layout must contain tv_button.
        helper.setText(R.id.tv_button, item.getButton_name());
    }
}
