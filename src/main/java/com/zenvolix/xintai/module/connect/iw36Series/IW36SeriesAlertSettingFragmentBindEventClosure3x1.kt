/*
 * Handles a sensitivity choice in a fragment task: it stores the level, posts the regenerated
 * command and shows the new level, with the progress dialog shown before and dismissed after.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString

internal class IW36SeriesAlertSettingFragmentBindEventClosure3x1(
    private val fragment: IW36SeriesAlertSettingFragment
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        fragment.runTask({
            // Without a family user the device's own settings are updated
            val iw36Settings =
                if (fragment.familyUserUid.isNullOrEmpty()) DeviceConfigMMKV.iw36Settings else DeviceConfigMMKV.familyIW36Settings
            iw36Settings?.apply {
                // The index is zero-based but the stored level starts at 1, so index 2 stores 3.
                fallSensitive = (index + 1)
            }
            // Missing settings end the task block early, skipping both the post and the label
            // update.
            val commands = iw36Settings?.gen0x38Command() ?: return@runTask
            IW36SeriesNetWorkService.postCommand(!fragment.familyUserUid.isNullOrEmpty(), commands)

            fragment.view!!.findViewById<TextView>(R.id.level).text =
                String.format(
                    forString(R.string.format_level),
                    index + 1
                )

        }, null, {
            fragment.showProgressDialog(R.string.operating)
        }, {
            fragment.dismissProgressDialog()
        })
    }

}
