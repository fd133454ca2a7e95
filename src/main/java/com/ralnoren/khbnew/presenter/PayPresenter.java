/*
 * Sends the pay-area requests. Each method casts the stored view to the interface that owns its
 * success callback and posts the token plus at most one extra field through HttpClient.post.
 * Results arrive on the main thread, either as the parsed bean or as the server's message through
 * onError.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentServiceView;
import com.ralnoren.khbnew.view.pay.ModeInfoView;
import com.ralnoren.khbnew.view.pay.ModeListNewView;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.view.pay.PayView;
import com.ralnoren.khbnew.view.pay.WalletServerView;

/**
 * Modes for sale and buying one, the user's orders and current services, closing a time plan, and
 * the wallet's services.
 */
public class PayPresenter {

    private Context mContext;
    /**
     * Must implement every view interface whose method is called; a wrong type fails with
     * ClassCastException at the cast, before any request.
     */
    private BaseView mView;

    public PayPresenter(Context context, BaseView view) {
        mContext = context;
        mView = view;
    }

    /**
     * @param type homepage, scene or telemedicine
     */
    public void modelist(String token, String type) {
        ModeListNewView view = (ModeListNewView) mView;
        HttpClient.post("api/pay/modelist", ModeListBean.class, view::onModeListSuccess, view::onError,
                "token", token, "type", type);
    }

    /**
     * @param payStatus "all", "1" paid, "0" failed, "2" cancelled
     */
    public void planrecord(String token, String payStatus) {
        // payStatus goes out unchanged under the name pay_status, and null is sent as an empty
        // value.
        OrderListNewView view = (OrderListNewView) mView;
        HttpClient.post("api/pay/planrecord", OrderListData.class, view::onPlanListSuccess, view::onError,
                "token", token, "pay_status", payStatus);
    }

    /**
     * The orders of one current service, answered as planrecord's.
     */
    public void serviceorders(String token, String id) {
        // Shares onPlanListSuccess and OrderListData with planrecord, so a view that issues both
        // cannot tell the answers apart by callback.
        OrderListNewView view = (OrderListNewView) mView;
        HttpClient.post("api/pay/serviceorders", OrderListData.class, view::onPlanListSuccess, view::onError,
                "token", token, "id", id);
    }

    public void modeinfo(String token, String id) {
        ModeInfoView view = (ModeInfoView) mView;
        HttpClient.post("api/pay/modeinfo", ModeInfoBean.class, view::onModeInfoSuccess, view::onError,
                "token", token, "id", id);
    }

    public void currentservice(String token) {
        CurrentServiceView view = (CurrentServiceView) mView;
        HttpClient.post("api/pay/currentservice", CurrentServiceListBean.class, view::onCurrentServiceSuccess, view::onError,
                "token", token);
    }

    /**
     * Only the BaseBean envelope is parsed: a 200 code alone means the close succeeded, and that
     * bare bean goes to onClosePlanSuccess.
     */
    public void closeTimeService(String token, String id) {
        ClosePlanView view = (ClosePlanView) mView;
        HttpClient.post("api/pay/closeTimeService", BaseBean.class, view::onClosePlanSuccess, view::onError,
                "token", token, "id", id);
    }

    /**
     * The mode id is sent as mode_id. Only the envelope's code decides between onPaySuccess and
     * onError, since no payment details are parsed.
     */
    public void pay(String token, String modeId) {
        PayView view = (PayView) mView;
        HttpClient.post("api/pay/pay", BaseBean.class, view::onPaySuccess, view::onError,
                "token", token, "mode_id", modeId);
    }

    public void wallet(String token) {
        WalletServerView view = (WalletServerView) mView;
        HttpClient.post("api/pay/wallet", WalletServerBean.class, view::onWalletServerSuccess, view::onError,
                "token", token);
    }
}
