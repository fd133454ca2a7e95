/*
 * Keeps the app's persistent state in one private SharedPreferences file: the signed-in user's
 * fields, the login token, a local contact, the account number, the REST server address and the
 * cloud configuration. Each method opens that file through sp() and writes with apply(), so a new
 * value can be read at once while the disk write happens in the background. User info is stored as
 * flat key/value pairs that getUserInfo puts back together as a UserInfoBean. The cloud
 * configuration is kept as one JSON string that is parsed again on every read.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.Map;

/**
 * The app's stored settings. The user info is kept as flat entries under the keys its writers
 * use (uid, nickname, selfConf, confName, token, company_*, is_owner ...); the readers below read
 * the same keys.
 */
public class SpUtils {

    /**
     * Name of the one private preferences file that every method here reads and writes through
     * sp().
     */
    private static final String FILE = "khb_sp";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOCAL_CONTACT = "local_contact";
    private static final String KEY_ACCOUNT_NUMBER = "account_number";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_CLOUD_VERSION = "cloud_version";
    /**
     * Returned by getServerUrl until saveServerUrl has stored another address.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090/";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Writes every entry as a string in one edit, so the whole map is applied together; a null
     * value removes its key, as SharedPreferences does for putString with null.
     */
    public static void saveUserInfo(Context context, Map<String, String> userInfo) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (Map.Entry<String, String> entry : userInfo.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void saveUserInfo(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Use this overload for is_owner: getUserInfo reads that key with getInt, and
     * SharedPreferences throws ClassCastException when a key stored as a string is read as an int.
     */
    public static void saveUserInfo(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Rebuilds the bean from the flat keys, turning any missing string key into "" and a missing
     * is_owner into 0; the company fields fill a single CompanyListBean that becomes its company
     * list.
     */
    public static UserInfoBean getUserInfo(Context context) {
        SharedPreferences sp = sp(context);
        UserInfoBean bean = new UserInfoBean();
        bean.setUid(sp.getString("uid", ""));
        bean.setMobile(sp.getString("mobile", ""));
        bean.setNickname(sp.getString("nickname", ""));
        bean.setUsername(sp.getString("username", ""));
        bean.setEmail(sp.getString("email", ""));
        bean.setAvatar(sp.getString("avatar", ""));
        bean.setSelf_conf(sp.getString("selfConf", ""));
        bean.setConf_name(sp.getString("confName", ""));
        bean.setPosition(sp.getString("position", ""));
        bean.setCompany_serial(sp.getString("company_serial", ""));
        bean.setUserSig(sp.getString("userSig", ""));
        UserInfoBean.CompanyListBean company = new UserInfoBean.CompanyListBean();
        company.setCompany_conf(sp.getString("company_conf", ""));
        company.setNormal_password(sp.getString("normal_password", ""));
        company.setCompany_name(sp.getString("company_name", ""));
        company.setRole(sp.getString("role", ""));
        company.setIs_pay(sp.getString("is_pay", ""));
        company.setCompany_id(sp.getString("company_id", ""));
        company.setIs_owner(sp.getInt("is_owner", 0));
        bean.setCompany_list(company);
        return bean;
    }

    /**
     * The login token, "" when logged out.
     */
    public static String getToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    /**
     * Removes only the token key; the other user info entries stay stored.
     */
    public static void clearToken(Context context) {
        sp(context).edit().remove(KEY_TOKEN).apply();
    }

    public static void saveLocalContact(Context context, String contact) {
        sp(context).edit().putString(KEY_LOCAL_CONTACT, contact).apply();
    }

    public static void saveAccountNumber(Context context, String phone) {
        sp(context).edit().putString(KEY_ACCOUNT_NUMBER, phone).apply();
    }

    /**
     * Stores the cloud configuration (deployment kind and switches) fetched at the start.
     */
    public static void saveCloudVersion(Context context, CloudVersionBean bean) {
        // Only the data part is kept, as Gson JSON, and each save replaces the whole stored
        // string.
        sp(context).edit().putString(KEY_CLOUD_VERSION, new Gson().toJson(bean.getData())).apply();
    }

    /**
     * The stored cloud configuration; before a fetch its defaults: "" (not the "public" cloud)
     * and every switch on.
     */
    private static CloudVersionBean.DataBean cloudVersion(Context context) {
        // Each call reads and parses the stored JSON again, so every caller gets its own new
        // object and changes to it are not saved.
        return new Gson().fromJson(sp(context).getString(KEY_CLOUD_VERSION, "{}"), CloudVersionBean.DataBean.class);
    }

    public static String getcloudversion(Context context) {
        return cloudVersion(context).getCloudversion();
    }

    public static CloudVersionBean.DataBean.SwitchesBean getSwitches(Context context) {
        return cloudVersion(context).getSwitches();
    }

    public static CloudVersionBean.DataBean.ConfModeSwitchesBean getConfModeSwitches(Context context) {
        return cloudVersion(context).getConf_mode_switches();
    }

    /**
     * The REST server address, ending in "/".
     */
    public static String getServerUrl(Context context) {
        return sp(context).getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
    }

    /**
     * Stores the string unchanged, so the caller must supply the trailing "/" that getServerUrl's
     * result is documented to end in.
     */
    public static void saveServerUrl(Context context, String url) {
        sp(context).edit().putString(KEY_SERVER_URL, url).apply();
    }
}
