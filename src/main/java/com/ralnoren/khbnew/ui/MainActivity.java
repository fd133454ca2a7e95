package com.ralnoren.khbnew.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeWeiHaiFragment;
import com.ralnoren.khbnew.ui.home_all.ServiceCurrentFragment;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;

/**
 * Home of the default and weihai builds: the home, meeting, current services and "my" tabs. All tab
 * fragments stay added and only one is shown, so the containers they publish (HomeAllFragment.id,
 * MeetingAllFragment.id, MyAllFragment.id) exist whenever a tablet path adds a screen to them.
 * As the LAUNCHER it first opens the build's entry when that is another screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signed out: the zhifa guide (the app's root) or the login screen; signed in: the
        // build's main screen, which is this one in the default and weihai builds.
        Intent entry = LoginActivity.getMainIntent(this);
        // An empty saved token means signed out.
        if (TextUtils.isEmpty(SpUtils.getToken(this))) {
            entry = new Intent(this, KHBApplication.ISZHIFA ? ZhifaGuideActivity.class
                    : "public".equals(SpUtils.getcloudversion(this)) ? LoginNewActivity.class : LoginActivity.class);
        }
        // Compares the runtime class with the entry's target, so only the exact class the entry
        // names stays open. Every other case forwards and finishes, so back does not return to an
        // empty home.
        if (!getClass().getName().equals(entry.getComponent().getClassName())) {
            startActivity(entry);
            finish();
            return;
        }
        setContentView(getLayoutId());
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_meeting), (TextView) findViewById(R.id.tv_tab_service),
                (TextView) findViewById(R.id.tv_tab_my)};
        FragmentManager fm = getSupportFragmentManager();
        // Registered before the tab transaction, so the home page added below is caught too. Not
        // recursive: only fragments of this activity's manager are watched, not the tabs' child
        // fragments.
        fm.registerFragmentLifecycleCallbacks(new ContainerCallbacks(), false);
        int shown = 0;
        if (savedInstanceState == null) {
            fragments = new Fragment[]{new HomeAllFragment(), new MeetingAllFragment(),
                    ServiceCurrentFragment.getInstance(), new MyAllFragment()};
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                // The "tab" + i tags are how a restore finds the tabs again; keep the tag and
                // index order in step.
                transaction.add(R.id.fl_main, fragments[i], "tab" + i);
            }
            // The home page goes into HomeAllFragment's frame_home; the screens it opens on a tablet
            // show in HomeAllFragment.id beside or over it.
            transaction.add(R.id.frame_home, HomeWeiHaiFragment.getInstance());
            transaction.commit();
        } else {
            // A restore brings the tabs and the home page back itself: find the tabs again, and
            // the one that was shown.
            fragments = new Fragment[tabs.length];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fm.findFragmentByTag("tab" + i);
                // The last tab that is not hidden wins; if every tab is hidden, tab 0 is shown.
                shown = fragments[i].isHidden() ? shown : i;
            }
        }
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // On restore this re-applies show/hide and the tab colours to match the tab found above.
        showTab(shown);
    }

    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.mainColor : R.color.largeTextColor));
        }
        transaction.commit();
    }

    /**
     * A screen added into a tab's container (tablet) shows that tab and its container, and covers
     * what lies below it in that container. Screens brought back by a restore leave the tab shown.
     */
    private class ContainerCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            // Restored screens keep the restored tab. Only screens newly added switch tabs.
            if (savedInstanceState != null) {
                return;
            }
            for (int i = 0; i < fragments.length; i++) {
                View tab = fragments[i].getView();
                // A screen counts as in a tab when its container id is found in that tab's view.
                // If two tabs hold that id, each is shown in turn and the last one wins.
                if (tab != null && v.getParent() != null && tab.findViewById(f.getId()) != null) {
                    ((View) v.getParent()).setVisibility(View.VISIBLE);
                    // An opaque background and clickable view stop the screen below in the same
                    // container from showing through or taking touches.
                    if (v.getBackground() == null) {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    v.setClickable(true);
                    showTab(i);
                }
            }
        }
    }
}
