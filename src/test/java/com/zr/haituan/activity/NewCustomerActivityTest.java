/*
 * Checks NewCustomerActivity in add and edit mode against the stub server. The add test taps save
 * six times, checking each refusal toast in order and filling only that field through fill, so
 * each refusal proves that the earlier fields pass. It then picks a head image and saves. It
 * checks the single CustomerEvent of type 1, the finished screen, and the stored customer with its
 * uploaded file path. The edit test passes an existing customer as the DATA extra, checks the
 * prefilled fields, changes the phone and category, and checks the stored record and RESULT_OK.
 * Pickers are read through the dialog fragments tagged ADDRESS and TYPE.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRow;
import static com.zr.haituan.ShopTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Customer;
import com.zr.haituan.event.CustomerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增客户 / 编辑客户: the customer form with the area picker, the type and category pickers and a
 * head image, saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerActivityTest extends ServerTest {

    /** Collects the CustomerEvents posted on the default bus. */
    public static class Events {
        /**
         * Only each event's type is kept, for the test to count after saving.
         */
        final List<Integer> types = new ArrayList<Integer>();

        @Subscribe
        public void onCustomer(CustomerEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void addWithEveryFieldAndAHeadImage() throws Exception {
        ShopTestSupport.signIn("tok-u5", 2);
        NewCustomerActivity form = Robolectric.buildActivity(NewCustomerActivity.class).setup().get();
        assertEquals("新增客户", form.titleName.getText().toString());

        String[] refusals = {"请输入客户姓名", "请输入客户手机号", "请先选择省市区", "请填写门牌信息", "请选择客户类型", "请选择客户类别"};
        // Step i clicks save, expects refusal i and then fills field i, so the next click must get
        // past it.
        for (int i = 0; i < refusals.length; i++) {
            ShopTestSupport.click(form.loginCommit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            fill(form, i);
        }
        // The header tap starts the pick, and handPicked is given the form and the path of the PNG
        // made by pngFile.
        ShopTestSupport.click(form.customerHeader);
        ShopTestSupport.handPicked(form, pngFile().getPath());

        // The subscriber is registered only around the save and unregistered in finally, so a
        // failed wait does not leave it on the default bus.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ShopTestSupport.click(form.loginCommit);
            ShopTestSupport.awaitToast("保存成功");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // A single event of type 1 is expected from an add.
        assertEquals(1, events.types.size());
        assertEquals(1, events.types.get(0).intValue());
        assertTrue(form.isFinishing());
        JsonObject saved = server.store().where("customers", "userId", "u5").get(0);
        assertEquals("吴先生", saved.get("customerName").getAsString());
        assertEquals("13700000009", saved.get("phone").getAsString());
        assertEquals("440305", saved.get("areaId").getAsString());
        assertEquals("广东省深圳市南山区", saved.get("areaName").getAsString());
        assertEquals("科技园2号", saved.get("address").getAsString());
        assertEquals("公海客户", saved.get("custTypeName").getAsString());
        assertEquals("意向客户", saved.get("custCateName").getAsString());
        // The header holds the path the server gave the upload, under /files/ and ending in .png,
        // rather than the local file's path.
        String upload = saved.get("header").getAsString();
        assertTrue(upload, upload.startsWith("/files/") && upload.endsWith(".png"));
    }

    @Test
    public void editUpdatesTheCustomer() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        // The stored record cu1 is turned into a Customer by Gson and passed whole as the DATA
        // extra.
        Customer cu1 = new Gson().fromJson(server.store().find("customers", "customerId", "cu1"), Customer.class);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewCustomerActivity.class).putExtra("DATA", cu1);
        NewCustomerActivity form = Robolectric.buildActivity(NewCustomerActivity.class, edit).setup().get();
        assertEquals("编辑客户", form.titleName.getText().toString());
        assertEquals("周女士", form.customerName.getText().toString());
        assertEquals("广东省广州市天河区", form.customerArea.getText().toString());
        assertEquals("私有客户", form.customerType.getText().toString());

        form.customerPhone.setText("13900000099");
        ShopTestSupport.click(form.customerCatell);
        // In the TYPE dialog, the current category's row shows its type_select mark before another
        // category is chosen.
        View current = awaitRow(dialogList(form, "TYPE"), "意向客户");
        assertEquals(View.VISIBLE, current.findViewById(R.id.type_select).getVisibility());
        // The list is looked up again for the tap, from the dialog still tagged TYPE.
        tap(dialogList(form, "TYPE"), awaitRow(dialogList(form, "TYPE"), "成交客户"));
        assertEquals("成交客户", form.customerCate.getText().toString());
        ShopTestSupport.click(form.loginCommit);
        ShopTestSupport.awaitToast("保存成功");
        // An edit sets RESULT_OK on the form, which the add test does not check.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = server.store().find("customers", "customerId", "cu1");
        assertEquals("13900000099", saved.get("phone").getAsString());
        assertEquals("成交客户", saved.get("custCateName").getAsString());
        // Area and header were not changed in the form, so cu1's stored values must survive the
        // update.
        assertEquals("440106", saved.get("areaId").getAsString());
        assertEquals("/img/head-cu1.png", saved.get("header").getAsString());
        // u2 still has one customer, so the save updated cu1 instead of adding a new record.
        assertEquals(1, server.store().where("customers", "userId", "u2").size());
    }

    /** Fills the field that the refusal at step i asked for. */
    private static void fill(NewCustomerActivity form, int step) throws InterruptedException {
        switch (step) {
            case 0:
                form.customerName.setText("吴先生");
                break;
            case 1:
                form.customerPhone.setText("13700000009");
                break;
            case 2:
                ShopTestSupport.click(form.customerAreall);
                // The three levels are tapped in order in the ADDRESS dialog, and the list is
                // fetched again before each level.
                for (String area : new String[]{"广东省", "深圳市", "南山区"}) {
                    RecyclerView areas = dialogList(form, "ADDRESS");
                    tap(areas, awaitRow(areas, area));
                }
                assertEquals("广东省深圳市南山区", form.customerArea.getText().toString());
                break;
            case 3:
                form.customerAddress.setText("科技园2号");
                break;
            case 4:
                pickType(form, form.customerTypell, "公海客户");
                break;
            // default serves step 5, the category; any step above 5 would land here too.
            default:
                pickType(form, form.customerCatell, "意向客户");
                break;
        }
    }

    /** Opens SelectTypeDialog from the row and picks the server's entry with the name. */
    private static void pickType(NewCustomerActivity form, View row, String name) throws InterruptedException {
        ShopTestSupport.click(row);
        RecyclerView types = dialogList(form, "TYPE");
        tap(types, awaitRow(types, name));
        // The type row's choice shows in customerType, and any other row's choice in customerCate.
        TextView shown = row == form.customerTypell ? form.customerType : form.customerCate;
        assertEquals(name, shown.getText().toString());
    }

    private static RecyclerView dialogList(NewCustomerActivity form, String tag) {
        // findFragmentByTag returns null when no fragment has the tag, and getView then throws.
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
        return (RecyclerView) dialog.getView().findViewById(R.id.add_display);
    }

    /** A picked photo on the device storage. */
    private static File pngFile() throws Exception {
        // Writes a 40 by 40 ARGB image as a PNG at quality 100 into the app's cache directory,
        // closing the stream before the file is returned.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
