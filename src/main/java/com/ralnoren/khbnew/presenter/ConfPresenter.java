/*
 * Sends conference requests through HttpClient.post, one method per endpoint, with the parameters
 * given as alternating key and value strings. Each method casts the stored view to the interface
 * whose callbacks it passes. The view given to the constructor must implement that interface, or
 * the cast throws ClassCastException. edit, add and del share onEditConfInfoSuccess, so a view
 * can't tell them apart by callback.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.conf.EditConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfListView;

/**
 * A conference's details (the user's own room by default), editing them, booking or deleting one, and
 * the paged conference list.
 */
public class ConfPresenter {

    private Context mContext;
    private BaseView mView;

    public ConfPresenter(Context context, BaseView view) {
        mContext = context;
        mView = view;
    }

    public void info(String token, String cid) {
        GetConfInfoView view = (GetConfInfoView) mView;
        HttpClient.post("api/conference/info", ConfDetailBean.class, view::onGetConfInfoSuccess, view::onError,
                "token", token, "cid", cid);
    }

    /**
     * @param page 0-based
     */
    public void all(String token, String pageCount, String page) {
        GetConfListView view = (GetConfListView) mView;
        // pageCount and page go as strings; for example, CommonData.PAGE_COUNT 10 with page "0"
        // asks for the first page.
        HttpClient.post("api/conference/all", ConfListBean.class, view::onGetConfListSuccess, view::onError,
                "token", token, "page_count", pageCount, "page", page);
    }

    public void edit(String token, String cid, String confName, String password, String mainPassword, String confMode,
                     boolean openCamera, boolean openMainCamera) {
        EditConfInfoView view = (EditConfInfoView) mView;
        // The booleans are sent as "true" or "false" through string concatenation; the passwords
        // and the mode go as given.
        HttpClient.post("api/conference/edit", BaseBean.class, view::onEditConfInfoSuccess, view::onError,
                "token", token, "cid", cid, "conf_name", confName, "password", password, "main_password", mainPassword,
                "conf_mode", confMode, "open_camera", openCamera + "", "open_main_camera", openMainCamera + "");
    }

    /**
     * Books a conference in the user's company.
     *
     * @param startTime "yyyy-MM-dd HH:mm"
     */
    public void add(String token, String confName, String startTime, String confMode) {
        EditConfInfoView view = (EditConfInfoView) mView;
        HttpClient.post("api/conference/add", BaseBean.class, view::onEditConfInfoSuccess, view::onError,
                "token", token, "conf_name", confName, "start_time", startTime, "conf_mode", confMode);
    }

    /**
     * Deletes a conference of the user's company.
     */
    public void del(String token, String cid) {
        EditConfInfoView view = (EditConfInfoView) mView;
        // Only the cid selects the conference; the token comes first here, as in every request of
        // this class.
        HttpClient.post("api/conference/del", BaseBean.class, view::onEditConfInfoSuccess, view::onError,
                "token", token, "cid", cid);
    }
}
