package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Addresses from 我的 → 收货地址: the list with search, default, delete and select mode, and the
 * add and edit form it opens, with the area picked in SelectAddressDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest extends ServerTest {

    @Test
    public void listSearchDefaultDeleteAndSelect() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        awaitNames(screen, "李明", "王芳");
        assertEquals("收货地址", screen.titleName.getText().toString());
        assertEquals("广东省广州市天河区天河路100号", text(row(screen, "李明"), R.id.address_detail));
        assertTrue(row(screen, "李明").findViewById(R.id.address_chk).isSelected());

        screen.titleSearch.setText("杭州");
        screen.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitNames(screen, "王芳");
        screen.titleSearch.setText("");
        screen.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitNames(screen, "李明", "王芳");

        tap(screen.addressDisplay, row(screen, "王芳").findViewById(R.id.address_chk));
        awaitNames(screen, "王芳", "李明");
        assertEquals(1, server.store().find("addresses", "addressId", "a2").get("isDefault").getAsInt());
        assertEquals(0, server.store().find("addresses", "addressId", "a1").get("isDefault").getAsInt());

        tap(screen.addressDisplay, row(screen, "李明").findViewById(R.id.address_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该地址?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        ShopTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitNames(screen, "王芳");
        assertNull(server.store().find("addresses", "addressId", "a1"));
        assertEquals(1, server.store().find("addresses", "addressId", "a2").get("isDefault").getAsInt());

        Intent select = new Intent().putExtra("SELECT", true);
        SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, select).setup().get();
        awaitNames(picker, "王芳");
        tap(picker.addressDisplay, row(picker, "王芳"));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Address picked = shadowOf(picker).getResultIntent().getParcelableExtra("ADDRESS");
        assertEquals("a2", picked.getAddressId());
        assertEquals("文三路20号", picked.getAddress());
    }

    @Test
    public void addWithTheAreaPickerThenListed() throws Exception {
        ShopTestSupport.signIn("tok-u5", 2);
        SelectAddressActivity list = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        awaitNames(list);
        ShopTestSupport.click(list.addressNew);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), started.getComponent().getClassName());
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, started).setup().get();
        assertEquals("新增收货地址", form.titleName.getText().toString());

        String[] refusals = {"请填写收货人姓名", "请填写收货人手机号", "请选择省市区"};
        TextView[] fields = {form.addressName, form.addressPhone};
        String[] values = {"赵敏", "13700000005"};
        for (int i = 0; i < refusals.length; i++) {
            ShopTestSupport.click(form.addressCommit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                fields[i].setText(values[i]);
            }
        }
        ShopTestSupport.click(form.addressAreall);
        RecyclerView areas = areaList(form);
        pickArea(areas, "广东省");
        pickArea(areas, "深圳市");
        awaitAreas(areas, "福田区");
        assertEquals(Arrays.asList("广东省", "深圳市", "请选择"), tabs(form));
        pickArea(areas, "南山区");
        assertNull(areaDialog(form));
        assertEquals("广东省深圳市南山区", form.addressArea.getText().toString());

        ShopTestSupport.click(form.addressAreall);
        awaitAreas(areaList(form), "南山区");
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区"), tabs(form));
        assertEquals(View.VISIBLE, areaRow(areaList(form), "南山区").findViewById(R.id.area_select).getVisibility());
        ShopTestSupport.click(areaDialog(form).getView().findViewById(R.id.add_close));

        ShopTestSupport.click(form.addressCommit);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        form.addressDetail.setText("科技园1号");
        ShopTestSupport.click(form.addressCommit);
        ShopTestSupport.awaitToast("添加成功");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = server.store().where("addresses", "userId", "u5").get(0);
        assertEquals("440305", saved.get("districtId").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());

        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        awaitNames(list, "赵敏");
        assertEquals("广东省深圳市南山区科技园1号", text(row(list, "赵敏"), R.id.address_detail));
    }

    @Test
    public void editSavesOnTheServer() throws Exception {
        ShopTestSupport.signIn("tok-u3", 1);
        final SelectAddressActivity list = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        awaitNames(list, "张伟");
        tap(list.addressDisplay, row(list, "张伟").findViewById(R.id.address_edit));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), started.getComponent().getClassName());
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, started).setup().get();
        assertEquals("编辑收货地址", form.titleName.getText().toString());
        assertEquals("张伟", form.addressName.getText().toString());
        assertEquals("北京市北京市朝阳区", form.addressArea.getText().toString());

        form.addressPhone.setText("13600000003");
        form.addressDetail.setText("建国路99号");
        ShopTestSupport.click(form.addressCommit);
        ShopTestSupport.awaitToast("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject a3 = server.store().find("addresses", "addressId", "a3");
        assertEquals("建国路99号", a3.get("address").getAsString());
        assertEquals("13600000003", a3.get("phone").getAsString());
        assertEquals("110105", a3.get("districtId").getAsString());
        assertEquals(1, server.store().where("addresses", "userId", "u3").size());

        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return "北京市北京市朝阳区建国路99号".equals(text(row(list, "张伟"), R.id.address_detail));
            }
        });
    }

    private static DialogFragment areaDialog(NewAddressActivity form) {
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("ADDRESS");
    }

    private static RecyclerView areaList(NewAddressActivity form) {
        return (RecyclerView) areaDialog(form).getView().findViewById(R.id.add_display);
    }

    private static List<String> tabs(NewAddressActivity form) {
        TabLayout tab = (TabLayout) areaDialog(form).getView().findViewById(R.id.add_tab);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            titles.add(String.valueOf(tab.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Waits until the picker shows a row with the name. */
    private static void awaitAreas(final RecyclerView areas, final String name) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return areaRow(areas, name) != null;
            }
        });
    }

    /** Taps the picker's row once it is shown. */
    private static void pickArea(RecyclerView areas, String name) throws InterruptedException {
        awaitAreas(areas, name);
        tap(areas, areaRow(areas, name));
    }

    private static View areaRow(RecyclerView areas, String name) {
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (name.equals(text(areas.getChildAt(i), R.id.area_name))) {
                return areas.getChildAt(i);
            }
        }
        return null;
    }

    /** The receiver names the list shows, top to bottom. */
    private static List<String> names(SelectAddressActivity screen) {
        List<String> names = new ArrayList<String>();
        RecyclerView list = screen.addressDisplay;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.address_name));
        }
        return names;
    }

    private static void awaitNames(final SelectAddressActivity screen, final String... expected) throws InterruptedException {
        final List<String> want = Arrays.asList(expected);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return screen.emptyView.isContent() && want.equals(names(screen));
            }
        });
    }

    private static View row(SelectAddressActivity screen, String name) {
        RecyclerView list = screen.addressDisplay;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.address_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a list row (or a view inside it) as a finger does: down and up at its centre. */
    private static void tap(RecyclerView list, View target) {
        int[] origin = new int[2];
        int[] at = new int[2];
        list.getLocationOnScreen(origin);
        target.getLocationOnScreen(at);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
