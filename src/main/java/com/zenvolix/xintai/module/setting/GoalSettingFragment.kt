/*
 * Loads the user's step, sleep, calorie and distance targets from the server, shows them on four
 * sliders, and saves edited values back. Each slider's change listener writes its whole-number
 * value into a matching text field, and the confirm handler reads those text fields, not the
 * sliders, to build the update request. Server values are divided for display (sleep by 60,
 * calorie and distance by 1000) and multiplied back on save. For example, a sleepTarget of 480
 * shows as 8, and it is sent again as 480.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.FragmentGoalSettingBinding
import com.zenvolix.xintai.entity.UserBasicInfo
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.showToast
import com.google.android.material.slider.Slider
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GoalSettingFragment : BaseFragment<FragmentGoalSettingBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGoalSettingBinding =
        FragmentGoalSettingBinding.inflate(inflater, null, false)

    override fun initView() {
        setTitle(R.string.goal)
    }

    override fun initListener() {
        // These method references fit the slider's change-listener shape of slider, value and
        // fromUser. They keep each text field in step with its slider, including when loadData
        // sets a value from code.
        binding.stepSlider.addOnChangeListener(::setStepText)
        binding.sleepSlider.addOnChangeListener(::setSleepText)
        binding.calSlider.addOnChangeListener(::setCalorieText)
        binding.distanceSlider.addOnChangeListener(::setDistanceText)
        binding.confirm.setOnClickListener {
            // The request runs in lifecycleScope. The lambdas passed after null show and hide the
            // "operating" indicator around it.
            lifecycleScope.execute({
                val user = UserRepository.getUser()
                // This reverses the display scaling. Sleep text "8" becomes 480, and calorie text
                // "3" becomes 3000. toInt() throws if a field holds non-numeric or empty text.
                val params = hashMapOf<String, Any?>(
                    "uid" to user?.uid,
                    "sleepTarget" to (binding.sleepValue.text.toString().toInt() * 60),
                    "stepTarget" to binding.stepValue.text.toString().toInt(),
                    "calorieTarget" to binding.calValue.text.toString().toInt() * 1000,
                    "distanceTarget" to binding.distanceValue.text.toString().toInt() * 1000
                )
                // The response is parsed as Any and then dropped, so only whether await()
                // completes without throwing matters here.
                postRequest(
                    "/user/info/updateBasic",
                    params,
                    false,
                    false,
                    rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                showToast(R.string.save_success)
                // This leaves the screen only after a successful save and its toast, because an
                // exception from await() skips these lines.
                backPressedDispatcher.onBackPressed()
            }, null, { showLoading(R.string.operating) }, { hideLoading() })
        }
    }

    override fun loadData() {
        lifecycleScope.execute({
            val user = UserRepository.getUser()
            val params = hashMapOf<String, Any?>(
                "uid" to user?.uid
            )
            val r = getRequest(
                "/user/info/getBasic",
                params,
                false,
                false,
                rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(wrapResultBodyDataParser<UserBasicInfo>(typeOf<UserBasicInfo>().javaType))
                .await()
            // The server values are scaled down to slider units and snapped into the slider's
            // range. With stepSize 1, a distanceTarget of 5500 becomes 5.5, which rounds down to
            // 5.
            binding.stepSlider.setClampedValue(valueTo = r.stepTarget.toFloat())
            binding.sleepSlider.setClampedValue(valueTo = r.sleepTarget / 60f)
            binding.calSlider.setClampedValue(valueTo = r.calorieTarget / 1000f)
            binding.distanceSlider.setClampedValue(valueTo = r.distanceTarget / 1000f)
        }, null, { showLoading(R.string.loading) }, { hideLoading() })
    }

    /**
     * Clamps the value into the slider's range and rounds it down to a multiple of the step size.
     */
    fun Slider.setClampedValue(valueTo: Float) {
        // Out-of-range input is pinned to the nearer bound. With a range of 0..20, an input of 25
        // becomes 20.
        val to = run {
            if (valueTo > this.valueTo) {
                this.valueTo
            } else {
                if (valueTo < this.valueFrom) this.valueFrom else valueTo
            }
        }
        // The remainder is taken from zero, not from valueFrom. With stepSize 2, a value of 7
        // leaves r = 1, so the slider is set to 6.
        val r = to % this.stepSize
        this.value = if (r != 0f) to - r else to
    }

    /**
     * The slider and fromUser arguments are unused. v.toInt() drops any fraction, so 7.9 shows as
     * "7".
     */
    private fun setSleepText(s: Slider, v: Float, b: Boolean) {
        binding.sleepValue.setText(v.toInt().toString())
    }

    private fun setStepText(s: Slider, v: Float, b: Boolean) {
        binding.stepValue.setText(v.toInt().toString())
    }

    private fun setCalorieText(s: Slider, v: Float, b: Boolean) {
        binding.calValue.setText(v.toInt().toString())
    }

    private fun setDistanceText(s: Slider, v: Float, b: Boolean) {
        binding.distanceValue.setText(v.toInt().toString())
    }
}
