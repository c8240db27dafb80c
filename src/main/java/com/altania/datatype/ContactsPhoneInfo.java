package com.altania.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ContactsPhoneInfo
 *
 * define ContactsPhoneInfo
 */

public class ContactsPhoneInfo implements Parcelable {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber; //电话号码
    @Expose
    @SerializedName("phoneLabel")
    private String phoneLabel;  //自定义标签

    @Expose
    @SerializedName("phoneType")
    private int phoneType;

    /**
     * Constructor
     */
    public ContactsPhoneInfo() {
    }

    /**
     * Constructor
     */
    public ContactsPhoneInfo(Parcel in) {
        phoneNumber = in.readString();
        phoneLabel = in.readString();
        phoneType = in.readInt();
    }

    /**
     * get describe Contents
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get Phone Label
     *
     * @return java.lang.String
     */
    public String getPhoneLabel() {
        return phoneLabel;
    }

    /**
     * get Phone Number
     *
     * @return java.lang.String
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * get Phone Type
     *
     * @return int
     */
    public int getPhoneType() {
        return phoneType;
    }

    /**
     * set Phone Label
     *
     * @param phoneLabel java.lang.String
     */
    public void setPhoneLabel(String phoneLabel) {
        this.phoneLabel = phoneLabel;
    }

    /**
     * set Phone Number
     *
     * @param phoneNumber java.lang.String
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * set Phone Type
     *
     * @param phoneType int
     */
    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    /**
     * get to String
     *
     * @return java.lang.String
     */
    @Override
    public String toString() {
        // phoneType is not printed, and the label field is shown as phoneTag.
        return "ContactsPhoneInfo{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", phoneTag='" + phoneLabel + '\'' +
                '}';
    }

    /**
     * write To Parcel
     *
     * @param dest  Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in sync with the Parcel constructor.
        dest.writeString(phoneNumber);
        dest.writeString(phoneLabel);
        dest.writeInt(phoneType);
    }

    public static final Parcelable.Creator<ContactsPhoneInfo> CREATOR = new Creator<ContactsPhoneInfo>() {
        // 此处要实现两个方法，一个是从source中恢复类的对象实例，
        // 第二个方法是提供一个数组
        @Override
        public ContactsPhoneInfo createFromParcel(Parcel source) {  // 进行恢复
            return new ContactsPhoneInfo(source);
        }

        @Override
        public ContactsPhoneInfo[] newArray(int size) {
            // 进行数组申请
            return new ContactsPhoneInfo[size];
        }
    };
}
