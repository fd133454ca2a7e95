package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.common.FindCustomersView;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.common.SaveCallView;

/**
 * Update check, the cloud configuration, customer lookup for a remote assistance call, and the
 * call log.
 */
public class CommonPresenter {

    /**
     * Each request casts mView to the view type it needs, so a view lacking that interface fails
     * with ClassCastException. A null view makes the method references throw NullPointerException.
     */
    private Context mContext;
    private BaseView mView;

    public CommonPresenter(Context context, BaseView view) {
        mContext = context;
        mView = view;
    }

    public void update(String versionCode, String processName) {
        GetCheckVersionView view = (GetCheckVersionView) mView;
        HttpClient.post("api/common/update", UpdateAppBean.class, view::onSuccess, view::onError,
                "version_code", versionCode, "package_name", processName);
    }

    /**
     * Fetches and stores the cloud configuration (no view); a failed fetch keeps the stored one.
     */
    public void cloudversion() {
        // The only request that needs no view, which is why the application can pass null. Errors
        // are ignored.
        HttpClient.post("api/common/cloudversion", CloudVersionBean.class, bean -> SpUtils.saveCloudVersion(mContext, bean),
                msg -> { });
    }

    public void findcustomerss(String token) {
        FindCustomersView view = (FindCustomersView) mView;
        HttpClient.post("api/common/findcustomerss", FindCustomersBean.class, view::onFindCustomers, view::onFindCustomersError,
                "token", token);
    }

    /**
     * @param status 1 call started, 2 cancelled by the user, 3 timed out
     */
    public void savecallLog(String token, int status, String meetingId) {
        SaveCallView view = (SaveCallView) mView;
        HttpClient.post("api/common/savecallLog", BaseBean.class, view::onSaveCall, view::onError,
                "token", token, "status", status + "", "meeting_id", meetingId);
    }
}
