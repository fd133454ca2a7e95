/*
 * Shows the user's own conference number and lets them start that conference or send invitations
 * to it. onCreateView picks one of two layouts by process name, binds the views, registers with
 * EventBus and creates a ConfPresenter; initHeadView then sets up the header and share buttons and
 * asks the presenter for the conference info. The presenter answers through onGetConfInfoSuccess,
 * which stores the result in data and patches the application-wide copy. The start and share
 * actions read data and are refused with a toast or dialog while it is still null, and a
 * RefreshPrivateConfInfo event repeats the fetch.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Common.ImageTextView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 立即会议
 */

public class StartConfFragment extends BaseFragment implements GetConfInfoView {
    private static final String TAG = "StartConfFragment";
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_conf_id)
    TextView mTvConfId;
    @BindView(R.id.itv_we_chat)
    ImageTextView itvWechat;
    @BindView(R.id.itv_email)
    ImageTextView itvEmail;
    @BindView(R.id.itv_short_msg)
    ImageTextView itvMessage;
    @BindView(R.id.itv_copy)
    ImageTextView itvCopy;

    /**
     * Conference details from the latest successful info call; null until the first response, so
     * every action that needs the conference checks it first.
     */
    private ConfDetailBean.ConfdetailBean data;
    /**
     * Created in onCreateView before initHeadView runs, because initHeadView and onRefresh both
     * call info on it.
     */
    private ConfPresenter mConfPresenter;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 判断进程名，区分定制版本
        String processName = TUIKit.getAppContext().getApplicationInfo().processName;
        View view;
        if ("cn.com.chengxun.huiyi".equals(processName)) {
            view = inflater.inflate(R.layout.fragment_start_conf_chenxun, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_start_conf, container, false);
        }

        // Binding must come before initHeadView, which reads mHeaderView and the share views; the
        // binding requires every listed id, itv_chenxun and tv_live included, in whichever of the
        // two layouts was inflated.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws when the same subscriber
        // registers twice, so a recreated view without that unregister would fail here.
        EventBus.getDefault().register(this);
        // 实例化获取会议信息Presenter
        mConfPresenter = new ConfPresenter(mContext, this);
        initHeadView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops onRefresh from calling the presenter once the bound views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化标题栏
     */
    private void initHeadView() {
        // The left image is enabled only on non-tablets, and onLeftClick likewise closes the
        // activity through AppManager only there, so on tablets the left side does nothing.
        if (!APPUtil.isTabletDevice(mContext)) {
            mHeaderView.setLeftImage(true);
        }
        // 设置编辑会议信息文字
        mHeaderView.setRightText(getString(R.string.edit_conf)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                if (!APPUtil.isTabletDevice(mContext)) {
                    AppManager.getAppManager().finishActivity();
                }
            }

            @Override
            public void onRightClick() {
                // Editing needs loaded details and a network, otherwise the shared "check network"
                // toast appears; tablets add EditPrivateConfInfoFragment into the
                // HomeAllFragment.id container, phones start NextActivity with that tag, and both
                // pass data under "confdetailBean".
                if (data != null && NetUtil.getNetStatus(mContext)) {
                    if (APPUtil.isTabletDevice(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("confdetailBean", data);
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), EditPrivateConfInfoFragment.class, HomeAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("confdetailBean", data);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "EditPrivateConfInfoFragment");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
            }
        });
        // 根据后台设置显示或隐藏分享入口
        final CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        // The invitation label stays visible when at least one of the four channels is enabled;
        // e.g. with only isCopy true, the label and the copy button show and the other three
        // buttons are hidden.
        if (invitation.isWechat() || invitation.isEmail() || invitation.isMessage() || invitation.isCopy()) {
            tvInvitation.setVisibility(View.VISIBLE);
        } else {
            tvInvitation.setVisibility(View.GONE);
        }
        itvWechat.setVisibility(invitation.isWechat() ? View.VISIBLE : View.GONE);
        itvEmail.setVisibility(invitation.isEmail() ? View.VISIBLE : View.GONE);
        itvMessage.setVisibility(invitation.isMessage() ? View.VISIBLE : View.GONE);
        itvCopy.setVisibility(invitation.isCopy() ? View.VISIBLE : View.GONE);
        mHeaderView.setHeader(getString(R.string.start_conf));
        // 获取会议信息
        mConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getSelf_conf());

    }

    /**
     * 接收刷新事件，重新获取会议信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshPrivateConfInfo refreshPrivateConfInfo) {
        // Repeats the request from initHeadView, reading the token and self conference id from
        // SpUtils again so changed stored values are used; ThreadMode.MAIN delivers it on the main
        // thread.
        mConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    @OnClick({R.id.tv_start, R.id.itv_we_chat, R.id.itv_email, R.id.itv_short_msg, R.id.itv_copy, R.id.itv_erweima, R.id.itv_chenxun, R.id.tv_live})
    public void onViewClicked(View v) {
        // Read once per click; tv_start and most share buttons require it, while the itv_erweima
        // branch only checks data.
        boolean netStatus = NetUtil.getNetStatus(mContext);
        switch (v.getId()) {

            case R.id.tv_start:
                // Starting needs both a network and loaded details; failing either shows
                // InConfDialog rather than the toast the share buttons use.
                if (!netStatus || data == null) {
                    new InConfDialog(mContext).show();
                    return;
                }
                // Uses the stored user's nickname and uid with the cid from the loaded details.
                KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname()
                        , SpUtils.getUserInfo(mContext).getUid(), data.getCid());
                return;
            case R.id.itv_we_chat:
                if (data == null || !netStatus) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    return;
                }
                OneShareUtils.shareByWeChat(mContext, data);
                return;
            case R.id.tv_live:
                // The sheet does its own network and data checks per entry, so none are done here.
                popupShareLive();
                return;
            case R.id.itv_email:
                if (data == null || !netStatus) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    return;
                }
                OneShareUtils.shareByEmail(mContext, data);
                return;
            case R.id.itv_short_msg:
                if (data == null || !netStatus) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    return;
                }
                OneShareUtils.shareBySMS(mContext, data);
                return;
            case R.id.itv_copy:
                if (data == null || !netStatus) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    return;
                }
                OneShareUtils.shareByPainter(mContext, data);
                ToastUtils.showShort(mContext, getString(R.string.copy_success));
                return;
            case R.id.itv_erweima:
                if (data == null) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    return;
                }
                // The room URL is passed under "conf_url"; tablets add ErWeiMaFragment into the
                // HomeAllFragment.id container, phones open it in NextActivity by tag.
                Bundle bundle = new Bundle();
                bundle.putString("conf_url", data.getRoomUrl());
                if (APPUtil.isTabletDevice(mContext)) {
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), ErWeiMaFragment.class, HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ErWeiMaFragment");
                    startActivity(intent);
                }

                return;
            case R.id.itv_chenxun:
                if (data == null || !netStatus) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    return;
                }
                OneShareUtils.shareChengxun(mContext, data);
                break;
        }
    }

    /**
     * Builds the sheet from the same invitation switches as initHeadView plus the IM switch, in a
     * fixed order: the process-specific entry, then whichever of wechat, message, email, IM and
     * copy are enabled, and the barcode entry last. E.g. on the default process with only wechat
     * and copy enabled and IM off, the sheet lists wechat, copy, barcode.
     */
    private void popupShareLive() {
        final CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        //定义“列表”项
        ArrayList<String> itemList = new ArrayList<>();
        final String chengxun = getString(R.string.chenxun_share);
        final String wechat = getString(R.string.share_we_chat);
        final String message = getString(R.string.send_short_msg);
        final String email = getString(R.string.send_email);
        final String im = getString(R.string.share_to) + " " + getString(R.string.corporate_contact);
        final String copy = getString(R.string.copy_to_copy);
        final String barcode = getString(R.string.code_invite);
        String processName = TUIKit.getAppContext().getApplicationInfo().processName;
        // 判断进程名，区分定制版本
        if ("cn.com.chengxun.huiyi".equals(processName)) {
            itemList.add(chengxun);
        }
        if (invitation.isWechat()) {
            itemList.add(wechat);
        }
        if (invitation.isMessage()) {
            itemList.add(message);
        }
        if (invitation.isEmail()) {
            itemList.add(email);
        }
        // 控制IM显示与隐藏
        if (SpUtils.getSwitches(mContext).isIm()) {
            itemList.add(im);
        }
        if (invitation.isCopy()) {
            itemList.add(copy);
        }
        // Added unconditionally, so the sheet always has at least one entry even with every switch
        // off.
        itemList.add(barcode);
        // 转字符数组
        final String[] items = itemList.toArray(new String[0]);
        // 构造底部栏
        new AlertView.Builder().setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(items)
                .setOnItemClickListener((o, position) -> {
                    // -1 names no entry, so it returns before indexing items.
                    if (position == -1) {
                        return;
                    }
                    // Entries are matched by label rather than position because positions shift
                    // with the enabled switches.
                    String str = items[position];
                    // Unlike the itv_erweima button, every entry here, the barcode one included,
                    // requires a network as well as data.
                    if (!NetUtil.getNetStatus(mContext) || data == null) {
                        ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                        return;
                    }
                    if (chengxun.equals(str)) {
                        OneShareUtils.shareChengxun(mContext, data);
                    } else if (wechat.equals(str)) {
                        OneShareUtils.shareByWeChat(mContext, data);
                    } else if (email.equals(str)) {
                        //邮件
                        OneShareUtils.shareByEmail(mContext, data);
                    } else if (message.equals(str)) {
                        //短信
                        OneShareUtils.shareBySMS(mContext, data);
                    } else if (im.equals(str)) {
                        //IM
                        if (APPUtil.isTabletDevice(mContext)) {
                            Bundle bundle = new Bundle();
                            // Passes data under "data" to SelCorContactFragment, added into the
                            // MeetingAllFragment.id container on tablets or opened through
                            // NextActivity on phones.
                            bundle.putSerializable("data",data);
                            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),SelCorContactFragment.class, MeetingAllFragment.id,bundle);
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "SelCorContactFragment");
                            startActivity(intent);
                        }
                    } else if (copy.equals(str)) {
                        // 复制
                        OneShareUtils.shareByPainter(mContext, data);
                        ToastUtils.showShort(mContext, getString(R.string.copy_success));
                    } else if (barcode.equals(str)) {
                        // 二维码
                        Bundle bundle = new Bundle();
                        // Same "conf_url" key as the itv_erweima button, but on tablets the
                        // fragment goes into the MeetingAllFragment.id container.
                        bundle.putString("conf_url", data.getRoomUrl());
                        if (APPUtil.isTabletDevice(mContext)) {
                            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), ErWeiMaFragment.class, MeetingAllFragment.id, bundle);
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "ErWeiMaFragment");
                            startActivity(intent);
                        }
                    }
                }).build().setCancelable(true).show();
    }


    /**
     * 获取会议信息返回
     *
     * @param confDetailBean
     */
    @Override
    public void onGetConfInfoSuccess(ConfDetailBean confDetailBean) {
        // Replaces data wholesale; the later start and share actions read cid and roomUrl from
        // this object.
        data = confDetailBean.getData();
        // Only the displayed text goes through addFlag; the raw cid is what is written to the
        // shared copy and passed to startConf.
        String cid = TextUtils.addFlag(data.getCid());
        // 同步更新全局会议信息中的会议号和URL
        if (KHBApplication.getApp().getConfDetailBean() != null && KHBApplication.getApp().getConfDetailBean().getData() != null) {
            KHBApplication.getApp().getConfDetailBean().getData().setCid(data.getCid());
            // The room URL holds "?m=" followed by a 9-character number. For example,
            // "...?m=123456789&x" gives the substring "123456789", and every occurrence of it is
            // replaced by the new cid. A URL without "?m=" and nine characters after it stays.
            int i = KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl().indexOf("?m=");
            // The length check keeps substring(i + 3, i + 12) in range; e.g. a URL ending just
            // after "?m=1234" is shorter than i + 12 and is left as it is.
            if (i != -1 && KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl().length() >= i + 3 + 9) {
                String substring = KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl().substring(i + 3, i + 3 + 9);
                String replace = KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl().replace(substring, data.getCid());
                KHBApplication.getApp().getConfDetailBean().getData().setRoomUrl(replace);
            }
        }
        // Set after both data and the shared copy are updated.
        mTvConfId.setText(cid);
    }

    @Override
    public void onError(String msg) {
        // A failure leaves data as it was, so a conference loaded earlier stays usable; before any
        // success it stays null.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
