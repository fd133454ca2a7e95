/*
 * Shows one mode for sale and lets the user pick an amount and pay. onCreateView builds the
 * header, an amount list that starts hidden and a pay presenter, then requests the mode by the
 * "id" argument. onModeInfoSuccess stores the result in mode, fills in the texts and picture, and
 * selects the first amount. Clicks go through onClickView, which either toggles the amount chooser
 * or sends the pay request for the same id. onPaySuccess then opens WXPayActivity, and both
 * presenter calls report failures to onError.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ModeInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ModeInfoView;
import com.ralnoren.khbnew.view.pay.PayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 模式概览: a mode not yet bought ("id" from ModeListAdapter) as the server gives it; tv_num opens
 * the amount choice (the list), a choice or a tap on the page closes it, tv_pay buys the mode and
 * shows the pay result.
 */
public class ModeOverviewFragment extends BaseFragment implements PayView, ModeInfoView {
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.recycle_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_again)
    TextView tvNameAgain;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_final_money)
    TextView tvFinalMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_select)
    View viewSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_canyuren)
    TextView tvCanyuren;
    @BindView(R.id.iv)
    ImageView iv;
    private PayPresenter payPresenter;
    /**
     * Null until onModeInfoSuccess runs. The rows of numAdapter and selectNum both read it, so
     * nothing that uses it can run before the mode info arrives.
     */
    private ModeListBean.DataBean mode;
    /**
     * Has one row per amount the mode offers, each shown with the mode's unit appended.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> numAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mode_overview, container, false);
        ButterKnife.bind(this, view);
        payPresenter = new PayPresenter(mContext, this);
        // Added on top of the list on tablets too, so both get a back arrow that pops or closes.
        mHeaderView.setHeader(getString(R.string.mode_overview)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        numAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                // An Integer plus a String concatenates, so 3 with unit "h" shows "3h".
                helper.setText(android.R.id.text1, item + mode.getUnit());
            }
        };
        // After a choice, the ll_main branch of onClickView is reused to hide the chooser and its
        // overlay.
        numAdapter.setOnItemClickListener((adapter, v, position) -> {
            selectNum(numAdapter.getItem(position));
            onClickView(llMain);
        });
        mRecyclerView.setAdapter(numAdapter);
        // The chooser and its overlay start hidden and appear only when tv_num is tapped.
        llSelect.setVisibility(View.GONE);
        viewSelect.setVisibility(View.GONE);
        // The caller must set the "id" argument; the same id is sent again when paying.
        payPresenter.modeinfo(SpUtils.getToken(mContext), getArguments().getString("id"));
        return view;
    }

    @Override
    public void onModeInfoSuccess(ModeInfoBean modeInfoBean) {
        mode = modeInfoBean.getData();
        tvName.setText(mode.getName());
        tvNameAgain.setText(mode.getName());
        tvDetail.setText(mode.getDetail());
        tvUnit.setText(mode.getUnit());
        // Persons and price are formatted through string resources, and the price line also
        // carries the unit.
        tvCanyuren.setText(getString(R.string.mode_persons, mode.getPersons()));
        tvPayMoney.setText(getString(R.string.mode_price, mode.getPrice(), mode.getUnit()));
        // The image field is cast to String before it is turned into a full URL.
        Glide.with(mContext).load(PictrueUtils.getImageUrl((String) mode.getImage())).into(iv);
        numAdapter.setNewData(mode.getNums());
        // The first offered amount is preselected, so tvNum and tvFinalMoney show a value once the
        // data arrives.
        selectNum(mode.getNums().get(0));
    }

    /**
     * Shows the chosen amount of units and what they cost.
     */
    private void selectNum(int num) {
        tvNum.setText(String.valueOf(num));
        // BigDecimal does the multiplication and toPlainString prints the result without an
        // exponent, so price 20 and num 3 give "60" in the mode_total text.
        tvFinalMoney.setText(getString(R.string.mode_total, new BigDecimal(mode.getPrice()).multiply(new BigDecimal(num)).toPlainString()));
    }

    @OnClick({R.id.tv_num, R.id.ll_main, R.id.tv_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Tapping the amount opens the chooser list and the overlay behind it.
            case R.id.tv_num:
                llSelect.setVisibility(View.VISIBLE);
                viewSelect.setVisibility(View.VISIBLE);
                break;
            // A tap on the page, or a pick from the list, closes both.
            case R.id.ll_main:
                llSelect.setVisibility(View.GONE);
                viewSelect.setVisibility(View.GONE);
                break;
            case R.id.tv_pay:
                // Pays for the mode named by the "id" argument, using the saved token.
                payPresenter.pay(SpUtils.getToken(mContext), getArguments().getString("id"));
                break;
        }
    }

    @Override
    public void onPaySuccess(BaseBean baseBean) {
        // The response body is not read; any success opens WXPayActivity.
        startActivity(new Intent(mContext, WXPayActivity.class));
    }

    @Override
    public void onError(String msg) {
        // Errors from both requests, mode info and pay, end up here as a toast.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
