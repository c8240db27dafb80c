/*
 * Listener for a collection-interval change. Only setCollection records a result: it turns the
 * ring's success flag into 1 or 0 in the IntRef that ChipletCmdKit.setCollection polls. All other
 * callbacks just log.
 */
package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.lmApiInter.ISystemControlListenerLite
import kotlin.jvm.internal.Ref

class SetCollectionListener(private val collection: Ref.IntRef) :
    ISystemControlListenerLite {
    /**
     * A reported collection value is logged but not stored here.
     */
    override fun getCollection(data: Int) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION getCollection data=$data",
        )

    }

    override fun getSerialNum(serial: String?) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION getSerialNum serial=$serial",
        )

    }

    override fun readBlueToolName(len: Int, name: String?) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION readBlueToolName len=$len name=$name",
        )

    }

    override fun reset() {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION reset",
        )

    }

    override fun setBlueToolName(success: Boolean) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION setBlueToolName success=$success",
        )
    }

    override fun setCollection(success: Boolean) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION setCollection success=$success",
        )
        // Because the poll stops only on a nonzero value, a failure (0) looks the same as no
        // reply, so setCollection waits the full 11 polls and returns 0.
        this.collection.element = if (success) 1 else 0
    }

    override fun setSerialNum(success: Boolean) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.SET_COLLECTION setSerialNum success=$success",
        )
    }

}
