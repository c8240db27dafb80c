/*
 * Lets the user view and change four daily goals (steps, sleep, calories and distance) on sliders,
 * and saves them to the server. initialize fills the sliders from the locally cached user when all
 * four goals are nonzero. doExtra then fetches the server copy, refreshes the sliders and writes
 * it back to the cache. setContent turns the stored integers into slider positions, and the
 * confirm button turns slider positions back into stored integers before updatePersonalInfo posts
 * them, updates the cache and, when a device is connected, pushes them to the bound device
 * service. When the screen is opened from guided setup, back asks whether to quit and a successful
 * save opens home.
 */
package com.zenvolix.xintai.module.settings

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.UserBasicInfo
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.slider.Slider
import com.jstudio.jkit.AppKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.round
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GoalSettingFragment : CommonFragment() {

    /**
     * Read from the "arg1" argument, and false when there are no arguments or the key is absent;
     * it switches back handling to the quit dialog and makes a successful save navigate home.
     */
    private val isFromGuidance: Boolean by lazy {
        arguments?.getBoolean("arg1", false) ?: false
    }

    override fun initialize() {
        setAppBarTitle(R.string.goal)
        // All four goals come from the same cached user, so a null user makes each of them null.
        val stepTarget = UserConfigMMKV.user?.stepTarget
        val sleepTarget = UserConfigMMKV.user?.sleepTarget
        val calorieTarget = UserConfigMMKV.user?.calorieTarget
        val distanceTarget = UserConfigMMKV.user?.distanceTarget
        // A missing or zero goal skips filling the sliders here, leaving the layout's values until
        // doExtra's request returns; this check is what makes the !! below hold.
        if (stepTarget.isNullOrZero()
            || sleepTarget.isNullOrZero()
            || calorieTarget.isNullOrZero()
            || distanceTarget.isNullOrZero())
            return
        setContent(stepTarget!!,sleepTarget!!,calorieTarget!!,distanceTarget!!)

    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<com.google.android.material.slider.Slider>(R.id.stepSlider).addOnSliderTouchListener(object : com.google.android.material.slider.Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: com.google.android.material.slider.Slider) {

            }

            // Runs when the finger lifts: the label takes the slider's integer part and confirm is
            // enabled, so moving any one slider is enough to allow saving.
            override fun onStopTrackingTouch(slider: com.google.android.material.slider.Slider) {
                val value = slider.value
                requireView().findViewById<TextView>(R.id.stepGoal).text = value.toInt().toString()
                requireView().findViewById<TextView>(R.id.confirm).isEnabled = true
            }
        })
        requireView().findViewById<com.google.android.material.slider.Slider>(R.id.sleepSlider).addOnSliderTouchListener(object : com.google.android.material.slider.Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: com.google.android.material.slider.Slider) {

            }

            // Sleep and distance labels go through round() because their sliders hold fractional
            // values such as 7.5, unlike the step and calorie sliders.
            override fun onStopTrackingTouch(slider: com.google.android.material.slider.Slider) {
                val value = slider.value
                requireView().findViewById<TextView>(R.id.sleepLengthGoal).text = value.round()
                requireView().findViewById<TextView>(R.id.confirm).isEnabled = true
            }
        })
        requireView().findViewById<com.google.android.material.slider.Slider>(R.id.calSlider).addOnSliderTouchListener(object : com.google.android.material.slider.Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: com.google.android.material.slider.Slider) {

            }

            override fun onStopTrackingTouch(slider: com.google.android.material.slider.Slider) {
                val value = slider.value
                requireView().findViewById<TextView>(R.id.calGoal).text = value.toInt().toString()
                requireView().findViewById<TextView>(R.id.confirm).isEnabled = true
            }
        })
        requireView().findViewById<com.google.android.material.slider.Slider>(R.id.distanceSlider).addOnSliderTouchListener(object : com.google.android.material.slider.Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: com.google.android.material.slider.Slider) {

            }

            override fun onStopTrackingTouch(slider: com.google.android.material.slider.Slider) {
                val value = slider.value
                requireView().findViewById<TextView>(R.id.distanceGoal).text = value.round()
                requireView().findViewById<TextView>(R.id.confirm).isEnabled = true
            }
        })
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // sleep is stored in minutes, calories and distance in thousandths of the slider unit
            val sleepTarget = (requireView().findViewById<Slider>(R.id.sleepSlider).value*60).toInt()
            val stepTarget = requireView().findViewById<com.google.android.material.slider.Slider>(R.id.stepSlider).value.toInt()
            val calTarget = (requireView().findViewById<Slider>(R.id.calSlider).value * 1000).toInt()
            val distanceTarget = (requireView().findViewById<Slider>(R.id.distanceSlider).value * 1000).toInt()
            // Arguments go in the order sleep, step, calorie, distance, matching
            // updatePersonalInfo's parameters rather than the order they were read above.
            updatePersonalInfo(sleepTarget,stepTarget,calTarget,distanceTarget)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        // Does nothing without a cached user. The request sends its uid, and the reply's four
        // goals overwrite the cached user's. The sliders are refreshed, then the user is stored
        // again so the next initialize can fill the sliders from cache.
        UserConfigMMKV.user?.let {
            runTask({
                getRequest("/user/info/getBasic",
                    hashMapOf("uid" to it.uid)).toParser(ResultBodyDataParser<UserBasicInfo>(typeOf<UserBasicInfo>().javaType)).await().also { ubi ->
                    it.sleepTarget = ubi.sleepTarget
                    it.stepTarget = ubi.stepTarget
                    it.calorieTarget = ubi.calorieTarget
                    it.distanceTarget = ubi.distanceTarget
                    // Zero goals from the server are not skipped here; setContent clamps each
                    // slider to its minimum, e.g. a zero step goal sets the slider to 3000.
                    setContent(ubi.stepTarget,ubi.sleepTarget,ubi.calorieTarget,ubi.distanceTarget)
                    UserConfigMMKV.user = it
                }
            })
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press so the screen stays while the dialog asks;
        // confirming quits the whole app through AppKit.
        return if (isFromGuidance) {
            newAlertDialog(R.string.quit_when_one_step_left,{
                AppKit.obtain().quit()
            })
            true
        } else
            super.onBackPressedSupport()
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_set_goal
    }

    /**
     * Each goal is cut by integer division into slider steps, then clamped or mapped onto its
     * slider. The Material Slider rejects a value above valueTo, so a high step or calorie goal
     * raises valueTo before value is set, while sleep and distance are capped at 12 instead.
     */
    private fun setContent(stepTarget: Int,sleepTarget:Int,calTarget:Int,distanceTarget:Int) {
        // Steps are counted in thousands: 7500 gives 7, shown and set as 7000; 25000 gives 25,
        // which is above 22, so the maximum becomes 25000. Below 3, the slider sits at 3000.
        var sliderUnits = stepTarget / 1000
        if (sliderUnits > 22) {
            requireView().findViewById<com.google.android.material.slider.Slider>(R.id.stepSlider).valueTo = sliderUnits * 1000f
        }
        requireView().findViewById<TextView>(R.id.stepGoal).text = (sliderUnits * 1000).toString()
        requireView().findViewById<com.google.android.material.slider.Slider>(R.id.stepSlider).value = if (sliderUnits < 3) {
            3000f
        } else {
            sliderUnits * 1000f
        }
        // sleep target is in minutes, shown in half-hour steps
        sliderUnits = sleepTarget / 30
        // For example, 450 minutes gives 15, which sets 7.5; more than 24 half-hours caps at 12,
        // and fewer than 6 sets 3.
        if (sliderUnits > 24) {
            requireView().findViewById<TextView>(R.id.sleepLengthGoal).text = "12"
            requireView().findViewById<com.google.android.material.slider.Slider>(R.id.sleepSlider).value = 12f
        } else if (sliderUnits < 6) {
            requireView().findViewById<TextView>(R.id.sleepLengthGoal).text = "3"
            requireView().findViewById<com.google.android.material.slider.Slider>(R.id.sleepSlider).value = 3f
        } else {
            requireView().findViewById<TextView>(R.id.sleepLengthGoal).text = (sliderUnits*0.5f).toString()
            requireView().findViewById<com.google.android.material.slider.Slider>(R.id.sleepSlider).value = sliderUnits*0.5f
        }
        // Stored calories are a thousand times the slider value, so dividing by 1000 and then 100
        // gives hundreds of slider units: 1500000 gives 15, which sets 1500. Above 30, the maximum
        // is raised; below 4, the slider sets 400.
        sliderUnits = calTarget / 1000 / 100
        if (sliderUnits > 30) {
            requireView().findViewById<Slider>(R.id.calSlider).valueTo = (sliderUnits * 100).toFloat()
        }
        requireView().findViewById<TextView>(R.id.calGoal).text = (sliderUnits * 100).toString()
        requireView().findViewById<Slider>(R.id.calSlider).value =
            if (sliderUnits < 4) {
            400f
        } else {
            sliderUnits * 100f
        }
        // distance target shown in half-unit steps
        sliderUnits = distanceTarget / 500
        // The stored distance is the slider value times 1000, so 500 is half a unit: 5200 gives
        // 10, which sets 5.0 and drops the remainder. Above 24 caps at 12; below 2 sets 1.
        if (sliderUnits > 24) {
            requireView().findViewById<TextView>(R.id.distanceGoal).text = "12"
            requireView().findViewById<Slider>(R.id.distanceSlider).value = 12f
        } else if (sliderUnits < 2) {
            requireView().findViewById<TextView>(R.id.distanceGoal).text = "1"
            requireView().findViewById<Slider>(R.id.distanceSlider).value = 1f
        } else {
            requireView().findViewById<TextView>(R.id.distanceGoal).text = (sliderUnits*0.5f).toString()
            requireView().findViewById<Slider>(R.id.distanceSlider).value = sliderUnits*0.5f
        }

    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updatePersonalInfo(sleepTarget: Int,stepTarget: Int,calTarget: Int,distanceTarget:Int) {
        // Nothing is sent without a cached user. runTask shows the progress dialog in onStart and
        // dismisses it in onFinally, so the dialog closes whether the request succeeds or fails.
        UserConfigMMKV.user?.let { user ->
            runTask({
                postRequest(
                    "/user/info/updateBasic",
                    hashMapOf(
                        "uid" to user.uid,
                        "sleepTarget" to sleepTarget,
                        "stepTarget" to stepTarget,
                        "calorieTarget" to calTarget,
                        "distanceTarget" to distanceTarget
                    )
                )
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await().also {
                        // The cached user and isTargetFlagSet change only after the server accepts
                        // the update, so a failed request leaves the cache as it was.
                        user.sleepTarget = sleepTarget
                        user.stepTarget = stepTarget
                        user.calorieTarget = calTarget
                        user.distanceTarget = distanceTarget
                        UserConfigMMKV.user = user
                        UserConfigMMKV.isTargetFlagSet = true
                        ToastKit.show(R.string.modify_success)
                        // 139: device connected state
                        if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) {
                            // Only the first bound series in this order is synced; if none
                            // matches, no device is synced, although the server and cache are
                            // already updated.
                            when {
                                DeviceConfigMMKV.isGSeriesModelBound() -> GSeriesBleService.syncPersonalInfoToDeviceService()
                                DeviceConfigMMKV.isSSeriesModelBound() -> SSeriesBleService.syncPersonalInfoToDeviceService()
                                DeviceConfigMMKV.isASeriesModelBound() -> ASeriesBleService.syncPersonalInfoToDeviceService()
                                DeviceConfigMMKV.isYAKSeriesModelBound() -> YakSeriesBleService.syncPersonalInfoToDeviceService()
                            }
                        }
                        // In guided setup the home screen is opened first; in either case this
                        // screen is then popped.
                        if (isFromGuidance) {
                            navigateToHome(supportActivity,isFromGuidance)
                        }
                        supportActivity.onBackPressed()
                    }
            },onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }
}
