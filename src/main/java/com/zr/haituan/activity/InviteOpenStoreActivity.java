/*
 * Shows the member's invite code, plus a direct invite code for member types 2 and 3, each of
 * which can be copied to the clipboard. initView scales the background and code panel to the
 * screen width and shows the direct section for those types. onResume sends the code requests
 * again each time the screen returns, and repeats the same type check to decide whether to send
 * the second request. A non-success reply shows the server message as a toast, and requests are
 * cancelled by tag in onDestroy.
 */
package com.zr.haituan.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.haituan.R;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.AppDataUtils;

public class InviteOpenStoreActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.invite_bg)
    ImageView inviteBg;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.invite_copy)
    TextView inviteCopy;
    @BindView(R.id.invite_codell)
    LinearLayout inviteCodell;
    @BindView(R.id.invite_dire)
    LinearLayout inviteDire;
    @BindView(R.id.invite_direcode)
    TextView inviteDireCode;
    @BindView(R.id.invite_copydire)
    TextView inviteCopyDire;
    private MemberInfo mInfo;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_openstore);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // Sizes follow a 750-wide design. On a 1080 px screen, 1080/750 = 1.44, so the background
        // height is 1.44 × 1280 = 1843 px, and the next statement sets the panel's top margin to
        // 1.44 × 710 = 1022 px (both truncated).
        inviteBg.getLayoutParams().height = (int) ((float) SizeUtils.getScreenWidth() / 750 * 1280);
        ((ViewGroup.MarginLayoutParams) inviteCodell.getLayoutParams()).topMargin = (int) ((float) SizeUtils.getScreenWidth() / 750 * 710);
        // Only types 3 and 2 reveal the direct section; for other types its visibility stays as
        // the layout defines it.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 3 || AppDataUtils.getInstance().getCurrentMemberType() == 2) {
            inviteDire.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the codes are fetched again every time the screen comes
        // back, not only once.
        OkGo.<HttpResponse<String>>post("https://api.mall.example/mmt/apiApp/v2/account/findInviteNo").tag(this)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        // Any code other than 1 keeps the previous text and shows the server's
                        // message.
                        if (response.body().code == 1) {
                            inviteCode.setText(response.body().data);
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }
                });
        // Matches the check in initView, so the direct code is requested only when its section is
        // visible.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 3 || AppDataUtils.getInstance().getCurrentMemberType() == 2) {
            OkGo.<HttpResponse<String>>post("https://api.mall.example/mmt/apiApp/v2/account/findDirectInviteNo").tag(this)
                    .execute(new JsonCallback<HttpResponse<String>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<String>> response) {
                            if (response.body().code == 1) {
                                inviteDireCode.setText(response.body().data);
                            } else {
                                ToastUtils.showLongToast(response.body().msg);
                            }
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.invite_copy, R.id.invite_copydire})
    public void onViewClicked(View view) {
        // Each button copies whatever its text view holds at the moment, even if the request has
        // not yet filled it.
        if (view.getId() == R.id.invite_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(inviteCode.getText().toString());
            Toast.makeText(this, "成功复制到剪贴板", Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.invite_copydire) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(inviteDireCode.getText().toString());
            Toast.makeText(this, "成功复制到剪贴板", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any code request still pending, so its callback does not touch views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
