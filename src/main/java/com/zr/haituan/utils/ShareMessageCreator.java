/*
 * Collects share content in a ShareMessage. When image URLs are given, it runs
 * DownLoadImgAndThumbnailTask on them before handing the message to CallBack. create() starts the
 * work, and the fluent setters fill mMessage. The callback receives that same instance, so setter
 * calls made before completion are visible to it. cancel() stops the task, cancels OkGo requests
 * tagged with this object and drops the callback. ShareMessage is Parcelable and writes and reads
 * its fields in one fixed order.
 */
package com.zr.haituan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.zr.haituan.R;

import java.util.ArrayList;

public class ShareMessageCreator {
	private ShareMessage mMessage;
	private CallBack mCallBack;
	/**
	 * Set only when create() starts a download, and cancel() uses it.
	 */
	private DownLoadImgAndThumbnailTask mDownTask;
	private String[] mImageUrls;


	private Context mContext;

	/**
	 * imagesPath may be null or empty, and create() then skips the download.
	 */
	public ShareMessageCreator(String title, String imageURL, String shareURL, String description,String[] imagesPath,Context context) {
		mMessage = new ShareMessage(title, imageURL, shareURL, description);
		mImageUrls = imagesPath;

		mContext = context;

	}





	//用于分享图片 没有图片详情
	public ShareMessageCreator(String[] imagesPath,Context context) {
		mMessage = new ShareMessage();
		mImageUrls = imagesPath;

		mContext = context;
	}
	public CallBack getCallBack() {
		return mCallBack;
	}

	public void setCallBack(CallBack callBack) {
		this.mCallBack = callBack;
	}

	/**
	 * With one or more image URLs, starts DownLoadImgAndThumbnailTask on them and reports through
	 * mCallBack when the task finishes. With none, it calls getShortUrlAndThumbnail(null) instead.
	 */
	public void create() {
		// This same list object goes to the task and, on success, is stored on the message, so the
		// message holds whatever the task left in it.
		ArrayList<String> imagesPath = new ArrayList<>();
		if (mImageUrls!=null && mImageUrls.length>0) {
			mDownTask = new DownLoadImgAndThumbnailTask(mContext,imagesPath,new DownLoadImgAndThumbnailTask.CallBack() {
				@Override
				public void onSuccess(String shortUrl) {
					setImgUrls(imagesPath);//设置图片地址
					// mCallBack is read when the task completes, so a callback set or cleared
					// after create() still applies. Once cancel() nulls it, late results are
					// dropped.
					if (mCallBack != null) {
						mCallBack.onSucceed(mMessage);
					}
				}

				@Override
				public void onError() {
					if (mCallBack != null) {
						mCallBack.onError(new Exception("图片保存失败，请先清理存储空间"));
					}
				}
			});
			mDownTask.execute(mImageUrls);
		}else {
			getShortUrlAndThumbnail(null);

		}
	}


	public void setmImageUrls(String[] imageUrls) {
		mImageUrls = imageUrls;
	}



	public void getShortUrlAndThumbnail(String originalUrl) {
	}


	public void cancel() {
		if (mDownTask != null) {
			mDownTask.cancel(true);
		}


		// Cancels OkGo requests tagged with this creator; requests under any other tag are not
		// affected.
		OkGo.getInstance().cancelTag(this);
		mCallBack = null;
	}

	/**
	 * Each setter writes into the shared ShareMessage and returns this for chaining.
	 */
	public ShareMessageCreator setTitle(String title) {
		mMessage.setTitle(title);
		return this;
	}

	public ShareMessageCreator setImage(String imgUrl) {
		mMessage.setImgUrl(imgUrl);
		return this;
	}

	public ShareMessageCreator setDescription(String description) {
		mMessage.setDescription(description);
		return this;
	}
	public ShareMessageCreator setExtraUrl(String extraUrl) {
		mMessage.setExtraUrl(extraUrl);
		return this;
	}

	public ShareMessageCreator setExtraDescription(String extraDescription) {
		mMessage.setExtraDescription(extraDescription);
		return this;
	}
	public ShareMessageCreator setExtraTitle(String extraTitle) {
		mMessage.setExtraTitle(extraTitle);
		return this;
	}

	public ShareMessageCreator setExtraImage(String extraImage) {
		mMessage.setExtraImage(extraImage);
		return this;
	}


	public  ShareMessageCreator setExtra(String extra) {
		mMessage.setExtra(extra);
		return this;
	}
	public  ShareMessageCreator setThumbImage(Bitmap  thumbImage) {
		mMessage.setThumbImage(thumbImage);
		return this;
    }

	public ShareMessageCreator setImgUrls(ArrayList<String> imgUrls) {
		mMessage.setImgUrls(imgUrls);
		return this;
	}

	public ShareMessageCreator setShareUrl(String shareUrl) {
		mMessage.setShareUrl(shareUrl);
		return this;
	}
    /**
     * Holds share content. getExtraTitle and getThumbImage fill in defaults lazily on first read.
     */
    public static class ShareMessage implements Parcelable {
		private String title;
		private String shareUrl;
		private String imgUrl;

		private ArrayList<String> imgUrls;//分享图链接 List


		private String description;
		private String extra;

		private String extraTitle;
		private String extraUrl;
		private String extraDescription;
		private String extraImage;
		private Bitmap thumbImage;

		/**
		 *
		 * @return 为空时返回 title
		 */
		public String getExtraTitle() {
			// The fallback is stored in the field, so after this read a later setTitle no longer
			// changes what getExtraTitle returns.
			if (TextUtils.isEmpty(extraTitle)) {
				this.extraTitle = title;
			}
			return extraTitle;
		}

		public String getExtraDescription() {
			return extraDescription;
		}

		public void setExtraDescription(String extraDescription) {
			this.extraDescription = extraDescription;
		}

		public String getExtraUrl() {
			return extraUrl;
		}

		public void setExtraUrl(String extraUrl) {
			this.extraUrl = extraUrl;
		}

		public void setExtraTitle(String extraTitle) {
			this.extraTitle = extraTitle;
		}

		public String getExtraImage() {
			return extraImage;
		}

		public void setExtraImage(String extraImage) {
			this.extraImage = extraImage;
		}

		public Bitmap getThumbImage() {
			if (thumbImage==null) {
				// Decodes the logo through the global context from com.agility.utils.Utils and
				// caches it in the field, so the default is decoded once per message.
				thumbImage = BitmapFactory.decodeResource(com.agility.utils.Utils.getContext().getResources(), R.drawable.logo);//默认本地图片
			}
			return thumbImage;
		}

		public String getExtra() {
			return extra;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

		public ArrayList<String> getImgUrls() {
			return imgUrls;
		}

		public void setImgUrls(ArrayList<String> imgUrls) {
			this.imgUrls = imgUrls;
		}

		public void setThumbImage(Bitmap thumbImage) {
			this.thumbImage = thumbImage;
		}

		public ShareMessage(String title, String imgUrl, String shareUrl, String description) {
			this.title = title;
			this.shareUrl = shareUrl;
			this.imgUrl = imgUrl;
			this.description = description;
		}

		public ShareMessage() {

		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This field order must match the order read back in ShareMessage(Parcel). A new field
			// has to go in at the same position in both.
			dest.writeString(this.title);
			dest.writeString(this.shareUrl);
			dest.writeString(this.imgUrl);
			dest.writeStringList(this.imgUrls);
			dest.writeString(this.description);
			dest.writeString(this.extra);
			dest.writeString(this.extraDescription);
			dest.writeString(this.extraImage);
			dest.writeString(this.extraTitle);
			dest.writeString(this.extraUrl);
			// A null thumbImage is written as null and read back as null, so the logo default is
			// decoded again after unparceling.
			dest.writeParcelable(this.thumbImage, flags);
		}

		protected ShareMessage(Parcel in) {
			this.title = in.readString();
			this.shareUrl = in.readString();
			this.imgUrl = in.readString();
			this.imgUrls = in.createStringArrayList();
			this.description = in.readString();
			this.extra = in.readString();
			this.extraDescription = in.readString();
			this.extraImage = in.readString();
			this.extraTitle = in.readString();
			this.extraUrl = in.readString();
			this.thumbImage = in.readParcelable(Bitmap.class.getClassLoader());
		}

		public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
			@Override
			public ShareMessage createFromParcel(Parcel source) {
				return new ShareMessage(source);
			}

			@Override
			public ShareMessage[] newArray(int size) {
				return new ShareMessage[size];
			}
		};
	}

	public interface CallBack {
		void onSucceed(ShareMessage message);

		void onError(Exception e);
	}
}
