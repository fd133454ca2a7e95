package com.ralnoren.khbnew.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** H1: every "tag" the app passes opens its fragment in NextActivity, with the extras as arguments. */
@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

    private static final String[] TAGS = {"StartConfFragment", "JoinConfFragment", "EditNormalConfFragment",
            "HomeMoreFragment", "ClassModeFragment", "HomeCloudSpaceFragment", "YcylFragment", "XczyFragment",
            "SpzyFragment", "OrderOverviewFragment", "EditPrivateConfInfoFragment", "ErWeiMaFragment",
            "SelCorContactFragment", "CommonWebFragment", "HomeServerFragment", "PlanNewFragment",
            "HomeTransFragment", "ServerInfoFragment", "OverFragment", "ModeOverviewFragment",
            "MapLocationFragment", "ConfDocFragment", "HomeSpaceFragment", "ShorthandFragment",
            "UserInfoDetailsFragment", "MyWalletFragment", "NotifyOwnerFragment", "HomeLookFragment",
            "MyRechargeFragment", "HistoryBillFragment", "ConfModeFragment", "ConfListDetailsFragment",
            "HomeDocFragment", "ServiceCurrentFragment", "ShareErweimaFragment", "VideoServiceFragment"};

    @Before
    public void setUp() {
        TestServer.start();
        UiSteps.signIn("13800000001", "123456");
    }

    @Test
    public void everyTagOpensItsFragment() {
        for (String tag : TAGS) {
            Intent intent = new Intent(Intent.ACTION_VIEW).putExtras(extras(tag)).putExtra("tag", tag);
            ActivityController<NextActivity> controller = Robolectric.buildActivity(NextActivity.class, intent).setup();
            Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_next);
            assertEquals(tag, fragment.getClass().getSimpleName());
            assertEquals(intent.getStringExtra("tag"), fragment.getArguments().getString("tag"));
            controller.pause().stop().destroy();
        }
    }

    /** The hosted fragment is not on the back stack, so its back closes NextActivity. */
    @Test
    public void backOnTheOnlyFragmentClosesTheActivity() {
        Intent intent = new Intent().putExtra("tag", "NotifyOwnerFragment");
        NextActivity activity = Robolectric.buildActivity(NextActivity.class, intent).setup().get();
        UiSteps.clickHeader(activity.getWindow().getDecorView(), 0);
        assertTrue(activity.isFinishing());
    }

    /** The extras each tag's callers put (gaps §1.5.1). */
    private static Bundle extras(String tag) {
        Bundle bundle = new Bundle();
        ConfDetailBean.ConfdetailBean conf = new ConfDetailBean.ConfdetailBean();
        conf.setCid("100000001");
        conf.setRoomUrl("http://127.0.0.1:8090/admin/conference/joinmeeting?m=100000001");
        switch (tag) {
            case "JoinConfFragment":
                bundle.putInt("type", 0);
                bundle.putBoolean("isEdit", false);
                break;
            case "EditNormalConfFragment":
                bundle.putString("flag", "create");
                break;
            case "OrderOverviewFragment":
                bundle.putString("id", "2");
                bundle.putString("orderType", "1");
                bundle.putBoolean("select", false);
                break;
            case "EditPrivateConfInfoFragment":
                bundle.putSerializable("confdetailBean", conf);
                break;
            case "ErWeiMaFragment":
                bundle.putString("conf_url", conf.getRoomUrl());
                break;
            case "SelCorContactFragment":
                bundle.putSerializable("data", conf);
                break;
            case "CommonWebFragment":
                bundle.putString("url", "http://127.0.0.1:8090/terms.html");
                bundle.putString("header", "terms");
                bundle.putBoolean("share", false);
                bundle.putBoolean("isLeft", true);
                break;
            case "ServerInfoFragment":
                bundle.putString("id", "1");
                bundle.putString("title", "server");
                break;
            case "OverFragment":
                bundle.putString("loading_image", "/img/loading.png");
                bundle.putString("loading_word", "loading");
                bundle.putString("conf_id", "100000001");
                break;
            case "ModeOverviewFragment":
                bundle.putString("id", "1");
                break;
            case "HomeSpaceFragment":
                bundle.putString("title", "software");
                bundle.putString("contact", "contact");
                bundle.putString("id", "1");
                bundle.putString("space_type", "software");
                bundle.putSerializable("data", new SpaceclassBean.DataBean());
                break;
            case "MyWalletFragment":
                bundle.putString("button_type", "3");
                // fall through: isLeft as well
            case "PlanNewFragment":
            case "HomeLookFragment":
                bundle.putBoolean("isLeft", true);
                break;
            case "ConfDocFragment":
                bundle.putBoolean("hasLeft", true);
                break;
            case "ConfModeFragment":
                bundle.putString("confMode", "freeCamera");
                break;
            case "ConfListDetailsFragment":
                bundle.putString("cid", "100000001");
                break;
        }
        return bundle;
    }
}
