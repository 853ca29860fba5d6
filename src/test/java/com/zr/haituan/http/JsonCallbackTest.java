/*
 * Posts to the stub server through OkGo with a JsonCallback typed HttpResponse<MemberInfo>, and
 * records whichever of onSuccess or onError fires in an Outcome. The post helper blocks until the
 * callback is done, so each test reads a finished result. The tests cover a successful login and a
 * home call with the returned token as the current key, and a wrong password arriving as code 0 in
 * onSuccess. They also cover an unknown token answered with 510, which logs the app out, resets
 * the member type and posts one LoginEvent(false).
 */
package com.zr.haituan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.agility.utils.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.event.LoginEvent;
import com.zr.haituan.utils.AppDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JsonCallback against the stub server: code 1 and a refused request (code 0) reach onSuccess,
 * the accessToken header carries AppDataUtils' key, and 510 logs out, posts LoginEvent(false)
 * and reaches onError with the forced-logout text.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest extends ServerTest {

    /**
     * The stub API base; the tests append the path.
     */
    private static final String API = "https://api.shop.example/mmt/apiApp/v2/";

    @Test
    public void signInAnswersCode1AndTheKeyOpensTheAccount() throws Exception {
        Outcome login = post("account/free/login", loginParams("13800000002", "123456"));
        assertNull(login.error);
        assertEquals(1, login.body.code);
        String token = login.body.data.getAccessToken();
        // The token handed back must equal the one the store holds for that phone.
        assertEquals(server.store().user("13800000002").get("accessToken").getAsString(), token);
        assertEquals(2, login.body.data.getMemberType());

        // Setting the token as the current key is what lets account/home answer for this account.
        AppDataUtils.getInstance().setCurrentKey(token);
        Outcome home = post("account/home", new HttpParams());
        assertNull(home.error);
        assertEquals(1, home.body.code);
        assertEquals("13800000002", home.body.data.getPhone());
    }

    @Test
    public void wrongPasswordReachesOnSuccessWithCode0AndTheServersMsg() throws Exception {
        Outcome login = post("account/free/login", loginParams("13800000002", "654321"));
        assertNull(login.error);
        // A refused login is not an error: the body arrives with code 0 and the server's msg.
        assertEquals(0, login.body.code);
        assertEquals("手机号或密码错误", login.body.msg);
    }

    @Test
    public void code510LogsOutAndPostsLoginEvent() throws Exception {
        // An unknown token and member type 2 set up the forced logout the test then sees undone.
        AppDataUtils.getInstance().setCurrentKey("no-such-token");
        AppDataUtils.getInstance().setCurrentMemberType(2);
        LoginEvents events = new LoginEvents();
        // The subscriber is unregistered in finally, so a failed assertion cannot leave it on the
        // default bus for later tests.
        EventBus.getDefault().register(events);
        try {
            Outcome home = post("account/home", new HttpParams());
            // A 510 comes as an HttpException in onError, with no body.
            assertNull(home.body);
            assertTrue(home.error instanceof HttpException);
            assertEquals(510, ((HttpException) home.error).code);
            assertEquals("您的账号已在其他设备登录，请重新登录", home.error.getMessage());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // After the call, the user is logged out, the member type is back to 0 and exactly one
        // LoginEvent with isLogin false was posted.
        assertFalse(AppDataUtils.getInstance().isLogin());
        assertEquals(0, AppDataUtils.getInstance().getCurrentMemberType());
        assertEquals(1, events.received.size());
        assertFalse(events.received.get(0).isLogin);
    }

    private static HttpParams loginParams(String phone, String password) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("loginType", 0);
        // The password is sent as its MD5 hash, never in plain text.
        params.put("pwd", MD5.ToMD5(password));
        return params;
    }

    /**
     * Posts through a JsonCallback typed as the app types account answers and waits for it.
     */
    private static Outcome post(String path, HttpParams params) throws InterruptedException {
        final Outcome outcome = new Outcome();
        // The typed callback is what makes the body parse as HttpResponse<MemberInfo>.
        OkGo.<HttpResponse<MemberInfo>>post(API + path).params(params)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        outcome.body = response.body();
                        outcome.done = true;
                    }

                    @Override
                    public void onError(Response<HttpResponse<MemberInfo>> response) {
                        outcome.error = response.getException();
                        outcome.done = true;
                    }
                });
        // Blocks until either callback sets done.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return outcome.done;
            }
        });
        return outcome;
    }

    /**
     * What reached the callback.
     */
    private static class Outcome {
        /**
         * Volatile because the callback writes these fields on another thread while the test
         * thread polls them.
         */
        volatile boolean done;
        volatile HttpResponse<MemberInfo> body;
        volatile Throwable error;
    }

    /**
     * Collects the LoginEvents posted on the default EventBus (from any thread).
     */
    public static class LoginEvents {
        /**
         * A copy-on-write list, since events may be added from any thread while the test reads the
         * list.
         */
        final List<LoginEvent> received = new CopyOnWriteArrayList<LoginEvent>();

        @Subscribe
        public void onLogin(LoginEvent event) {
            received.add(event);
        }
    }
}
