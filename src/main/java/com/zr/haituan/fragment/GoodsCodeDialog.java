/*
 * Shows a product's name, price and main image in a centred dialog, and fetches the product's code
 * image from the server by product id. Tapping save renders the code area into a bitmap and hands
 * it to a save service on a new thread. The service's callbacks post messages to a handler, which
 * hides the loading state, shows a toast and closes the dialog. onCreate must read the goods from
 * the arguments before onViewCreated fills the views, and the host activity must be a
 * CompatBaseActivity, since its loading indicator is cast to and driven from here.
 */
package com.zr.haituan.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityRatioImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.bean.GoodsDetail;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.DownLoadImageService;
import com.zr.haituan.utils.ImageDownLoadCallBack;
import com.zr.haituan.utils.ImageUtils;

import java.io.File;

public class GoodsCodeDialog extends DialogFragment {


    /**
     * SD卡根目录下的文件
     */
    private static final String SD_PATH = "/sdcard/SanYi/pic/";

    /**
     * 手机内存中的文件
     */
    private static final String IN_PATH = "/SanYi/pic/";

    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_img)
    AgilityRatioImageView goodsImg;
    @BindView(R.id.goods_code)
    ImageView goodsCode;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_save)
    TextView goodsSave;
    @BindView(R.id.goods_codeimg)
    View goodsCodeImg;
    private GoodsDetail mGoods;
    Unbinder unbinder;
    /**
     * Stores the goods in the fragment arguments under "GOODS", the key onCreate reads back, so a
     * recreated fragment still gets the same goods.
     */
    public static GoodsCodeDialog newInstance(GoodsDetail goods) {
        Bundle args = new Bundle();
        args.putParcelable("GOODS",goods);
        GoodsCodeDialog fragment = new GoodsCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.default_dialog);
        // getArguments() is only set when the dialog is built through newInstance; mGoods is used
        // without a null check by initView and initData.
        mGoods=getArguments().getParcelable("GOODS");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = SizeUtils.getScreenWidth();
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.PopupWindowAnimation;
            // The window is sized to the screen width minus 100dp, with height wrapping the
            // content; for example, a 1080px screen at density 3 gives 1080 - 300 = 780px.
            getDialog().getWindow().setLayout(SizeUtils.getScreenWidth() - SizeUtils.dp2px(100), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_showcode, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps read bound views and mGoods, so they can only run after onCreateView has
        // bound the views and onCreate has read the arguments.
        initView();
        initData();
    }

    private void initView() {
        goodsTitle.setText(mGoods.getProductName());
        goodsPrice.setText(String.format("￥%s",mGoods.getProductPrice()));
        ImageUtils.loadImage(goodsImg,mGoods.getProductMainImg());
    }

    private void initData() {
        // Sends the product id. Only a response code of 1 passes its data string to
        // ImageUtils.loadImage for the code view; any other code leaves that view unchanged.
        OkGo.<HttpResponse<String>>post("https://api.mall.example/mmt/apiApp/v2/product/findProductQrcode")
                .params("productId",mGoods.getProductId())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        if(response.body().code==1) {
                            ImageUtils.loadImage(goodsCode, response.body().data);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.goods_save)
    public void onViewClicked() {
        saveBitmap();
    }
    /**
     * The handler treats MSG_VISIBLE as success and every other message as failure.
     */
    private int MSG_VISIBLE=100;
    private int MSG_ERROR=101;
    private Thread mThread;
    public void saveBitmap() {
        ((CompatBaseActivity)getActivity()).showLoading(true);

        // Captures goodsCodeImg (the code area), not the whole dialog, as the image to save.
        Bitmap bmp=captureScreen(goodsCodeImg);
        DownLoadImageService service = new DownLoadImageService(getActivity(),bmp,new ImageDownLoadCallBack() {

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {

            }

            @Override
            public void onDownLoadSuccess(File file) {
                Message message=new Message();
                message.what=MSG_VISIBLE;
                // The saved file's absolute path travels in obj and is shown in the success toast.
                message.obj=file.getAbsoluteFile();
                // Results are not applied to views here; they are posted to the handler, which
                // runs them on the looper of the thread that built the fragment.
                handler.sendMessageDelayed(message,100);
            }

            @Override
            public void onDownLoadFailed() {
                Message message=new Message();
                message.what=MSG_ERROR;
                handler.sendMessageDelayed(message,100);
            }
        });
        //启动图片保存线程
        new Thread(service).start();
    }

    /**
     * 截取视图内容
     */
    private Bitmap captureScreen(View v) {
        // Enabling and building the drawing cache renders the view into a bitmap; getDrawingCache
        // returns null if that fails, and the null is passed on to the service.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();

        Bitmap bmp = v.getDrawingCache();
        if (null == bmp) {
            return null;
        }
        // Marks the captured bitmap as opaque before it is handed off.
        bmp.setHasAlpha(false);
        bmp.prepareToDraw();

        return bmp;
    }

    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handles the result only while the fragment is still added. Either outcome hides the
            // loading state and closes the dialog, also when the screen has gone to the
            // background.
            if(isAdded()) {
                ((CompatBaseActivity)getActivity()).showLoading(false);
                // Only a success message carries a file in obj; the failure path reads nothing
                // from the message.
                if (msg.what == MSG_VISIBLE) {
                    ToastUtils.showLongToast("图片已保存至：" + msg.obj.toString());
                } else {
                    ToastUtils.showLongToast("图片保存失败");
                }
                // dismissAllowingStateLoss still closes the dialog if the activity has already
                // saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        }
    };

}
