package com.zenvolix.xintai.loadsir

import com.jstudio.loadinglayout.Callback
import com.zenvolix.xintai.R

class HealthDataNoDeviceCallback : Callback() {
    override fun onCreateView(): Int = R.layout.view_loadsir_health_data_no_device
}
