/*
 * Shows a pull-to-refresh list of Circle posts for one goods id. A RefreshViewCallBack feeds the
 * results into ShowAdapter and switches the EmptyView between loading, empty, error and content.
 * The goods id comes from the "ID" argument read in onCreate. initData sends it as "bizId" and
 * needs the adapter and list view that initView creates. Tapping a post's save button copies its
 * text to the clipboard and hands its image URLs to a ShareMessageCreator. When that reports back
 * through onSucceed, the images become URIs in a multi-image share intent and a share count is
 * posted. A RESULT_OK from the publish or image-select screen loads the list again.
 */
package com.zr.haituan.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.agility.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.activity.PublishShowActivity;
import com.zr.haituan.activity.SelectImgShareActivity;
import com.zr.haituan.adapter.ShowAdapter;
import com.zr.haituan.bean.Circle;
import com.zr.haituan.bean.GoodsDetail;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.ShareMessageCreator;
import com.zr.haituan.view.EmptyView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ShowFragment extends BaseFragment implements ShareMessageCreator.CallBack {
    /**
     * Handle returned by ButterKnife.bind in inflaterView, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.show_publish)
    TextView showPublish;
    private ShowAdapter mAdapter;
    /**
     * Kept so the retry button, onActivityResult and onDestroyView can reload or cancel the same
     * list request.
     */
    private RefreshViewCallBack<HttpResponse<List<Circle>>> mCallBack;
    /**
     * Goods id from the "ID" argument, sent as bizId and passed on to the publish screen.
     */
    private String mGoodsId;
    /**
     * Set from outside through updateGoodsInfo; while it is null the publish screen opens without
     * goods extras.
     */
    private GoodsDetail mDetail;
    /**
     * Circle whose save button was last tapped; addRecord reads its id when posting the share
     * count.
     */
    private Circle mCurrentCircle;
    private ArrayList<String> imgs;
    /**
     * Created on the first save tap and reused afterwards, with this fragment registered as its
     * callback.
     */
    private ShareMessageCreator mMessageCreator;
    /**
     * Result of the creator's last onSucceed, read by sendMultiImageMsg to build the intent.
     */
    private ShareMessageCreator.ShareMessage mShareImageMessage;

    /**
     * Stores the goods id under "ID" so onCreate can read it back, also when the system recreates
     * the fragment from its arguments.
     */
    public static ShowFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("ID", goodsId);
        ShowFragment fragment = new ShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments() is only non-null when
        // arguments were set.
        mGoodsId = getArguments().getString("ID");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new ShowAdapter(false, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        // Puts a 10dp gap between list items.
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        // The loading state stays until loadResult reports the first outcome.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.show_save:
                        // Stored before building the share so addRecord, which runs after the
                        // share intent, knows which circle to count.
                        mCurrentCircle = mAdapter.getItem(position);
                        getShareMessage(mAdapter.getItem(position));
                        break;
                    case R.id.show_sendcircle:
                        Intent intent = new Intent(getActivity(), SelectImgShareActivity.class);
                        intent.putExtra("CIRCLE", mAdapter.getItem(position));
                        startActivityForResult(intent, 103);
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Copies the post text to the clipboard first, so the text is copied even for a post without
     * images. The creator then gets the post text and each image URL, passed through
     * ImageUtils.formatImg. Its create() later answers through onSucceed or onError.
     */
    private void getShareMessage(Circle circle) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(circle.getCircleContent());
        if (imgs == null) {
            imgs = new ArrayList<>();
        } else {
            imgs.clear();
        }
        if (mMessageCreator == null) {
            mMessageCreator = new ShareMessageCreator(null, getActivity());
            mMessageCreator.setTitle(circle.getCircleContent());
            mMessageCreator.setCallBack(this);
        }

        // A post without images stops here, so create() is not called and no share or share count
        // follows.
        if (circle.getCircleImgs() == null || circle.getCircleImgs().size() <= 0) return;
        String[] urls = new String[circle.getCircleImgs().size()];
        for (int i = 0; i < circle.getCircleImgs().size(); i++) {
            urls[i] = ImageUtils.formatImg(circle.getCircleImgs().get(i).getImgUrl());
        }
        mMessageCreator.setmImageUrls(urls);
        mMessageCreator.setDescription(circle.getCircleContent()).setExtraDescription(circle.getCircleContent());
        mMessageCreator.create();
    }


    @Override
    protected void initData() {
        super.initData();
        // Maps each load outcome onto the EmptyView: no data shows the empty state, an error shows
        // a retry that calls firstLoading again, and success shows the list.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Circle>>>(getContext(), "https://api.mall.example/mmt/apiApp/v2/circle/findCircles", mAdapter, display) {

            @Override
            public void loadResult(int type, Exception e) {
                switch (type) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // The isContent check keeps later successful loads, such as refreshes,
                        // from switching the view again.
                        if (!emptyView.isContent()) emptyView.showContent();
                        break;
                    default:
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        // Limits the circles to those of this goods id.
        params.put("bizId", mGoodsId);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    public void updateGoodsInfo(GoodsDetail goodsDetail) {
        mDetail = goodsDetail;
    }

    @OnClick(R.id.show_publish)
    public void onViewClicked(View view) {
        // Opens the publish screen. The goods id, name and main image are attached only once
        // mDetail is known. It shares request code 103 with the image-select screen.
        switch (view.getId()) {
            case R.id.show_publish:
                Intent intent = new Intent(getActivity(), PublishShowActivity.class);
                if (mDetail != null) {
                    intent.putExtra("ID", mGoodsId);
                    intent.putExtra("NAME", mDetail.getProductName());
                    intent.putExtra("IMG", mDetail.getProductMainImg());
                }
                startActivityForResult(intent, 103);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whichever screen returned it and whatever the request
        // code. mCallBack is null only before initData has run.
        if (resultCode == Activity.RESULT_OK) {
            if (mCallBack != null) {
                mCallBack.firstLoading();
            }
        }
    }

    @Override
    public void onSucceed(ShareMessageCreator.ShareMessage shareMessage) {
        ((CompatBaseActivity) getActivity()).showLoading(false);
        mShareImageMessage = shareMessage;
        sendMultiImageMsg(1);
    }

    @Override
    public void onError(Exception e) {
        ((CompatBaseActivity) getActivity()).showLoading(false);
        ToastUtils.showLongToast(e.getMessage());
    }

    /**
     * Builds a multi-image share intent from the message's local image paths and sends it to a
     * fixed component chosen by type 1, 2 or 3. Any other type leaves the component null, so the
     * intent stays implicit.
     */
    private void sendMultiImageMsg(int type) {
        ArrayList<Uri> uriList = new ArrayList<>();
        if (mShareImageMessage.getImgUrls() != null) {
            for (String path : mShareImageMessage.getImgUrls()) {
                // Below Android N (API 24) plain file URIs are used. From N on, file URIs handed
                // to other apps throw FileUriExposedException, so each image is inserted into
                // MediaStore and its content URI is shared instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uriList.add(Uri.fromFile(new File(path)));
                } else {
                    Uri uri = null;
                    try {
                        String inserted = MediaStore.Images.Media.insertImage(Utils.getContext().getContentResolver(),
                                path, "bigbang.jpg", null);
                        // insertImage returns null when it fails; such images are left out rather
                        // than added as null.
                        uri = inserted == null ? null : Uri.parse(inserted);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (uri != null) {
                        uriList.add(uri);
                    }
                }
            }
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The description prefers the extra description over the plain one and appends the
            // extra URL after a space when one is set. For example, extra description "New stock"
            // with URL "u" gives "New stock u".
            if (!TextUtils.isEmpty(mShareImageMessage.getExtraUrl())) {
                if (TextUtils.isEmpty(mShareImageMessage.getExtraDescription())) {
                    shareIntent.putExtra("Kdescription", mShareImageMessage.getDescription() + " " + mShareImageMessage.getExtraUrl());
                } else {
                    shareIntent.putExtra("Kdescription", mShareImageMessage.getExtraDescription() + " " + mShareImageMessage.getExtraUrl());
                }
            } else {
                shareIntent.putExtra("Kdescription", TextUtils.isEmpty(mShareImageMessage.getExtraDescription()) ? mShareImageMessage.getDescription() : mShareImageMessage.getExtraDescription());
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            ComponentName comp = null;
            switch (type) {
                case 1:
                    //微信好友
                    comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2:
                    //微信朋友圈ShareToTimeLineUI
                    comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
                case 3:
                    //qq好友
                    comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
            }
            shareIntent.setComponent(comp);
            startActivity(shareIntent);
        } catch (Exception e) {
            ToastUtils.showShortToast("你还未安装此应用");
        }
        // The share count is posted whether or not the intent started.
        addRecord();
    }

    /**
     * Posts mCurrentCircle's id to the share-count endpoint, tagged with this fragment; the
     * response body is ignored.
     */
    private void addRecord() {
        OkGo.<HttpResponse<String>>post("https://api.mall.example/mmt/apiApp/v2/circle/addShareNum")
                .tag(this)
                .params("circleId", mCurrentCircle.getCircleId())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list request and then clears the bound views.
        if (mCallBack != null) mCallBack.cancel();
        unbinder.unbind();
    }
}
