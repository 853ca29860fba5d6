package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收益明细 (IncomeActivity): the wallet figures and the ledger under its four filter tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class IncomeActivityTest extends ServerTest {

    @Test
    public void showsTheFiguresAndTheLedgerByTab() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return "3560.0".equals(income.mineAllincome.getText().toString());
            }
        });
        assertEquals("1280.5", income.mineProfit.getText().toString());
        assertEquals("200.0", income.mineUnfreeze.getText().toString());
        assertRows(income, "待结算订单收益 +200.0积分", "团队订单收益 +120.0积分", "团队订单收益 +85.5积分",
                "提现到招商银行 -200.0积分");

        ShopTestSupport.click(income.incomeIn);
        assertRows(income, "团队订单收益 +120.0积分", "团队订单收益 +85.5积分");
        ShopTestSupport.click(income.incomeExpend);
        assertRows(income, "提现到招商银行 -200.0积分");
        ShopTestSupport.click(income.incomeFrezon);
        assertRows(income, "待结算订单收益 +200.0积分");
        assertTrue(income.incomeFrezon.isSelected() && !income.incomeAll.isSelected());

        ShopTestSupport.click(income.incomeRecord);
        assertEquals(WithDrawRecordActivity.class.getName(),
                shadowOf(income).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits until the ledger shows these rows ("title amount"), in this order. */
    static void assertRows(final IncomeActivity income, String... expected) throws InterruptedException {
        final List<String> want = Arrays.asList(expected);
        try {
            ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
                @Override
                public boolean met() {
                    return want.equals(rows(income));
                }
            });
        } catch (AssertionError e) {
            assertEquals(want, rows(income));
        }
    }

    static List<String> rows(IncomeActivity income) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < income.incomeDisplay.getChildCount(); i++) {
            View row = income.incomeDisplay.getChildAt(i);
            out.add(BankManageActivityTest.text(row, R.id.record_title) + " " + BankManageActivityTest.text(row, R.id.record_money));
        }
        return out;
    }
}
