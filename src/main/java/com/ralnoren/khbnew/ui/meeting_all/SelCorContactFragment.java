/*
 * Fragment listing the company's members with a checkbox each. Ticking a row toggles that member's
 * IM account in selected. The confirm button calls invite, which logs in to IM if needed and then
 * send, which posts the invitation text from OneShareUtils to each selected account. The sends
 * share one counter, unsent, and the screen closes when the last send succeeds.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.CompanyMembersBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.CompanyMembersView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Corporate contacts to share the meeting invitation ("data", a ConfdetailBean) with over IM: the
 * company's members from the server; the ticked ones each get the invitation as an IM message.
 */
public class SelCorContactFragment extends BaseFragment implements CompanyMembersView {

    /**
     * Rebuilt only in onCreateView; onMembersSuccess replaces its whole data set.
     */
    private BaseQuickAdapter<UserInfoBean, BaseViewHolder> adapter;
    /** IM accounts of the ticked members. */
    private final Set<String> selected = new LinkedHashSet<>();
    /**
     * Number of sends not yet confirmed. It is set in send before any message goes out and is
     * lowered only by successful callbacks.
     */
    private int unsent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Back pops this screen off the tablet container, or closes NextActivity on a phone.
        headerView.setHeader(getString(R.string.corporate_contact)).setRightText(getString(R.string.certain_)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                invite();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // This platform row layout has a CheckedTextView as text1, so the cast in convert is valid
        // for this layout only.
        adapter = new BaseQuickAdapter<UserInfoBean, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoBean item) {
                helper.setText(android.R.id.text1, item.getNickname());
                ((CheckedTextView) helper.getView(android.R.id.text1)).setChecked(selected.contains(item.getUsername()));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            String account = adapter.getItem(position).getUsername();
            // remove returns false when the account was not ticked, so one tap either unticks the
            // account or ticks it.
            if (!selected.remove(account)) {
                selected.add(account);
            }
            // Redraws only this row, so convert reads the updated set again.
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        // Requested as soon as the view is built; the list stays empty until onMembersSuccess
        // runs.
        new UserInfoPresenter(mContext, this).members(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onMembersSuccess(CompanyMembersBean companyMembersBean) {
        adapter.setNewData(companyMembersBean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    /**
     * Sends the invitation once logged in to IM (a build whose main screen has not logged in does
     * it here); the screen closes when every ticked member has it.
     */
    private void invite() {
        // If an IM user is already signed in, the messages go out under that session without a new
        // login.
        if (TIMManager.getInstance().getLoginUser() != null) {
            send();
            return;
        }
        // Logs in with the username and user signature from the stored profile. A login failure
        // shows an error and sends nothing.
        UserInfoBean user = SpUtils.getUserInfo(mContext);
        TUIKit.login(user.getUsername(), user.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                send();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showErrorStatus(mContext, errMsg);
            }
        });
    }

    private void send() {
        // The invitation text is built once from the "data" argument, and every ticked member gets
        // the same text.
        String invitation = OneShareUtils.invitation(mContext, (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("data"));
        // With nothing ticked, the count is 0 and the loop sends nothing, so no callback closes
        // the screen. For three ticked members, the screen closes on the third success.
        unsent = selected.size();
        for (String account : selected) {
            TIMTextElem text = new TIMTextElem();
            text.setText(invitation);
            TIMMessage message = new TIMMessage();
            message.addElement(text);
            // Each member gets a one-to-one conversation keyed by their account.
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, account).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    // A failed send does not lower unsent, so one failure keeps the screen open
                    // even after every other send succeeds.
                    ToastUtils.showErrorStatus(mContext, desc);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // The decrement and the test are one step, so only the callback that brings
                    // the count to zero shows the toast and closes the screen.
                    if (--unsent == 0) {
                        ToastUtils.showShort(mContext, getString(R.string.invite_sent));
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                }
            });
        }
    }
}
