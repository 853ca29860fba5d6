/*
 * Shows a full-width bottom sheet that, when its open button is tapped, hands the images and text
 * of a parcelled share message to another app in one ACTION_SEND_MULTIPLE intent. The message goes
 * into the argument bundle in newInstance and is read back in onCreate, so the dialog must be
 * created through that factory. ButterKnife binds the two buttons in onCreateView, and the binding
 * is released in onDestroyView. On tap, image paths become file URIs before Android N or content
 * URIs from N on, a description string is picked from the message fields, and the intent is aimed
 * at a fixed component. A failed launch shows a toast.
 */
package com.zr.haituan.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.agility.utils.Utils;
import com.zr.haituan.R;
import com.zr.haituan.utils.ShareMessageCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ShareBottomDialog extends DialogFragment {

    @BindView(R.id.share_close)
    ImageView shareClose;
    @BindView(R.id.share_open)
    View shareOpen;
    Unbinder unbinder;
    /**
     * Read from the "MESSAGE" argument in onCreate; sendMultiImageMsg dereferences it, so it must
     * be non-null by the time the open button is tapped.
     */
    private ShareMessageCreator.ShareMessage message;
    /**
     * Keeps the message in the fragment's arguments rather than a field, so it survives the system
     * recreating the fragment; the key must match the one read in onCreate.
     */
    public static ShareBottomDialog newInstance(ShareMessageCreator.ShareMessage message) {
        Bundle args = new Bundle();
        args.putParcelable("MESSAGE", message);
        ShareBottomDialog fragment = new ShareBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the theme is customised.
        setStyle(STYLE_NORMAL, R.style.default_dialog);

        // getArguments() is null if the fragment was constructed without newInstance, and this
        // line would then throw.
        message = getArguments().getParcelable("MESSAGE");

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown as an embedded view instead of a dialog,
        // so the window styling is skipped in that case.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.white);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // setLayout writes the window size again with the screen width and a wrapped height,
            // so the sheet is only as tall as its layout.
            lp.width = SizeUtils.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;//设置提示框的位置
            lp.windowAnimations=R.style.PopupWindowAnimation;//设置窗口的显示动画效果
            dialogWindow.setLayout(SizeUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_sharebottom, container, false);
        // The Unbinder is kept so onDestroyView can clear the view references;
        // ShareBottomDialog_ViewBinding fills shareClose and shareOpen during this call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because the bound fields are only filled after onCreateView
        // has run.
        initEvent();
    }

    private void initEvent() {
        shareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        shareOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the launch, and the value 1 selects the first
                // component in sendMultiImageMsg's switch.
                dismiss();
                sendMultiImageMsg(1);
            }
        });
    }
    /**
     * appType picks the receiving activity: 1 and 2 are two activities in com.tencent.mm, 3 is in
     * com.tencent.mobileqq, and any other value leaves the component null, so the system resolves
     * a receiver from the intent's action and type.
     */
    private void sendMultiImageMsg(int appType) {


        ArrayList<Uri> imageUris = new ArrayList<Uri>();


        // A null image list sends an empty EXTRA_STREAM list. On N and later a path whose insert
        // fails is skipped, so the list can be shorter than the input.
        if (message.getImgUrls() != null){
        for (String path:message.getImgUrls()) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                imageUris.add(Uri.fromFile(new File(path)));

            }else {
                Uri uri = null;
                try {
                    // insertImage copies the file into the shared image store under the title
                    // bigbang.jpg and returns its URI as a string, or null when the insert fails;
                    // a missing path throws FileNotFoundException.
                    String inserted = MediaStore.Images.Media.insertImage(Utils.getContext().getContentResolver(),path,"bigbang.jpg",null);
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

        ComponentName comp;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The action is replaced with ACTION_SEND_MULTIPLE so that EXTRA_STREAM can carry a
            // list of URIs.
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The "Kdescription" text prefers extraDescription over description and appends
            // extraUrl after a space when one is set. For example, description "Sale", an empty
            // extraDescription and extraUrl "u" give "Sale u".
            if (!TextUtils.isEmpty(message.getExtraUrl())){
                if (TextUtils.isEmpty(message.getExtraDescription())){
                    intent.putExtra("Kdescription",message.getDescription()+" "+message.getExtraUrl());
                }else {
                    intent.putExtra("Kdescription",message.getExtraDescription()+" "+message.getExtraUrl());
                }
            }else {
                intent.putExtra("Kdescription", TextUtils.isEmpty(message.getExtraDescription())?message.getDescription():message.getExtraDescription());
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            switch (appType) {
                case 1://send wechat session
                    comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2://send wechat timeline
                    comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
                case 3://send to QQ
                    comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
                default:
                    comp = null;
                    break;
            }
            intent.setComponent(comp);
            // startActivity throws ActivityNotFoundException when no installed app matches the
            // component, and the catch below turns that into a toast.
            startActivity(intent);
        } catch (Exception e) {//因为你并不知道微信是否安装，所以要做异常处理。
            ToastUtils.showShortToast("你还未安装此应用");
        }


    }
    /**
     * Launches the com.tencent.mm launcher activity as a main entry in a new task, and shows a
     * long toast if the launch throws.
     */
    private void openWx(){
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            ToastUtils.showLongToast("无法跳转到微信，请检查您是否安装了微信！");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the destroyed view hierarchy is not held. Unbinding a second
        // time would throw from the binding class.
        unbinder.unbind();
    }
}
