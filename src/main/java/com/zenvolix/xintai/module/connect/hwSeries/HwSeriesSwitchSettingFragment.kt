/*
 * Shows a list of on/off switches for a wearable and keeps them in step with the device through
 * the HwSeries BLE service. The four entries are built once, handed to the adapter in initialize,
 * and then filled in by doExtra, which queries three switch states one after another by list
 * position. Toggles coming back from the adapter are ignored until that query pass ends. After
 * that, each toggle is turned into a set command chosen by the entry's string resource. The
 * indexes passed in doExtra must follow the order of the list built in init.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.ToastKit
import org.json.JSONObject

class HwSeriesSwitchSettingFragment : CommonFragment() {

    /**
     * Stays false until every query in doExtra has returned, so toggles made earlier send nothing
     * to the device.
     */
    private var getWearData: Boolean = false
    private val alertList:MutableList<AlertSwitchConfig> = mutableListOf()
    init {
        // Raise-to-wake is never queried, so it stays disabled and unsupported. Sedentary reminder
        // starts unsupported and is marked supported once its query succeeds.
        alertList += listOf(
            AlertSwitchConfig(R.string.raisewrist_to_brighten_the_screen, isEnable = false, isSupport = false),
            AlertSwitchConfig(R.string.sedentary_remind, isEnable = false, isSupport = false),
            AlertSwitchConfig(R.string.scientific_sleep, isEnable = false),
            AlertSwitchConfig(R.string.spo2h_auto_measure, isEnable = false),
        )
    }

    private lateinit var adapter: AlertReminderAdapter


    override fun setViewLayout(): Int = R.layout.fragment_alert_reminder

    override fun initialize() {
        setAppBarTitle(R.string.switch_setting)
        adapter = AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter =adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()

    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        adapter.onToggleChanged = { switch, isEnable ->
            if(getWearData) {
                lifecycleScope.runTask {
                    toggleChanged(switch,isEnable)
                }
            }
        }
    }
    override fun doExtra() {
        lifecycleScope.runTask {
            // Indexes 1 to 3 are the sedentary, sleep and blood oxygen entries, in init order;
            // index 0 (raise-to-wake) is never queried.
            getData(HwSeriesBleService.hwQ_sedentaryReminderSwitch, 1)
            getData(HwSeriesBleService.hwQ_TRUSleepSwitch, 2)
            getData(HwSeriesBleService.hwQ_bloodOxygenSwitch, 3)
            // The flag is set only after the three suspend calls finish in sequence, and the whole
            // list is redrawn because any of those rows may have changed.
            getWearData = true
            adapter.notifyDataSetChanged()
        }
    }
    // Queries the wearable and stores the switch state, or marks the entry unsupported on failure
    private suspend fun getData(command: Pair<JSONObject, String>, index: Int) {
        val res = HwSeriesBleService.query(command)
        if (res.first) {
            // For example, a result of 1 turns the switch on; 0 or any other value turns it off.
            alertList[index].isEnable = res.intResult() == 1
            alertList[index].isSupport = true
        } else {
            alertList[index].isSupport = false
        }
    }
    /**
     * Sends the toggled state to the device, matching the entry by its name resource;
     * raise-to-wake only shows a toast, and an unmatched entry closes the fragment.
     */
    suspend fun toggleChanged(item: AlertSwitchConfig, isEnable: Boolean) {
        val command: Pair<String, String>? = when(item.name) {
            R.string.scientific_sleep -> HwSeriesBleService.hwSet_TRUSleepSwitch
            R.string.sedentary_remind -> HwSeriesBleService.hwSet_sedentaryReminderSwitch
            R.string.spo2h_auto_measure -> HwSeriesBleService.hwSet_bloodOxygenSwitch
            R.string.raisewrist_to_brighten_the_screen -> {
                ToastKit.show(getString(R.string.app_not_support_change_on_wear))
                return
            }
            else -> null
        }
        if (command == null) {
            pop()
            return
        }
        val res = HwSeriesBleService.set(command, if (isEnable) 1 else 0)
        // A failed set only shows the error text; the entry's isEnable is not changed back here.
        if (!res.first) {
            ToastKit.show(res.error())
        }

    }
}
