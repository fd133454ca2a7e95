/*
 * Lets the user join a meeting or a live room by entering a nickname and an ID that may contain
 * spaces. The join button is enabled only while the ID, with its spaces removed, has at least nine
 * characters and the trimmed name is not empty. Arguments "type", "isEdit" and "titleType" choose
 * the texts, the fixed-ID mode and the layout, and getArguments() is used without a null check, so
 * arguments must be supplied. Earlier IDs are read through LitePal into a picker. A join click
 * first rewrites the app-wide ConfDetailBean with the entered ID, then starts the meeting through
 * KhbManager, or shows InConfDialog when there is no network.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.EditView.AutoDeleteEditText;
import com.ralnoren.khbnew.widget.EditView.SpaceEditText;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class JoinConfFragment extends BaseFragment implements GetConfInfoView {

    private static final String TAG = "JoinConfFragment";
    @BindView(R.id.et_input_content)
    SpaceEditText etInputContent;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.edit_name)
    AutoDeleteEditText editName;
    @BindView(R.id.btn_join_conf)
    NormalButton btnJoinConf;
    @BindView(R.id.iv_old_id)
    ImageView ivOldId;
    @BindView(R.id.open_camera)
    ChooseNormalItemView openCamera;
    //会议昵称
    private String mCurrentName = "";
    //会议号
    private String mCurrentConfId = "";
    /**
     * The presenter is created in onCreateView with this fragment as its GetConfInfoView, so its
     * results come back through the two callbacks at the end of the class.
     */
    private ConfPresenter mConfPresenter;
    // 启动界面0：会议，1：直播
    private int mType;
    //标记入会或编辑 true为编辑，false为加入会议
    private boolean isEdit;
    /**
     * Each entry reads "name      id", with six spaces between the two parts. popupOldId indexes
     * into this list by picker position, and initOldList rebuilds it on each resume.
     */
    private List<String> oldIdList = new ArrayList<>();
    private OptionsPickerView pvOldIdOptions;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        // The landscape layout is used only on a tablet whose "titleType" argument is 1; any other
        // combination gets the normal layout.
        if (APPUtil.isTabletDevice(mContext)
                && getArguments().getInt("titleType", 0) == 1) {
            view = inflater.inflate(R.layout.fragment_join_conf_land, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_join_conf, container, false);
        }

        ButterKnife.bind(this, view);
        mContext = getActivity();
        // mType has to be read before initHeaderView, because the header title, the hint and the
        // camera label all depend on it.
        mType = getArguments().getInt("type", 0);
        initHeaderView();

        isEdit = getArguments().getBoolean("isEdit");

        editName.getmEdit().setHint(getString(R.string.nickname_not_null));

        mConfPresenter = new ConfPresenter(mContext, this);
        // Requests details of the user's own meeting, using the stored token.
        mConfPresenter.info(SpUtils.getToken(mContext),
                SpUtils.getUserInfo(mContext).getSelf_conf());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In join mode the history is reloaded on every resume, so IDs saved elsewhere appear. In
        // edit mode the ID is fixed: the history icon is hidden and the field can no longer take
        // focus.
        if (!isEdit) {
            initOldList();
        } else {
            ivOldId.setVisibility(View.GONE);
            // This text goes through the ID watcher, which strips it to "888888888". That is nine
            // characters, so the button is enabled once a name is present.
            etInputContent.setText("888 888 888");
            etInputContent.setFocusableInTouchMode(false);
            etInputContent.setFocusable(false);
        }
    }

    private void initOldList() {
        List<ConfIdBean> old;
        // Without a token the rows saved under userId "-1" are read; with a token, the rows saved
        // under the logged-in user's uid.
        if (SpUtils.getToken(mContext).equals("")) {
            old = DataSupport.where("userId = ?", "-1")
                    .find(ConfIdBean.class);
        } else {
            old = DataSupport.where("userId = ?", SpUtils.getUserInfo(mContext).getUid())
                    .find(ConfIdBean.class);
        }
        LogUtils.e(old.size() + "===");
        // The HashSet merges rows with the same name and ID: two rows for "Weekly" and "123456789"
        // give one entry, "Weekly      123456789". The set has no defined order, so neither does
        // the picker.
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < old.size(); i++) {
            set.add(old.get(i).getConfName() + "      " + old.get(i).getConfId());
        }
        // The list is cleared first so that repeated resumes do not add the same entries again.
        oldIdList.clear();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            oldIdList.add((String) iterator.next());
        }
        // The history icon is shown only when there is at least one earlier ID to pick.
        if (oldIdList.size() == 0) {
            ivOldId.setVisibility(View.GONE);
        } else {
            ivOldId.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        // A back arrow appears on a phone, or when titleType is 1. A tablet with titleType 0 gets
        // no arrow, because the fragment sits inside the home container. With titleType 1 the
        // arrow finishes the activity; otherwise it pops the fragment back stack.
        if (getArguments().getInt("titleType") == 1 || !APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    if (getArguments().getInt("titleType") == 1) {
                        AppManager.getAppManager().finishActivity();
                    } else {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                }

                @Override
                public void onRightClick() {

                }
            });
        }

        // mType 1 selects the live-room title, hint and camera label; any other value selects the
        // meeting ones.
        headerView.setHeader(getString(mType == 1 ? R.string.video_live : R.string.join_conf));
        etInputContent.setHint(getString(mType == 1 ? R.string.living_room_id : R.string.conf_id));
        openCamera.setmTvName(getString(mType == 1 ? R.string.join_living_open_canmera
                : R.string.open_camera_before_join_conf));
        // The name is stored trimmed, so "  Ann " becomes "Ann", and a name made only of spaces
        // leaves the button disabled.
        editName.addTextChangedListener(new AutoDeleteEditText.AutoTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mCurrentName = editable.toString().trim();
                } else {
                    mCurrentName = "";
                }
                // This is the same enable rule as in the ID watcher. Each watcher re-checks both
                // values, so typing in either field can switch the button, and the two rules must
                // stay identical.
                if (mCurrentConfId.length() >= 9 && mCurrentName.length() != 0) {
                    btnJoinConf.setEnable(true);
                } else {
                    btnJoinConf.setEnable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are removed before the length check: "123 456 789" becomes "123456789",
                // nine characters, which is enough to enable the button.
                String replace = editable.toString().replace(" ", "");
                try {
                    if (replace.length() != 0) {
                        mCurrentConfId = replace;
                    } else {
                        mCurrentConfId = "";
                    }
                    if (mCurrentConfId.length() >= 9 && mCurrentName.length() != 0) {
                        btnJoinConf.setEnable(true);
                    } else {
                        btnJoinConf.setEnable(false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, getString(R.string.cant_vaild_conf_number));
                }

            }
        });

        // The button starts disabled because no ID has been entered yet. The stored nickname is
        // then put into the name field.
        btnJoinConf.setEnable(false);
        mCurrentName = SpUtils.getUserInfo(mContext).getNickname();
        editName.getmEdit().setText(mCurrentName);
    }

    @OnClick({R.id.iv_old_id, R.id.btn_join_conf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_old_id:
                // The picker opens and the keyboard for the ID field is hidden.
                popupOldId();
                CommonUtils.hideKeyboard(mContext, etInputContent);
                break;
            case R.id.btn_join_conf:
                // Network status is read first, but the shared meeting data below is rewritten
                // whether or not the device is online.
                boolean netStatus = NetUtil.getNetStatus(mContext);
                // The app-wide detail is changed only when it exists and holds data. Its cid
                // becomes the entered ID.
                if (null != KHBApplication.getApp().getConfDetailBean() && null != KHBApplication.getApp().getConfDetailBean().getData()) {
                    KHBApplication.getApp().getConfDetailBean().getData().setCid(mCurrentConfId);
                    String roomUrl = KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl();
                    // roomUrl contains "?m=" followed by a 9-character ID. Example:
                    // "...?m=123456789" gives "123456789", which is swapped for the ID entered
                    // here. A URL without "?m=" and nine characters after it stays.
                    int index = roomUrl.indexOf("?m=");
                    // The length check keeps substring(index + 3, index + 12) in bounds. Note that
                    // replace changes every occurrence of those nine characters in the URL, not
                    // only the one after "?m=".
                    if (index != -1 && roomUrl.length() >= index + 12) {
                        String confId = KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl().substring(index + 3, index + 12);
                        String newRoomUrl = KHBApplication.getApp().getConfDetailBean().getData().getRoomUrl().replace(confId, mCurrentConfId);
                        KHBApplication.getApp().getConfDetailBean().getData().setRoomUrl(newRoomUrl);
                    }
                }
                if (netStatus) {
                    // A logged-in user joins with their uid; without a token, "0" is passed as the
                    // user id. The camera flag comes from the toggle, and the last argument is
                    // false on both paths.
                    if (!SpUtils.getToken(mContext).equals("")) {
                        KhbManager.startConf(mContext, mCurrentName,
                                SpUtils.getUserInfo(mContext).getUid(),
                                mCurrentConfId,
                                openCamera.getmTbtn().isChecked()
                                , false);
                    } else {
                        //加入会议
                        KhbManager.startConf(mContext, mCurrentName,
                                "0",
                                mCurrentConfId,
                                openCamera.getmTbtn().isChecked()
                                , false);
                    }

                } else {
                    // When offline, the dialog is shown and no meeting is started.
                    new InConfDialog(mContext).show();
                }
                break;
        }
    }

    private void popupOldId() {
        // The ID is the text after the last space of the chosen entry: for "Weekly
        // 123456789", the substring is " 123456789", which trims to "123456789". setText passes it
        // through the ID watcher, and the cursor moves to the end.
        pvOldIdOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
            String text = oldIdList.get(options1).substring(oldIdList.get(options1).lastIndexOf(" ")).trim();
            etInputContent.setText(text);
            etInputContent.setSelection(etInputContent.getText().length());
        }).setLayoutRes(R.layout.widget_layout_pickerview_options, vw -> {
            final Button btnCancel = vw.findViewById(R.id.btnCancel);
            final TextView tvTitle = vw.findViewById(R.id.tvTitle);
            tvTitle.setText("");
            //确定按钮
            Button btnSubmit = vw.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(view -> {
                pvOldIdOptions.returnData();
                pvOldIdOptions.dismiss();
            });
            //取消按钮
            btnCancel.setOnClickListener(view -> pvOldIdOptions.dismiss());
        })
                .isDialog(false)
                .build();
        // A new picker is built on each tap and fed the current list, so it shows whatever
        // initOldList loaded last.
        pvOldIdOptions.setPicker(oldIdList);
        pvOldIdOptions.show();
    }


    @Override
    public void onGetConfInfoSuccess(ConfDetailBean confInfoResponeModel) {

    }

    @Override
    public void onError(String s) {
    }
}
