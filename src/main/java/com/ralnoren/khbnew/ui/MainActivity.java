package com.ralnoren.khbnew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeWeiHaiFragment;
import com.ralnoren.khbnew.ui.home_all.ServiceCurrentFragment;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;

/**
 * Home of the default and weihai builds: the home, meeting, current services and "my" tabs. All tab
 * fragments stay added and only one is shown, so the containers they publish (HomeAllFragment.id,
 * MeetingAllFragment.id, MyAllFragment.id) exist whenever a tablet path adds a screen to them.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_meeting), (TextView) findViewById(R.id.tv_tab_service),
                (TextView) findViewById(R.id.tv_tab_my)};
        fragments = new Fragment[]{new HomeAllFragment(), new MeetingAllFragment(),
                ServiceCurrentFragment.getInstance(), new MyAllFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_main, fragment);
        }
        // The home page goes into HomeAllFragment's frame_home; the screens it opens on a tablet
        // show in HomeAllFragment.id beside or over it.
        transaction.add(R.id.frame_home, HomeWeiHaiFragment.getInstance());
        transaction.commit();
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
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
}
