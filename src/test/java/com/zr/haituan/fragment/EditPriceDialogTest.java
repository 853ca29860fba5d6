/*
 * Checks that the price dialog, shown in a Host activity that records its callback, rejects
 * non-numeric input and hands on a valid price. PRICE and POSITION are set as arguments before
 * show; the test then brings up the dialog's view, types into its price field and clicks commit
 * twice.
 */
package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * EditPriceDialog in a screen that takes its new price.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPriceDialogTest {

    /** A screen that takes the price the dialog hands on. */
    public static class Host extends AppCompatActivity implements EditPriceDialog.OnChangePriceCallback {
        String got;

        @Override
        public void onChangePrice(int position, String price) {
            // Joins position and price so one assertion checks both; it stays null for as long as
            // the dialog refuses input.
            got = position + ":" + price;
        }
    }

    @Test
    public void refusesAPriceThatIsNotANumberAndHandsOnAValidOne() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditPriceDialog dialog = new EditPriceDialog();
        Bundle args = new Bundle();
        args.putString("PRICE", "12.5");
        args.putInt("POSITION", 3);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "price");
        // Running the pending transaction and idling the main looper creates the dialog's view
        // before its fields are read.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.5", dialog.price.getText().toString());

        dialog.price.setText("abc");
        ShopTestSupport.click(dialog.commit);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        // A refused price leaves the dialog open and never reaches the host.
        assertNull(host.got);

        dialog.price.setText("8.456");
        ShopTestSupport.click(dialog.commit);
        // 8.456 arrives as "8.45", not the nearest-rounded 8.46, so the dialog cuts the price to
        // two decimals.
        assertEquals("3:8.45", host.got);
        // A valid price also dismisses the dialog, so its tag no longer resolves.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("price"));
    }
}
