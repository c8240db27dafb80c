/*
 * Weather setting screen. Tapping the toggle builds a fixed sample weather record, sends a fixed
 * city name and then that record with the switch state to SSeriesBleService, and shows a toast.
 * The back button goes back through the activity.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.talbeto.sdk.bean.TGWeather

class SSeriesWeatherFragment : CommonFragment() {

    override fun initialize() {
        setAppBarTitle(R.string.set_weather_forecasts)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // A switch toggles before its click listener runs, so isChecked inside this listener is
        // the state the user just chose.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            val dayWeather = TGWeather.FutureWeather().apply {
                type = 2
                maxTemp = 32
                minTemp = 22
            }

            val weather = TGWeather().apply {
                currentTemp = 31
                humidity = 86
                maxTemp = 34
                minTemp = 28
                pm = 13
                type = 1
                uv = 7

                // One forecast object is shared by all three future days, so they carry the same
                // values.
                future1 = dayWeather
                future2 = dayWeather
                future3 = dayWeather
            }

            SSeriesBleService.setCityName("深圳")
            SSeriesBleService.setWeather(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked,weather)
            // The toast reports whether the switch was turned on or off.
            ToastKit.show(if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) "开启成功" else "关闭成功")
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_weather
    }

}
