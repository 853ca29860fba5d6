/*
 * Checks the address list and its add and edit form against the stub server. Each test signs in as
 * a different user: u2 with two addresses, u5 with none, and u3 with one. The list is checked
 * through awaitNames, which waits for the names in an exact order. The form is built from the
 * intent the list starts. The area picker dialog is reached through its fragment tag. Each form's
 * result is handed back to the list so that the list reloads.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRow;
import static com.zr.haituan.ShopTestSupport.confirm;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static com.zr.haituan.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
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
        // The default address is shown by its selected checkbox.
        assertTrue(row(screen, "李明").findViewById(R.id.address_chk).isSelected());

        // Searching 杭州 keeps only 王芳's address.
        screen.titleSearch.setText("杭州");
        screen.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitNames(screen, "王芳");
        // The box's clear icon (at its right end while it has focus and text) brings back all.
        screen.titleSearch.requestFocus();
        int right = screen.titleSearch.getWidth() - 5;
        // Sends a touch release 5 pixels from the box's right edge and 10 pixels down, where the
        // clear icon sits.
        screen.titleSearch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, 10, 0));
        assertEquals("", screen.titleSearch.getText().toString());
        awaitNames(screen, "李明", "王芳");

        tap(screen.addressDisplay, row(screen, "王芳").findViewById(R.id.address_chk));
        // Making 王芳's address the default moves it first, and the server moves the default flag
        // from a1 to a2.
        awaitNames(screen, "王芳", "李明");
        assertEquals(1, server.store().find("addresses", "addressId", "a2").get("isDefault").getAsInt());
        assertEquals(0, server.store().find("addresses", "addressId", "a1").get("isDefault").getAsInt());

        tap(screen.addressDisplay, row(screen, "李明").findViewById(R.id.address_delete));
        confirm("确定删除该地址?");
        awaitNames(screen, "王芳");
        assertNull(server.store().find("addresses", "addressId", "a1"));
        // Deleting the old default leaves a2 as the default.
        assertEquals(1, server.store().find("addresses", "addressId", "a2").get("isDefault").getAsInt());

        // The SELECT extra puts the list into select mode, where tapping a row returns its Address
        // and finishes.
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
        // With no names given, this waits for the list to finish loading with zero rows, since u5
        // has no address.
        awaitNames(list);
        ShopTestSupport.click(list.addressNew);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), started.getComponent().getClassName());
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, started).setup().get();
        assertEquals("新增收货地址", form.titleName.getText().toString());

        // Each commit is refused in turn. The first two refusals are answered by typing into the
        // matching field, while the third, the area, can only be set through the picker below.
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
        // Picking a province and then a city loads the next level. The district list is ready once
        // 福田区 appears.
        tap(areas, awaitRow(areas, "广东省"));
        tap(areas, awaitRow(areas, "深圳市"));
        awaitRow(areas, "福田区");
        // The tabs show the levels picked so far, plus "请选择" for the level still open.
        assertEquals(Arrays.asList("广东省", "深圳市", "请选择"), tabs(form));
        tap(areas, awaitRow(areas, "南山区"));
        // Picking a district removes the dialog and writes the three names joined into the area
        // field.
        assertNull(areaDialog(form));
        assertEquals("广东省深圳市南山区", form.addressArea.getText().toString());

        ShopTestSupport.click(form.addressAreall);
        View current = awaitRow(areaList(form), "南山区");
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区"), tabs(form));
        // Reopening the dialog restores the earlier choice: the third tab names 南山区 and that row
        // shows its selected mark.
        assertEquals(View.VISIBLE, current.findViewById(R.id.area_select).getVisibility());
        // Closes the dialog without changing the choice.
        ShopTestSupport.click(areaDialog(form).getView().findViewById(R.id.add_close));

        ShopTestSupport.click(form.addressCommit);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        form.addressDetail.setText("科技园1号");
        ShopTestSupport.click(form.addressCommit);
        ShopTestSupport.awaitToast("添加成功");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The district id from the picker is saved, and u5's only address becomes the default.
        JsonObject saved = server.store().where("addresses", "userId", "u5").get(0);
        assertEquals("440305", saved.get("districtId").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());

        // Returning RESULT_OK to the list, with no data, makes it reload from the server.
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
        // In edit mode the form is prefilled from the address that was tapped.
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
        // The district is unchanged because the area was not touched. One address for u3 shows the
        // edit updated a3 instead of adding a new one.
        assertEquals("110105", a3.get("districtId").getAsString());
        assertEquals(1, server.store().where("addresses", "userId", "u3").size());

        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        // The reload is asynchronous, so the test waits for the row's detail to show the new
        // address.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return "北京市北京市朝阳区建国路99号".equals(text(row(list, "张伟"), R.id.address_detail));
            }
        });
    }

    private static DialogFragment areaDialog(NewAddressActivity form) {
        // Returns null once the dialog has been dismissed, which the test relies on after a
        // district is picked.
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("ADDRESS");
    }

    private static RecyclerView areaList(NewAddressActivity form) {
        return (RecyclerView) areaDialog(form).getView().findViewById(R.id.add_display);
    }

    private static List<String> tabs(NewAddressActivity form) {
        TabLayout tab = (TabLayout) areaDialog(form).getView().findViewById(R.id.add_tab);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null" rather than failing.
            titles.add(String.valueOf(tab.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Waits until the list shows content and its names match the expected ones exactly and in
     * order.
     */
    private static void awaitNames(final SelectAddressActivity screen, final String... expected) throws InterruptedException {
        final List<String> want = Arrays.asList(expected);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return screen.emptyView.isContent() && want.equals(texts(screen.addressDisplay, R.id.address_name));
            }
        });
    }

    /** The row of the receiver. */
    private static View row(SelectAddressActivity screen, String name) {
        return ShopTestSupport.row(screen.addressDisplay, R.id.address_name, name);
    }
}
