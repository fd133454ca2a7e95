package com.ralnoren.khbnew.base;

import android.app.Application;

import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.litepal.LitePal;

/**
 * The application: flavour flags, the IM kit and the local database set-up, the cloud
 * configuration's fetch, and the current conference info.
 */
public class KHBApplication extends Application {

    /** The "zhifa" (emergency command) build. */
    public static boolean ISZHIFA = false;
    /** The "weihai" build. */
    public static boolean ISWEIHAI = false;

    /**
     * Null until onCreate runs.
     */
    private static KHBApplication app;
    private ConfDetailBean confDetailBean;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApp works for anything the later init calls reach.
        app = this;
        TUIKit.init(this);
        LitePal.initialize(this);
        // Runs with no view; the response is stored by SpUtils.
        new CommonPresenter(this, null).cloudversion();
    }

    public ConfDetailBean getConfDetailBean() {
        return confDetailBean;
    }

    public void setConfDetailBean(ConfDetailBean confDetailBean) {
        this.confDetailBean = confDetailBean;
    }
}
