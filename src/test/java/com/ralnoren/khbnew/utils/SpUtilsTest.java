/*
 * Checks SpUtils in Robolectric's application context. A map of user fields saved in one call must
 * read back through getToken and through the UserInfoBean from getUserInfo, where some flat keys
 * land in nested company_list fields. clearToken must empty the token but leave the other fields.
 * A second test expects saveServerUrl to change CommonDataUrl.getMainUrl, which
 * PictrueUtils.getImageUrl puts in front of relative paths.
 */
package com.ralnoren.khbnew.utils;

import static org.junit.Assert.*;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The keys RegisterThirdActivity writes come back through getToken and getUserInfo. */
    @Test
    public void userInfoMapIsReadUnderTheSameKeys() {
        // Nothing is saved yet, and the token reads as an empty string, not null.
        assertEquals("", SpUtils.getToken(ctx));
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "7");
        map.put("nickname", "Li");
        map.put("selfConf", "123456789");
        map.put("confName", "Li's room");
        map.put("token", "tok");
        map.put("company_name", "ACME");
        // is_owner is saved on its own as an int, before the map, and must still read 1 after the
        // map is saved.
        SpUtils.saveUserInfo(ctx, "is_owner", 1);
        SpUtils.saveUserInfo(ctx, map);

        assertEquals("tok", SpUtils.getToken(ctx));
        UserInfoBean user = SpUtils.getUserInfo(ctx);
        // Map keys differ from the bean's getters: selfConf comes back through getSelf_conf and
        // confName through getConf_name.
        assertEquals("123456789", user.getSelf_conf());
        assertEquals("Li's room", user.getConf_name());
        assertEquals("ACME", user.getCompany_list().getCompany_name());
        assertEquals(1, user.getCompany_list().getIs_owner());

        // logout as ShuiWuJuActivity does it
        SpUtils.clearToken(ctx);
        SpUtils.saveUserInfo(ctx, "nickname", "");
        assertEquals("", SpUtils.getToken(ctx));
        assertEquals("", SpUtils.getUserInfo(ctx).getNickname());
        // clearToken empties only the token: uid, which was not touched, still reads "7".
        assertEquals("7", SpUtils.getUserInfo(ctx).getUid());
    }

    @Test
    public void serverAddressSettingFeedsMainUrl() {
        assertEquals("http://127.0.0.1:8090", CommonDataUrl.getMainUrl());
        assertEquals("http://127.0.0.1:8090/img/a.png", PictrueUtils.getImageUrl("/img/a.png"));
        // The address is saved with a trailing slash, and getMainUrl is expected to return it
        // without the slash.
        SpUtils.saveServerUrl(ctx, "http://127.0.0.2:9000/");
        assertEquals("http://127.0.0.2:9000", CommonDataUrl.getMainUrl());
        // An absolute URL comes back unchanged, not prefixed with the main URL.
        assertEquals("https://x/y.png", PictrueUtils.getImageUrl("https://x/y.png"));
    }
}
