/*
 * Describes one post picture by its URL and pixel size, and makes it Parcelable. The URL, then the
 * width, then the height are written, and the Parcel constructor that CREATOR calls reads them
 * back in the same order.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 军团图片: one picture of a post with its size in pixels (element of Circle.circleImgs, which
 * Circle parcels through CREATOR).
 */
public class CircleImage implements Parcelable {
    private String imgUrl;//图片地址
    private int imgWidth;//图片宽度
    private int imgHeight;//图片高度

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in step with CircleImage(Parcel), since both ints are read by
        // position. Swapping them would silently turn a 300×200 picture into 200×300.
        dest.writeString(this.imgUrl);
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
    }

    public CircleImage() {
    }

    protected CircleImage(Parcel in) {
        this.imgUrl = in.readString();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
    }

    public static final Creator<CircleImage> CREATOR = new Creator<CircleImage>() {
        @Override
        public CircleImage createFromParcel(Parcel source) {
            return new CircleImage(source);
        }

        @Override
        public CircleImage[] newArray(int size) {
            return new CircleImage[size];
        }
    };
}
