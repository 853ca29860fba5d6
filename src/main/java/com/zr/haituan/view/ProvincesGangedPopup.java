/*
 * Shows a full-screen drop-down for choosing a province and then a city from lists fetched from a
 * remote area service. show() requests level 0 (provinces), and getData fills the matching adapter
 * when a response with code 1 arrives, whether from the network or from cache. Selection listeners
 * build up one shared CurrentSelectAddress across levels, report it through the callback and
 * dismiss. The only exception is the whole-country entry, which reports province id "0" alone.
 * initView must run before initEvent, because the listeners are attached to adapters that initView
 * creates.
 */
package com.zr.haituan.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.ProvincesAdapter;
import com.zr.haituan.bean.Area;
import com.zr.haituan.bean.CurrentSelectAddress;
import com.zr.haituan.fragment.SelectAddressDialog;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.List;

public class ProvincesGangedPopup extends PopupWindow {

    /**
     * Kept so getContext can supply a context to the three list layout managers.
     */
    private Context mContext;

    /**
     * May stay null; every listener checks it before reporting a selection.
     */
    private SelectAddressDialog.OnAddressSelectCallBack mCallBack;
    /**
     * Shared across the listeners: the province pick writes the province fields and the city or
     * area pick adds its own fields to the same object. It is replaced with a fresh instance only
     * when the whole-country entry is chosen.
     */
    private CurrentSelectAddress mCurrentSelectAddress;

    RecyclerView provinceList;
    RecyclerView cityList;
    RecyclerView areaList;

    private ProvincesAdapter mProvinceAdapter;
    private ProvincesAdapter mCityAdapter;
    private ProvincesAdapter mAreaAdapter;

    public ProvincesGangedPopup(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_provinces_ganged, null);
        setContentView(view);
        // A tap on the content root closes the popup without reporting anything.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Order matters: initEvent attaches listeners to the adapters that initView constructs.
        initView();
        initEvent();
    }

    public Context getContext() {
        return mContext;
    }


    public void setOnAddressSelectCallBack(SelectAddressDialog.OnAddressSelectCallBack callBack) {
        mCallBack = callBack;
    }

    private void initView() {
        provinceList = getContentView().findViewById(R.id.province_list);
        cityList = getContentView().findViewById(R.id.city_list);
        areaList = getContentView().findViewById(R.id.area_list);

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.ZoomAnimation);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        mCurrentSelectAddress = new CurrentSelectAddress();
        mProvinceAdapter = new ProvincesAdapter(true);
        mCityAdapter = new ProvincesAdapter(false);
        mAreaAdapter = new ProvincesAdapter(false);

        provinceList.setLayoutManager(new LinearLayoutManager(getContext()));
        provinceList.setAdapter(mProvinceAdapter);
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));
        cityList.setAdapter(mCityAdapter);
        areaList.setLayoutManager(new LinearLayoutManager(getContext()));
        areaList.setAdapter(mAreaAdapter);
    }

    private void initEvent() {
        mProvinceAdapter.setOnAreaSelectListener(new ProvincesAdapter.OnAreaSelectListener() {
            @Override
            public void OnAreaSelect(Area area, int pos) {
                // Position 0 is the "全国" entry that getData inserts at level 0. Choosing it
                // reports province id "0" alone at once and skips the city request.
                if (pos == 0) {
                    mCurrentSelectAddress = new CurrentSelectAddress();
                    mCurrentSelectAddress.setProvince_id("0");
                    if (mCallBack != null) {
                        mCallBack.onAddressSelect(mCurrentSelectAddress);
                    }
                    dismiss();
                    return;
                }
                // The request is asynchronous, so the province id and name below are stored before
                // the city list is refilled.
                getData(1, area.getAreaId());
                mCurrentSelectAddress.setProvince_id(area.getAreaId());
                mCurrentSelectAddress.setProvince_name(area.getName());
            }
        });

        mCityAdapter.setOnAreaSelectListener(new ProvincesAdapter.OnAreaSelectListener() {
            @Override
            public void OnAreaSelect(Area area, int pos) {
                // Reports the stored province together with this city, then closes the popup.
                mCurrentSelectAddress.setCity_id(area.getAreaId());
                mCurrentSelectAddress.setCity_name(area.getName());
                if (mCallBack != null) {
                    mCallBack.onAddressSelect(mCurrentSelectAddress);
                }
                 dismiss();
            }
        });

        mAreaAdapter.setOnAreaSelectListener(new ProvincesAdapter.OnAreaSelectListener() {
            @Override
            public void OnAreaSelect(Area area, int pos) {
                // Adds the area to whatever province and city the shared address already holds
                // before reporting it.
                mCurrentSelectAddress.setArea_id(area.getAreaId());
                mCurrentSelectAddress.setArea_name(area.getName());
                if (mCallBack != null) {
                    mCallBack.onAddressSelect(mCurrentSelectAddress);
                }
                dismiss();
            }
        });

    }


    /**
     * level 0 loads provinces (pid is empty), level 1 loads the cities under pid and level 2 fills
     * the area list. Responses whose code is not 1 leave every list unchanged.
     */
    private void getData(int level, String pid) {
        OkGo.<HttpResponse<List<Area>>>get("https://api.shop.example/mmt/apiApp/v2/common/free/findCNArea")
                .params("level", level)
                .params("pid", pid)
                .execute(new JsonCallback<HttpResponse<List<Area>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Area>>> response) {
                        if (response.body().code == 1) {
                            switch (level) {
                                case 0:
                                    // The whole-country entry goes in at index 0 with id "0",
                                    // which shifts the real provinces down by one; select(1)
                                    // therefore marks the first real province.
                                    Area wholeCountry = new Area("0");
                                    wholeCountry.setName("全国");
                                    response.body().data.add(0, wholeCountry);
                                    mProvinceAdapter.replaceAll(response.body().data);
                                    mProvinceAdapter.select(1);
                                    break;
                                case 1:
                                    mCityAdapter.replaceAll(response.body().data);

                                    break;
                                case 2:
                                    mAreaAdapter.replaceAll(response.body().data);
                                    break;
                            }
                        }
                    }

                  // Cached responses take the same path as network ones, so the lists fill the
                  // same way from either source.
                  @Override
                  public void onCacheSuccess(Response<HttpResponse<List<Area>>> response) {
                      super.onCacheSuccess(response);
                      this.onSuccess(response);
                  }
              }
        );
    }

    /**
     * Reloads provinces on every show. From Android N on, the height becomes the screen height
     * minus the anchor's visible bottom, so the popup fills exactly the space below it; for
     * example, 1920 minus 300 gives 1620. Older versions keep MATCH_PARENT and drop 1dp below the
     * anchor.
     */
    public void show(View view) {
        getData(0, "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取锚点控件在屏幕上的位置
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            //获取在整个屏幕内的绝对坐标（注意不包括状态栏）
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            setHeight(view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
            showAsDropDown(view);
        } else {
            showAsDropDown(view, 0, SizeUtils.dp2px(1f));
        }
        // These flags are set after the window is already showing, so update() is called to apply
        // them to it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }


    /**
     * Adds nothing; it only passes the listener to PopupWindow.
     */
    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
    }
}
