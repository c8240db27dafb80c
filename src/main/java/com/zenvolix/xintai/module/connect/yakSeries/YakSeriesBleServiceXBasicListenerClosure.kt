/*
 * Receives the device SDK's callbacks after a null check and logs each payload under the
 * "YakServiceX" tag. Four callbacks also forward data to shared LiveData on YakSeriesBleServiceX:
 * battery, data count, heart and blood readings. Observers of those LiveData objects are the only
 * way other code sees these results. Every other callback, including sync completion, only logs.
 * postValue lets callbacks arriving off the main thread update observers, but when several posts
 * land before the main thread runs, only the last value is delivered.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.bean.DetailBloodBean
import com.lannozo.yak.sdk.bean.DetailBloodOxygenBean
import com.lannozo.yak.sdk.bean.DetailHeartBean
import com.lannozo.yak.sdk.bean.DetailSleepBean
import com.lannozo.yak.sdk.bean.DetailStepBean
import com.lannozo.yak.sdk.bean.DeviceBatteryBean
import com.lannozo.yak.sdk.bean.DeviceDataCountBean
import com.lannozo.yak.sdk.bean.DeviceLanguageBean
import com.lannozo.yak.sdk.bean.DeviceVersionBean
import com.lannozo.yak.sdk.bean.PhoneMsgBean
import com.lannozo.yak.sdk.bean.SkinMeasureResultBean
import com.lannozo.yak.sdk.bean.SkinWaterMeasureResultBean
import com.lannozo.yak.sdk.bean.SupportFunBean
import com.lannozo.yak.sdk.bean.TotalSportDataBean
import com.lannozo.yak.sdk.listener.BasicListener
import com.jstudio.jkit.LogKit

class YakSeriesBleServiceXBasicListenerClosure: BasicListener {

    override fun getLanguage(bean: DeviceLanguageBean?) {
        // The SDK declares a nullable bean, so a null payload is dropped before logging and
        // nothing is posted.
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun getDeviceBattery(bean: DeviceBatteryBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
        // The whole battery bean is published, so observers read whichever fields they need from
        // it.
        YakSeriesBleServiceX.deviceBatteryLiveData.postValue(bean)
    }

    override fun getSupportFun(bean: SupportFunBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun getDataCount(bean: DeviceDataCountBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
        // Only the count field is published, not the bean, so observers of deviceDataCountLiveData
        // receive the bare count value.
        YakSeriesBleServiceX.deviceDataCountLiveData.postValue(bean.count)
    }

    override fun getDeviceVersion(bean: DeviceVersionBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun getTotalSportData(bean: TotalSportDataBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun getDetailStepData(bean: DetailStepBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun getDetailHeartData(bean: DetailHeartBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
        // Heart-rate detail beans go to hrDataLiveData.
        YakSeriesBleServiceX.hrDataLiveData.postValue(bean)
    }

    override fun getDetailBloodData(bean: DetailBloodBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
        // Blood-pressure detail beans go to bpDataLiveData.
        YakSeriesBleServiceX.bpDataLiveData.postValue(bean)
    }

    override fun getDetailBloodOxygenData(bean: DetailBloodOxygenBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun getSleepData(bean: DetailSleepBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun syncComplete() {
        // No LiveData is updated here, so nothing outside this listener learns that a sync
        // finished.
        LogKit.d("YakServiceX", "syncComplete")
    }

    override fun findPhone() {
        LogKit.d("YakServiceX", "findPhone")
    }

    override fun callCommand(bean: PhoneMsgBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun shakeToTakePhoto() {
        LogKit.d("YakServiceX", "shakeToTakePhone")
    }

    override fun skinMeasureResult(bean: SkinMeasureResultBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

    override fun skinWaterMeasureResult(bean: SkinWaterMeasureResultBean?) {
        if (bean == null) return
        LogKit.d("YakServiceX", bean.toString())
    }

}
