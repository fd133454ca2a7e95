/*
 * Hosts the password login fragment and provides two static helpers that other login screens
 * reuse. saveLoginUser writes the signed-in user's profile, company and token to stored
 * preferences. getMainIntent picks the main screen for the current build. Together they finish a
 * login: save first, then start the intent and finish the login screen.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.fragment.LoginPsdFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/**
 * Login screen: password login (LoginPsdFragment).
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.login_title));
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), LoginPsdFragment.class, R.id.fl_login, null);
        }
    }

    /**
     * Saves the signed-in user, token and company under the keys RegisterThirdActivity uses, which
     * SpUtils.getUserInfo and getToken read back.
     */
    public static void saveLoginUser(Context context, UserInfoBean user_info, UserInfoBean.CompanyListBean com_info, String token) {
        // Any getter here that returns null puts a null value under its key. Every key is written
        // on each login, replacing what an earlier session stored.
        HashMap<String, String> deviceMap = new HashMap<>();
        deviceMap.put("uid", user_info.getUid());
        deviceMap.put("mobile", user_info.getMobile());
        deviceMap.put("nickname", user_info.getNickname());
        deviceMap.put("username", user_info.getUsername());
        deviceMap.put("email", user_info.getEmail());
        deviceMap.put("avatar", user_info.getAvatar());
        deviceMap.put("selfConf", user_info.getSelf_conf());
        deviceMap.put("confName", user_info.getConf_name());
        deviceMap.put("position", user_info.getPosition());
        deviceMap.put("company_serial", user_info.getCompany_serial());
        deviceMap.put("userSig", user_info.getUserSig());
        deviceMap.put("token", token);
        deviceMap.put("company_conf", com_info.getCompany_conf());
        deviceMap.put("normal_password", com_info.getNormal_password());
        deviceMap.put("company_name", com_info.getCompany_name());
        deviceMap.put("role", com_info.getRole());
        deviceMap.put("is_pay", com_info.getIs_pay());
        deviceMap.put("company_id", com_info.getCompany_id());
        // is_owner is saved through its own call, before the map with the other values.
        SpUtils.saveUserInfo(context, "is_owner", com_info.getIs_owner());
        SpUtils.saveUserInfo(context, deviceMap);
    }

    /**
     * The build's main screen, chosen in the same order as RegisterThirdActivity: ISZHIFA, then
     * ISPAD, then ISSHUIWUJU, else MainActivity.
     */
    public static Intent getMainIntent(Context context) {
        // The first flag that is set wins. For example, a build with both ISZHIFA and ISPAD set
        // opens ZhifaMainActivity.
        if (KHBApplication.ISZHIFA) {
            return new Intent(context, ZhifaMainActivity.class);
        } else if (CommonDataUrl.ISPAD) {
            return new Intent(context, PadMainActivity.class);
        } else if (CommonDataUrl.ISSHUIWUJU) {
            return new Intent(context, ShuiWuJuActivity.class);
        }
        return new Intent(context, MainActivity.class);
    }
}
