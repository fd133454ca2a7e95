/*
 * Fetches the message-area data shown on the home screens. Each method casts the one stored view
 * to the interface that owns its success callback, then posts the token, plus an id for
 * serverinfo, through HttpClient.post. That call answers on the main thread with the parsed bean
 * or the error message.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.message.HomeManagerView;
import com.ralnoren.khbnew.view.message.HomeTransView;
import com.ralnoren.khbnew.view.message.ServerCenterView;
import com.ralnoren.khbnew.view.message.ServerInfoView;
import com.ralnoren.khbnew.view.message.SpaceClassView;

/**
 * The cloud-space classes, the service centre, the interpreters and the home banners.
 */
public class MessagePresenter {

    private Context mContext;
    /**
     * Must implement the interface that each called method casts to. For example, calling
     * serverinfo with a view that is not a ServerInfoView throws ClassCastException before any
     * request starts.
     */
    private BaseView mView;

    public MessagePresenter(Context context, BaseView view) {
        mContext = context;
        mView = view;
    }

    public void spaceclass(String token) {
        SpaceClassView view = (SpaceClassView) mView;
        HttpClient.post("api/message/spaceclass", SpaceclassBean.class, view::onSpaceClassSuccess, view::onError,
                "token", token);
    }

    public void servercenter(String token) {
        ServerCenterView view = (ServerCenterView) mView;
        HttpClient.post("api/message/servercenter", CenterListBean.class, view::onServerCenterSuccess, view::onError,
                "token", token);
    }

    /**
     * id is sent next to the token, and a null id goes out as an empty value.
     */
    public void serverinfo(String token, String id) {
        ServerInfoView view = (ServerInfoView) mView;
        HttpClient.post("api/message/serverinfo", CenterInfoBean.class, view::onServerInfoSuccess, view::onError,
                "token", token, "id", id);
    }

    public void interpreter(String token) {
        HomeTransView view = (HomeTransView) mView;
        HttpClient.post("api/message/interpreter", HomeTransBean.class, view::onHomeTransSuccess, view::onError,
                "token", token);
    }

    public void homemanager(String token) {
        HomeManagerView view = (HomeManagerView) mView;
        HttpClient.post("api/message/homemanager", HomeManagerBean.class, view::onHomeManagerSuccess, view::onError,
                "token", token);
    }
}
