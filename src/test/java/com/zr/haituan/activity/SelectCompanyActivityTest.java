/*
 * Drives SelectCompanyActivity three ways in one test, signed in as user 2: with a COMPANY list
 * handed in through the intent, with the list loaded from the server, and again once the company
 * has changed. tapRow finds a row in the activity's display list by its company_name text, taps it
 * and returns the row so its check mark can be inspected. The server-backed steps poll with
 * ShopTestSupport.waitFor, because the list load and the change request finish asynchronously.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Company;
import com.zr.haituan.utils.AppDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Switch the current company (SelectCompanyActivity) against the stub server, or pick one of a
 * handed-in list.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCompanyActivityTest extends ServerTest {

    @Test
    public void aTapChangesTheCompanyOnTheServerOrReturnsAHandedInOne() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        ArrayList<Company> handed = new ArrayList<Company>();
        handed.add(new Gson().fromJson("{companyId:'c9',companyName:'海团自营'}", Company.class));
        SelectCompanyActivity pick = Robolectric.buildActivity(SelectCompanyActivity.class,
                new Intent().putParcelableArrayListExtra("COMPANY", handed)).setup().get();
        tapRow(pick, "海团自营");
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("c9", ((Company) shadowOf(pick).getResultIntent().getParcelableExtra("COMPANY")).getCompanyId());
        // Choosing from a handed-in list only returns the pick with RESULT_OK. The current company
        // id is still the empty string afterwards.
        assertEquals("", AppDataUtils.getInstance().getCurrentCompanyId());

        // Without the COMPANY extra the rows come from the server, so the test waits for both rows
        // to appear before it taps.
        final SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return select.display.getChildCount() == 2;
            }
        });
        tapRow(select, "海团生鲜");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return select.isFinishing();
            }
        });
        // The server record for phone 13800000002 and the local current company must both move to
        // c2 after the tap.
        assertEquals("c2", server.store().user("13800000002").get("companyId").getAsString());
        assertEquals("c2", AppDataUtils.getInstance().getCurrentCompanyId());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("海团生鲜", ((Company) shadowOf(select).getResultIntent().getParcelableExtra("COMPANY")).getCompanyName());

        final SelectCompanyActivity again = Robolectric.buildActivity(SelectCompanyActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return again.display.getChildCount() == 2;
            }
        });
        // Tapping the row of the company that is already current shows its company_select mark. It
        // also finishes the screen at once, with no wait, and gives RESULT_CANCELED rather than
        // OK.
        View current = tapRow(again, "海团生鲜");
        assertEquals(View.VISIBLE, current.findViewById(R.id.company_select).getVisibility());
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    private static View tapRow(SelectCompanyActivity activity, String name) {
        View row = ShopTestSupport.row(activity.display, R.id.company_name, name);
        ShopTestSupport.tap(activity.display, row);
        return row;
    }
}
