/*
 * Click listener for one scan-result row that passes the row's ScanResult to the adapter's connect
 * callback, and does nothing while onConnectClickBlock is null.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.bluetooth.le.ScanResult
import android.view.View

class HwSeriesScanFragmentScanResultAdapterFillContentInlinedOnClickClosure(private val adapter: HwSeriesScanFragment.ScanResultAdapter, private val entity: ScanResult) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onConnectClickBlock?.invoke(entity)
    }
}
