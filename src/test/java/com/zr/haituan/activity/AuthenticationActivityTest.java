/*
 * Drives the identity screen as a signed-in seed user and checks both the toasts and the user
 * record the stub server stored. Each test opens the screen through open(), which waits for the
 * loaded record to show. Photos go in by tapping a photo view and then answering the
 * ImageGridActivity that tap started, so the click must come first. awaitUploaded then waits for
 * the loading dialog to close. The two tests use different seed users, because the server and its
 * store are shared by the whole class.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Verify identity (AuthenticationActivity) against the stub server: the ID number check, both
 * photos picked and uploaded at once, the record saved as pending, a pending record locking the
 * form, and a photo whose upload failed asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends ServerTest {

    @Test
    public void verificationIsSavedAsPendingAndThenLocksTheForm() throws Exception {
        // The record checked below is looked up by the phone number 13800000005, not by this
        // token.
        ShopTestSupport.signIn("tok-u5", 2);
        AuthenticationActivity auth = open();
        auth.authName.setText("陈晨");
        // 16 digits fail the ID check; the 18-digit number below passes it, so the next rule, the
        // missing front photo, is what the toast reports.
        auth.authId.setText("1101011995050500");
        ShopTestSupport.click(auth.authCommit);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        auth.authId.setText("110101199505050021");
        ShopTestSupport.click(auth.authCommit);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        // The tap starts ImageGridActivity for a result; pickImage takes that started intent,
        // answers it and hands the path back to the screen.
        ShopTestSupport.click(auth.authFront);
        ShopTestSupport.pickImage(auth, ShopTestSupport.image("front.jpg", 800, 600));
        // The next photo tap must wait until this upload's dialog has closed.
        awaitUploaded();
        ShopTestSupport.click(auth.authBg);
        ShopTestSupport.pickImage(auth, ShopTestSupport.image("back.jpg", 800, 600));
        awaitUploaded();
        ShopTestSupport.click(auth.authCommit);
        ShopTestSupport.awaitToast("提交成功,请耐心等待审核");
        // A successful commit finishes the screen with RESULT_OK, and the store holds state 1 with
        // both photo paths under /files/.
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        JsonObject me = server.store().user("13800000005");
        assertEquals(1, me.get("verifyState").getAsInt());
        assertEquals("陈晨", me.get("userName").getAsString());
        assertEquals("110101199505050021", me.get("certNo").getAsString());
        assertTrue(me.get("certFrontImg").getAsString().startsWith("/files/"));
        assertTrue(me.get("certBackImg").getAsString().startsWith("/files/"));

        // A fresh screen loads the pending record from the server, which disables the name, makes
        // the photos unclickable and hides the commit button.
        AuthenticationActivity pending = open();
        assertEquals("陈晨", pending.authName.getText().toString());
        assertFalse(pending.authName.isEnabled());
        assertFalse(pending.authFront.isClickable());
        assertEquals(View.GONE, pending.authCommit.getVisibility());
    }

    @Test
    public void photoWhoseUploadFailedIsAskedForAgain() throws Exception {
        ShopTestSupport.signIn("tok-u4", 2);
        // The state is set in the store before the screen opens, so the loaded record is not the
        // pending state 1 that locks the form.
        server.store().user("13800000004").addProperty("verifyState", 2);
        AuthenticationActivity auth = open();
        ShopTestSupport.click(auth.authFront);
        pickUnreadable(auth);
        awaitUploaded();
        ShopTestSupport.click(auth.authCommit);
        // The latest dialog is still the closed upload dialog, so the commit showed no new loading
        // dialog and sent no request.
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShopTestSupport.click(auth.authFront);
        ShopTestSupport.pickImage(auth, ShopTestSupport.image("front.jpg", 800, 600));
        awaitUploaded();
        ShopTestSupport.click(auth.authBg);
        pickUnreadable(auth);
        awaitUploaded();
        ShopTestSupport.click(auth.authCommit);
        assertEquals("请上传身份证背面照照", ShadowToast.getTextOfLatestToast());
        // The refused commit leaves the stored state at 2.
        assertEquals(2, server.store().user("13800000004").get("verifyState").getAsInt());
    }

    /** Hands the screen a picked photo whose file cannot be read, so its upload fails. */
    private static void pickUnreadable(AuthenticationActivity auth) {
        // This file is never written, so the picker cannot list it and handPicked answers the
        // picker's intent directly.
        ShopTestSupport.handPicked(auth, new File(auth.getCacheDir(), "gone.jpg").getPath());
    }

    private static AuthenticationActivity open() throws InterruptedException {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // true means the empty view shows its content, that is, the record has loaded.
        ShopTestSupport.awaitContent(auth.emptyView, true);
        return auth;
    }

    /** Waits until the upload's loading dialog is gone. */
    private static void awaitUploaded() throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // A closed dialog here is taken to mean the upload's request has finished.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }
}
