/*
 * Wraps a single total price string so it can be passed between Android components as a
 * Parcelable. writeToParcel writes just that string, the Parcel constructor reads it back, and
 * CREATOR hands the Parcel to that constructor.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPay implements Parcelable {
    /**
     * Kept as text, so no rounding or parsing happens here; a null value is written and read back
     * as null.
     */
    private String totalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalPrice);
    }

    public OrderPay() {
    }

    protected OrderPay(Parcel in) {
        this.totalPrice = in.readString();
    }

    /**
     * The platform looks this field up by name to rebuild an OrderPay from a Parcel.
     */
    public static final Parcelable.Creator<OrderPay> CREATOR = new Parcelable.Creator<OrderPay>() {
        @Override
        public OrderPay createFromParcel(Parcel source) {
            return new OrderPay(source);
        }

        @Override
        public OrderPay[] newArray(int size) {
            return new OrderPay[size];
        }
    };
}
