/*
 * Wraps the global BiliShare client. Each instance() call builds a new helper, and its constructor
 * pushes a fresh BiliShareConfiguration into that global client. shareTo then sends a web-page
 * share through the client using the stored activity.
 */
package com.zr.haituan.utils;

import android.support.v4.app.FragmentActivity;

import com.zr.haituan.business.third.core.BiliShare;
import com.zr.haituan.business.third.core.BiliShareConfiguration;
import com.zr.haituan.business.third.core.SocializeListeners;
import com.zr.haituan.business.third.core.SocializeMedia;
import com.zr.haituan.business.third.core.shareparam.ShareImage;
import com.zr.haituan.business.third.core.shareparam.ShareParamWebPage;

public class ShareHelper {
	private FragmentActivity mContext;

	public static ShareHelper instance(FragmentActivity context) {
		return new ShareHelper(context);
	}

	private ShareHelper(FragmentActivity context) {
		// The field is assigned before the null check, and a null context then throws
		// NullPointerException before any configuration runs.
		mContext = context;
		if (context == null) {
			throw new NullPointerException();
		}
		BiliShareConfiguration config = new BiliShareConfiguration.Builder(context)
				.qq("")
				.weixin("YOUR_WEIXIN_APP_ID")
				.sina("", "http://www.baidu.com", null)
				.build();
		// The configuration goes to the shared client returned by shareClient(), not to this
		// instance, so every construction reconfigures it.
		shareClient().config(config);
	}

	/**
	 * 分享  BiliShare.global().share(SocializeMedias..)
	 * @param socializeMedia SocializeMedias.QQ/SocializeMedias.QQ_ZONE.....
	 * @param title 主标题
	 * @param desc 正文
	 * @param thumbImage
	 * @param extraImage 副图
	 * @param shareUrl
	 * @param listener
	 */
	public void shareTo(SocializeMedia socializeMedia, String title, String desc , ShareImage thumbImage, ShareImage extraImage
			, String shareUrl, SocializeListeners.ShareListener listener) {
		// Builds a web-page share from the title, description and link, and thumbImage becomes its
		// thumbnail.
		ShareParamWebPage shareParam = new ShareParamWebPage(title, desc, shareUrl);
		shareParam.setThumb(thumbImage);

		shareClient().share(mContext, socializeMedia, shareParam, listener);
	}

	/**
	 * 通过 config 配置了
	 * @return
	 */
	public static BiliShare shareClient() {
		return BiliShare.global();
	}
}
