/*
 * Edits user 3's profile through UserInfoActivity and checks each change on the server. After the
 * shown fields are verified, the avatar goes through ShopTestSupport.pickImage, the nickname
 * through EditUserInfoActivity with its result fed back by hand, the gender through the popup's
 * first option, and the birthday through the date dialog. awaitSaved polls the store's user record
 * until a field starts with the expected value and the success toast has shown. It then resets
 * toasts so the next step cannot match an old one.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

/**
 * Edit the profile (UserInfoActivity) against the stub server: the shown info, a new avatar
 * picked and cropped through the image picker and uploaded, the nickname through
 * EditUserInfoActivity, the gender and the birthday, each saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends ServerTest {

    @Test
    public void profileEditsAreSavedOnTheServer() throws Exception {
        ShopTestSupport.signIn("tok-u3", 1);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The fields are read only once the empty view has given way to content, that is, after
        // the profile has loaded.
        ShopTestSupport.awaitContent(info.emptyView, true);
        assertEquals("代理小张", info.userName.getText().toString());
        assertEquals("138****0003", info.userPhone.getText().toString());
        assertEquals("女", info.userSex.getText().toString());
        assertEquals("未认证", info.userRealName.getText().toString());
        assertEquals("直属李明", info.userInvite.getText().toString());
        JsonObject me = server.store().user("13800000003");

        ShopTestSupport.click(info.userHeadll);
        String picked = ShopTestSupport.pickImage(info, ShopTestSupport.image("head.jpg", 800, 600));
        // awaitSaved matches by prefix, so only the /files/ start of the stored header path is
        // checked.
        awaitSaved(me, "header", "/files/");
        BufferedImage head = ImageIO.read(new File(picked));
        // The 800x600 source comes back 500x500, so the crop both squares and scales the picked
        // image.
        assertEquals(500, head.getWidth());
        assertEquals(500, head.getHeight());

        ShopTestSupport.click(info.userNamell);
        // The nickname editor is started for a result. The test builds it from that intent and
        // later passes its result back with receiveResult, because the result is not delivered
        // automatically.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, asked.intent).setup().get();
        assertEquals("修改昵称", edit.titleName.getText().toString());
        // Whitespace alone counts as empty, and submitting it is refused with a toast.
        edit.infoDetail.setText("  ");
        ShopTestSupport.click(edit.infoSubmit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        edit.infoDetail.setText("小张的店");
        ShopTestSupport.click(edit.infoSubmit);
        shadowOf(info).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        awaitSaved(me, "nickName", "小张的店");

        ShopTestSupport.click(info.userSexll);
        PopupWindow sexes = shadowOf(info.getApplication()).getLatestPopupWindow();
        // The first child of the popup content's first child is the option that sets 男, stored as
        // gender 1.
        ShopTestSupport.click(((ViewGroup) ((ViewGroup) sexes.getContentView()).getChildAt(0)).getChildAt(0));
        awaitSaved(me, "gender", "1");
        assertEquals("男", info.userSex.getText().toString());

        ShopTestSupport.click(info.userBirthdayll);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the expected text is 1996-05-20.
        date.updateDate(1996, 4, 20);
        ShopTestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The birthday is stored as Unix seconds: the parsed millisecond time of local midnight on
        // 1996-05-20, divided by 1000.
        awaitSaved(me, "birthday", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse("1996-05-20").getTime() / 1000));
        assertEquals("1996-05-20", info.userBirthday.getText().toString());
    }

    /** Waits for 更新成功 after the user's field on the server has come to start with the value. */
    private static void awaitSaved(final JsonObject user, final String field, final String value) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Gson's getAsString also works on numeric values, so numeric gender and birthday
                // fields compare as strings.
                return user.get(field).getAsString().startsWith(value) && "更新成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Without this reset, the previous 更新成功 toast would satisfy the next wait before the next
        // save had landed.
        ShadowToast.reset();
    }
}
