/*
 * Shows a bottom sheet of share targets. Depending on the entry tapped, it shares a link card or a
 * local image through ShareHelper, copies the link, or shows a pending-feature toast. The caller
 * must call setMessage before any share button is tapped, and may pass ISIMG and HASMORE flags in
 * the arguments to choose image sharing and to hide the extra entries. Every share button goes
 * through mShareBtnClickListen, which dismisses the dialog after its action. A link-card share to
 * either chat target posts a share record, a successful share posts a points request tagged with
 * this fragment, and onDestroy cancels requests carrying that tag.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.business.ShareBusiness;
import com.zr.haituan.business.third.core.SocializeListeners;
import com.zr.haituan.business.third.core.SocializeMedia;
import com.zr.haituan.business.third.core.shareparam.ShareImage;
import com.zr.haituan.business.third.core.shareparam.ShareParamImage;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.ShareHelper;

import java.io.File;

/**
 * 分享对话框
 */
public class ShareDialogFragment extends DialogFragment {

    /**
     * Obtained in onCreate from the hosting activity and used for the link-card and copy paths;
     * image sharing goes through ShareHelper.shareClient() instead.
     */
    private ShareHelper mShare;
    private ShareBusiness.ShareMessage mMessage;
    /**
     * Comes from the ISIMG argument. When true, the two chat targets share the file at the
     * message's image URL instead of a link card.
     */
    private boolean isImg = false;
    /**
     * Comes from the HASMORE argument and defaults to true. False hides the link, QR and client
     * entries with INVISIBLE, so the grid keeps its spacing.
     */
    private boolean hasMore = true;
    private OnShareCallback mCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.default_dialog);
        mShare = ShareHelper.instance(getActivity());
        // Without arguments, both flags keep their field defaults: link cards, with all entries
        // visible.
        if (getArguments() != null) {
            isImg = getArguments().getBoolean("ISIMG", false);
            hasMore = getArguments().getBoolean("HASMORE", true);
        }
    }


    public static ShareDialogFragment instantiation(int showType) {
        Bundle args = new Bundle();
        args.putInt("STYLE", showType);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Same bottom-anchored, full-width window setup as the other share dialog: white
        // background, the popup animation style, and a height that wraps the layout.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.white);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = SizeUtils.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;//设置提示框的位置
            lp.windowAnimations = R.style.PopupWindowAnimation;//设置窗口的显示动画效果
            dialogWindow.setLayout(SizeUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView finds its views through getView(), which is non-null only after onCreateView
        // has returned the inflated layout.
        initView();

    }

    private void initView() {
        TextView weixin = (TextView) getView().findViewById(R.id.share_weixin);
        TextView pengyouquan = (TextView) getView().findViewById(R.id.share_friend);
        TextView qqfriend = (TextView) getView().findViewById(R.id.share_qqfriend);
        TextView qzone = (TextView) getView().findViewById(R.id.share_qzone);
        TextView link = (TextView) getView().findViewById(R.id.share_link);
        TextView weibo = (TextView) getView().findViewById(R.id.share_weibo);
        TextView qr = (TextView) getView().findViewById(R.id.share_qr);
        TextView client = (TextView) getView().findViewById(R.id.share_client);

        if (!hasMore) {
            link.setVisibility(View.INVISIBLE);
            qr.setVisibility(View.INVISIBLE);
            client.setVisibility(View.INVISIBLE);
        }

        TextView cancle = (TextView) getView().findViewById(R.id.share_cancel);

        // One listener serves all the share entries and dispatches on view id; cancel has its own
        // listener that only dismisses.
        weixin.setOnClickListener(mShareBtnClickListen);
        pengyouquan.setOnClickListener(mShareBtnClickListen);
        qqfriend.setOnClickListener(mShareBtnClickListen);
        qzone.setOnClickListener(mShareBtnClickListen);
        link.setOnClickListener(mShareBtnClickListen);
        weibo.setOnClickListener(mShareBtnClickListen);
        qr.setOnClickListener(mShareBtnClickListen);
        client.setOnClickListener(mShareBtnClickListen);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Runs the action for the tapped id and then dismisses, including for the toast-only entries;
     * an id not listed here only dismisses.
     */
    private View.OnClickListener mShareBtnClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_friend:
                    // In image mode this hands off to shareImg. Otherwise it sends a link card
                    // built from the message's title, description, image and thumbnail, then posts
                    // a share record right after the share call without waiting for its result.
                    if (isImg)
                        shareImg(SocializeMedia.WEIXIN_MONMENT);
                    else {
                        mShare.shareTo(SocializeMedia.WEIXIN_MONMENT, mMessage.getTitle(), mMessage.getDescription(),
                                new ShareImage(mMessage.getImgUrl()), new ShareImage(mMessage.getThumbImage()), mMessage.getUrlAndParams(), listener);
                        addShareRecord(mMessage);
                    }
                    break;
                case R.id.share_weixin:
                    if (isImg)
                        shareImg(SocializeMedia.WEIXIN);
                    else {
                        mShare.shareTo(SocializeMedia.WEIXIN, mMessage.getTitle(), mMessage.getDescription(),
                                new ShareImage(mMessage.getImgUrl()), new ShareImage(mMessage.getThumbImage()), mMessage.getUrlAndParams(), listener);
                        addShareRecord(mMessage);
                    }
                    break;
                case R.id.share_link:
                    // Copy sends the link as both the text and the target URL, with no images, and
                    // posts no share record.
                    mShare.shareTo(SocializeMedia.COPY, mMessage.getTitle(), mMessage.getUrlAndParams(),
                            null, null, mMessage.getUrlAndParams(), listener);
                    break;
                case R.id.share_weibo:
                    ToastUtils.showLongToast("即将开放");
                    break;
                case R.id.share_qzone:
                    ToastUtils.showLongToast("即将开放");
                    break;
                case R.id.share_qqfriend:
                    ToastUtils.showLongToast("即将开放");
                    break;
                case R.id.share_client:
                    ToastUtils.showLongToast("即将开放");
                    break;
            }
            dismiss();
        }
    };

    /**
     * Wraps the title, description and link in a ShareParamImage and attaches the image as a File
     * built from getImgUrl, so in image mode that value must be a local path. The share client
     * reports to the same listener as link shares.
     */
    private void shareImg(SocializeMedia where) {
        ShareParamImage shareParamImage = new ShareParamImage(mMessage.getTitle(), mMessage.getDescription(), mMessage.getUrlAndParams());
        shareParamImage.setImage(new ShareImage(new File(mMessage.getImgUrl())));
        ShareHelper.shareClient().share(getActivity(), where, shareParamImage, listener);
    }


    //增加分享记录
    private void addShareRecord(ShareBusiness.ShareMessage msg) {
        // Posts the message's biz id, biz name, share type and share key as form parameters; the
        // success callback does nothing with the response.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/common/addShareLog")
                .params("bizId", msg.getBizId())
                .params("bizName", msg.getBizName())
                .params("shareType", msg.getShareType())
                .params("shareKey", msg.getShareKey())
                .execute(new JsonCallback<HttpResponse<String>>() {

            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {

            }

        });
    }

    /**
     * This is a plain setter and the message is not stored in the arguments, so it is not restored
     * if the fragment is recreated and must be set again before sharing.
     */
    public void setMessage(ShareBusiness.ShareMessage mMessage) {
        this.mMessage = mMessage;
    }

    /**
     * Used by both ShareHelper and the image client. Only onSuccess does more than log: it posts
     * the NewVersion.ShareIntegral service request, tagged with this fragment so onDestroy can
     * cancel it while it is still pending.
     */
    SocializeListeners.ShareListener listener = new SocializeListeners.ShareListener() {
        @Override
        public void onStart(SocializeMedia socialMedia) {
            Log.i("testlog", "onStart: ");
        }

        @Override
        public void onSuccess(SocializeMedia socialMedia, int code) {
            Log.i("testlog", "onSuccess: ");
            OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2")
                    .tag(ShareDialogFragment.this)
                    .params("service", "NewVersion.ShareIntegral")
                    .execute(new JsonCallback<HttpResponse<String>>() {
                @Override
                public void onSuccess(Response<HttpResponse<String>> response) {

                }
            });

        }

        @Override
        public void onError(SocializeMedia socialMedia, int code, Throwable t) {
            Log.i("testlog", "onError: ");
        }

        @Override
        public void onCancel(SocializeMedia socialMedia) {
            Log.i("testlog", "onCancel: ");
        }

        @Override
        public void onProgress(SocializeMedia socialMedia, String progress) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the call; nothing in this class acts on the result.
        Log.i("testlog", "onActivityResult: doalog");
    }

    /**
     * Two-event contract, success and cancel, which getCallback exposes through mCallback.
     */
    public interface OnShareCallback {
        void onShareSuccess();

        void onShareCancle();

    }

    public OnShareCallback getCallback() {
        return mCallback;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending OkGo request tagged with this fragment, which here is the points
        // request sent from the share listener.
        OkGo.getInstance().cancelTag(this);
    }
}
