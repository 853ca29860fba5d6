/*
 * Exercises the bank-card screens against the stub server by chaining them the way Android would.
 * Each started intent is taken from the previous screen, and the next activity is built with that
 * intent. Each answer is fed back with receiveResult, paired with the intent that asked for it.
 * Rows are pressed through the local touch helper, which sends raw events to the RecyclerView, so
 * the swipe-to-delete layer sees them. A tap and a swipe differ only in whether the start and end
 * x are equal. The server side is checked through the store's userBanks rows for the user.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Bank cards (BankManageActivity): the user's cards from the server, a tap returning one, a
 * swipe revealing 删除, and adding a card in AddBankActivity with a bank from SelectBankActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BankManageActivityTest extends ServerTest {

    @Test
    public void aTapReturnsTheCardAndASwipeDeletesIt() throws Exception {
        // open() waits for exactly one row, the one card seeded for user u2.
        ShopTestSupport.signIn("tok-u2", 2);
        BankManageActivity pick = open();
        View row = pick.bankDisplay.getChildAt(0);
        assertEquals("招商银行", text(row, R.id.bank_name));
        // The number 6225880112345678 is shown as its first four digits, two masked groups of
        // four, then * and the last three digits.
        assertEquals("6225 **** **** *678", text(row, R.id.bank_num));
        // Over the right edge, where the closed row hides its 删除 button.
        touch(pick.bankDisplay, row, row.getWidth() - 10, row.getWidth() - 10);
        // Tapping the closed row picks the card: the screen finishes with the card's id, number
        // and bank, and the server still holds the card.
        assertTrue(pick.isFinishing());
        Intent card = shadowOf(pick).getResultIntent();
        assertEquals("ub1", card.getStringExtra("ID"));
        assertEquals("6225880112345678", card.getStringExtra("NUM"));
        assertEquals("招商银行", card.getStringExtra("NAME"));
        assertEquals(1, server.store().where("userBanks", "userId", "u2").size());

        final BankManageActivity manage = open();
        row = manage.bankDisplay.getChildAt(0);
        // A leftward drag to half the row's width opens the row. With a width of 480, x moves from
        // 460 to 240 in five steps of 44 px.
        touch(manage.bankDisplay, row, row.getWidth() - 20, row.getWidth() / 2);
        // The button's left edge is in row coordinates, the same ones touch takes.
        View delete = row.findViewById(R.id.bank_delete);
        touch(manage.bankDisplay, row, delete.getLeft() + delete.getWidth() / 2, delete.getLeft() + delete.getWidth() / 2);
        // The row disappears only after the server has answered the delete.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return manage.bankDisplay.getChildCount() == 0;
            }
        });
        assertEquals(0, server.store().where("userBanks", "userId", "u2").size());
        // With its only card deleted, the screen's result carries an empty ID.
        assertEquals("", shadowOf(manage).getResultIntent().getStringExtra("ID"));
    }

    @Test
    public void addsACardWithABankPickedFromTheServersList() throws Exception {
        // User u3 should end with exactly one card, the one added here.
        ShopTestSupport.signIn("tok-u3", 1);
        final BankManageActivity manage = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        ShopTestSupport.click(manage.bankAdd);
        // getNextStartedActivity removes the intent from the queue, so it is kept in a variable
        // and used at the end to pair the add screen's result.
        Intent addIntent = shadowOf(manage).getNextStartedActivity();
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, addIntent).setup().get();
        ShopTestSupport.click(add.findViewById(R.id.addbank_bankll));
        Intent selectIntent = shadowOf(add).getNextStartedActivity();
        final SelectBankActivity select = Robolectric.buildActivity(SelectBankActivity.class, selectIntent).setup().get();
        // The stub server lists four banks; the rows appear only after that answer arrives.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return select.selectBank.getChildCount() == 4;
            }
        });
        View bank = select.selectBank.getChildAt(1);
        assertEquals("中国建设银行", text(bank, R.id.bank_name));
        // Equal x values make this a tap at x = 100, at the row's mid height.
        touch(select.selectBank, bank, 100, 100);
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals("b02", picked.getStringExtra("ID"));
        // The pick is returned as an answer to the intent the add screen started, and the add
        // screen then shows the bank's name.
        shadowOf(add).receiveResult(selectIntent, Activity.RESULT_OK, picked);
        assertEquals("中国建设银行", add.addbankBank.getText().toString());

        add.addbankName.setText("张小");
        add.addbankNum.setText("6217000012345678901");
        ShopTestSupport.click(add.findViewById(R.id.addbank_commit));
        ShopTestSupport.awaitToast("添加成功");
        List<JsonObject> cards = server.store().where("userBanks", "userId", "u3");
        assertEquals(1, cards.size());
        assertEquals("b02", cards.get(0).get("bankId").getAsString());
        assertEquals("张小", cards.get(0).get("userName").getAsString());
        assertEquals("6217000012345678901", cards.get(0).get("bankNo").getAsString());
        assertTrue(add.isFinishing());

        // The add screen's own result code and intent are forwarded, which makes the card list
        // load again and show the new card.
        shadowOf(manage).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return manage.bankDisplay.getChildCount() == 1;
            }
        });
        assertEquals("中国建设银行", text(manage.bankDisplay.getChildAt(0), R.id.bank_name));
    }

    /** Opens the card list and waits for its one card. */
    private static BankManageActivity open() throws InterruptedException {
        final BankManageActivity manage = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return manage.bankDisplay.getChildCount() == 1;
            }
        });
        return manage;
    }

    /**
     * A finger on a list row at mid height, from x to toX (row coordinates): a tap when they are
     * equal, a sideways drag otherwise.
     */
    private static void touch(RecyclerView list, View row, float x, float toX) {
        // y is taken from the row's top inside the list, so the events land on the row's middle in
        // the list's coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five evenly spaced moves 20 ms apart, the last one ending at toX. No moves are sent for
        // a tap.
        for (int i = 1; x != toX && i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y, 0));
        }
        // The up event comes 50 ms after the last move, still at toX.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs the click or delete handlers that the gesture posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
