/*
 * Runs CommonPresenter and RegisterPresenter against the local app server. One Views object serves
 * as every view the presenters need and keeps the latest callback's value in answer. await clears
 * that value, makes the call, and idles the main looper until a callback fills it, failing once
 * the wait's time limit passes.
 */
package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.view.common.FindCustomersView;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.common.SaveCallView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check (none, ignorable, forced), the customer lookup and the call log's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPresenterTest {

    /**
     * Errors are stored as strings with a prefix, so a test can tell the customer-lookup error
     * from the general one by its text.
     */
    static class Views implements GetCheckVersionView, FindCustomersView, SaveCallView, LoginCallBackRegisterView {
        Object answer;

        public void onSuccess(UpdateAppBean bean) { answer = bean; }
        public void onFindCustomers(FindCustomersBean bean) { answer = bean; }
        public void onFindCustomersError(String msg) { answer = "customers: " + msg; }
        public void onSaveCall(BaseBean bean) { answer = bean; }
        public void onSuccess(LoginUserBean bean) { answer = bean; }
        public void onError(String msg) { answer = "error: " + msg; }
    }

    private final Views views = new Views();
    private CommonPresenter presenter;

    private Object await(Runnable call) {
        // Cleared first, so an answer left over from the previous call cannot end the wait early.
        views.answer = null;
        call.run();
        TestServer.waitFor(() -> views.answer != null);
        return views.answer;
    }

    @Before
    public void setUp() {
        TestServer.start();
        presenter = new CommonPresenter(RuntimeEnvironment.getApplication(), views);
    }

    private UpdateAppBean.DataBean update(String versionCode) {
        return ((UpdateAppBean) await(() -> presenter.update(versionCode, "com.ralnoren.khbnew"))).getData();
    }

    @Test
    public void updateIsForcedBelowTheMinimumVersion() {
        // Version 1 must update and is forced, 2 may update but is not forced, and 3 needs no
        // update.
        assertEquals(1, update("1").getNeedUpdate());
        assertEquals(1, update("1").getEnforce());
        assertEquals(1, update("2").getNeedUpdate());
        assertEquals(0, update("2").getEnforce());
        assertEquals(0, update("3").getNeedUpdate());
    }

    @Test
    public void customersTakeTurnsAndCallLogNeedsAKnownStatusAndToken() {
        // The login shares the same views and answers through onSuccess(LoginUserBean); its token
        // authorises the calls below.
        RegisterPresenter login = new RegisterPresenter(RuntimeEnvironment.getApplication(), views);
        String token = ((LoginUserBean) await(() -> login.login("13800000001", "123456"))).getData().getToken();

        FindCustomersBean.DataBean first = ((FindCustomersBean) await(() -> presenter.findcustomerss(token))).getData();
        FindCustomersBean.DataBean second = ((FindCustomersBean) await(() -> presenter.findcustomerss(token))).getData();
        // Two lookups in a row return different accounts, and neither returns the one account
        // checked below.
        assertNotEquals(first.getIm_account(), second.getIm_account());
        assertNotEquals("kefu02", first.getIm_account());
        assertNotEquals("kefu02", second.getIm_account());
        assertEquals("customers: 登录已失效，请重新登录", await(() -> presenter.findcustomerss("no-such-token")));

        // Status 1 with a valid token is saved with code 200, and status 4 is refused. An unknown
        // token is refused with the same message the customer lookup gave, even with status 3.
        assertEquals(200, ((BaseBean) await(() -> presenter.savecallLog(token, 1, first.getMeeting_id()))).getCode());
        assertEquals("error: 通话状态错误", await(() -> presenter.savecallLog(token, 4, first.getMeeting_id())));
        assertEquals("error: 登录已失效，请重新登录", await(() -> presenter.savecallLog("no-such-token", 3, first.getMeeting_id())));
    }
}
