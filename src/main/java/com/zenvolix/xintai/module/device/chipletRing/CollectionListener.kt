/*
 * Listener for a collection read. Of its system-control callbacks, only getCollection stores
 * anything: it writes the reported value into the shared IntRef that fetchCollection polls. Every
 * other callback just logs.
 */
package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.lmApiInter.ISystemControlListenerLite
import kotlin.jvm.internal.Ref

class CollectionListener(private val collection: Ref.IntRef) :
    ISystemControlListenerLite {
    override fun getCollection(data: Int) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION getCollection data=$data"
        )
        // Any value is stored, including 0, but the polling loop treats 0 as no reply yet, so a
        // real 0 keeps it waiting until its tries run out.
        collection.element = data
    }

    override fun getSerialNum(serial: String?) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION getSerialNum serial=$serial"
        )
    }

    override fun readBlueToolName(len: Int, name: String?) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION readBlueToolName len=$len name=$name"
        )
    }

    override fun reset() {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION reset"
        )
    }

    override fun setBlueToolName(success: Boolean) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION setBlueToolName success=$success"
        )
    }

    /**
     * Set results only get logged here; SetCollectionListener is the one that records them.
     */
    override fun setCollection(success: Boolean) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION setCollection success=$success"
        )
    }

    override fun setSerialNum(success: Boolean) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_COLLECTION setSerialNum success=$success"
        )
    }

}
