package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌: a company the user can switch to (account/findCompanys). Parcelable, because the company
 * list and the chosen company travel in the "COMPANY" extra.
 */
public class Company implements Parcelable {
    private String companyId;//品牌id
    private String companyName;//品牌名称

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
    }

    public Company() {
    }

    protected Company(Parcel in) {
        this.companyId = in.readString();
        this.companyName = in.readString();
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
