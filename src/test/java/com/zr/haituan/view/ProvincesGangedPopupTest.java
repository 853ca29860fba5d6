package com.zr.haituan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.CurrentSelectAddress;
import com.zr.haituan.fragment.SelectAddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The linked province popup: provinces (after 全国) from the server, the first one's cities at
 * once, another province's cities on a tap, and a city tap hands the choice on and dismisses.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvincesGangedPopupTest extends ServerTest {

    @Test
    public void provinceThenCityHandsTheChoiceOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ProvincesGangedPopup popup = new ProvincesGangedPopup(host);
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
        awaitItems(popup.provinceList, "全国", "广东省", "浙江省", "北京市");
        awaitItems(popup.cityList, "广州市", "深圳市");
        assertTrue(item(popup.provinceList, "广东省").isSelected());

        ShopTestSupport.click(item(popup.provinceList, "浙江省"));
        awaitItems(popup.cityList, "杭州市");
        assertNull(chosen[0]);
        ShopTestSupport.click(item(popup.cityList, "杭州市"));
        assertEquals("330000", chosen[0].getProvince_id());
        assertEquals("浙江省", chosen[0].getProvince_name());
        assertEquals("330100", chosen[0].getCity_id());
        assertEquals("杭州市", chosen[0].getCity_name());
        assertFalse(popup.isShowing());
        assertTrue(dismissed[0]);
    }

    private static List<String> items(RecyclerView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item)).getText().toString());
        }
        return names;
    }

    private static void awaitItems(final RecyclerView list, final String... expected) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return Arrays.asList(expected).equals(items(list));
            }
        });
    }

    private static View item(RecyclerView list, String name) {
        return list.getChildAt(items(list).indexOf(name));
    }
}
