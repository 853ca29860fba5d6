/*
 * Models one product category whose childCls list makes a tree of categories, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the four string fields and the
 * protected constructor reads them back in the same order; CREATOR is the static hook Android uses
 * to rebuild instances.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Category implements Parcelable {

    private String productClassId;//类别 ID
    private String pid;//上级id
    private String productClassName;//类别名称
    private String productClassIcon;//类型图标
    /**
     * Not written to the parcel, so a Category rebuilt through CREATOR has a null child list.
     */
    private List<Category> childCls;//子类

    public String getProductClassId() {
        return productClassId;
    }

    public void setProductClassId(String productClassId) {
        this.productClassId = productClassId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProductClassName() {
        return productClassName;
    }

    public void setProductClassName(String productClassName) {
        this.productClassName = productClassName;
    }

    public String getProductClassIcon() {
        return productClassIcon;
    }

    public void setProductClassIcon(String productClassIcon) {
        this.productClassIcon = productClassIcon;
    }

    public List<Category> getChildCls() {
        return childCls;
    }

    public void setChildCls(List<Category> childCls) {
        this.childCls = childCls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, so this write order must match the constructor's reads;
        // swapping two writes would swap the values on read.
        dest.writeString(this.productClassId);
        dest.writeString(this.pid);
        dest.writeString(this.productClassName);
        dest.writeString(this.productClassIcon);
    }

    public Category() {
    }

    /**
     * Reached through CREATOR; reads the strings in the order they were written.
     */
    protected Category(Parcel in) {
        this.productClassId = in.readString();
        this.pid = in.readString();
        this.productClassName = in.readString();
        this.productClassIcon = in.readString();
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
