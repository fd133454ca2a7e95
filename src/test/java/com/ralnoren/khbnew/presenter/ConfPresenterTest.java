/*
 * Drives ConfPresenter's list, info and delete calls against TestServer with a logged-in seed user
 * and checks what reaches one shared view object. Each call goes through await, which clears the
 * shared answer, runs the call and blocks until a callback fills it, so calls run strictly one
 * after another. The token from setUp serves every test, while a made-up or empty token must come
 * back as an error string instead of a bean.
 */
package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.view.conf.EditConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The conference list is paged per list (repeating and others), the own room carries its join
 * link, and both need a valid token.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfPresenterTest {

    /**
     * Implements every view interface both presenters need, so one object receives all callbacks.
     * Each success stores its bean, and onError stores the message prefixed with "error: ", so a
     * test can compare errors as plain strings.
     */
    static class Views implements GetConfListView, GetConfInfoView, EditConfInfoView, LoginCallBackRegisterView {
        /**
         * Holds the last callback result. await resets it to null and waits for it to become
         * non-null, so only one call may be pending at a time.
         */
        Object answer;

        public void onEditConfInfoSuccess(BaseBean bean) { answer = bean; }
        public void onGetConfListSuccess(ConfListBean bean) { answer = bean; }
        public void onGetConfInfoSuccess(ConfDetailBean bean) { answer = bean; }
        public void onSuccess(LoginUserBean bean) { answer = bean; }
        public void onError(String msg) { answer = "error: " + msg; }
    }

    private final Views views = new Views();
    private ConfPresenter presenter;
    private String token;

    /**
     * Clearing answer first keeps the previous result from ending the wait at once. Whatever
     * arrived is returned, so a caller's cast fails with ClassCastException when an error string
     * came instead of a bean.
     */
    private Object await(Runnable call) {
        views.answer = null;
        call.run();
        TestServer.waitFor(() -> views.answer != null);
        return views.answer;
    }

    @Before
    public void setUp() {
        TestServer.start();
        presenter = new ConfPresenter(RuntimeEnvironment.getApplication(), views);
        RegisterPresenter login = new RegisterPresenter(RuntimeEnvironment.getApplication(), views);
        // The login shares the same views object, and the cast assumes it succeeds. The token kept
        // here authorizes every ConfPresenter call below.
        token = ((LoginUserBean) await(() -> login.login("13800000001", "123456"))).getData().getToken();
    }

    @Test
    public void allPagesBothLists() {
        // Page size "10", page "0": data index 0 holds the repeating list and index 1 the ordinary
        // list, here 2 repeating and a full page of 10.
        ConfListBean first = (ConfListBean) await(() -> presenter.all(token, "10", "0"));
        assertEquals(2, first.getData().get(0).getRepeatList().size());
        assertEquals(10, first.getData().get(1).getList().size());
        // Page 1 holds the remaining 2 of 12 ordinary conferences, and its repeating list is
        // empty.
        ConfListBean second = (ConfListBean) await(() -> presenter.all(token, "10", "1"));
        assertEquals(0, second.getData().get(0).getRepeatList().size());
        assertEquals(2, second.getData().get(1).getList().size());
        // The last id of page 0 differs from the first of page 1, so the pages do not overlap at
        // their boundary.
        assertNotEquals(first.getData().get(1).getList().get(9).getCid(), second.getData().get(1).getList().get(0).getCid());
        // Page 2 lies past all 12 conferences and comes back as an empty list rather than an
        // error.
        ConfListBean past = (ConfListBean) await(() -> presenter.all(token, "10", "2"));
        assertEquals(0, past.getData().get(1).getList().size());

        assertEquals("error: 登录已失效，请重新登录", await(() -> presenter.all("no-such-token", "10", "0")));
    }

    @Test
    public void infoAnswersTheOwnRoomOrTheNamedOne() {
        ConfDetailBean.ConfdetailBean own = ((ConfDetailBean) await(() -> presenter.info(token, "100000001"))).getData();
        assertEquals("100000001", own.getCid());
        // The own room's join link ends in an m= query carrying its own cid.
        assertTrue(own.getRoomUrl().endsWith("?m=100000001"));
        assertEquals("200000001", ((ConfDetailBean) await(() -> presenter.info(token, "200000001"))).getData().getCid());
        // An unknown id gets an error string, and the empty token below is refused like an invalid
        // one.
        assertEquals("error: 会议不存在", await(() -> presenter.info(token, "999999999")));
        assertEquals("error: 登录已失效，请重新登录", await(() -> presenter.info("", "100000001")));
    }

    @Test
    public void deleteRefusesUnknownConferencesAndOtherCompanies() {
        // A nonexistent id and an existing conference that this user may not delete give the same
        // error. The info call after it shows the refused delete left that conference in place.
        assertEquals("error: 会议不存在", await(() -> presenter.del(token, "999999999")));
        assertEquals("error: 会议不存在", await(() -> presenter.del(token, "220000001")));
        assertEquals("220000001", ((ConfDetailBean) await(() -> presenter.info(token, "220000001"))).getData().getCid());
    }
}
