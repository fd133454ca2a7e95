/*
 * Builds share texts and hands them to other apps. Link shares are title, description and url on
 * separate lines. Conference invitations are built by invitation from the stored nickname and the
 * conference detail, and every channel sends the same invitation text. The app-targeted channels
 * go through shareText, and e-mail, SMS and the clipboard go through CommonUtils.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.Intent;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;

/**
 * Shares a link or a conference invitation through WeChat, e-mail, SMS or the clipboard.
 */
public class OneShareUtils {

    /**
     * Package names that shareText tries first; when no matching app can take the intent, the text
     * goes to a chooser instead.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String CHENGXUN_PACKAGE = "cn.com.chengxun.huiyi";

    public static void shareByWeChat(Context context, String url, String title, String description) {
        shareText(context, WECHAT_PACKAGE, title, title + "\n" + description + "\n" + url);
    }

    public static void shareByWeChat(Context context, ConfDetailBean.ConfdetailBean data) {
        shareText(context, WECHAT_PACKAGE, invitationTitle(context), invitation(context, data));
    }

    public static void shareByEmail(Context context, ConfDetailBean.ConfdetailBean data) {
        CommonUtils.sendEmail(context, invitationTitle(context), invitation(context, data));
    }

    public static void shareBySMS(Context context, ConfDetailBean.ConfdetailBean data) {
        // An empty phone number is passed, so the user picks the recipient in the SMS app.
        CommonUtils.sendSms(context, "", invitation(context, data));
    }

    public static void shareByPainter(Context context, ConfDetailBean.ConfdetailBean data) {
        CommonUtils.copyPaintString(context, invitation(context, data));
    }

    public static void shareChengxun(Context context, ConfDetailBean.ConfdetailBean data) {
        shareText(context, CHENGXUN_PACKAGE, invitationTitle(context), invitation(context, data));
    }

    private static String invitationTitle(Context context) {
        // The title is the stored nickname followed by a fixed invitation phrase, so an empty
        // stored nickname leaves only the phrase.
        return SpUtils.getUserInfo(context).getNickname() + "邀请你加入视频会议";
    }

    public static String invitation(Context context, ConfDetailBean.ConfdetailBean data) {
        // There are three lines: the title, the conference id formatted by TextUtils.addFlag, and
        // the room url as the server gave it.
        return invitationTitle(context) + "\n会议号：" + TextUtils.addFlag(data.getCid())
                + "\n点击链接加入会议：" + data.getRoomUrl();
    }

    /**
     * Sends the text to the given app; when it is not installed the user picks an app.
     */
    private static void shareText(Context context, String packageName, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // The package restriction is removed before wrapping the intent, so the chooser can
            // offer any app that accepts plain text.
            intent.setPackage(null);
            intent = Intent.createChooser(intent, title);
        }
        context.startActivity(intent);
    }
}
