package com.zr.haituan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.view.EmptyView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.ShopServer;

/**
 * Test setup shared by the tests that talk to the stub server: starts it in-process on a free
 * port and points the app at it (shop.server, read by HaituanApp when each test's application is
 * created), and waits for answers by running the main looper. Also what several tests do to the
 * screens: host a fragment, tap list rows as a finger does, find views and texts, wait for rows,
 * confirm dialogs, pick images and catch media-store writes.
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

    /** A screen of the app's base class, which the fragments cast their host to. */
    public static class Host extends CompatBaseActivity {
        @Override
        protected void fzOnCreate(Bundle savedInstanceState) {
        }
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

    /** Stops the server and clears shop.server. */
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

    /** Waits until the text view says the text. */
    public static void awaitText(final TextView view, final String text) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** Waits until the empty view shows its content (true) or its empty or error state (false). */
    public static void awaitContent(final EmptyView view, final boolean content) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return view.isContent() == content;
            }
        });
    }

    /** Lets the answers to requests still on their way arrive, as after leaving a screen. */
    public static void answersArrive() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment in a new host screen, as MainActivity shows a tab. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Taps a view of a list row (or the row) as a finger does: lets 500 ms pass first (two taps on
     * one spot within the double-tap time would not be two taps), then sends down and up through
     * the list at this fraction of the target's width, at mid height, and runs the main looper.
     */
    public static void tap(RecyclerView list, View target, float xFraction) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] origin = new int[2];
        int[] at = new int[2];
        list.getLocationOnScreen(origin);
        target.getLocationOnScreen(at);
        float x = at[0] - origin[0] + target.getWidth() * xFraction;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the centre of a view of a list row (or the row), as {@link #tap(RecyclerView, View, float)}. */
    public static void tap(RecyclerView list, View target) {
        tap(list, target, 0.5f);
    }

    /** Scrolls the list to the row at this position, as a swipe would, and lays the screen out. */
    public static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to the row at this position (see {@link #scrollTo}) and taps the row's centre. */
    public static void tapRow(RecyclerView list, int position) {
        scrollTo(list, position);
        tap(list, list.getLayoutManager().findViewByPosition(position));
    }

    /** Taps the row under root showing the text (see {@link #awaitRow}), or its child with the id (if not 0). */
    public static void tapRow(View root, String text, int childId) throws InterruptedException {
        View row = awaitRow(root, text);
        tap(find(root, RecyclerView.class), childId == 0 ? row : row.findViewById(childId));
    }

    /** The row at this adapter position. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row whose view with the id says the text, or null. */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Scrolls the first list under root until a row shows the text (see {@link #text(View, String)}),
     * and returns that row.
     */
    public static View awaitRow(final View root, final String text) throws InterruptedException {
        final View[] row = new View[1];
        final int[] next = new int[1];
        waitFor(new Condition() {
            @Override
            public boolean met() {
                RecyclerView list = find(root, RecyclerView.class);
                for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                    row[0] = text(list.getChildAt(i), text) == null ? null : list.getChildAt(i);
                }
                if (row[0] == null && list.getAdapter().getItemCount() > 0) {
                    list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    /**
     * Waits until the list holds n data rows (the load-more footer aside), is not laying out and,
     * inside a pull-to-refresh view, is not refreshing.
     */
    public static void awaitRows(final RecyclerView list, final int n) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !list.isComputingLayout() && list.getAdapter() != null
                        && ((BaseRefreshQuickAdapter) list.getAdapter()).getData().size() == n
                        && !(list.getParent() instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) list.getParent()).isRefreshing());
            }
        });
    }

    /**
     * The shown rows' texts, top to bottom: in each row that has views with all these ids, their
     * texts joined by spaces.
     */
    public static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = "";
            for (int j = 0; j < ids.length && row != null; j++) {
                TextView view = (TextView) list.getChildAt(i).findViewById(ids[j]);
                row = view == null ? null : row + (j == 0 ? "" : " ") + view.getText();
            }
            if (row != null) {
                texts.add(row);
            }
        }
        return texts;
    }

    /** Waits until the list's rows show these texts (see {@link #texts}), in this order. */
    public static void awaitTexts(final RecyclerView list, final List<String> texts, final int... ids)
            throws InterruptedException {
        try {
            waitFor(new Condition() {
                @Override
                public boolean met() {
                    return texts.equals(texts(list, ids));
                }
            });
        } catch (AssertionError e) {
            assertEquals(texts, texts(list, ids));
        }
    }

    /** The first view of the class under root (root included), or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view under root (root included) that says the text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the text view with the id under the row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Checks the latest AlertDialog's message, then presses its positive button. */
    public static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A photo of this size in DCIM on the device storage, where the image picker finds it (jpg or png by name). */
    public static File image(String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    /**
     * Picks the image in the ImageGridActivity the screen started, as the picker is set up, and
     * hands the picker's answer back to the screen; returns the path handed back.
     */
    @SuppressWarnings("unchecked")
    public static String pickImage(Activity screen, File image) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), asked.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).setup().get();
        GridView grid = find(picker.findViewById(android.R.id.content), GridView.class);
        for (int i = 0; i < grid.getCount(); i++) {
            if (image.equals(grid.getItemAtPosition(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(asked.intent, ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker).getResultIntent());
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        return items.get(0).path;
    }

    /**
     * Hands the screen the answer of the ImageGridActivity it started for a file the picker does
     * not list, such as one that cannot be read.
     */
    public static void handPicked(Activity screen, String path) {
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), asked.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        items.add(item);
        shadowOf(screen).receiveResult(asked, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** A device whose media store takes no image: each insert answers null. */
    public static void refuseMedia() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * The device's media store as the share code reaches it: it takes the next n images, into
     * the streams returned.
     */
    public static ByteArrayOutputStream[] media(int n) {
        ByteArrayOutputStream[] streams = new ByteArrayOutputStream[n];
        for (int i = 0; i < n; i++) {
            streams[i] = new ByteArrayOutputStream();
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), streams[i]);
        }
        return streams;
    }
}
