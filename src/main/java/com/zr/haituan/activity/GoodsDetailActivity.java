/*
 * Shows one product, chosen by the GOODSID intent extra, as three swipeable pages tied to a tab
 * strip, plus a popup with two actions on the product's images. The detail page reports the loaded
 * product through onGetInfo, which stores it in mData and passes it to the third page; both popup
 * actions do nothing until mData is set. The download action hands the image list to a
 * ShareMessageCreator, whose onSucceed or onError callback ends the loading state, and onSucceed
 * then builds a multi-image send intent. The share action instead opens SelectImgShareActivity
 * with the formatted image addresses.
 */
package com.zr.haituan.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.bean.GoodsDetail;
import com.zr.haituan.business.ShareBusiness;
import com.zr.haituan.fragment.BuyRecordFragment;
import com.zr.haituan.fragment.GoodsDetailFragment;
import com.zr.haituan.fragment.ShareDialogFragment;
import com.zr.haituan.fragment.ShowFragment;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.ShareMessageCreator;
import com.zr.haituan.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends CompatBaseActivity implements GoodsDetailFragment.OnGetGoodsInfoCallback, ShareMessageCreator.CallBack {
    @BindView(R.id.goods_tab)
    SlidingTabLayout goodsTab;
    @BindView(R.id.goods_display)
    ViewPager goodsDisplay;
    @BindView(R.id.goods_share)
    ImageView goodsShare;
    /**
     * Page order is fixed here: index 0 is the detail page, 1 the buy records, 2 the show page,
     * and setCurrentItem positions refer to this order.
     */
    private List<Fragment> mFragments;
    private String mId;
    private GoodsDetailFragment mDetailFragment;
    private ShowFragment mShowFragment;
    private ShareDialogFragment mShareDialog;
    private ShareBusiness.ShareMessage message;
    private ArrayList<String> imgs;
    private ShareMessageCreator mMessageCreator;
    private ShareMessageCreator.ShareMessage mShareImageMessage;
    /**
     * Stays null until the detail page calls onGetInfo; both popup actions check it before use.
     */
    private GoodsDetail mData;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goodsdetail);
        // Passed unchanged to all three pages, so a missing extra gives each page a null id.
        mId = getIntent().getStringExtra("GOODSID");
    }

    @Override
    protected void initView() {
        super.initView();
        // Titles are listed in the same order as the fragments added below, one per page.
        List<String> titles = new ArrayList<>();
        titles.add("商品信息");
        titles.add("购买记录");
        titles.add("发圈素材");
        mFragments = new ArrayList<>();
        mDetailFragment = GoodsDetailFragment.newInstance(mId);
        mFragments.add(mDetailFragment);
        mFragments.add(BuyRecordFragment.newInstance(mId));
        mShowFragment = ShowFragment.newInstance(mId);
        mFragments.add(mShowFragment);
        // With three pages, a limit of 3 keeps every page alive once created, so mShowFragment
        // stays attached to receive updateGoodsInfo.
        goodsDisplay.setOffscreenPageLimit(3);
        goodsDisplay.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), mFragments, titles));
        goodsTab.setViewPager(goodsDisplay);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Built on the first tap of the share icon and reused on every later tap.
     */
    PopupWindow morePop;

    @OnClick(R.id.goods_share)
    public void onViewClicked(View view) {
        showMore();
    }

    private void showMore() {
        if (morePop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pop_publish, null);
            morePop = new PopupWindow(view);
            // A background drawable, here transparent, together with setOutsideTouchable lets taps
            // outside the popup dismiss it.
            morePop.setBackgroundDrawable(new ColorDrawable(0));
            // 120 dp is converted to pixels because PopupWindow sizes are in pixels.
            morePop.setWidth(SizeUtils.dp2px(120));
            morePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePop.setOutsideTouchable(true);
            view.findViewById(R.id.publish_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePop.dismiss();
                    // The loading indicator shown here is cleared in onSucceed or onError, or by
                    // getShareMessage when there are no images.
                    if (mData != null) {
                        showLoading(true);
                        getShareMessage();
                    }
                }
            });
            view.findViewById(R.id.publish_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePop.dismiss();
                    // The comma list is split and each entry passed through ImageUtils.formatImg,
                    // so "a.jpg,b.jpg" yields two addresses; an empty list opens nothing.
                    if (mData!=null&&!TextUtils.isEmpty(mData.getProductImgs())){
                        String[] split = mData.getProductImgs().split(",");
                        for (int i = 0; i < split.length; i++) {
                            split[i] = ImageUtils.formatImg(split[i]);
                        }
                        //跳转分享界面
                        Intent intent = new Intent(GoodsDetailActivity.this, SelectImgShareActivity.class);
                        intent.putExtra("TYPE", 2);
                        intent.putExtra("IMG", split);
                        // Type 2 and the image array are the inputs of the share screen, started
                        // with request code 103.
                        startActivityForResult(intent, 103);
                    }

                }
            });
        }
        // The x offset of -40 pixels shifts the popup left of the share icon's edge.
        morePop.showAsDropDown(goodsShare, -40, 0);
    }

    /**
     * Assumes mData is non-null, which the download listener checks before calling.
     */
    private void getShareMessage() {
        if (imgs == null) {
            imgs = new ArrayList<>();
        } else {
            imgs.clear();
        }


        // The creator is built once per activity, so its title and callback are set only on first
        // use.
        if (mMessageCreator == null) {
            mMessageCreator = new ShareMessageCreator(null, this);
            mMessageCreator.setTitle(mData.getProductName());
            mMessageCreator.setCallBack(this);
        }

        // Nothing is created when the product has no images, and the loading indicator is hidden.
        if (!TextUtils.isEmpty(mData.getProductImgs())) {
            String[] split = mData.getProductImgs().split(",");
            for (int i = 0; i < split.length; i++) {
                split[i] = ImageUtils.formatImg(split[i]);
            }
            // For "x,y" the creator gets two formatted addresses, and both descriptions are the
            // product name.
            mMessageCreator.setmImageUrls(split);
            mMessageCreator.setDescription(mData.getProductName()).setExtraDescription(mData.getProductName());
            mMessageCreator.create();
        } else {
            showLoading(false);
        }
    }

    /**
     * A fresh UUID goes both into the query string (id=productId&mainId=mainId&shareKey=uuid) and
     * as the last argument; any exception while building or showing means no dialog appears.
     */
    private void showShare() {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialogFragment();
        }
        try {
            String uuid = Utils.getUUID();
            message = new ShareBusiness.ShareMessage("优选", "http://images.example/car/manage/public/upload/ic_launcher.png", "享受全站商家5", "https://backend.example/", String.format("id=%s&mainId=%s&shareKey=%s", mData.getProductId(), mData.getProductMainId(), uuid), mData.getProductMainId(), mData.getProductName(), 3, uuid);
            mShareDialog.setMessage(message);
            mShareDialog.show(getSupportFragmentManager(), "share");
        } catch (Exception e) {

        }
    }

    /**
     * Scrolls with animation to a page index as ordered in mFragments.
     */
    public void setCurrentItem(int position) {
        goodsDisplay.setCurrentItem(position, true);
    }

    /**
     * The outer pattern finds img tags and the inner one takes the text after src=, stopping at a
     * quote, a '>' or whitespace. Each outer match is appended to the running string and the inner
     * pattern rescans that whole string, so two tags yield three entries: the first source, then
     * the first and second again.
     */
    private List<String> getImgSrc(String html) {
        List<String> list = new ArrayList<String>();
        String img = "";
        String regExImg = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        Pattern patternImg = Pattern.compile(regExImg, Pattern.CASE_INSENSITIVE);
        Matcher matcherImg = patternImg.matcher(html);
        while (matcherImg.find()) {
            img = img + "," + matcherImg.group();
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                list.add(m.group(1));
            }
        }
        return list;
    }

    @Override
    public void onGetInfo(GoodsDetail data) {
        this.mData = data;
        if (mShowFragment != null) {
            mShowFragment.updateGoodsInfo(mData);
        }
    }


    @Override
    public void onSucceed(ShareMessageCreator.ShareMessage shareMessage) {
        showLoading(false);
        mShareImageMessage = shareMessage;
        sendMultiImageMsg(1);
    }

    /**
     * Below Android N a plain file URI is used; from N on, each file is inserted into the media
     * store and its content URI is used instead. Images that give no URI are skipped, so the list
     * can end up empty.
     */
    private void sendMultiImageMsg(int type) {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        Uri uri = null;
        if (mShareImageMessage.getImgUrls() != null) {
            for (String filePath : mShareImageMessage.getImgUrls()) {
                String title = "bigbang.jpg";
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(new File(filePath));
                } else {
                    try {
                        // insertImage answers null when the media store refuses the image.
                        String inserted = MediaStore.Images.Media.insertImage(com.agility.utils.Utils.getContext().getContentResolver(), filePath, title, null);
                        uri = inserted == null ? null : Uri.parse(inserted);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        uri = null;
                    }
                }

                if (uri != null) {
                    imageUris.add(uri);
                }
            }
        }
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/*");
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The action given to the constructor is replaced here, so the intent carries several
            // streams.
            send.setAction(Intent.ACTION_SEND_MULTIPLE);
            // With a URL, the text is the extra description (or the description if that is empty),
            // a space and the URL: description "A", extra "B", URL "u" gives "B u". Without a URL
            // it is just "B", or "A" when the extra is empty.
            if (!TextUtils.isEmpty(mShareImageMessage.getExtraUrl())) {
                if (TextUtils.isEmpty(mShareImageMessage.getExtraDescription())) {
                    send.putExtra("Kdescription", mShareImageMessage.getDescription() + " " + mShareImageMessage.getExtraUrl());
                } else {
                    send.putExtra("Kdescription", mShareImageMessage.getExtraDescription() + " " + mShareImageMessage.getExtraUrl());
                }
            } else {
                send.putExtra("Kdescription", TextUtils.isEmpty(mShareImageMessage.getExtraDescription()) ? mShareImageMessage.getDescription() : mShareImageMessage.getExtraDescription());
            }

            send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            ComponentName componentName = null;
            // Each type names an explicit target component; any other type leaves the component
            // null, so the system resolves the intent implicitly.
            switch (type) {
                case 1://分享到微信图片
                    componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2://分享到朋友圈
                    componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
                case 3://分享到QQ
                    componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
                default:
                    break;
            }

            send.setComponent(componentName);
            startActivity(send);
        } catch (Exception e) {
            ToastUtils.showShortToast("你还未安装此应用");
        }
    }

    @Override
    public void onError(Exception e) {
        showLoading(false);
        ToastUtils.showLongToast(e.getMessage());
    }

    private boolean checkPublishPermission() {
        return true;
    }
}
