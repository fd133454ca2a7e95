/*
 * Checks the home page entries and the "more" grid with its modes, the class-mode rows and the
 * server-driven banners. It also covers the server center services, the interpreter list and the
 * wallet tiles. Every test signs in first, and each check reads the next started intent to see
 * which screen and extras a tap produced.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's entries, then the "more" grid and banners, the server center and its
 * services, the interpreters, the classroom modes and the wallet's services.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeiHaiFragmentTest {

    /**
     * Every test here runs as a signed-in user.
     */
    @Before
    public void setUp() {
        signIn("13800000001", "123456");
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeWeiHaiFragment home = (HomeWeiHaiFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_home);
        click(home, R.id.ll_join_meeting);
        Intent intent = next();
        assertEquals("JoinConfFragment", intent.getStringExtra("tag"));
        // The default passed is true, so this passes only when the join entry sets isEdit to
        // false.
        assertFalse(intent.getBooleanExtra("isEdit", true));
        click(home, R.id.ll_apply_meeting);
        assertEquals("create", next().getStringExtra("flag"));
        click(home, R.id.ll_more);
        HomeMoreFragment more = open(next());

        // HomeAdapter: a mode opens the editor preset to it, class mode its own page
        RecyclerView grid = more.getView().findViewById(R.id.recycler_view);
        // Grid cell 1 opens the editor preset to the mainBroadcast mode.
        row(grid, 1).performClick();
        intent = next();
        assertEquals("EditNormalConfFragment", intent.getStringExtra("tag"));
        assertEquals("mainBroadcast", intent.getStringExtra("mode"));
        // Grid cell 6 opens the class mode page instead of the editor.
        row(grid, 6).performClick();
        ClassModeFragment classMode = open(next());
        // HomeMoreAdapter rows
        row(classMode.getView().findViewById(R.id.recycler_view), 2).performClick();
        // Class mode row 2 presets the editor to mainCamera.
        assertEquals("mainCamera", next().getStringExtra("mode"));

        // HomeManagerAdapter: banners from the server (conf, url, internal)
        RecyclerView banners = more.getView().findViewById(R.id.recycler_banner);
        // The server sends three banners, one of each kind: a conference, a url and an internal
        // page.
        TestServer.waitFor(() -> banners.getAdapter().getItemCount() == 3);
        // the server's placeholder image shows
        ImageView image = row(banners, 0).findViewById(R.id.iv);
        // The image loads asynchronously, so the wait holds until the first banner has a drawable.
        TestServer.waitFor(() -> image.getDrawable() != null);
        row(banners, 0).performClick();
        // The conference banner starts that conference directly, the url banner opens the about
        // page, and the internal banner opens the server center.
        assertEquals("200000001", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
        row(banners, 1).performClick();
        assertTrue(next().getStringExtra("url").endsWith("page/about.html"));
        row(banners, 2).performClick();
        assertEquals("HomeServerFragment", next().getStringExtra("tag"));
    }

    @Test
    public void serverCenterServicesAndInterpreters() {
        HomeServerFragment server = open("HomeServerFragment", null);
        RecyclerView list = server.getView().findViewById(R.id.recycler_view);
        // The server center lists two services.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        Intent intent = next();
        assertEquals("远程培训", intent.getStringExtra("title"));
        ServerInfoFragment info = open(intent);
        RecyclerView buttons = info.getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> buttons.getAdapter().getItemCount() == 2);
        // The expiry date shown comes from the server's service info.
        assertEquals("2027-06-30", ((TextView) info.getView().findViewById(R.id.tv_expi)).getText().toString());
        row(buttons, 0).performClick();
        intent = next();
        // The first service button opens the loading page for the service's conference.
        assertEquals("OverFragment", intent.getStringExtra("tag"));
        assertEquals("200000001", intent.getStringExtra("conf_id"));
        // the loading page joins its conference after a moment
        open(intent);
        // Advancing the main looper's clock by two seconds runs the delayed join that the loading
        // page posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("200000001", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
        row(buttons, 1).performClick();
        intent = next();
        // The default is true, so this confirms that the second button turns sharing off. Its url
        // is then fetched from TestServer to check that the page names the service.
        assertFalse(intent.getBooleanExtra("share", true));
        assertTrue(TestServer.get(intent.getStringExtra("url")).contains("远程培训"));

        HomeTransFragment trans = open("HomeTransFragment", null);
        RecyclerView interpreters = trans.getView().findViewById(R.id.recycler_view);
        // Two interpreters load, and the first row's name comes from the server data.
        TestServer.waitFor(() -> interpreters.getAdapter().getItemCount() == 2);
        assertEquals("王芳", ((TextView) row(interpreters, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void walletServices() {
        MyWalletFragment wallet = open("MyWalletFragment", null);
        RecyclerView tiles = wallet.getView().findViewById(R.id.recycler_view);
        // The wallet shows three service tiles from the server.
        TestServer.waitFor(() -> tiles.getAdapter().getItemCount() == 3);
        row(tiles, 0).performClick();
        Intent intent = next();
        assertEquals("CommonWebFragment", intent.getStringExtra("tag"));
        assertEquals("充值", intent.getStringExtra("header"));
        assertTrue(intent.getStringExtra("url").endsWith("page/recharge.html"));
        // a tile without a url does nothing
        row(tiles, 2).performClick();
        // No started intent means the tile without a url started nothing.
        assertNull(next());
    }
}
