/*
 * Pairs a Bitmap with an image type number and makes the pair Parcelable, so it can be passed
 * through an Android Parcel.
 */
package com.altania.tdcommonmodel.datatypes;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MsgImage implements Parcelable {
    /**
     * 图片
     */
    public Bitmap imageBitmap;
    /**
     * 图片类型
     */
    public int imageType;

    public int describeContents() {
        return 0;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * Writes the bitmap before the type; the Parcel constructor reads them back in this same
     * order, so both must change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(imageBitmap, flags);
        parcel.writeInt(imageType);
    }

    public MsgImage(Parcel parcel) {
        imageBitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        imageType = parcel.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<MsgImage> CREATOR = new Creator<MsgImage>() {
        public MsgImage createFromParcel(Parcel parcel) {
            return new MsgImage(parcel);
        }

        public MsgImage[] newArray(int size) {
            return new MsgImage[size];
        }
    };
}
