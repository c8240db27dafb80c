/*
 * Screen shown after a device connection fails. The back arrow and the retry button both simply
 * pop this fragment, and the help tip opens a web page inside the app. The device type comes from
 * the "arg1" argument. When it equals the HwSeries type code, the title and tips from the layout
 * are replaced with four fixed reconnection steps written in code.
 */
package com.zenvolix.xintai.module.connect

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.module.h5.ShowWebActivity

/**
 * 连接失败
 */
class ConnectFailFragment: CommonFragment() {

    /**
     * Lazy, so "arg1" is read once on first use in bindEvent. Missing arguments give -1, which
     * matches no type-specific branch here.
     */
    private val type: Int by lazy {
        arguments?.getInt("arg1") ?: -1
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_connect_fail
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            pop()
        }
        // Retry does the same as back: it only pops this fragment.
        requireView().findViewById<TextView>(R.id.retry).setOnClickListener {
            pop()
        }

        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Opens the help article in ShowWebActivity.
            ShowWebActivity.loadUrl(supportActivity, "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
        }
        // 华为系列设备的连接提示
        if (type == ProductType.HwSeries.deviceTypeCode) {
            // Set in code rather than from resources, so only this device type gets this text.
            requireView().findViewById<TextView>(R.id.title).text = "连接提示"
            requireView().findViewById<TextView>(R.id.tips).text =
                "1.如果手表上有提示，请按手表提示操作，然后重新连接；若您是连接新的手机,手表可能需要重置。\n" +
                        "2.如果设备曾经被删除过，需要点击“设置 > 系统和更新 > 连接到新手机”之后才能被扫描出来。\n" +
                        "3.如果多次不成功，请使用App重新扫描，并且在手表端点击“设置 > 系统和更新 > 连接到新手机”。\n" +
                        "4.如果设备连接过运动健康APP，请先在运动健康APP中删除设备，并确保手机系统蓝牙中不存在该设备，同时设备必须恢复出厂设置，再使用行业App添加该设备。"
        }
    }
}
