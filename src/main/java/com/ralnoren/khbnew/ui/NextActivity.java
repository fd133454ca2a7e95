/*
 * Turns a string tag into a screen. onCreate sets the single-container layout and looks up the
 * fragment class for the intent's "tag" extra in a fixed switch. It then hands that class, with
 * every extra, to FragmentManagerUtil.replaceFragment for R.id.fl_next. The lookup runs only on a
 * fresh create, and a recreate relies on the restored fragment. A new screen opened this way needs
 * its own case, plus an import when it lives in another package.
 */
package com.ralnoren.khbnew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.ClassModeFragment;
import com.ralnoren.khbnew.ui.home_all.ConfListDetailsFragment;
import com.ralnoren.khbnew.ui.home_all.ConfModeFragment;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.EditPrivateConfInfoFragment;
import com.ralnoren.khbnew.ui.home_all.ErWeiMaFragment;
import com.ralnoren.khbnew.ui.home_all.HomeCloudSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.HomeDocFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.HomeMoreFragment;
import com.ralnoren.khbnew.ui.home_all.HomeServerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.HomeTransFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.home_all.MapLocationFragment;
import com.ralnoren.khbnew.ui.home_all.ModeOverviewFragment;
import com.ralnoren.khbnew.ui.home_all.OrderOverviewFragment;
import com.ralnoren.khbnew.ui.home_all.OverFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.ServerInfoFragment;
import com.ralnoren.khbnew.ui.home_all.ServiceCurrentFragment;
import com.ralnoren.khbnew.ui.home_all.ShareErweimaFragment;
import com.ralnoren.khbnew.ui.home_all.ShorthandFragment;
import com.ralnoren.khbnew.ui.home_all.SpzyFragment;
import com.ralnoren.khbnew.ui.home_all.StartConfFragment;
import com.ralnoren.khbnew.ui.home_all.VideoServiceFragment;
import com.ralnoren.khbnew.ui.home_all.XczyFragment;
import com.ralnoren.khbnew.ui.home_all.YcylFragment;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.ui.my_all.ConfDocFragment;
import com.ralnoren.khbnew.ui.my_all.MyRechargeFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.ui.my_all.HistoryBillFragment;
import com.ralnoren.khbnew.ui.my_all.UserInfoDetailsFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * Phone host of one screen: the fragment named by the "tag" extra, with the intent's extras as
 * its arguments. The fragment is not on the back stack, so popping it closes this activity.
 */
public class NextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set on every create, restores included, because the restored fragment goes
        // back into R.id.fl_next and needs that container.
        setContentView(R.layout.activity_next);
        // After a recreate the fragment manager restores the fragment itself, so returning here
        // keeps a second copy from being added over it.
        if (savedInstanceState != null) {
            return;
        }
        // Only the class is chosen here; replaceFragment below receives it together with the
        // extras for fl_next.
        Class<? extends Fragment> fragment;
        // The tag extra must be present, because a switch on a null String throws
        // NullPointerException. Each case string equals the fragment's simple class name; for
        // example, "OverFragment" selects OverFragment.class.
        switch (getIntent().getStringExtra("tag")) {
            case "StartConfFragment": fragment = StartConfFragment.class; break;
            case "JoinConfFragment": fragment = JoinConfFragment.class; break;
            case "EditNormalConfFragment": fragment = EditNormalConfFragment.class; break;
            case "HomeMoreFragment": fragment = HomeMoreFragment.class; break;
            case "ClassModeFragment": fragment = ClassModeFragment.class; break;
            case "HomeCloudSpaceFragment": fragment = HomeCloudSpaceFragment.class; break;
            case "YcylFragment": fragment = YcylFragment.class; break;
            case "XczyFragment": fragment = XczyFragment.class; break;
            case "SpzyFragment": fragment = SpzyFragment.class; break;
            case "OrderOverviewFragment": fragment = OrderOverviewFragment.class; break;
            case "EditPrivateConfInfoFragment": fragment = EditPrivateConfInfoFragment.class; break;
            case "ErWeiMaFragment": fragment = ErWeiMaFragment.class; break;
            case "SelCorContactFragment": fragment = SelCorContactFragment.class; break;
            // CommonWebFragment and NotifyOwnerFragment sit in this package, so unlike the others
            // they need no import.
            case "CommonWebFragment": fragment = CommonWebFragment.class; break;
            case "HomeServerFragment": fragment = HomeServerFragment.class; break;
            case "PlanNewFragment": fragment = PlanNewFragment.class; break;
            case "HomeTransFragment": fragment = HomeTransFragment.class; break;
            case "ServerInfoFragment": fragment = ServerInfoFragment.class; break;
            case "OverFragment": fragment = OverFragment.class; break;
            case "ModeOverviewFragment": fragment = ModeOverviewFragment.class; break;
            case "MapLocationFragment": fragment = MapLocationFragment.class; break;
            case "ConfDocFragment": fragment = ConfDocFragment.class; break;
            case "HomeSpaceFragment": fragment = HomeSpaceFragment.class; break;
            case "ShorthandFragment": fragment = ShorthandFragment.class; break;
            case "UserInfoDetailsFragment": fragment = UserInfoDetailsFragment.class; break;
            case "MyWalletFragment": fragment = MyWalletFragment.class; break;
            case "NotifyOwnerFragment": fragment = NotifyOwnerFragment.class; break;
            case "HomeLookFragment": fragment = HomeLookFragment.class; break;
            case "MyRechargeFragment": fragment = MyRechargeFragment.class; break;
            case "HistoryBillFragment": fragment = HistoryBillFragment.class; break;
            case "ConfModeFragment": fragment = ConfModeFragment.class; break;
            case "ConfListDetailsFragment": fragment = ConfListDetailsFragment.class; break;
            case "HomeDocFragment": fragment = HomeDocFragment.class; break;
            // ServiceCurrentFragment is also one of MainActivity's tabs; here it opens on its own
            // as a separate screen.
            case "ServiceCurrentFragment": fragment = ServiceCurrentFragment.class; break;
            case "ShareErweimaFragment": fragment = ShareErweimaFragment.class; break;
            case "VideoServiceFragment": fragment = VideoServiceFragment.class; break;
            // An unknown tag closes the activity without showing a screen. The return also keeps
            // the unassigned fragment variable from reaching replaceFragment, as Java's
            // definite-assignment rule requires.
            default:
                finish();
                return;
        }
        // The extras always hold at least the tag, so fragments that read getArguments() without
        // a null check get a bundle.
        FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.fl_next, getIntent().getExtras());
    }
}
