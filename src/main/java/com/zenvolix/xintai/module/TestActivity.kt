/*
 * A screen with one button that, when tapped, asks the Bluetooth SDK helper to connect to a fixed
 * device and logs the call.
 */
package com.zenvolix.xintai.module

import android.content.Context
import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.google.android.material.button.MaterialButton
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper
import com.jstudio.jkit.LogKit

class TestActivity : CommonActivity() {

    companion object {
        private const val TAG = "TestActivity"
        /**
         * Starts this screen from any context through a plain explicit intent.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_test;
    }

    /**
     * The button label, the connectDev argument and the log text each repeat the same hard-coded
     * device address, so changing it means editing all three.
     */
    override fun bindEvent() {
        findViewById<MaterialButton>(R.id.testBtn1).apply {
            this.text = "连接${"BJ02"}" +
                    "-${"43:57:4C:00:D6:08"}"
            this.setOnClickListener {
                BluetoothHelper.getInstance().connectDev("43:57:4C:00:D6:08", "")
                LogKit.d(
                    TAG,
                    "BluetoothHelper.getInstance().connectDev(${"43:57:4C:00:D6:08"}, ${"BJ02"})"
                )
            }
        }
    }

    override fun initialize() {
    }

}
