/*
 * Shows a five-page image walkthrough with indicator dots, plus a button that appears only on the
 * last page and leads to the main or login screen. fzOnCreate builds two parallel lists, one page
 * ImageView and one dot per drawable, so index i in each refers to the same page. The adapter
 * serves pages from the first list and the page listener recolours dots from the second.
 * lastPosition carries the currently selected dot between listener calls.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.utils.SPUtils;
import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityViewPager;
import com.zr.haituan.R;
import com.zr.haituan.utils.AppDataUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends CompatBaseActivity {
    @BindView(R.id.loading_pager)
    AgilityViewPager loadingPager;
    @BindView(R.id.loading_next)
    TextView loadingNext;
    @BindView(R.id.loading_indicator_img)
    LinearLayout loadingIndicatorImg;
    private List<ImageView> indicatorImageViews;
    private List<View> imageViews;
    private int lastPosition = 0;
    private int mIndicatorUnselectedResId =  R.drawable.shape_dot_black;
    private int mIndicatorSelectedResId =  R.drawable.shape_dot_blue;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loading);
        // Records in the "basic" preferences that the walkthrough has been shown as soon as the
        // screen is created, not when the user reaches the end.
        SPUtils.getInstance("basic").put("ISFIRST", false);
        //声明图片数据
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.loading1);
        images.add(R.drawable.loading2);
        images.add(R.drawable.loading3);
        images.add(R.drawable.loading4);
        images.add(R.drawable.loading5);
        imageViews = new ArrayList<>();
        indicatorImageViews = new ArrayList<>();
        // Each pass creates one page and one dot, so both lists end with one entry per drawable,
        // five here.
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(images.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
            //设置小圆点
            //创建一个点
            ImageView pointImgV = new ImageView(this);
            // Only dot 0 starts selected, matching lastPosition's initial value of 0.
            if (i == 0) {//初始化显示第一个点被选中
                pointImgV.setImageResource(mIndicatorSelectedResId);
            } else {
                pointImgV.setImageResource(mIndicatorUnselectedResId);
            }
            //将点添加到集合中，方便后面进行控制
            indicatorImageViews.add(pointImgV);

            //将点添加到布局中
            //创建一个容器ll_point的布局参数
            pointImgV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置点的左边距
            params.leftMargin = SizeUtils.dp2px(5);
            // Dots are added in page order, each with a 5 dp left margin converted to pixels for
            // the screen density.
            loadingIndicatorImg.addView(pointImgV,params);
        }

        //设置适配器
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
        loadingPager.setAdapter(pagerAdapter);
        loadingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The previous dot is cleared before the current one is set, so when position equals
            // lastPosition the dot stays selected; moving from page 0 to 1 turns dot 0 black, dot
            // 1 blue and sets lastPosition to 1. With five pages the button shows only at position
            // 4.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //将前一个点设置成未选中状态
                indicatorImageViews.get(lastPosition).setImageResource(mIndicatorUnselectedResId);
                //将当前的点设置成选中状态
                indicatorImageViews.get(position).setImageResource(mIndicatorSelectedResId);
                //更新lastPosition
                lastPosition = position;
                if (position == imageViews.size() - 1) {
                    loadingNext.setVisibility(View.VISIBLE);
                }else {
                    loadingNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the last-page check on selection: position 4 of 5 shows the button, any
                // other position hides it.
                loadingNext.setVisibility(position == imageViews.size() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void initEvent() {
        loadingNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is chosen from the login state read at the moment of the tap.
                if (AppDataUtils.getInstance().isLogin()) {
                    startActivity(MainActivity.class, true);
                }else {
                    startActivity(LoginActivity.class, true);
                }
            }
        });
    }

    class BannerPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //向容器添加东西
            container.addView(imageViews.get(position));
            // The prebuilt ImageView itself is returned as the page key, which is why
            // isViewFromObject compares by identity and destroyItem can cast the key back to a
            // View.
            View view = imageViews.get(position);
            if (position == getCount() - 1 && view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is required because an ImageView can have only one parent; adding
            // it again in instantiateItem would otherwise throw.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
