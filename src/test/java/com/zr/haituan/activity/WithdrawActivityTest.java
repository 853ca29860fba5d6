/*
 * Walks a withdrawal for user 2 from IncomeActivity into WithdrawActivity and back to a fresh
 * IncomeActivity. The withdraw screen is built from the intent the income screen started and shows
 * a rules dialog. It refuses to submit without a card, below 100, or above the available 1200.0.
 * The card comes from BankManageActivity, whose result is delivered by hand. After a valid request
 * of 150, the test checks the user's balance and frozen balance in the store and the new row on
 * the expense tab.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitText;
import static com.zr.haituan.ShopTestSupport.awaitTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.fragment.DocumentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * 我要提现 from 收益明细: WithdrawActivity with the card picked in BankManageActivity, its amount
 * checks, the request on the server and the new ledger row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class WithdrawActivityTest extends ServerTest {

    @Test
    public void withdrawsToAPickedCardWithinTheAvailableAmount() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // Waiting for the total income confirms the income data has loaded before withdraw is
        // pressed.
        awaitText(income.mineAllincome, "3560.0");
        ShopTestSupport.click(income.incomeWithdraw);
        Intent intent = shadowOf(income).getNextStartedActivity();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        assertEquals("可提现金额1200.0元", withdraw.withdrawRemain.getText().toString());

        ShopTestSupport.click(withdraw.titleImgMore);
        final DocumentDialog rules = (DocumentDialog) withdraw.getSupportFragmentManager().findFragmentByTag("INT");
        assertEquals("《提现说明》", ((TextView) rules.getView().findViewById(R.id.doc_title)).getText().toString());
        rules.dismiss();

        withdraw.rechargeMoney.setText("150");
        ShopTestSupport.click(withdraw.withdrawCommit);
        // The amount 150 is otherwise valid, so the refusal here comes from the missing card.
        assertEquals("请选择到账银行卡", ShadowToast.getTextOfLatestToast());

        ShopTestSupport.click(withdraw.withdrawBankll);
        Intent pickIntent = shadowOf(withdraw).getNextStartedActivity();
        // BankManageActivity is built without the pick intent. Only its result intent is passed
        // back to withdraw, with RESULT_OK, through receiveResult.
        BankManageActivity pick = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        awaitTexts(pick.bankDisplay, Arrays.asList("招商银行"), R.id.bank_name);
        ShopTestSupport.tap(pick.bankDisplay, pick.bankDisplay.getChildAt(0));
        shadowOf(withdraw).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("招商银行", withdraw.withdrawBank.getText().toString());
        assertEquals("6225 **** **** *678", withdraw.withdrawTips.getText().toString());

        withdraw.rechargeMoney.setText("99");
        ShopTestSupport.click(withdraw.withdrawCommit);
        assertEquals("提现金额不能小于100", ShadowToast.getTextOfLatestToast());
        // 1200.01 is one cent over the available 1200.0, the smallest amount the upper check must
        // refuse.
        withdraw.rechargeMoney.setText("1200.01");
        ShopTestSupport.click(withdraw.withdrawCommit);
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());

        withdraw.rechargeMoney.setText("150");
        ShopTestSupport.click(withdraw.withdrawCommit);
        ShopTestSupport.awaitToast("申请提现成功");
        assertTrue(withdraw.isFinishing());
        JsonObject me = server.store().user("13800000002");
        // Both balances are compared with a delta of 0, so the server must store these exact
        // values.
        assertEquals(1130.5, me.get("balance").getAsDouble(), 0);
        assertEquals(350.0, me.get("freezeBalance").getAsDouble(), 0);

        IncomeActivity again = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        ShopTestSupport.click(again.incomeExpend);
        // The expense tab must show the new 150.0 row, naming the card's last four digits,
        // together with an older 200.0 row.
        awaitTexts(again.incomeDisplay, Arrays.asList("提现到招商银行(尾号5678) -150.0积分", "提现到招商银行 -200.0积分"),
                R.id.record_title, R.id.record_money);
        // The profit field shows the same 1130.5 that the store now holds as the balance.
        assertEquals("1130.5", again.mineProfit.getText().toString());
    }
}
