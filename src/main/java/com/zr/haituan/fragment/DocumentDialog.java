/*
 * Shows a document in a narrow dialog: the title comes from the arguments, and the HTML body is
 * fetched from the server by document type and loaded into a web view. newInstance must be used,
 * since onCreate reads the arguments without a null check. The request is tagged with the dialog
 * and cancelled in onDestroyView before the views are unbound.
 */
package com.zr.haituan.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.Document;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

/**
 *  文档内容对话框
 */
public class DocumentDialog extends DialogFragment {

	@BindView(R.id.doc_content)
	AgilityWebView docContent;
	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.doc_title)
	TextView docTitle;

	private String docId;
	private String title;
	Unbinder unbinder;

	public static DocumentDialog newInstance(String docId, String title) {
		Bundle b = new Bundle();
		b.putString("DOCID", docId);
		b.putString("TITLE", title);
		DocumentDialog dialog = new DocumentDialog();
		dialog.setArguments(b);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is the screen width minus 100dp; for example, 1080px at density 3 gives 780px.
		// The transparent background leaves only the layout's own drawing visible.
		params.width = SizeUtils.getScreenWidth() - SizeUtils.dp2px(100);
		window.setAttributes(params);
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The defaults apply only when a key is absent or holds null, giving document type "1" and
		// its matching title.
		docId = getArguments().getString("DOCID", "1");
		title = getArguments().getString("TITLE", "用户协议");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_dialog_protocol, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
		initData();
	}

	private void initView() {
		// Wraps the title in book-title marks, so 用户协议 becomes 《用户协议》.
		docTitle.setText("《" + title + "》");
	}

	private void initData() {
		// docId is sent as platformDocType. Only a body with code 1 reaches the web view; any
		// other reply leaves it empty.
		OkGo.<HttpResponse<Document>>post("https://api.shop.example/mmt/apiApp/v2/common/free/findDoc")
				.tag(this)
				.params("platformDocType", docId)
				.execute(new JsonCallback<HttpResponse<Document>>() {
					@Override
					public void onSuccess(Response<HttpResponse<Document>> response) {
						if (response.body().code == 1) {
							docContent.loadHtml(response.body().data.getContent());
						}
					}
				});
	}
	@OnClick(R.id.close)
	public void onViewClicked() {
		dismiss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling first keeps a late reply from calling loadHtml on a field that unbind is
		// about to set to null.
		OkGo.getInstance().cancelTag(this);
		unbinder.unbind();
	}
}
