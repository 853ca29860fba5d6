/*
 * Shows ProvincesGangedPopup in a Robolectric activity backed by the test server, and records the
 * chosen address and the dismissal through the callbacks. Each list is awaited with awaitTexts
 * before a row is tapped. The popup is then shown a second time, so the second half checks a fresh
 * pick made after a dismissal.
 */
package com.zr.haituan.view;

import static com.zr.haituan.ShopTestSupport.awaitTexts;
import static com.zr.haituan.ShopTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.CurrentSelectAddress;
import com.zr.haituan.fragment.SelectAddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The linked province popup: provinces (after 全国) from the server, the first one's cities at
 * once, another province's cities on a tap, a city tap hands the choice on and dismisses, and 全国
 * hands on the whole country alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvincesGangedPopupTest extends ServerTest {

    @Test
    public void provinceThenCityHandsTheChoiceOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ProvincesGangedPopup popup = new ProvincesGangedPopup(host);
        // Anonymous classes can only capture effectively final locals, so the callbacks write into
        // these one-element arrays instead.
        final CurrentSelectAddress[] chosen = new CurrentSelectAddress[1];
        final boolean[] dismissed = new boolean[1];
        popup.setOnAddressSelectCallBack(new SelectAddressDialog.OnAddressSelectCallBack() {
            @Override
            public void onAddressSelect(CurrentSelectAddress address) {
                chosen[0] = address;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        });
        popup.show(host.getWindow().getDecorView());
        assertTrue(popup.isShowing());
        awaitTexts(popup.provinceList, Arrays.asList("全国", "广东省", "浙江省", "北京市"), R.id.item);
        awaitTexts(popup.cityList, Arrays.asList("广州市", "深圳市"), R.id.item);
        // The first real province is preselected, which is why its cities appear before any tap.
        assertTrue(row(popup.provinceList, R.id.item, "广东省").isSelected());

        ShopTestSupport.click(row(popup.provinceList, R.id.item, "浙江省"));
        awaitTexts(popup.cityList, Arrays.asList("杭州市"), R.id.item);
        // Tapping a province only loads its cities; nothing is handed on until a city is tapped.
        assertNull(chosen[0]);
        ShopTestSupport.click(row(popup.cityList, R.id.item, "杭州市"));
        assertEquals("330000", chosen[0].getProvince_id());
        assertEquals("浙江省", chosen[0].getProvince_name());
        assertEquals("330100", chosen[0].getCity_id());
        assertEquals("杭州市", chosen[0].getCity_name());
        // The city tap also closes the popup, which fires the dismiss listener set above.
        assertFalse(popup.isShowing());
        assertTrue(dismissed[0]);

        // 全国 afterwards stands alone, without the earlier province and city.
        popup.show(host.getWindow().getDecorView());
        // Waiting again ensures the province rows are bound in the reopened popup before tapping.
        awaitTexts(popup.provinceList, Arrays.asList("全国", "广东省", "浙江省", "北京市"), R.id.item);
        ShopTestSupport.click(row(popup.provinceList, R.id.item, "全国"));
        // The whole country is reported as province id "0". The null name and city id show that
        // nothing from the earlier 杭州市 choice carries over.
        assertEquals("0", chosen[0].getProvince_id());
        assertNull(chosen[0].getProvince_name());
        assertNull(chosen[0].getCity_id());
    }
}
