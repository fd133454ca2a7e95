/*
 * Dialog that shows a title, text, an image and a list of buttons taken from ConfDeploy data.
 * Every button tap dismisses the dialog, posts FinishActivityEvent, and then acts on the button's
 * type. Entry calls the optional listener. The other page types first require a stored token, then
 * open a page: as a fragment on tablets, or through NextActivity on phones. The constructor stores
 * the inputs, which onCreate binds to the views.
 */
package com.ralnoren.khbnew.utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.NotifyOwnerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.my_all.MyRechargeFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.web.FinishActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfDialogNew extends Dialog {

    private TextView tvTitle, tvContent;
    private ImageView iv;
    private RecyclerView recyclerview;
    private DialogButtonAdapter dialogButtonAdapter;
    private TextView cancle;


    private FragmentActivity context;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Handed to DialogButtonAdapter as is; the list order sets the order of the button rows.
     */
    private List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> datas;

    public void setEnterOnclickListener(OnEnterOnclickListener onEnterOnclickListener) {
        this.onEnterOnclickListener = onEnterOnclickListener;
    }

    /**
     * May stay null; in that case an "entry" button only dismisses the dialog and posts the event.
     */
    private OnEnterOnclickListener onEnterOnclickListener;

    public interface OnEnterOnclickListener {
        void onEnter();
    }

    public ConfDialogNew(FragmentActivity context, String title, String content, String imgUrl, List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> datas) {
        super(context, R.style.dialogstyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.datas = datas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_conf_new);
        // Tapping outside dismisses the dialog without posting FinishActivityEvent, unlike the
        // cancel view and the button rows.
        this.setCanceledOnTouchOutside(true);
        // initView must run first, because initEvent and the setText calls below use the views it
        // looks up.
        initView();
        initEvent();
        tvTitle.setText(title);
        tvContent.setText(content);
        // The stored URL goes through PictrueUtils.getImageUrl before Glide loads it into iv.
        Glide.with(context).load(PictrueUtils.getImageUrl(imgUrl)).into(iv);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        dialogButtonAdapter = new DialogButtonAdapter(R.layout.item_dialog_button, context, datas);
        recyclerview.setAdapter(dialogButtonAdapter);
        dialogButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dismissing before the type check means every tap closes the dialog, including taps
            // that end in a login redirect.
            dismiss();
            ConfDeploy.DataBean.EnteryDataBean.ButtonsBean buttonsBean = (ConfDeploy.DataBean.EnteryDataBean.ButtonsBean) adapter.getData().get(position);
            // Posted for every button type, including "cancel" and those that then redirect to
            // login.
            EventBus.getDefault().post(new FinishActivityEvent());
            // A type matching no case does nothing beyond the dismiss and the event above.
            switch (buttonsBean.getButton_type()) {
                case "entry":
                    if (onEnterOnclickListener != null) {
                        onEnterOnclickListener.onEnter();
                    }
                    break;
                case "plan":
                    // A return here leaves only this click lambda, after jumpLogin has already
                    // started the login screen.
                    if (jumpLogin()) {
                        return;
                    }
                    Bundle bundlePlan = new Bundle();
                    bundlePlan.putBoolean("isLeft", true);
                    // On tablets the page is added as a fragment into the HomeAllFragment.id
                    // container of this activity. On phones it opens in NextActivity, with the
                    // fragment's name as "tag" and the same bundle.
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), PlanNewFragment.class, HomeAllFragment.id, bundlePlan);

                    } else {
                        Intent deployIntent = new Intent(context, NextActivity.class);
                        deployIntent.putExtras(bundlePlan);
                        deployIntent.putExtra("tag", "PlanNewFragment");
                        context.startActivity(deployIntent);
                    }
                    break;
                case "wallet":
                    if (jumpLogin()) {
                        return;
                    }
                    Bundle mybBundle = new Bundle();
                    mybBundle.putBoolean("isLeft", true);
                    // Only the wallet page receives a button_type extra, with the value "3".
                    mybBundle.putString("button_type", "3");
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), MyWalletFragment.class, HomeAllFragment.id, mybBundle);

                    } else {
                        Intent mybIntent = new Intent(context, NextActivity.class);
                        mybIntent.putExtras(mybBundle);
                        mybIntent.putExtra("tag", "MyWalletFragment");
                        context.startActivity(mybIntent);
                    }
                    break;
                case "notice":
                    if (jumpLogin()) {
                        return;
                    }
                    if (APPUtil.isTabletDevice(context)) {
                        // The notice and recharge pages pass a null bundle on tablets and no
                        // extras on phones.
                        FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), NotifyOwnerFragment.class, HomeAllFragment.id, null);
                    } else {
                        Intent deployIntent = new Intent(context, NextActivity.class);
                        deployIntent.putExtra("tag", "NotifyOwnerFragment");
                        context.startActivity(deployIntent);
                    }
                    break;
                case "welfare":
                    if (jumpLogin()) {
                        return;
                    }
                    Bundle lookBundle = new Bundle();
                    lookBundle.putBoolean("isLeft", true);
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), HomeLookFragment.class, HomeAllFragment.id, lookBundle);

                    } else {
                        Intent lookIntent = new Intent(context, NextActivity.class);
                        lookIntent.putExtras(lookBundle);
                        lookIntent.putExtra("tag", "HomeLookFragment");
                        context.startActivity(lookIntent);
                    }
                    break;
                case "recharge":
                    if (jumpLogin()) {
                        return;
                    }
                    if (APPUtil.isTabletDevice(context)) {
                        FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), MyRechargeFragment.class, HomeAllFragment.id, null);

                    } else {
                        Intent rechargeIntent = new Intent(context, NextActivity.class);
                        rechargeIntent.putExtra("tag", "MyRechargeFragment");
                        context.startActivity(rechargeIntent);
                    }
                    break;
                case "cancel":
                    break;
            }

        });
    }

    /**
     * Returns true when no token is stored, after starting a login screen; callers then stop. For
     * example, an empty token with cloud version "public" opens LoginNewActivity and returns true.
     * Any other cloud version opens LoginActivity. A non-empty token returns false and opens
     * nothing.
     */
    private boolean jumpLogin() {
        if (TextUtils.isEmpty(SpUtils.getToken(context))) {
            Intent intent;
            if ("public".equals(SpUtils.getcloudversion(context))) {
                intent = new Intent(context, LoginNewActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }


    private void initEvent() {
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as a button tap: the event is posted first, then the dialog is
                // dismissed.
                EventBus.getDefault().post(new FinishActivityEvent());
                dismiss();
            }
        });
    }

    private void initView() {
        // These ids must exist in dialog_conf_new, or the fields stay null and onCreate fails when
        // it uses them.
        cancle = findViewById(R.id.tv_cancle);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        iv = findViewById(R.id.iv);
        recyclerview = findViewById(R.id.recycler_view);

    }
}
