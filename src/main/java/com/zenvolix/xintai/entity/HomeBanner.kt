/*
 * Holds a banner record that can pass between Android components as a Parcel and can act on a tap.
 * The secondary constructor and writeToParcel must handle fields in the same order, and CREATOR
 * lets the platform rebuild instances. executeJumpType picks its action from jumpType and, for
 * page jumps, from pageId; any other code does nothing.
 */
package com.zenvolix.xintai.entity

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.xintai.module.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity

data class HomeBanner(
    val pid: Long,
    val type: Int,
    val releaseStatus: Int,
    val duid: String?,
    val supperName: String?,
    val covers: String?,
    val jumpType: Int,
    val productId: Int,
    val link: String?,
    val pageId: Int,
    val gp1: String?,
    val title: String?,
    // The order of the tiles of a type; null when the server gives none.
    val orderCode: Int?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a mismatch would shift
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        pid = parcel.readLong(),
        type = parcel.readInt(),
        releaseStatus = parcel.readInt(),
        duid = parcel.readString(),
        supperName = parcel.readString(),
        covers = parcel.readString(),
        jumpType = parcel.readInt(),
        productId = parcel.readInt(),
        link = parcel.readString(),
        pageId = parcel.readInt(),
        gp1 = parcel.readString(),
        title = parcel.readString(),
        orderCode = parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pid)
        parcel.writeInt(type)
        parcel.writeInt(releaseStatus)
        parcel.writeString(duid)
        parcel.writeString(supperName)
        parcel.writeString(covers)
        parcel.writeInt(jumpType)
        parcel.writeInt(productId)
        parcel.writeString(link)
        parcel.writeInt(pageId)
        parcel.writeString(gp1)
        parcel.writeString(title)
        // writeValue tags the value, so a null orderCode survives the round trip, which writeInt
        // could not carry.
        parcel.writeValue(orderCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBanner> {
        override fun createFromParcel(parcel: Parcel): HomeBanner {
            return HomeBanner(parcel)
        }

        override fun newArray(size: Int): Array<HomeBanner?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Page 4 needs a HomeActivity context; any other Context makes the cast throw, which is caught
     * so nothing happens.
     */
    fun executeJumpType(context: Context) {
        when (jumpType) {
            2 -> {
                // A null link is passed as an empty string.
                WebViewActivity.open(context, link ?: "")
            }
            3 -> {
                when (pageId) {
                    4 -> {
                        try {
                            (context as HomeActivity).refresh()
                        } catch (e: Throwable) {
                            // Ignored
                        }
                    }
                    5 -> {
                        context.startActivity(Intent(context, HealthDocumentActivity::class.java))
                    }
                }
            }
            4 -> {
                // Uses gp1 as the message text, or an empty string when it is null.
                ToastHelper.showError(gp1 ?: "")
            }
        }
    }
}
