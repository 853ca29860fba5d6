/*
 * Lets the user pick images from a grid and share them. The TYPE extra picks the source: 1, the
 * default, reads a Circle and shows its images, and any other value reads a String array of image
 * URLs under IMG. Taps toggle selection in whichever adapter is active. The share button formats
 * the selected URLs through ImageUtils and hands them to a ShareMessageCreator. Its onSucceed
 * callback opens a ShareBottomDialog and, for circles only, reports the share to the server, while
 * onError shows the exception message.
 */
package com.zr.haituan.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.ShareGoodsImgImgAdapter;
import com.zr.haituan.adapter.ShareImgAdapter;
import com.zr.haituan.bean.Circle;
import com.zr.haituan.fragment.ShareBottomDialog;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.ShareMessageCreator;
import com.zr.haituan.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectImgShareActivity extends CompatBaseActivity implements ShareMessageCreator.CallBack{

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.img_display)
    RecyclerView imgDisplay;
    @BindView(R.id.img_share)
    TextView imgShare;

    private ShareImgAdapter mAdapter;
    private Circle mCircle;

    private String[] mImgs;
    private ShareGoodsImgImgAdapter mGoodsImgAdapter;
    /**
     * 1 means a Circle source with mAdapter; any other value means a plain URL array with
     * mGoodsImgAdapter. Only the adapter for the active type is ever created.
     */
    private int type=1;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectimg);

        type=getIntent().getIntExtra("TYPE",1);
        if (type==1){

            mCircle=getIntent().getParcelableExtra("CIRCLE");
        }else {
            mImgs=getIntent().getStringArrayExtra("IMG");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());

        GridLayoutManager layoutManager=new GridLayoutManager(this,3);

        if (type==1){
            // Expects the CIRCLE extra to be present; mCircle from fzOnCreate feeds both the grid
            // and the share text.
            mAdapter = new ShareImgAdapter(mCircle.getCircleImgs());
            imgDisplay.setAdapter(mAdapter);

        }else {
            mGoodsImgAdapter=new ShareGoodsImgImgAdapter(Arrays.asList(mImgs));
            imgDisplay.setAdapter(mGoodsImgAdapter);

        }

        // Uses 3 to match the GridLayoutManager's span count, with 8 dp converted to pixels for
        // the gap.
        imgDisplay.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
        imgDisplay.setLayoutManager(layoutManager);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        imgDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                if (type==1){
                    mAdapter.changeSelect(position);
                }else {
                    mGoodsImgAdapter.changeSelect(position);
                }

            }
        });
    }

    @OnClick(R.id.img_share)
    public void onViewClicked() {

        getShareMessage();
    }

    private ArrayList<String> imgs;
    /**
     * Created on the first share tap and reused after that. Its title and callback are set only on
     * creation, so later taps keep the first title.
     */
    private ShareMessageCreator mMessageCreator;
    private void getShareMessage() {
        if (type==1){

            // 添加到粘贴板。
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The circle text goes to the clipboard on every tap, even when no image is selected
            // and nothing else is shared.
            cm.setText(mCircle.getCircleContent());


            if (imgs==null){
                imgs=new ArrayList<>();
            }else {
                imgs.clear();
            }
            if (mMessageCreator==null){
                mMessageCreator=new ShareMessageCreator(null,this);
                mMessageCreator.setTitle(mCircle.getCircleContent());
                mMessageCreator.setCallBack(this);
            }

            // With nothing selected the method stops here: no message is built and no dialog
            // opens.
            if (mAdapter.getSelectImg()!=null&&mAdapter.getSelectImg().size()>0){

                // Example: two selected images give a two-element array, each entry passed through
                // ImageUtils.formatImg in the order of the selection list.
                String[] temp=new String[mAdapter.getSelectImg().size()];
                for (int i = 0; i < mAdapter.getSelectImg().size(); i++) {
                    temp[i]= ImageUtils.formatImg(mAdapter.getSelectImg().get(i));
                }
                mMessageCreator.setmImageUrls(temp);
                mMessageCreator.setDescription(mCircle.getCircleContent()).setExtraDescription(mCircle.getCircleContent());

                mMessageCreator.create();
            }

        }else {

            if (mMessageCreator==null){
                mMessageCreator=new ShareMessageCreator(null,this);
                // URL-array shares carry an empty title, description and extra description.
                mMessageCreator.setTitle("");
                mMessageCreator.setCallBack(this);
            }

            if (mGoodsImgAdapter.getSelectImg()!=null&&mGoodsImgAdapter.getSelectImg().size()>0){

                String[] temp=new String[mGoodsImgAdapter.getSelectImg().size()];
                for (int i = 0; i < mGoodsImgAdapter.getSelectImg().size(); i++) {
                    temp[i]= ImageUtils.formatImg(mGoodsImgAdapter.getSelectImg().get(i));
                }
                mMessageCreator.setmImageUrls(temp);
                mMessageCreator.setDescription("").setExtraDescription("");

                mMessageCreator.create();
            }
        }
    }

    @Override
    public void onSucceed(ShareMessageCreator.ShareMessage message) {
        showLoading(false);

        ShareBottomDialog
                .newInstance(message)
                .show(getSupportFragmentManager(),"SHARE");

        // Only circle shares are counted on the server, keyed by the circle id.
        if (type==1){
            addRecord();
        }
    }

    private void addRecord() {
        // 添加到记录
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/circle/addShareNum")
                .tag(this)
                .params("circleId",mCircle.getCircleId())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    // The server's reply is not used.
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {

                    }
                });
    }

    @Override
    public void onError(Exception e) {
        showLoading(false);
        ToastUtils.showLongToast(e.getMessage());
    }
}
