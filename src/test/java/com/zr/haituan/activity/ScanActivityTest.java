/*
 * Checks the scan screen without a real camera. The first test feeds decoded results straight into
 * handleResult. A group-join code is verified once on the server, a repeat scan is refused, and a
 * code with another prefix is rejected at once. The second test grants the camera permission only
 * after setup and reads the scanner view's private fields by reflection. It shows that the screen
 * becomes the result handler after the grant, and that the camera thread is dropped on stop and
 * recreated on return.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.dm7.barcodescanner.zbar.Result;

/**
 * 扫一扫: a group-join QR code (group|user|code) scanned with the camera is verified (核销) on the
 * server; the camera, granted at the system's prompt, hands scans to the screen and starts again
 * when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest extends ServerTest {

    @Test
    public void scannedGroupJoinCodeIsVerifiedOnce() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        // The permission is granted before setup, so the screen can start the camera as it opens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals("扫一扫", scan.titleName.getText().toString());

        // The part after "code=" has the form group|user|join id. Here that is user u2 and join
        // g1001.
        scan.handleResult(scanned("https://m.yjp.example/join?code=group|u2|g1001"));
        ShopTestSupport.awaitToast("核销成功");
        // Verification marks the join g1001 as used with 1.
        assertEquals(1, server.store().find("groupJoins", "groupJoinId", "g1001").get("used").getAsInt());

        scan.handleResult(scanned("https://m.yjp.example/join?code=group|u2|g1001"));
        ShopTestSupport.awaitToast("该二维码已核销");

        // The toast record is reset so that the next check cannot see the earlier toast. The
        // wrong-prefix refusal is read without waiting, because it needs no server call.
        ShadowToast.reset();
        scan.handleResult(scanned("https://m.yjp.example/join?code=shop|u2|g1001"));
        assertEquals("请扫描有效的二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraGrantedLaterHandlesScansAndRestartsOnReturn() {
        ShopTestSupport.signIn("tok-u2", 2);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        // Without the permission at setup, the scanner view has no result handler.
        assertNull(ReflectionHelpers.getField(scan.scanDisplay, "mResultHandler"));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the grant as the system prompt's answer would, with request code 100.
        scan.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the screen itself receives the scans.
        assertSame(scan, ReflectionHelpers.getField(scan.scanDisplay, "mResultHandler"));

        controller.pause().stop();
        // Stopping the screen releases the camera thread, and resuming recreates it.
        assertNull(ReflectionHelpers.getField(scan.scanDisplay, "mCameraHandlerThread"));
        controller.restart().start().resume();
        assertNotNull(ReflectionHelpers.getField(scan.scanDisplay, "mCameraHandlerThread"));
    }

    /** What the scanner view hands its result handler for a decoded code. */
    private static Result scanned(String text) {
        Result result = new Result();
        result.setContents(text);
        return result;
    }
}
