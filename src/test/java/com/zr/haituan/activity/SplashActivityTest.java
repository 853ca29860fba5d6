/*
 * Runs SplashActivity without the server. launch optionally grants WRITE_EXTERNAL_STORAGE, builds
 * the activity and advances the main looper by 3 seconds so the delayed navigation runs. With the
 * grant, a signed-out user is sent to LoginActivity and a signed-in user to MainActivity. Without
 * it, the activity asks for the permission, and a denial shows a dialog whose text includes the
 * storage permission string.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Launch: the splash leaves after 3 s once storage may be written, for Login or, signed in, for
 * Main; a denied permission shows the tips dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch(boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs the tasks posted to run within 3 seconds. A shorter idle would leave the
        // delayed start still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void newUserLandsOnLoginAndSignedInUserOnMain() {
        SplashActivity splash = launch(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Signing in between the two launches is enough to change the destination. The second
        // launch builds a new activity.
        ShopTestSupport.signIn("tok-u2", 2);
        splash = launch(true);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageShowsTheTips() {
        SplashActivity splash = launch(false);
        // Without the grant, the first activity started is the system permission request, not a
        // destination screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // The denial is delivered by hand with request code 100. After it, no destination activity
        // may be started.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        String text = ((TextView) tips.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains(splash.getString(com.zr.haituan.R.string.permission_storage)));
    }
}
