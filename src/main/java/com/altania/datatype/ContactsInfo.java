package com.altania.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * contactsInfo
 * <p>
 * define contactsInfo
 */

public class ContactsInfo implements Parcelable {
    @Expose
    @SerializedName("contactId")
    private String contactId; //联系人ID
    @Expose
    @SerializedName("contactName")
    private String contactName; //名称
    @Expose
    @SerializedName("phoneList")
    private List<ContactsPhoneInfo> phoneList; //电话号码列表
    @Expose
    @SerializedName("contactNote")
    private String note; //备注
    /**
     * iconIndex has no Expose, so Expose-only Gson skips it. It is still written to the parcel.
     */
    @SerializedName("contactIconId")
    private String iconIndex; //联系人头像ID

    /**
     * index is not part of the parcel or the JSON, so it resets to 0 after unparcelling.
     */
    private int index = 0;

    /**
     * Constructor
     */
    public ContactsInfo() {
    }

    /**
     * Constructor
     *
     * @param index int
     */
    public ContactsInfo(int index) {
        this.index = index;
    }


    /**
     * The read order must match writeToParcel exactly: id, name, phone list, note, icon. If either
     * side is reordered, the fields are read from the wrong positions.
     */
    public ContactsInfo(Parcel in) {
        contactId = in.readString();
        contactName = in.readString();
        // The phone list is rebuilt through ContactsPhoneInfo.CREATOR to match writeTypedList. A
        // null list is written as a marker and comes back as null.
        phoneList = in.createTypedArrayList(ContactsPhoneInfo.CREATOR);
        note = in.readString();
        iconIndex = in.readString();
    }

    /**
     * get Contact Id
     *
     * @return java.lang.String
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * get Contact Name
     *
     * @return java.lang.String
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * getIconIndex
     *
     * @return java.lang.String
     */
    public String getIconIndex() {
        return iconIndex;
    }

    /**
     * get index
     *
     * @return int
     */
    public int getIndex() {
        return index;
    }

    /**
     * get Note
     *
     * @return java.lang.String
     */
    public String getNote() {
        return note;
    }

    /**
     * get Phone List
     *
     * @return List ContactsPhoneInfo
     */
    public List<ContactsPhoneInfo> getPhoneList() {
        return phoneList;
    }

    /**
     * set Contact Id
     *
     * @param contactId java.lang.String
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * set Contact Name
     *
     * @param contactName java.lang.String
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * set Icon Index
     *
     * @param iconIndex java.lang.String
     */
    public void setIconIndex(String iconIndex) {
        this.iconIndex = iconIndex;
    }

    /**
     * set Index
     *
     * @param index int
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * set Note
     *
     * @param note java.lang.String
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * set PhoneList
     *
     * @param phoneList List ContactsPhoneInfo
     */
    public void setPhoneList(List<ContactsPhoneInfo> phoneList) {
        this.phoneList = phoneList;
    }

    /**
     * get to String
     *
     * @return java.lang.String
     */
    @Override
    public String toString() {
        // Phone numbers and names are printed in full, so any log of this string contains contact
        // data.
        return "ContactsInfo{" +
                "contactId=" + contactId +
                ", contactName='" + contactName + '\'' +
                ", phoneList=" + phoneList +
                ", note='" + note + '\'' +
                ", iconIndex=" + iconIndex +
                '}';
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
     * write To Parcel
     *
     * @param dest  Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in sync with the Parcel constructor. index is not written.
        dest.writeString(contactId);
        dest.writeString(contactName);
        dest.writeTypedList(phoneList);
        dest.writeString(note);
        dest.writeString(iconIndex);
    }

    public static final Parcelable.Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {
        // 此处要实现两个方法，一个是从source中恢复类的对象实例，
        // 第二个方法是提供一个数组
        @Override
        public ContactsInfo createFromParcel(Parcel source) {
            // 进行恢复
            return new ContactsInfo(source);
        }

        @Override
        public ContactsInfo[] newArray(int size) {
            // 进行数组申请
            return new ContactsInfo[size];
        }
    };
}
