/*
 * Shows a pull-to-refresh list of circle posts from the findCircles endpoint, filtered by the
 * isOfficial value given to newInstance. RefreshViewCallBack loads pages into mAdapter and the
 * list, and its loadResult switches emptyView between the empty, error and content states. Tapping
 * a post's save button copies its text to the clipboard and passes its image URLs to
 * ShareMessageCreator. When the creator reports success through onSucceed, sendMultiImageMsg
 * starts a multi-image share and addRecord posts the share count for the post kept in
 * mCurrentCircle. The send button instead opens SelectImgShareActivity for result with request
 * code 103.
 */
package com.zr.haituan.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.zr.haituan.activity.SelectImgShareActivity;
import com.zr.haituan.adapter.ShowAdapter;
import com.zr.haituan.bean.Circle;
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

/**
 * 微商圈动态加载碎片
 *
 */
public class DynamicListFragment extends BaseFragment implements ShareMessageCreator.CallBack {
    /**
     * Filled by the generated binding from R.id.display when inflaterView binds the layout, and
     * set back to null on unbind.
     */
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView        emptyView;

    /**
     * Returned by ButterKnife.bind in inflaterView, and onDestroyView calls unbind on it, so
     * inflaterView must have run first.
     */
    Unbinder unbinder;

    private ShowAdapter mAdapter;
    /**
     * Created in initData and holds the request URL, params and paging; onDestroyView cancels it.
     */
    private RefreshViewCallBack<HttpResponse<List<Circle>>> mCallBack;
    /**
     * Read once from the "ISOFFICIAL" argument in onCreate and sent as the isOfficial request
     * parameter; FindFragment passes 1 and 0.
     */
    private short                                                            isOfficial;
    /**
     * The post whose save button was tapped last. addRecord reads its id after the share starts,
     * so it must be set before getShareMessage runs.
     */
    private Circle                                                           mCurrentCircle;
    /**
     * Built lazily on the first save tap and reused for every later one, with this fragment as its
     * callback.
     */
    private ShareMessageCreator                                              mMessageCreator;
    private ArrayList<String>                                                imgs;
    /**
     * The message handed to onSucceed and read by sendMultiImageMsg.
     */
    private ShareMessageCreator.ShareMessage                                 mShareImageMessage;

    /**
     * Stores isOfficial under "ISOFFICIAL". onCreate reads it through getArguments() with no null
     * check, so the fragment must be created through this method.
     */
    public static DynamicListFragment newInstance(short isOfficial) {
        Bundle           bundle   = new Bundle();
        bundle.putShort("ISOFFICIAL", isOfficial);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOfficial = getArguments().getShort("ISOFFICIAL");
    }

    @Override protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override protected void initView(View rootView) {
        super.initView(rootView);
        // The adapter must exist before initData runs, because initData passes it to
        // RefreshViewCallBack.
        mAdapter = new ShowAdapter(false, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        // Adds 10 dp of spacing, converted to pixels, between rows.
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);

    }

    @Override protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {

            }

            // Only child views are handled here; plain item taps do nothing.
            @Override public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // The loading indicator is shown and the circle remembered before the share
                    // message is built. onSucceed and onError hide the indicator again, or
                    // getShareMessage when there are no images.
                    case R.id.show_save:
                        ((CompatBaseActivity)getActivity()).showLoading(true);
                        // Both reads use the same position, so mCurrentCircle is the circle being
                        // shared.
                        mCurrentCircle = mAdapter.getItem(position);
                        getShareMessage(mAdapter.getItem(position));
                        break;
                    case R.id.show_sendcircle:
                        // 微商圈动态加载的点击事件;

                        Intent intent = new Intent(getActivity(), SelectImgShareActivity.class);
                        // The tapped Circle is passed as the "CIRCLE" extra, and the activity is
                        // started for result with request code 103.
                        intent.putExtra("CIRCLE", mAdapter.getItem(position));
                        startActivityForResult(intent, 103);
                        break;
                }
            }
        });

    }

    private void getShareMessage(Circle circle) {
        // The post text is copied first, so it can be pasted even when the post has no images or
        // the share fails.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(circle.getCircleContent());
        // imgs is created on the first call and emptied on later ones.
        if (imgs == null) {
            imgs = new ArrayList<>();
        } else {
            imgs.clear();
        }
        // Title and callback are set only when the creator is first built. Description, extra
        // description and image URLs are set again for each post.
        if (mMessageCreator == null) {
            mMessageCreator = new ShareMessageCreator(null, getActivity());
            mMessageCreator.setTitle(circle.getCircleContent());
            mMessageCreator.setCallBack(this);
        }
        // create() runs only when the circle has at least one image. For a circle with none, only
        // the clipboard text is set and the loading indicator is hidden again.
        if (circle.getCircleImgs() != null && circle.getCircleImgs().size() > 0) {
            // Each image URL goes through ImageUtils.formatImg in list order; a post with three
            // images gives a three-entry array.
            String[] urls = new String[circle.getCircleImgs().size()];
            for (int i = 0; i < circle.getCircleImgs().size(); i++) {
                urls[i] = ImageUtils.formatImg(circle.getCircleImgs().get(i).getImgUrl());
            }
            mMessageCreator.setmImageUrls(urls);
            mMessageCreator.setDescription(circle.getCircleContent()).setExtraDescription(circle.getCircleContent());
            mMessageCreator.create();
        } else {
            ((CompatBaseActivity)getActivity()).showLoading(false);
        }
    }

    @Override protected void initData() {
        super.initData();
        // The callback gets the adapter and the list view so it can fill the list and end the
        // refresh itself; only the emptyView state is handled here.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Circle>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/circle/findCircles", mAdapter, display) {
            // An error view's retry reruns the first load; content is shown unless it already is.
            @Override public void loadResult(int mode, Exception e) {
                switch (mode) {
                    // No data shows the empty state, with no retry action.
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        // isOfficial must be in the params before firstLoading sends the first request.
        HttpParams params = new HttpParams();
        params.put("isOfficial", isOfficial);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears display and emptyView; cancel then stops the request held by mCallBack.
        unbinder.unbind();
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }

    /**
     * Runs when ShareMessageCreator finishes. The message is stored before sendMultiImageMsg reads
     * it, and module 1 picks the first share target.
     */
    @Override public void onSucceed(final ShareMessageCreator.ShareMessage shareMessage) {
        ((CompatBaseActivity)getActivity()).showLoading(false);
        mShareImageMessage = shareMessage;
        sendMultiImageMsg(1);
    }

    /**
     * On failure the creator's exception message is shown in a long toast, and neither a share nor
     * a record follows.
     */
    @Override public void onError(Exception description) {
        ((CompatBaseActivity)getActivity()).showLoading(false);
        ToastUtils.showLongToast(description.getMessage());
    }

    /**
     * Builds one image URI per local path in the message, adds a text description and targets the
     * component chosen by module. Values 1 and 2 pick two components of one package, 3 picks
     * another package, and any other value leaves the component null. Starting the share sits
     * inside try, so any exception there only shows a toast.
     */
    private void sendMultiImageMsg(int module) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        if (mShareImageMessage.getImgUrls() != null) {

            for (String url : mShareImageMessage.getImgUrls()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    imageUris.add(Uri.fromFile(new File(url)));
                } else {
                    Uri uri = null;
                    try {
                        String inserted = MediaStore.Images.Media.insertImage(Utils.getContext().getContentResolver(), url, "bigbang.jpg", null);
                        // insertImage returns null when the insert fails. Such images, and those
                        // that throw FileNotFoundException, are left out of the list.
                        uri = inserted == null ? null : Uri.parse(inserted);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (uri != null) {
                        imageUris.add(uri);
                    }
                }
            }
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // This later setAction replaces ACTION_SEND, so the intent goes out as
        // ACTION_SEND_MULTIPLE with the URI list.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        try {
            // The extra description is used in place of the description when present, and a
            // non-empty extra URL is added after a space. Description "A", extra description "B"
            // and URL "u" give "B u"; with no extra description and no URL the result is "A".
            if (!TextUtils.isEmpty(mShareImageMessage.getExtraUrl())) {
                shareIntent.putExtra("Kdescription", TextUtils.isEmpty(mShareImageMessage.getExtraDescription()) ? mShareImageMessage.getDescription() + " " + mShareImageMessage.getExtraUrl() : mShareImageMessage.getExtraDescription() + " " + mShareImageMessage.getExtraUrl());
            } else {
                shareIntent.putExtra("Kdescription", TextUtils.isEmpty(mShareImageMessage.getExtraDescription()) ? mShareImageMessage.getDescription() : mShareImageMessage.getExtraDescription());
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

            // onSucceed always passes module 1.
            ComponentName componentName = null;
            switch (module) {
                case 1:
                    componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2:
                    componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
                case 3:
                    componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
            }
            shareIntent.setComponent(componentName);
            startActivity(shareIntent);
        } catch (Exception e) {
            ToastUtils.showShortToast("你还未安装此应用");
        }
        // Runs after any outcome of the share attempt, including the not-installed toast.
        addRecord();

    }

    /**
     * Posts the circleId of mCurrentCircle to addShareNum and ignores the response body. Tagging
     * the request with this fragment lets OkGo cancel it by tag.
     */
    private void addRecord() {
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/circle/addShareNum").tag(this).params("circleId", mCurrentCircle.getCircleId()).execute(new JsonCallback<HttpResponse<String>>() {
            @Override public void onSuccess(Response<HttpResponse<String>> response) {

            }
        });
    }
}
