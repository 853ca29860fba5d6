package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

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
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return info.emptyView.isContent();
            }
        });
        assertEquals("代理小张", info.userName.getText().toString());
        assertEquals("138****0003", info.userPhone.getText().toString());
        assertEquals("女", info.userSex.getText().toString());
        assertEquals("未认证", info.userRealName.getText().toString());
        assertEquals("直属李明", info.userInvite.getText().toString());
        JsonObject me = server.store().user("13800000003");

        ShopTestSupport.click(info.userHeadll);
        String picked = pick(info, image("head.jpg"));
        awaitSaved(me, "header", "/files/");
        BufferedImage head = ImageIO.read(new File(picked));
        assertEquals(500, head.getWidth());
        assertEquals(500, head.getHeight());

        ShopTestSupport.click(info.userNamell);
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, asked.intent).setup().get();
        assertEquals("修改昵称", edit.titleName.getText().toString());
        edit.infoDetail.setText("  ");
        ShopTestSupport.click(edit.infoSubmit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        edit.infoDetail.setText("小张的店");
        ShopTestSupport.click(edit.infoSubmit);
        shadowOf(info).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        awaitSaved(me, "nickName", "小张的店");

        ShopTestSupport.click(info.userSexll);
        PopupWindow sexes = shadowOf(info.getApplication()).getLatestPopupWindow();
        ShopTestSupport.click(((ViewGroup) ((ViewGroup) sexes.getContentView()).getChildAt(0)).getChildAt(0));
        awaitSaved(me, "gender", "1");
        assertEquals("男", info.userSex.getText().toString());

        ShopTestSupport.click(info.userBirthdayll);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1996, 4, 20);
        ShopTestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitSaved(me, "birthday", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse("1996-05-20").getTime() / 1000));
        assertEquals("1996-05-20", info.userBirthday.getText().toString());
    }

    /** Waits for 更新成功 after the user's field on the server has come to start with the value. */
    private static void awaitSaved(final JsonObject user, final String field, final String value) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return user.get(field).getAsString().startsWith(value) && "更新成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    /** A photo on the device storage, where the image picker finds it. */
    public static File image(String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Picks the image in the ImageGridActivity the screen started, as the picker is set up, and
     * hands the picker's answer back to the screen; returns the path handed back.
     */
    @SuppressWarnings("unchecked")
    public static String pick(Activity screen, File image) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), asked.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).setup().get();
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < grid.getCount(); i++) {
            if (image.equals(grid.getItemAtPosition(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(asked.intent, ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker).getResultIntent());
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        return items.get(0).path;
    }
}
