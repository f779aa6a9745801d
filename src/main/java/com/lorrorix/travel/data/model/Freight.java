/*
 * A freight order: Order's shared fields plus sender, receiver, payer, contact phone and the
 * assigned driver's id. It travels through Parcels with Order's part first and its own fields
 * after, read back in the same order by the private constructor.
 */
package com.lorrorix.travel.data.model;

import android.os.Parcel;

public class Freight extends Order {
    private String senderName;
    private String senderPhone;
    private String senderAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String remark;
    /** Who pays: "sender" or "consignee". */
    private String payer;
    /**
     * Separate from the sender's and receiver's phones.
     */
    private String phone;
    /** Id of the driver serving it; null while no driver has it. */
    private Long driver;

    /**
     * Must read the base part first and then each field in writeToParcel's order; a swapped pair
     * would shift every later value.
     */
    private Freight(Parcel in) {
        super(in);
        senderName = in.readString();
        senderPhone = in.readString();
        senderAddress = in.readString();
        receiverName = in.readString();
        receiverPhone = in.readString();
        receiverAddress = in.readString();
        remark = in.readString();
        payer = in.readString();
        phone = in.readString();
        // readValue with the boxed type keeps null apart from 0, matching the type tag writeValue
        // writes.
        driver = (Long) in.readValue(Long.class.getClassLoader());
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayer() {
        return payer;
    }

    public String getPhone() {
        return phone;
    }

    public Long getDriver() {
        return driver;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the constructor reads them first through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(senderName);
        dest.writeString(senderPhone);
        dest.writeString(senderAddress);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(receiverAddress);
        dest.writeString(remark);
        dest.writeString(payer);
        dest.writeString(phone);
        dest.writeValue(driver);
    }

    /**
     * Freight's own creator; readParcelable on an Order finds it by the concrete class written
     * with the object.
     */
    public static final Creator<Freight> CREATOR = new Creator<Freight>() {
        @Override
        public Freight createFromParcel(Parcel in) {
            return new Freight(in);
        }

        @Override
        public Freight[] newArray(int size) {
            return new Freight[size];
        }
    };
}
