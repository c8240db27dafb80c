/*
 * Lets the user edit the device's raise-wrist-at-night setting: an on/off switch, a start and end
 * time, and a sensitivity level. Each value reported through GSeriesBleService.liveNightTurnWrist
 * replaces a local working copy and redraws the screen through showConfig. The toggle, both time
 * pickers and the ruler change only that copy. The save button sends the copy to the device as a
 * NightTurnWristSetting and closes the screen.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.evmero.protocol.model.datas.NightTurnWristeData
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.settings.NightTurnWristSetting
import kotlinx.android.synthetic.main.fragment_g_series_night_turn_wrist.*
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class GSeriesNightTurnWristSettingFragment : CommonFragment() {
    /**
     * Stays null until the first value is observed, and every handler below runs inside ?.apply,
     * so clicks made before then do nothing.
     */
    private var nightTurnWristData: NightTurnWristeData? = null

    override fun initialize() {
        setAppBarTitle(R.string.raise_wrist_to_turn_on)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_g_series_night_turn_wrist
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Changes only the open flag and the enabled state and dimming of the controls, here 0.5
        // alpha for off; the times and level text are left as they are.
        functionToggle.setOnClickListener {
            nightTurnWristData?.apply {
                if (functionToggle.isChecked) {
                    startLayout.isEnabled = true
                    startLayout.alpha = 1.0f
                    endLayout.isEnabled = true
                    endLayout.alpha = 1.0f
                    sensitivityRulerView.isEnabled = true
                    sensitivityLayout.alpha = 1.0f
                    isNightTureWirsteStatusOpen = true
                } else {
                    startLayout.isEnabled = false
                    startLayout.alpha = 0.5f
                    endLayout.isEnabled = false
                    endLayout.alpha = 0.5f
                    sensitivityRulerView.isEnabled = false
                    sensitivityLayout.alpha = 0.5f
                    isNightTureWirsteStatusOpen = false
                }
            }
        }

        startLayout.setOnClickListener {
            nightTurnWristData?.apply {
                // Starts from today's date with the stored hour and minute, so the picker opens on
                // the current start time; only the hour and minute are read back from the result.
                val now = Calendar.getInstance()
                TimeKit.setHourOfDay(now, startTime.hour)
                TimeKit.setMinute(now, startTime.minute)
                TimePickerDialogFragment.show(
                    parentFragmentManager, now
                ) {
                    now.timeInMillis = it.time
                    // Compares minutes since midnight, and an equal time is allowed: start 22:30
                    // (1350) against end 07:00 (420) is rejected with a toast, so a range that
                    // crosses midnight cannot be entered from this picker.
                    if (TimeKit.getHourOfDay(now) * 60 + TimeKit.getMinute(now) <= endTime.hour * 60 + endTime.minute) {
                        startTime.hour = TimeKit.getHourOfDay(now)
                        startTime.minute = TimeKit.getMinute(now)
                        showConfig(this)
                    } else {
                        ToastKit.show(R.string.start_or_end_time_not_correct)
                    }
                }
            }
        }
        endLayout.setOnClickListener {
            nightTurnWristData?.apply {
                val now = Calendar.getInstance()
                TimeKit.setHourOfDay(now, endTime.hour)
                TimeKit.setMinute(now, endTime.minute)
                TimePickerDialogFragment.show(
                    parentFragmentManager, now
                ) {
                    now.timeInMillis = it.time
                    // Mirror of the start check: with start 08:00 (480), an end of 07:59 (479) is
                    // rejected and an end of 08:00 is accepted.
                    if (TimeKit.getHourOfDay(now) * 60 + TimeKit.getMinute(now) >= startTime.hour * 60 + startTime.minute) {
                        endTime.hour = TimeKit.getHourOfDay(now)
                        endTime.minute = TimeKit.getMinute(now)
                        showConfig(this)
                    } else {
                        ToastKit.show(R.string.start_or_end_time_not_correct)
                    }
                }
            }
        }

        // Truncates the ruler's value with toInt, so 3.0 becomes level 3; the change stays in the
        // working copy until it is saved.
        sensitivityRulerView.setOnValueChangedListener {
            nightTurnWristData?.apply {
                level = it.toInt()
                levelText.text = level.toString()
            }
        }

        GSeriesBleService.liveNightTurnWrist.observe(this) {
            // edit a copy so nothing changes on the device until saved; the times are copied too,
            // so a picked time stays out of the reported data until it is saved
            nightTurnWristData = NightTurnWristeData().apply {
                this.defaultLevel = it.defaultLevel
                this.level = it.level
                this.startTime = TimeData(it.startTime.hour, it.startTime.minute)
                this.endTime = TimeData(it.endTime.hour, it.endTime.minute)
                this.isNightTureWirsteStatusOpen = it.isNightTureWirsteStatusOpen
                this.isSupportCustomSettingTime = it.isSupportCustomSettingTime
            }

            // The range is widened to hold the current level: level 5 gives 1 to 9, level 12 gives
            // 1 to 12, and level 0 gives 0 to 9, so the starting value never falls outside the
            // ruler.
            sensitivityRulerView.setValue(
                min(1f, nightTurnWristData!!.level.toFloat()),
                max(nightTurnWristData!!.level, 9).toFloat(),
                nightTurnWristData!!.level.toFloat(),
                1f,
                1
            )
            showConfig(nightTurnWristData!!)
        }
        // Sends the working copy as a new NightTurnWristSetting, then shows the success toast and
        // pops this screen as soon as the call returns.
        saveSetting.setOnClickListener {
            nightTurnWristData?.apply {
                LogKit.d(javaClass.simpleName, nightTurnWristData.toString())
                GSeriesBleService.configNightTurnWrist(
                    NightTurnWristSetting(
                        isNightTureWirsteStatusOpen,
                        startTime,
                        endTime,
                        level
                    )
                )
                ToastKit.show(R.string.save_successful)
                pop()
            }
        }

    }

    /**
     * Redraws every control from data; it runs after each observed value and after each accepted
     * time pick.
     */
    fun showConfig(data: NightTurnWristeData) {
        if (data.isNightTureWirsteStatusOpen) {
            startLayout.isEnabled = true
            startLayout.alpha = 1.0f
            endLayout.isEnabled = true
            endLayout.alpha = 1.0f
            sensitivityLayout.isEnabled = true
            sensitivityRulerView.isEnabled = true
            sensitivityLayout.alpha = 1.0f
        } else {
            startLayout.isEnabled = false
            startLayout.alpha = 0.5f
            endLayout.isEnabled = false
            endLayout.alpha = 0.5f
            sensitivityLayout.isEnabled = false
            sensitivityRulerView.isEnabled = false
            sensitivityLayout.alpha = 0.5f
        }
        // Setting isChecked from code does not fire the click listener above, so redrawing does
        // not change the flag again.
        functionToggle.isChecked = data.isNightTureWirsteStatusOpen
        val sH = data.startTime.hour
        val sM = data.startTime.minute
        val eH = data.endTime.hour
        val eM = data.endTime.minute
        val level = data.level

        // Pads each part to two digits, so 7 hours 5 minutes shows as "07:05".
        startTime.text = "${if (sH < 10) "0$sH" else sH}:${if (sM < 10) "0$sM" else sM}"
        endTime.text = "${if (eH < 10) "0$eH" else eH}:${if (eM < 10) "0$eM" else eM}"
        // Shows the device's default level next to the current one, which comes from level.
        recommendText.text = forString(R.string.recommend_lev_is) + data.defaultLevel
        levelText.text = level.toString()
    }
}
