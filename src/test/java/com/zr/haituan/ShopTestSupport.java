package com.zr.haituan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zr.haituan.utils.AppDataUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.ShopServer;

/**
 * Test setup shared by the tests that talk to the stub server: starts it in-process on a free
 * port and points the app at it (shop.server, read by HaituanApp when each test's application is
 * created), and waits for answers by running the main looper.
 */
public final class ShopTestSupport {

    /** How long a test waits for the server's answer. */
    private static final long TIMEOUT_MS = 10000;

    /**
     * What a test waits for.
     */
    public interface Condition {
        boolean met();
    }

    private ShopTestSupport() {
    }

    /**
     * Starts a freshly seeded server and sets shop.server to it; call before the application is
     * created (in a @BeforeClass).
     */
    public static ShopServer startServer() throws IOException {
        ShopServer server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        return server;
    }

    public static void stopServer(ShopServer server) {
        System.clearProperty("shop.server");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Signs a seed user in as the app keeps a session: the seed's token and the member type.
     */
    public static void signIn(String token, int memberType) {
        AppDataUtils.getInstance().setCurrentKey(token);
        AppDataUtils.getInstance().setCurrentMemberType(memberType);
    }

    /**
     * Clicks as the user does, then runs the main looper (ButterKnife re-enables clicks there).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; fails after the timeout.
     */
    public static void waitFor(Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.met()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within " + TIMEOUT_MS + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the activity starts another one, and returns that intent.
     */
    public static Intent awaitStarted(final Activity activity) throws InterruptedException {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean met() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * Waits until the latest toast says the text.
     */
    public static void awaitToast(final String text) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
