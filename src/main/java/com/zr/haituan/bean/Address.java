/*
 * Holds one delivery address and carries it between screens as a Parcel. writeToParcel writes the
 * eight strings and then the default flag, and the Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the Parcelable machinery calls to rebuild an Address.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址: one delivery address of the user (userAddress/listAddress, OrderSubmit.defaultAddress).
 * Parcelable, because the address list and the order screen hand it over in the "ADDRESS" extra.
 */
public class Address implements Parcelable {
    private String addressId;//地址id
    private String receiver;//收货人
    private String phone;//收货人手机号
    private String provinceId;//省id
    private String cityId;//市id
    private String districtId;//区id
    private String mergerName;//省市区
    private String address;//详细地址
    private int isDefault;//是否默认地址：0否，1是

    public String getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format and must match the reads in Address(Parcel) field
        // by field. If a field is added, removed or moved in only one place, every later field is
        // read into the wrong slot.
        dest.writeString(this.addressId);
        dest.writeString(this.receiver);
        dest.writeString(this.phone);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.districtId);
        dest.writeString(this.mergerName);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
    }

    /**
     * Empty constructor: the strings stay null and isDefault stays 0 until the fields are filled.
     */
    public Address() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A string that was written as
     * null comes back as null.
     */
    protected Address(Parcel in) {
        this.addressId = in.readString();
        this.receiver = in.readString();
        this.phone = in.readString();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.districtId = in.readString();
        this.mergerName = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
