/*
 * Watch face setting screen that sets its title and wires the back button. On extra setup it
 * builds a path to a watchface entry in the app's external downloads folder, then calls
 * SSeriesBleService.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.os.Environment
import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.jstudio.jkit.LogKit
import java.io.File

class SSeriesWatchFaceSettingFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_watch_face
    }

    override fun initialize() {
        setAppBarTitle(R.string.set_watch_face)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
    }

    override fun doExtra() {
        val downloadPath =
            supportActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        LogKit.d(javaClass.simpleName, " = ${downloadPath?.isDirectory}")
        val bin = File("$downloadPath${File.separator}watchface")
        LogKit.d(javaClass.simpleName, " = ${bin.isDirectory}")
        val binPath = bin.absolutePath

        // getWatchFace runs before setWatchFace, and both calls take the same index.
        SSeriesBleService.getWatchFace(17, binPath)
        SSeriesBleService.setWatchFace(17)
    }
}
