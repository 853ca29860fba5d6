/*
 * Loads images into ImageViews with Glide, choosing a placeholder, an error image and a crop or
 * fit for each method. Network loaders first pass the url through formatImg, which puts the image
 * host in front of relative paths. The thumbnail loader then adds an OSS resize query with
 * getSmallImg. The local loaders hand the url to Glide unchanged. Most loaders skip the request
 * when the view's context is an AppCompatActivity that is already destroyed. Every loader casts
 * the given View to ImageView, so callers must pass one.
 */
package com.zr.haituan.utils;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zr.haituan.R;

public class ImageUtils {

	/**
	 * Resolves url through formatImg, then loads it with the default photo as placeholder. Any
	 * View that is not an ImageView fails with ClassCastException at the cast below.
	 */
	public static void loadImage(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				// isDestroyed only exists from API 17, so on older devices the check is skipped
				// and the load goes ahead. Returning early matters because Glide.with rejects an
				// activity that is already destroyed.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.placeholder( R.drawable.default_photo);
			// Both branches make the same Glide request. On API 23 and up the default photo is
			// also set on the view directly first, so an old image is replaced at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先显示默认图再加载
				((ImageView) imageView).setImageResource(R.drawable.default_photo);
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			} else {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}
		}
	}

	/**
	 * Same flow as loadImage, but the url reaches Glide unchanged, without formatImg, so local
	 * paths and full URLs load as given.
	 */
	public static void loadLocalImage(View imageView, String url) {
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.placeholder( R.drawable.default_photo);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先显示默认图再加载
				((ImageView) imageView).setImageResource(R.drawable.default_photo);
				Glide.with(imageView.getContext()).load(url).apply(options).into((ImageView) imageView);
			} else {
				Glide.with(imageView.getContext()).load(url).apply(options).into((ImageView) imageView);
			}
		}
	}


	/**
	 * 加载小图  正方形
	 * @param imageView
	 * @param url
	 */
	public static void loadImage(View imageView, String url, int heightScale) {
		String loadUrl = formatImg(url);
		// Example: url "/p/a.jpg" with heightScale 200 becomes the host plus
		// "/p/a.jpg?x-oss-process=image/resize,h_200,w_200", which asks for a 200 by 200 image.
		loadUrl = getSmallImg(loadUrl, heightScale);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.placeholder( R.drawable.default_photo);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先显示默认图再加载
				((ImageView) imageView).setImageResource(R.drawable.default_photo);
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			} else {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}
		}
	}

	/**
	 * 按 fitCenter 加载
	 * @param imageView
	 * @param url
	 */
	public static void loadImageFitCenter(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			// fitCenter scales the whole image to fit inside the view and keeps its aspect ratio.
			// The placeholder shows until the load finishes.
			options.placeholder( R.drawable.default_photo).fitCenter();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先显示默认图再加载
				((ImageView) imageView).setImageResource(R.drawable.default_photo);
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			} else {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}
		}
	}

	//设置图片 拉伸尽量宽或高 并自动剪切 不拉伸
	public static void loadImageCenterCrop(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.placeholder( R.drawable.default_photo).centerCrop();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先显示默认图再加载
				((ImageView) imageView).setImageResource(R.drawable.default_photo);
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			} else {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}
		}
	}

	/**
	 * Circle-cropped load that uses the circle default as both placeholder and error image. Unlike
	 * most loaders here it has no destroyed-activity check before calling Glide.with.
	 */
	public static void loadCircleImage(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (loadUrl!=null) {
				RequestOptions options = new RequestOptions();
				options.circleCrop()
				.placeholder(R.drawable.ic_default_cicle)
				.error(R.drawable.ic_default_cicle);
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);

			}else {
				((ImageView) imageView).setImageResource(R.drawable.ic_default_cicle);
			}
		}
	}

	/**
	 * Circle-cropped avatar load. The default head shows while loading and stays if the request
	 * fails.
	 */
	public static void loadHeadImage(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.circleCrop()
					.placeholder(R.drawable.ic_default_head)
					.error(R.drawable.ic_default_head);
			if (loadUrl!=null) {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}else {
				((ImageView) imageView).setImageResource(R.drawable.ic_default_head);
			}
		}
	}



	/**
	 * Loads a local path or URI unchanged, with the same circle crop and head defaults as
	 * loadHeadImage and no null branch.
	 */
	public static void loadLocalHeadImage(View imageView, String url) {
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.circleCrop()
					.placeholder(R.drawable.ic_default_head)
					.error(R.drawable.ic_default_head);
			Glide.with(imageView.getContext()).load(url).apply(options).into((ImageView) imageView);
		}
	}

	public static void loadRoundHeadImage(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			// Applies GlideRoundTransform to the loaded image instead of a circle crop, with the
			// square default as placeholder and error image.
			options.transform(new GlideRoundTransform())
					.placeholder(R.drawable.ic_default_square)
					.error(R.drawable.ic_default_square);
			if (loadUrl!=null) {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}else {
				((ImageView) imageView).setImageResource(R.drawable.ic_default_square);
			}
		}
	}

	/**
	 * Same circle-crop request as loadHeadImage. It differs only in the drawable set on the null
	 * branch, ic_default rather than ic_default_head.
	 */
	public static void loadRecHeadImage(View imageView, String url) {
		String loadUrl = formatImg(url);
		if (imageView.getContext() != null) {
			if (imageView.getContext() instanceof AppCompatActivity) {
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
						return;
					}
				}
			}
			RequestOptions options = new RequestOptions();
			options.circleCrop()
					.placeholder(R.drawable.ic_default_head)
					.error(R.drawable.ic_default_head);
			if (loadUrl!=null) {
				Glide.with(imageView.getContext()).load(loadUrl).apply(options).into((ImageView) imageView);
			}else {
				((ImageView) imageView).setImageResource(R.drawable.ic_default);
			}
		}
	}

	/**
	 * Loads a local path or URI as it is, without the OSS host. The options are built before the
	 * context check.
	 */
	public static void loadLocalCircleImage(View imageView, String url) {
		RequestOptions options = new RequestOptions();
		options.circleCrop()
				.placeholder(R.drawable.ic_default_head)
				.error(R.drawable.ic_default_head);

		if (imageView.getContext() != null) {
			if (url!=null) {
				Glide.with(imageView.getContext()).load(url).apply(options).into((ImageView) imageView);
			}else {
				((ImageView) imageView).setImageResource(R.drawable.ic_default_head);
			}
		}
	}

	/**
	 * A url that does not contain the text "http" anywhere is treated as a path on the fixed image
	 * host and gets the host put in front of it; full http or https URLs pass through. The test is
	 * a substring match. Null or empty input becomes the bare host, so the result is never null.
	 * Example: "/goods/1.jpg" becomes the host followed by "/goods/1.jpg".
	 */
	public static String formatImg(String url) {
		if (TextUtils.isEmpty(url)) {
			url = "";
		}
		if (!url.contains("http")) {
			url = "http://oss-images.example" + url;
		}
		return url;
	}



	/**
	 * 获取oss缩略图
	 * @param imgUrl
	 * @param heightScale 缩略图宽高
	 * @return
	 */
	public static String getSmallImg(String imgUrl , int heightScale) {
		// Appends the OSS resize query with the same value for height and width, so 120 gives
		// "?x-oss-process=image/resize,h_120,w_120". It always adds "?", so the input should carry
		// no query string yet.
		return imgUrl + "?x-oss-process=image/resize,h_"+heightScale+",w_"+heightScale;
	}
}
