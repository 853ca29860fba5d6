/*
 * Shows a right-side filter panel where the user picks a producing area, a category tag, a
 * material text and a price range, then reports those choices through OnFilterCallBack.
 * newInstance packs the caller's current choices into the arguments, and onCreate copies them into
 * fields once. onViewCreated then builds the two grids, hooks the price watchers and loads the
 * area list, cache first. The fields areaId, classId, material, minPrice and maxPrice hold the
 * last committed choices; commit or reset rewrites them, and both close the dialog. Results reach
 * only a parent fragment, so the dialog must be shown through a fragment's child manager for the
 * callback to fire.
 */
package com.zr.haituan.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.SizeUtils;
import com.agility.widget.MoneyTextWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.FilterAreaAdapter;
import com.zr.haituan.adapter.FilterClassAdapter;
import com.zr.haituan.bean.Area;
import com.zr.haituan.bean.Category;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

//筛选
public class DialogFilter extends DialogFragment {

	@BindView(R.id.filter_area)
	RecyclerView filterArea;
	@BindView(R.id.filter_material)
	EditText filterMaterial;
	@BindView(R.id.filter_minprice)
	EditText filterMinprice;
	@BindView(R.id.filter_maxprice)
	EditText filterMaxprice;
	@BindView(R.id.filter_class)
	RecyclerView filterClass;
	@BindView(R.id.filter_reset)
	TextView filterReset;
	@BindView(R.id.filter_commit)
	TextView filterCommit;

	private FilterAreaAdapter mFilterAdapter;//地区过滤
	private FilterClassAdapter mFilterClassAdapter;//分类标签
	private ArrayList<Category> mCategory;
	private String areaId = "-1";//地区ID
	private String material = "";//面料
	private String classId = "";//分类标签
	/**
	 * A price of -1 is the stored value for an unset bound, the same value commit stores when 0 is
	 * entered.
	 */
	private double minPrice = -1;//最小价格
	private double maxPrice = -1;//最大价格
	Unbinder unbinder;

	//参数对话框新实例
	public static DialogFilter newInstance(String areaId, List<Category> category, String material,
	                                       double minPrice, double maxPrice) {
		// The category list is cast to ArrayList, so callers must pass an ArrayList of Parcelable
		// Category items. classId is not passed and starts empty in each new instance.
		Bundle b = new Bundle();
		b.putString("AREAID", areaId);
		b.putString("MATERIAL", material);
		b.putParcelableArrayList("CATEGORY", (ArrayList<? extends Parcelable>) category);
		b.putDouble("MINPRICE", minPrice);
		b.putDouble("MAXPRICE", maxPrice);
		DialogFilter fragment = new DialogFilter();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(
				DialogFragment.STYLE_NORMAL,
				R.style.default_dialog);
		// Only a parent fragment that implements OnFilterCallBack receives results. Shown any
		// other way, the dialog keeps no callback, and commit or reset just dismiss.
		if (getParentFragment() instanceof OnFilterCallBack)
			this.mCallback = ((OnFilterCallBack) getParentFragment());
		// The caller's choices are read back once; later shows keep the last committed ones.
		if (getArguments() != null && mCategory == null) {
			mCategory = getArguments().getParcelableArrayList("CATEGORY");
			areaId = getArguments().getString("AREAID");
			material = getArguments().getString("MATERIAL");
			minPrice = getArguments().getDouble("MINPRICE");
			maxPrice = getArguments().getDouble("MAXPRICE");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (null != dialog) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			Window window = dialog.getWindow();
			// Gravity, animation and input mode are written into the window's own attribute object
			// before setLayout, whose update carries them to the window.
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = SizeUtils.getScreenWidth();
			wlp.gravity = Gravity.RIGHT;
			wlp.windowAnimations = R.style.DialogFilterAnimation;
			// setLayout overrides the width set above, so the panel is the screen width minus 80dp
			// at full height and sits at the right. For example, 1080px at density 3 gives 1080 -
			// 240 = 840px.
			window.setLayout(SizeUtils.getScreenWidth() - SizeUtils.dp2px(80), WindowManager.LayoutParams.MATCH_PARENT);
			// ADJUST_PAN lets the keyboard shift the panel over the price inputs instead of
			// resizing it.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_filter, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initEvent();
		initData();
	}

	//初始化视图
	private void initView() {
		// The category adapter is rebuilt on every view creation from mCategory, or from an empty
		// list if there is none, and reselects the last committed classId.
		mFilterClassAdapter = new FilterClassAdapter(mCategory == null ? new ArrayList<Category>() : mCategory);
		// Four columns with 10dp gaps. Auto-measure and disabled nested scrolling let the grid
		// take its full content height instead of scrolling on its own.
		GridLayoutManager filterManager = new GridLayoutManager(getContext(), 4);
		filterManager.setAutoMeasureEnabled(true);
		filterClass.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
		filterClass.setLayoutManager(filterManager);
		filterClass.setNestedScrollingEnabled(false);
		mFilterClassAdapter.setSelectClassId(TextUtils.isEmpty(classId) ? "" : classId);
		filterClass.setAdapter(mFilterClassAdapter);

		// The area adapter survives view recreation, so an already downloaded area list is kept
		// and initData skips the request.
		if (mFilterAdapter == null)
			mFilterAdapter = new FilterAreaAdapter();
		GridLayoutManager filterAreaManager = new GridLayoutManager(getContext(), 4);
		filterAreaManager.setAutoMeasureEnabled(true);
		filterArea.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
		filterArea.setLayoutManager(filterAreaManager);
		filterArea.setNestedScrollingEnabled(false);
		mFilterAdapter.setSelectAreaId(TextUtils.isEmpty(areaId) ? "" : areaId);
		filterArea.setAdapter(mFilterAdapter);
		filterMaterial.setText(material);
	}

	//更新过滤类
	public void updateClass(ArrayList<Category> category) {
		// Before the view exists the adapter is null, and the new list is dropped, mCategory
		// included. Otherwise the grid is replaced and its selection cleared, since the old tag
		// may not exist in the new list.
		if (mFilterClassAdapter != null) {
			mCategory = category;
			mFilterClassAdapter.replaceAll(mCategory);
			mFilterClassAdapter.setSelectClassId("");
		}
	}

	//初始化数据
	private void initData() {
		// Returns early when areas are already loaded, for example on a second show of the same
		// instance.
		if (mFilterAdapter.getData() != null && mFilterAdapter.getData().size() > 0)
			return;
		// FIRST_CACHE_THEN_REQUEST can deliver twice: first the data cached under the key PROVICE,
		// then the network reply. onCacheSuccess forwards to onSuccess so both go through one
		// path.
		OkGo.<HttpResponse<List<Area>>>get("https://api.shop.example/mmt/apiApp/v2/product/findProducingArea")
				.tag(this)
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.cacheKey("PROVICE")
				.execute(new JsonCallback<HttpResponse<List<Area>>>() {
					@Override
					public void onCacheSuccess(Response<HttpResponse<List<Area>>> response) {
						super.onCacheSuccess(response);
						onSuccess(response);
					}

					@Override
					public void onSuccess(Response<HttpResponse<List<Area>>> response) {
						if (response.body().code == 1) {
							// Code 1 marks a successful body. replaceAll runs only while the
							// adapter holds at most one item, so once a cached list of several
							// areas is shown, the network reply is ignored.
							if (mFilterAdapter.getData().size() <= 1)
								mFilterAdapter.replaceAll(response.body().data);
						}
					}
				});
	}

	//初始化事件
	private void initEvent() {
		// Each price field gets its own watcher instance; commit later parses their text with
		// Double.valueOf.
		filterMinprice.addTextChangedListener(new MoneyTextWatcher());
		filterMaxprice.addTextChangedListener(new MoneyTextWatcher());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.filter_reset, R.id.filter_commit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.filter_reset:
				reset();
				break;
			case R.id.filter_commit:
				if (mCallback != null) {
					// Values are stored in fields before the callback, so a later show of this
					// instance reopens with them. Without a callback nothing is stored, and the
					// dialog only closes.
					areaId = mFilterAdapter.getSelectAreaId();
					classId = mFilterClassAdapter.getSelectClassId();
					material = filterMaterial.getText().toString();
					// An empty field keeps the previous bound, and 0 becomes -1. For example, "0"
					// gives -1, "12.5" gives 12.5, and "" after an earlier 30 still gives 30.
					if (!TextUtils.isEmpty(filterMinprice.getText().toString())) {
						minPrice = Double.valueOf(filterMinprice.getText().toString());
						if (minPrice == 0.0) {
							minPrice = -1;
						}
					}
					if (!TextUtils.isEmpty(filterMaxprice.getText().toString())) {
						maxPrice = Double.valueOf(filterMaxprice.getText().toString());
						if (maxPrice == 0.0) {
							maxPrice = -1;
						}
					}

					mCallback.onFilter(areaId, classId, material, minPrice, maxPrice);
				}
				dismiss();
				break;
		}
	}

	//复位
	private void reset() {
		// Clears the stored choices and the form fields, reports the cleared values to the
		// callback like a commit, then closes.
		areaId = "";
		material = "";
		classId = "";
		minPrice = -1;
		maxPrice = -1;
		mFilterAdapter.setSelectAreaId(areaId);
		filterMinprice.setText("");
		filterMaxprice.setText("");
		filterMaterial.setText("");
		if (mCallback != null) {
			mCallback.onFilter(areaId, classId, material, minPrice, maxPrice);
		}
		dismiss();
	}

	private OnFilterCallBack mCallback;

	/**
	 * Receives the committed or reset filter. A price of -1 stands for an empty or zero bound, and
	 * classId is "" when no tag is chosen.
	 */
	public interface OnFilterCallBack {
		void onFilter(String areaId, String classId, String material, double minPrice, double maxPrice);
	}
}
