/*
 * Fills a grouped list of rows, each with a text and a background image, and shapes the group by
 * row position. The first row gets a rounded top, the last a rounded bottom with no divider, and
 * the rows between stay white with a divider.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.HomeMoreBean;

import java.util.List;

public class HomeMoreAdapter extends BaseQuickAdapter<HomeMoreBean, BaseViewHolder> {

    public HomeMoreAdapter(int layoutResId, @Nullable List<HomeMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMoreBean item) {
        helper.setText(R.id.tv, item.getTv());
        helper.getView(R.id.iv).setBackgroundResource(item.getIv());

        // With three rows: row 0 is rounded on top, row 2 is rounded on the bottom with its
        // divider gone, and row 1 is plain white. A lone row takes the first branch, so only the
        // top is rounded.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.view, true);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_circle_white_top_5);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, true);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_circle_white_buttom_5);
        } else {
            helper.setVisible(R.id.view, true);
            helper.setBackgroundRes(R.id.ll_root, R.color.white);
        }
        // hide the divider on the last item
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.view).setVisibility(View.GONE);
        }

    }
}
