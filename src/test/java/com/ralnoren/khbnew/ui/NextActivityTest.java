/*
 * Checks NextActivity's dispatch by tag. For each name in TAGS it builds an intent carrying that
 * tag plus one shared bundle of extras, then asserts that the fragment in fl_next has that simple
 * class name and received the tag in its arguments. A second test opens one fragment through
 * UiSteps and taps its header's left view to see the activity finish. setUp starts TestServer and
 * saves a signed-in seed user before any screen is built.
 */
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

/** Every "tag" the app passes opens its fragment in NextActivity, with the extras as arguments. */
@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

    /**
     * The entries double as tag values and as expected getSimpleName results, so renaming a
     * fragment class means renaming its entry here as well.
     */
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
            // The intent has ACTION_VIEW and no component; buildActivity supplies NextActivity as
            // the activity to create.
            Intent intent = new Intent(Intent.ACTION_VIEW).putExtras(extras(tag)).putExtra("tag", tag);
            ActivityController<NextActivity> controller = Robolectric.buildActivity(NextActivity.class, intent).setup();
            Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_next);
            assertEquals(tag, fragment.getClass().getSimpleName());
            // The fragment's arguments carry the intent's tag, which shows the extras were passed
            // on as arguments.
            assertEquals(intent.getStringExtra("tag"), fragment.getArguments().getString("tag"));
            // Each activity is torn down before the next tag, so every iteration starts with a
            // fresh host.
            controller.pause().stop().destroy();
        }
    }

    /** The hosted fragment is not on the back stack, so its back closes NextActivity. */
    @Test
    public void backOnTheOnlyFragmentClosesTheActivity() {
        Fragment fragment = UiSteps.open("NotifyOwnerFragment", null);
        // Index 0 is the header's left child.
        UiSteps.clickHeader(fragment.getView(), 0);
        assertTrue(fragment.getActivity().isFinishing());
    }

    /** The extras the tags' callers put, together: each fragment reads its own. */
    private static Bundle extras(String tag) {
        ConfDetailBean.ConfdetailBean conf = new ConfDetailBean.ConfdetailBean();
        conf.setCid("100000001");
        // The id in the m= query matches the cid set above.
        conf.setRoomUrl("http://127.0.0.1:8090/admin/conference/joinmeeting?m=100000001");
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putBoolean("isEdit", false);
        bundle.putBoolean("isLeft", true);
        bundle.putBoolean("hasLeft", true);
        bundle.putBoolean("share", false);
        bundle.putBoolean("select", false);
        // A flat list of key/value pairs stored two at a time by the loop below, so its length
        // must stay even or strings[i + 1] goes out of bounds.
        String[] strings = {"flag", "create", "id", "2", "orderType", "1", "conf_url", conf.getRoomUrl(),
                "url", "http://127.0.0.1:8090/terms.html", "header", "terms", "title", "title", "contact", "contact",
                "space_type", "software", "loading_image", "/img/loading.png", "loading_word", "loading",
                "conf_id", "100000001", "cid", "100000001", "confMode", "freeCamera", "button_type", "3"};
        for (int i = 0; i < strings.length; i += 2) {
            bundle.putString(strings[i], strings[i + 1]);
        }
        bundle.putSerializable("confdetailBean", conf);
        // "data" holds a SpaceclassBean.DataBean only for HomeSpaceFragment; every other tag gets
        // the conference bean under that key.
        bundle.putSerializable("data", "HomeSpaceFragment".equals(tag) ? new SpaceclassBean.DataBean() : conf);
        return bundle;
    }
}
