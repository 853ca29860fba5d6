/*
 * Replacement for the Banner library's Banner, written from this app's calls: an image pager
 * inflated from layouts, filled through an ImageLoader from setImages/update, looping and
 * auto-playing every setDelayTime ms, reporting clicks and page changes with real 0-based
 * positions.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping, auto-playing pager with one image per element of its image list.
 * <p>
 * With two images or more the pager holds a copy of the last image before the first and a copy
 * of the first after the last, and jumps from a copy to its original without animation, so
 * scrolling never ends. Auto-play pauses while a finger is down and while the banner is off the
 * window. The banner draws no indicator of its own.
 */
public class Banner extends FrameLayout {

    private final ViewPager mPager;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ImageLoader mImageLoader;

    private List<Object> mImages = new ArrayList<>();

    private final List<ImageView> mViews = new ArrayList<>();

    private int mDelayTime = 2000;

    private boolean mAutoPlay;

    /** Set while the pager jumps from a copy to its original, which is no page change. */
    private boolean mJumping;

    private OnBannerListener mBannerListener;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (!mAutoPlay || count < 2) {
                return;
            }
            int current = mPager.getCurrentItem();
            if (current >= count + 1) {
                jumpTo(1);
                current = 1;
            }
            mPager.setCurrentItem(current + 1, true);
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageChangeListener != null && !mJumping) {
                    mPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null && !mJumping) {
                    mPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = mImages.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    if (mPager.getCurrentItem() == 0) {
                        jumpTo(count);
                    } else if (mPager.getCurrentItem() == count + 1) {
                        jumpTo(1);
                    }
                }
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Time between two automatic page changes, in ms.
     */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    /**
     * The only style the app asks for is 0, no indicator, which is what this banner draws.
     */
    public void setBannerStyle(int bannerStyle) {
    }

    /**
     * Sets the image list; each element is handed to the image loader unchanged. Shown by the
     * next {@link #start()}.
     */
    public void setImages(List<?> images) {
        mImages = images == null ? new ArrayList<Object>() : new ArrayList<Object>(images);
    }

    /**
     * Shows the image list from the first image and starts auto-play; harmless with no images.
     */
    public void start() {
        mViews.clear();
        int count = mImages.size();
        int pages = count > 1 ? count + 2 : count;
        for (int page = 0; page < pages; page++) {
            final int position = toRealPosition(page);
            ImageView view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(position), view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerListener != null) {
                        mBannerListener.OnBannerClick(position);
                    }
                }
            });
            mViews.add(view);
        }
        mPager.setAdapter(new BannerAdapter());
        if (count > 1) {
            mPager.setCurrentItem(1, false);
        }
        startAutoPlay();
    }

    /**
     * Replaces the image list and starts again from the first image.
     */
    public void update(List<?> images) {
        setImages(images);
        start();
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
    }

    /**
     * Receives page changes with real 0-based positions.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * (Re)starts the automatic page changes.
     */
    public void startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mPlayTask);
        mHandler.postDelayed(mPlayTask, mDelayTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mPlayTask);
        } else if (mAutoPlay && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private void jumpTo(int page) {
        mJumping = true;
        mPager.setCurrentItem(page, false);
        mJumping = false;
    }

    /**
     * Index in the image list of a pager page (pages 0 and count + 1 are copies).
     */
    private int toRealPosition(int page) {
        int count = mImages.size();
        if (count < 2) {
            return page;
        }
        return (page - 1 + count) % count;
    }

    /**
     * Hands the prepared image views to the pager.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
