/*
 * Signs in as a stub-server user, opens the income screen and checks the three wallet figures. It
 * then checks the ledger rows shown under each filter tab and the screen the record button starts.
 * Each check waits on the views through ShopTestSupport, because the figures and rows arrive from
 * the server asynchronously. Each expected row string pairs a row's record_title text with its
 * record_money text.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * 收益明细 (IncomeActivity): the wallet figures and the ledger under its four filter tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class IncomeActivityTest extends ServerTest {

    @Test
    public void showsTheFiguresAndTheLedgerByTab() throws Exception {
        // The session is set before setup, so the screen's first load runs signed in with this
        // token and member type 2.
        ShopTestSupport.signIn("tok-u2", 2);
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // Only the total is awaited; the next two figures are read at once, which relies on them
        // being set together with it.
        ShopTestSupport.awaitText(income.mineAllincome, "3560.0");
        assertEquals("1280.5", income.mineProfit.getText().toString());
        assertEquals("200.0", income.mineUnfreeze.getText().toString());
        assertRows(income, "待结算订单收益 +200.0积分", "团队订单收益 +120.0积分", "团队订单收益 +85.5积分",
                "提现到招商银行 -200.0积分");

        // Each tab filters the same four rows: in keeps the two team incomes, expend the
        // withdrawal, and frozen the pending settlement row.
        ShopTestSupport.click(income.incomeIn);
        assertRows(income, "团队订单收益 +120.0积分", "团队订单收益 +85.5积分");
        ShopTestSupport.click(income.incomeExpend);
        assertRows(income, "提现到招商银行 -200.0积分");
        ShopTestSupport.click(income.incomeFrezon);
        assertRows(income, "待结算订单收益 +200.0积分");
        // Selection follows the tapped tab, so after the frozen tab is tapped the all tab is no
        // longer selected.
        assertTrue(income.incomeFrezon.isSelected() && !income.incomeAll.isSelected());

        // The record button's intent is only checked for its target class; that screen is never
        // built.
        ShopTestSupport.click(income.incomeRecord);
        assertEquals(WithDrawRecordActivity.class.getName(),
                shadowOf(income).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits until the ledger shows these rows ("title amount"), in this order. */
    private static void assertRows(IncomeActivity income, String... expected) throws InterruptedException {
        // Each row of incomeDisplay is read through its record_title and record_money views, and
        // the list is waited on until it matches.
        ShopTestSupport.awaitTexts(income.incomeDisplay, Arrays.asList(expected), R.id.record_title, R.id.record_money);
    }
}
