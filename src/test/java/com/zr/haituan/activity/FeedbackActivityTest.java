/*
 * Two flows run through the feedback screen. A normal submission is checked in the server's
 * feedback table. A submission whose token the server has replaced is checked through the toasts,
 * the stored login state and the main screen's next started activity.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.utils.AppDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Send feedback to the server; and a request answered 510 (the account signed in elsewhere):
 * the screen shows the forced-logout text and the main screen goes back to Login.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ServerTest {

    @Test
    public void feedbackIsKeptOnTheServerAndTheScreenCloses() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With no content the submit button is disabled, yet the helper's click still reaches the
        // empty-content toast.
        assertFalse(feedback.submit.isEnabled());
        ShopTestSupport.click(feedback.submit);
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());

        feedback.feedbackContent.setText("希望增加夜间模式");
        assertTrue(feedback.submit.isEnabled());
        ShopTestSupport.click(feedback.submit);
        ShopTestSupport.awaitToast("感谢您的反馈！");
        // Success closes the screen and leaves exactly one feedback row for u2, holding the typed
        // text.
        assertTrue(feedback.isFinishing());
        List<JsonObject> kept = server.store().where("feedbacks", "userId", "u2");
        assertEquals(1, kept.size());
        assertEquals("希望增加夜间模式", kept.get(0).get("content").getAsString());
    }

    @Test
    public void signedInElsewhereShowsTheTextAndReturnsToLogin() throws Exception {
        ShopTestSupport.signIn("tok-u3", 1);
        // The main screen is created first, so that it exists to start Login and to finish when
        // the session is dropped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The same account signs in on another device: the server gives it a new token.
        server.store().user("13800000003").addProperty("accessToken", "tok-other-device");

        // The submission still carries the old token, so the server refuses it and stores nothing.
        feedback.feedbackContent.setText("还能收到吗");
        ShopTestSupport.click(feedback.submit);
        ShopTestSupport.awaitToast("您的账号已在其他设备登录，请重新登录");
        // showedToast looks at every toast shown, because the latest toast is the other-device
        // text.
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertFalse("the loading overlay is left up", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppDataUtils.getInstance().isLogin());
        assertTrue(server.store().where("feedbacks", "userId", "u3").isEmpty());
        // The main screen's next started activity is Login, and the main screen is finishing.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
