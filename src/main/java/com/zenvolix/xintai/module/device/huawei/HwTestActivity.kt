/*
 * Provides a manual test screen that finds a wearable either by a BLE scan or from the
 * HiHealthDataStore device list, connects to the chosen one, and starts and stops its RRI and
 * atrial sensor streams. Every step and SDK callback is written to an on-screen log. The flags
 * scanning, rriReading and atrialReading, the selected and connected devices, and the progress
 * bar's visibility together form the screen's state. After each change to that state,
 * updateButtonStates is called to decide which buttons are enabled, so the expected order is:
 * select, connect, stream, unbind. Callback-style SDK calls such as connect, unbind and device
 * list are wrapped with suspendCoroutine so the connect and unbind flows can run as straight-line
 * coroutines.
 */
package com.zenvolix.xintai.module.device.huawei

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.binding.HwTestActivityBinding
import app.support.CommonActivity
import com.zenvolix.xintai.hwDevice.HwDeviceBroadcastReceiver
import com.zenvolix.xintai.entity.HwConnectDevice
import com.zenvolix.xintai.entity.RRI
import com.zenvolix.xintai.entity.Sensor
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.getBluetoothAdapter
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isBluetoothEnabled
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.google.gson.JsonParser
import com.altania.iwear.listener.ResultCallback
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.iwearkit.data.store.HiRealTimeListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Calendar
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds

@SuppressLint("MissingPermission")
class HwTestActivity : CommonActivity<HwTestActivityBinding>() {

    /**
     * Holds the coroutine that checks permissions, scans and stops the scan after the timer. It is
     * cancelled before a new one starts and in onDestroy, so only one scan timer is pending at a
     * time.
     */
    private var scanJob: Job? = null
    /**
     * Scan or SDK-list entries shown in the device list. They are kept ordered by
     * addOrUpdateScanResult and hold at most one entry per MAC when they come from scanning.
     */
    private val scanResults = mutableListOf<XtBleScanResult>()
    private var selectedScanResult: XtBleScanResult? = null
    private var connectedDevice: HwConnectDevice? = null
    /**
     * Mirrors whether a BLE scan is active. It is only changed through setScanningUi, which also
     * updates the button text and enabled states.
     */
    private var scanning = false
    private var rriReading = false
    private var atrialReading = false
    private var rriPacketCount = 0
    private var validRriCount = 0
    private var atrialPacketCount = 0
    /**
     * Bounded log buffer: appendLog drops the oldest line once 250 are held, so the view never
     * shows more than 250 lines.
     */
    private val logLines = ArrayDeque<String>()
    /**
     * Resolved on first use and may be null, in which case scanning cannot start and stopping the
     * scan does nothing.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        this.getBluetoothAdapter()
    }

    /**
     * Forwards each result, whether single or batched, to handleScanResult. A scan failure resets
     * the scanning UI so the scan button returns to its start state.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (result == null) return
            handleScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            results?.forEach(::handleScanResult)
        }

        override fun onScanFailed(errorCode: Int) {
            runOnUiThread {
                appendLog("扫描失败 errorCode=$errorCode")
                setScanningUi(false)
            }
        }
    }

    override fun initData() {
        // The scan button toggles: while scanning it stops the scan, otherwise it runs the
        // permission checks and starts a new timed scan.
        binding.scanButton.setOnClickListener {
            if (scanning) {
                stopBleScan()
            } else {
                checkPermissionsAndScan()
            }
        }
        binding.loadDeviceButton.setOnClickListener { loadDeviceList() }
        binding.connectButton.setOnClickListener { connectSelectedDevice() }
        binding.startRriButton.setOnClickListener { startRriReading() }
        binding.stopRriButton.setOnClickListener { stopRriReading("手动停止") }
        binding.startAtrialButton.setOnClickListener { startAtrialReading() }
        binding.stopAtrialButton.setOnClickListener { stopAtrialReading("手动停止") }
        binding.unbindButton.setOnClickListener { unbindDevice() }
        binding.clearLogButton.setOnClickListener {
            // The buffer and the view are cleared first, and then one line is logged, so the log
            // is never left blank after clearing.
            logLines.clear()
            binding.logText.text = ""
            appendLog("日志已清空")
        }
    }

    override fun initContent() {
        setAppBarTitle("华为 RRI 测试")
        binding.logText.setTextIsSelectable(true)
        // Builds the empty-list placeholder and the initial button states before any scan or
        // connect has happened.
        refreshScanList()
        setStatusText("未连接")
        updateButtonStates()
        appendLog("页面已就绪：先扫描或读取 SDK 设备列表，再连接设备并测试 startReadingRri")
    }

    override fun createBinding(): HwTestActivityBinding {
        return HwTestActivityBinding.inflate(layoutInflater)
    }

    private fun checkPermissionsAndScan() {
        // Cancels any earlier scan coroutine so that an older 4 s timer cannot stop this new scan
        // early.
        scanJob?.cancel()
        scanJob = lifecycleScope.launchX {
            // The checks run in this order: permissions, then the location switch, then Bluetooth.
            // The first one that fails shows a toast and ends the coroutine without scanning.
            val granted = PermissionRequester.requestPermissionCoroutine(
                this@HwTestActivity,
                ResourceUtils.getString(StringResIds.desc_request_ble_permission),
                getRequiredPermissions()
            )
            if (!granted) {
                ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
                return@launchX
            }
            if (!isLocationEnabled(this@HwTestActivity)) {
                ToastHelper.showError("请打开“位置信息”开关")
                appendLog("扫描取消：位置信息开关未开启")
                return@launchX
            }
            if (!isBluetoothEnabled()) {
                ToastHelper.showError("请打开“蓝牙”开关")
                appendLog("扫描取消：蓝牙未开启")
                return@launchX
            }
            // The old results and the selection are cleared before scanning, so the connect button
            // is disabled until a fresh device is picked.
            scanResults.clear()
            selectedScanResult = null
            refreshScanList()
            updateCurrentDeviceLabel()
            startBleScan()
            // The scan runs for a fixed 4 s, then stops. A manual stop before then sets scanning
            // to false, and the later stopBleScan call is then skipped.
            delay(4_000)
            if (scanning) stopBleScan()
        }
    }

    private fun startBleScan() {
        val scanner = bluetoothAdapter?.bluetoothLeScanner
        if (scanner == null) {
            ToastHelper.showError("无法获取蓝牙扫描器")
            appendLog("无法获取 bluetoothLeScanner")
            return
        }
        // Low-latency mode with a report delay of 0 delivers each advertisement through
        // onScanResult instead of in batches.
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0L)
            .build()
        // The UI is switched to scanning before startScan, so results that arrive at once already
        // find the scanning state set.
        setScanningUi(true)
        appendLog("开始扫描，持续 4s；测试页弱过滤：展示所有有名称的 BLE 设备，华为设备排前")
        // A null filter list means every advertiser is reported. Unnamed devices are removed later
        // in handleScanResult.
        scanner.startScan(null, settings, scanCallback)
    }

    private fun stopBleScan() {
        // Safe to call when no scan is running. It still resets the UI and logs the count, which
        // onDestroy and connectSelectedDevice rely on.
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        setScanningUi(false)
        appendLog("扫描结束，共发现 ${scanResults.size} 个有名称设备")
    }

    private fun handleScanResult(result: ScanResult) {
        // Drops any result without a name from either the device or the scan record, and any
        // result without an address, so the list only holds named devices with a MAC.
        val name = result.device?.name ?: result.scanRecord?.deviceName ?: return
        val mac = result.device?.address ?: return
        val scanResult = XtBleScanResult(
            name,
            mac,
            result.rssi,
            result
        )
        // The list change is moved to the UI thread, so scanResults and the views are only changed
        // there.
        runOnUiThread {
            addOrUpdateScanResult(scanResult, mac)
        }
    }

    private fun addOrUpdateScanResult(result: XtBleScanResult, mac: String) {
        // Removes the earlier entry for the same MAC so that a device seen again is moved to its
        // new sorted place instead of being listed twice.
        val old = scanResults.indexOfFirst { it.mac == mac }
        if (old >= 0) scanResults.removeAt(old)
        // Higher brand priority first, then stronger signal
        val insertIndex = scanResults.indexOfFirst {
            scanResultPriority(it) < scanResultPriority(result) ||
                (scanResultPriority(it) == scanResultPriority(result) && it.rssi < result.rssi)
        }.let { if (it < 0) scanResults.size else it }
        scanResults.add(insertIndex, result)
        refreshScanList()
    }

    /**
     * Gives a rank by case-insensitive name match: HUAWEI is 2, HONOR is 1, anything else is 0. A
     * name containing both gets 2, because that check comes first.
     */
    private fun scanResultPriority(scanResult: XtBleScanResult): Int {
        val name = scanResult.name.orEmpty()
        return when {
            name.contains("HUAWEI", ignoreCase = true) -> 2
            name.contains("HONOR", ignoreCase = true) -> 1
            else -> 0
        }
    }

    private fun loadDeviceList() {
        lifecycleScope.launchX {
            appendLog("读取 HiHealthDataStore.getDeviceList()")
            val devices = loadSdkDeviceList()
            // Replaces any scan results with the SDK list. Entries without a name or MAC are
            // skipped, and the RSSI is shown as 0.
            scanResults.clear()
            devices.forEach {
                if (!it.DeviceName.isNullOrEmpty() && !it.DeviceMac.isNullOrEmpty()) {
                    scanResults.add(XtBleScanResult(it.DeviceName, it.DeviceMac, 0, it))
                }
            }
            refreshScanList()
            // The logged count is the full SDK list size, including entries that were skipped from
            // the visible list.
            appendLog("SDK 设备列表数量=${devices.size}")
            devices.forEach {
                appendLog("SDK设备 name=${it.DeviceName} mac=${it.DeviceMac} state=${it.DeviceConnectState} sn=${it.DeviceSn}")
            }
        }
    }

    private fun connectSelectedDevice() {
        val selected = selectedScanResult
        val mac = selected?.mac
        val name = selected?.name
        // Requires a selected entry with both name and MAC. The button is disabled otherwise, but
        // this also guards direct calls.
        if (mac.isNullOrEmpty() || name.isNullOrEmpty()) {
            ToastHelper.showError("请先选择设备")
            return
        }
        lifecycleScope.launchX {
            // Stops any scan before connecting. The progress bar then marks the screen busy, which
            // disables scan, load, connect and unbind until the flow ends.
            stopBleScan()
            setStatusText("连接中")
            binding.progressBar.isVisible = true
            updateButtonStates()
            appendLog("准备连接 name=$name mac=$mac")

            // Connect state 2 means the device is already connected
            val beforeList = loadSdkDeviceList()
            // If the SDK already reports this MAC as connected, connectDevice is skipped and the
            // device is adopted directly.
            val alreadyConnected = beforeList.firstOrNull {
                it.DeviceMac == mac && it.DeviceConnectState == 2
            }
            if (alreadyConnected != null) {
                onDeviceConnected(alreadyConnected, "SDK设备列表显示已连接")
                return@launchX
            }

            val (code, json) = awaitConnectDevice(name, mac)
            appendLog("connectDevice 回调 code=$code data=$json")
            // Any non-zero connect code ends the flow at once, without polling.
            if (code != 0) {
                binding.progressBar.isVisible = false
                setStatusText("连接失败")
                updateButtonStates()
                return@launchX
            }

            // A zero code alone is not taken as success: the flow waits until the SDK list
            // confirms the connection, which can take up to about 60 s.
            val connected = findConnectedDevice(mac)
            if (connected == null) {
                binding.progressBar.isVisible = false
                setStatusText("连接超时/失败")
                updateButtonStates()
                appendLog("连接后轮询 SDK 设备列表，未确认到 state=2")
                return@launchX
            }
            onDeviceConnected(connected, "连接成功")
        }
    }

    /**
     * RRI is stopped first and only started from that stop's onResult, so a stream left over from
     * an earlier session is ended before the new start.
     */
    private fun startRriReading() {
        if (connectedDevice == null) {
            ToastHelper.showError("请先连接设备")
            return
        }
        binding.progressBar.isVisible = true
        setStatusText("准备开启RRI")
        updateButtonStates()
        appendLog("先 stopReadingRri，再 startReadingRri")
        HiHealthDataStore.stopReadingRri(this, object : HiRealTimeListener {
            override fun onChange(code: Int, json: String?) {
                appendLog("预停止 RRI onChange code=$code data=${json.orEmpty().truncate()}")
            }

            override fun onResult(code: Int) {
                appendLog("预停止 RRI onResult code=$code")
                startRriStream()
            }
        })
    }

    private fun startRriStream() {
        // Counters are reset for each new stream, so the status shows totals for the current
        // session only.
        rriPacketCount = 0
        validRriCount = 0
        HiHealthDataStore.startReadingRri(this, object : HiRealTimeListener {
            override fun onChange(code: Int, json: String?) {
                val data = json.orEmpty()
                // A packet that fails to parse yields null, so it still counts as one packet but
                // adds 0 valid samples. For example, 5 samples of which 3 have sqi 100 give
                // valid+3.
                val rri = runCatching { JsonUtils.gson().fromJson(data, RRI::class.java) }.getOrNull()
                // Only samples with signal quality 100 count as valid
                val valid = rri?.rri_list?.count { it.rri_sqi == 100 } ?: 0
                runOnUiThread {
                    rriPacketCount += 1
                    validRriCount += valid
                    appendLog("RRI onChange code=$code packet=$rriPacketCount valid+$valid total=$validRriCount raw=${data.truncate()}")
                    setStatusText("RRI读取中：${rriPacketCount}包 / ${validRriCount}条有效RRI")
                }
            }

            override fun onResult(code: Int) {
                runOnUiThread {
                    // Only result code 100000 marks the stream as running. Any other code leaves
                    // rriReading false so that start stays enabled.
                    rriReading = code == 100000
                    binding.progressBar.isVisible = false
                    setStatusText(if (rriReading) "RRI读取中" else "RRI开启失败 code=$code")
                    updateButtonStates()
                    appendLog("startReadingRri onResult code=$code，${if (rriReading) "已开启" else "可能不支持或设备状态不满足"}")
                }
            }
        })
    }

    private fun startAtrialReading() {
        if (connectedDevice == null) {
            ToastHelper.showError("请先连接设备")
            return
        }
        // Unlike RRI, atrialReading is set before any callback arrives, so the stop button is
        // enabled at once and no progress bar is shown.
        atrialPacketCount = 0
        atrialReading = true
        updateButtonStates()
        appendLog("调用 startReadingAtrial type=12")
        // Each callback counts as one packet. Its data is converted to a string and parsed as
        // Sensor, and a parse failure shows zero counts instead of failing.
        HiHealthDataStore.startReadingAtrial(this, 12) { code, data ->
            runOnUiThread {
                atrialPacketCount += 1
                val json = data?.toString().orEmpty()
                val sensor = runCatching { JsonUtils.gson().fromJson(json, Sensor::class.java) }.getOrNull()
                setStatusText("Atrial读取中：${atrialPacketCount}包 / ppg=${sensor?.ppgs?.size ?: 0}")
                appendLog(
                    "Atrial callback code=$code packet=$atrialPacketCount " +
                        "acc=${sensor?.accs?.size ?: 0} gyro=${sensor?.gyros?.size ?: 0} ppg=${sensor?.ppgs?.size ?: 0} raw=${json.truncate()}"
                )
            }
        }
    }

    /**
     * Clears rriReading and the progress bar only in onResult. The status goes back to connected
     * or not connected depending on connectedDevice.
     */
    private fun stopRriReading(reason: String) {
        appendLog("调用 stopReadingRri：$reason")
        HiHealthDataStore.stopReadingRri(this, object : HiRealTimeListener {
            override fun onChange(code: Int, json: String?) {
                appendLog("stopReadingRri onChange code=$code data=${json.orEmpty().truncate()}")
            }

            override fun onResult(code: Int) {
                runOnUiThread {
                    rriReading = false
                    binding.progressBar.isVisible = false
                    setStatusText(if (connectedDevice != null) "已连接" else "未连接")
                    updateButtonStates()
                    appendLog("stopReadingRri onResult code=$code")
                }
            }
        })
    }

    private fun stopAtrialReading(reason: String) {
        appendLog("调用 stopReadingAtrial：$reason")
        // atrialReading is cleared in the callback, not when the call is made, so the stop button
        // stays enabled until the SDK answers.
        HiHealthDataStore.stopReadingAtrial(this) { code, data ->
            runOnUiThread {
                atrialReading = false
                setStatusText(if (connectedDevice != null) "已连接" else "未连接")
                updateButtonStates()
                appendLog("stopReadingAtrial callback code=$code data=${data?.toString().orEmpty().truncate()}")
            }
        }
    }

    private fun unbindDevice() {
        lifecycleScope.launchX {
            // Streams are stopped before the unbind call. The stops are not awaited, so their
            // callbacks may arrive after unbind has begun.
            stopRriReading("解绑前停止")
            if (atrialReading) stopAtrialReading("解绑前停止")
            appendLog("调用 HiHealthDataStore.unbindDevice(context, null)")
            val (code, json) = awaitUnbindDevice()
            // The connected device is cleared whatever code unbind returns. The selection is kept,
            // so the label falls back to the selected entry.
            connectedDevice = null
            setStatusText("未连接")
            updateCurrentDeviceLabel()
            updateButtonStates()
            appendLog("unbindDevice 回调 code=$code data=$json")
        }
    }

    private suspend fun awaitConnectDevice(name: String, mac: String): Pair<Int, Any?> {
        // Turns the connect callback into a suspending call that returns the raw code and data. If
        // the callback never fires, the caller stays suspended, and by the rules of
        // suspendCoroutine a second resume would throw.
        return suspendCoroutine { continuation ->
            HiHealthDataStore.connectDevice(this, name, mac, ResultCallback { code, data ->
                continuation.resume(Pair(code, data))
            })
        }
    }

    private suspend fun awaitUnbindDevice(): Pair<Int, Any?> {
        // Same wrapping as awaitConnectDevice, applied to unbind, returning its code and raw data.
        return suspendCoroutine { continuation ->
            HiHealthDataStore.unbindDevice(this, null, ResultCallback { code, data ->
                continuation.resume(Pair(code, data))
            })
        }
    }

    /**
     * Returns the SDK device list parsed from a JSON array string. A non-zero code or a parse
     * error is logged and gives an empty list, so callers never see an exception from here.
     */
    private suspend fun loadSdkDeviceList(): List<HwConnectDevice> {
        return suspendCoroutine { continuation ->
            HiHealthDataStore.getDeviceList(this, ResultCallback { code, data ->
                if (code != 0) {
                    appendLog("getDeviceList 失败 code=$code data=$data")
                    continuation.resume(emptyList())
                    return@ResultCallback
                }
                val devices = runCatching {
                    JsonParser.parseString(data.toString()).asJsonArray.map {
                        JsonUtils.gson().fromJson(it, HwConnectDevice::class.java)
                    }
                }.getOrElse {
                    appendLog("getDeviceList 解析失败：${it.message}")
                    emptyList()
                }
                continuation.resume(devices)
            })
        }
    }

    // Polls the SDK device list every 2s, up to 30 times, until the device reports state 2
    private suspend fun findConnectedDevice(mac: String): HwConnectDevice? {
        // The first check happens only after the first 2 s wait, because the device list was
        // already read just before connectDevice.
        repeat(30) { index ->
            delay(2_000)
            // The latest connect-status broadcast is only logged. The decision uses the SDK list
            // alone.
            val connectIntent = HwDeviceBroadcastReceiver.hwConnectStatusBroadcastReceiver.value
            if (connectIntent != null) {
                val state = connectIntent.getIntExtra("state", -1)
                appendLog("连接广播[$index] name=${connectIntent.getStringExtra("deviceName")} state=$state")
            }
            val connected = loadSdkDeviceList().firstOrNull { it.DeviceMac == mac }
            if (connected != null) {
                appendLog("SDK连接状态[$index] state=${connected.DeviceConnectState} sn=${connected.DeviceSn}")
            }
            if (connected?.DeviceConnectState == 2) {
                return connected
            }
        }
        return null
    }

    /**
     * The parameter shadows the field, so this.scanning is needed to store it. The progress bar
     * follows scanning, which makes the screen count as busy during a scan.
     */
    private fun setScanningUi(scanning: Boolean) {
        this.scanning = scanning
        binding.progressBar.isVisible = scanning
        binding.scanButton.text = if (scanning) "停止扫描" else "开始扫描"
        setStatusText(if (scanning) "扫描中" else if (connectedDevice != null) "已连接" else "未连接")
        updateButtonStates()
    }

    private fun refreshScanList() {
        // Rebuilds every row from scanResults, so any change to the list or to the selection must
        // call this to be shown.
        binding.deviceListLayout.removeAllViews()
        if (scanResults.isEmpty()) {
            binding.deviceListLayout.addView(createTextView("暂无扫描结果。可以先扫描，或读取 SDK 设备列表。", 14f, ColorRes.text_4).apply {
                setPadding(0, dpToPx(8), 0, dpToPx(8))
            })
            return
        }
        scanResults.forEach { result ->
            binding.deviceListLayout.addView(createScanItemView(result))
        }
    }

    private fun createScanItemView(result: XtBleScanResult): LinearLayout {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(DrawableResources.ripple_effect)
            setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A tap stores the selection and rebuilds the whole list so the check mark moves to
            // the tapped row.
            setOnClickListener {
                selectedScanResult = result
                appendLog("已选择 ${result.name} / ${result.mac}")
                updateCurrentDeviceLabel()
                updateButtonStates()
                refreshScanList()
            }
            // Rows are matched by MAC, so the mark still shows after the list is rebuilt with new
            // objects for the same device.
            val checked = if (selectedScanResult?.mac == result.mac) " ✓" else ""
            addView(createTextView("${result.name ?: "未知设备"}$checked", 15f, ColorRes.text_1))
            addView(createTextView("${result.mac ?: "-"}    RSSI ${result.rssi}", 13f, ColorRes.text_4))
        }
    }

    private fun createTextView(text: String, textSize: Float, colorRes: Int): TextView {
        return TextView(this).apply {
            this.text = text
            this.textSize = textSize
            setTextColor(ContextCompat.getColor(this@HwTestActivity, colorRes))
            includeFontPadding = true
        }
    }

    private fun updateButtonStates() {
        // Progress bar visibility is the busy signal. The scan button stays enabled while scanning
        // even though the bar is visible, so the scan can still be stopped. The stop buttons
        // depend only on their reading flags.
        val busy = binding.progressBar.isVisible
        binding.scanButton.isEnabled = (!busy || scanning)
        binding.loadDeviceButton.isEnabled = (!scanning && !busy)
        binding.connectButton.isEnabled = (selectedScanResult != null && !scanning && !busy)
        binding.startRriButton.isEnabled = (connectedDevice != null && !rriReading && !busy)
        binding.stopRriButton.isEnabled = (rriReading)
        binding.startAtrialButton.isEnabled = (connectedDevice != null && !atrialReading && !busy)
        binding.stopAtrialButton.isEnabled = (atrialReading)
        binding.unbindButton.isEnabled = (connectedDevice != null && !scanning && !busy)
    }

    private fun updateCurrentDeviceLabel() {
        val selected = selectedScanResult
        val connected = connectedDevice
        // The connected device takes precedence over the selection and also shows its connect
        // state.
        binding.selectedText.text = when {
            connected != null -> "当前设备：${connected.DeviceName} / ${connected.DeviceMac} / state=${connected.DeviceConnectState}"
            selected != null -> "当前设备：${selected.name} / ${selected.mac}"
            else -> "当前设备：未选择"
        }
    }

    private fun setStatusText(status: String) {
        binding.statusText.text = "状态：$status"
    }

    private fun onDeviceConnected(device: HwConnectDevice, message: String) {
        // Shared by the already-connected path and the polled path. It clears busy and then
        // updates the label and buttons in that order, so that the enabled states reflect the new
        // device.
        connectedDevice = device
        binding.progressBar.isVisible = false
        setStatusText("已连接")
        updateCurrentDeviceLabel()
        updateButtonStates()
        ToastHelper.showSuccess("连接成功")
        appendLog("$message：name=${device.DeviceName} mac=${device.DeviceMac} sn=${device.DeviceSn}")
    }

    private fun appendLog(message: String) {
        // The timestamp is taken on the calling thread. The buffer is only changed on the UI
        // thread, so calls from SDK callback threads do not race on logLines.
        val line = "${currentTimeString()}  $message"
        runOnUiThread {
            if (logLines.size >= 250) {
                logLines.removeFirst()
            }
            logLines.addLast(line)
            updateLogView()
        }
    }

    private fun updateLogView() {
        binding.logText.text = logLines.joinToString(separator = "\n")
        // Scrolling is posted so it runs after the new text has been laid out. Otherwise it would
        // scroll to the old bottom.
        binding.logScroll.post {
            scrollLogToBottom()
        }
    }

    private fun scrollLogToBottom() {
        binding.logScroll.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Gives a zero-padded 24-hour time, for example 09:05:03.
     */
    private fun currentTimeString(): String {
        val calendar = Calendar.getInstance()
        return String.format(
            "%02d:%02d:%02d",
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            calendar[Calendar.SECOND]
        )
    }

    /**
     * Limits long raw payloads in the log. A 300-character string becomes its first 260 characters
     * plus "...", 263 in total.
     */
    private fun String.truncate(max: Int = 260): String {
        return if (length > max) take(max) + "..." else this
    }

    private fun dpToPx(dp: Int): Int {
        return DimenUtils.dpToPx(this, dp)
    }

    override fun onDestroy() {
        // The job is cancelled first so its pending timer cannot call stopBleScan after the
        // activity is gone. Each stream is then stopped only if it is active.
        scanJob?.cancel()
        stopBleScan()
        if (rriReading) stopRriReading("页面销毁")
        if (atrialReading) stopAtrialReading("页面销毁")
        super.onDestroy()
    }

    companion object {}
}
