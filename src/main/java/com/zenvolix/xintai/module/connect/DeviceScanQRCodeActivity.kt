/*
 * Opens a camera barcode scanner whose screen layout and follow-up actions depend on the
 * "operateAction" int extra, then routes each decoded code either to a doctor-binding request or
 * to a device lookup. initialize sets up the views for showType. doExtra starts decoding only
 * through the camera-permission callback, via initScanView. barcodeResult pauses the scanner and
 * sends JSON text containing "codeType" to handleBusiness; everything else goes to
 * handleDeviceLogic. Every error path shows a dialog whose retry button resumes the paused scanner
 * and whose cancel button finishes with RESULT_CANCELED, so the scanner is never left paused while
 * the activity stays open.
 */
package com.zenvolix.xintai.module.connect

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.relative.BindRelativeActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.tools.showPermissionGuide
import com.zenvolix.xintai.tools.transparentStatusBar
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class DeviceScanQRCodeActivity: CommonActivity(), BarcodeCallback {

    /**
     * The TYPE_ and SCAN_ values are "operateAction" modes compared against showType.
     * CODE_BUSINESS_TYPE_DOCTOR is compared only against a scanned JSON codeType, so its sharing
     * the value 1 with TYPE_ACTION_BUTTON never causes a clash.
     */
    companion object {
        const val CODE_BUSINESS_TYPE_DOCTOR = 1
        const val TYPE_NONE = 0 // 啥也不做
        const val TYPE_ACTION_BUTTON = 1 // 有btn的
        const val TYPE_TEXT_MANUALLY = 2 // 有文本的
        const val TYPE_MEMBER_ACTIVE = 3 // 激活会员
        const val SCAN_DOCTOR_QR_CODE = 4 // 绑定医生
        const val SCAN_GLUCOMETER_BAR_CODE = 5 // 血糖仪条码
        /**
         * Here SCAN_GLUCOMETER_BAR_CODE and SCAN_BIO_LAND_BAR_CODE only hide extraGroup in
         * initialize; no other branch in this class tells them apart from TYPE_NONE except the
         * TYPE_NONE result shortcut.
         */
        const val SCAN_BIO_LAND_BAR_CODE = 6 // 血糖仪条码

        /**
         * No "arg1" extra is set, so userIdWillBindDoctor falls back to
         * UserConfigMMKV.selectedFamilyId.
         */
        fun scanAndBindDoctor(context: Context) {
            context.startActivity(Intent(context, DeviceScanQRCodeActivity::class.java).apply {
                putExtra("operateAction", SCAN_DOCTOR_QR_CODE)
            })
        }


        fun scanAndBindDirectly(context: Context) {
            context.startActivity(Intent(context, DeviceScanQRCodeActivity::class.java).apply {
                putExtra("operateAction", TYPE_TEXT_MANUALLY)
            })
        }

    }

    /**
     * When the extra is missing, the screen falls back to the button layout. A value matching no
     * constant hits no branch in initialize, so the layout keeps its XML defaults.
     */
    internal val showType: Int by lazy {
        intent.getIntExtra("operateAction", TYPE_ACTION_BUTTON)
    }
    private lateinit var beepManager: BeepManager
    /**
     * This is the uid sent to /doctor/bind. An "arg1" string extra overrides the selected family
     * id.
     */
    private val userIdWillBindDoctor by lazy {
        intent.getStringExtra("arg1") ?: UserConfigMMKV.selectedFamilyId
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_scan_qrcode_camera
    }

    override fun initialize() {
        transparentStatusBar(this, false)
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        findViewById<ImageView>(R.id.appBarLeftButton).apply {
            setColorFilter(forColor(R.color.white))
            setBackgroundResource(R.drawable.shape_alpha_black_circle)
        }
        findViewById<DecoratedBarcodeView>(R.id.barcodeView).setStatusText("")

        when(showType) {
            SCAN_DOCTOR_QR_CODE -> {
                findViewById<ConstraintLayout>(R.id.extraGroup).visible()
                findViewById<TextView>(R.id.bindManually).gone()
                findViewById<TextView>(R.id.bindForFamily).gone()
                findViewById<TextView>(R.id.bindingHint).setText(R.string.scan_qr_code_of_doctor)
                // Only the click_this part is underlined. If no_qr_code has N chars, cur is N+1
                // after the "？", and the span covers [N+1, N+1+click_this length). Because the
                // span is exclusive at its end, the later appends are not underlined.
                findViewById<TextView>(R.id.bindManuallyText).text = SpannedString.valueOf(SpannableStringBuilder().apply {
                    append(forString(R.string.no_qr_code))
                    append("？")
                    val cur = length
                    append(forString(R.string.click_this))
                    setSpan(UnderlineSpan(), cur, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                    append(forString(R.string.bind_recommended_mgr))
                })

            }

            TYPE_ACTION_BUTTON -> {
                findViewById<ConstraintLayout>(R.id.extraGroup).visible()
                findViewById<TextView>(R.id.bindManuallyText).gone()
            }

            TYPE_TEXT_MANUALLY -> {
                findViewById<ConstraintLayout>(R.id.extraGroup).visible()
                findViewById<TextView>(R.id.bindManually).gone()
                findViewById<TextView>(R.id.bindForFamily).gone()
                findViewById<TextView>(R.id.bindingHint).setText(R.string.scan_code_on_device)
                findViewById<TextView>(R.id.bindManuallyText).text = SpannedString.valueOf(SpannableStringBuilder().apply {
                    append(forString(R.string.can_not_scan_qr_code))
                    append("？")
                    val cur = length
                    append(forString(R.string.click_this))
                    setSpan(UnderlineSpan(), cur, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                    append(forString(R.string.bind_manually))
                })
            }

            // invisible rather than gone keeps extraGroup's space in the layout while hiding it.
            TYPE_NONE, SCAN_GLUCOMETER_BAR_CODE, SCAN_BIO_LAND_BAR_CODE -> findViewById<ConstraintLayout>(R.id.extraGroup).invisible()
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        // Each manual or family path finishes this screen after starting the next one.
        findViewById<TextView>(R.id.bindManually).setOnClickListener {
            AddNewDeviceActivity.bindNewDeviceManually(this)
            finish()
        }

        // In doctor mode the tap asks for confirmation through a dialog holding this activity,
        // instead of opening manual device binding.
        findViewById<TextView>(R.id.bindManuallyText).setOnClickListener {
            if (showType == SCAN_DOCTOR_QR_CODE) {
                newAlertDialog(R.string.sure_to_bind_doctor_for_you, DeviceScanQRCodeActivityBindEventClosure3x1(this))
            } else {
                AddNewDeviceActivity.bindNewDeviceManually(this)
                finish()
            }
        }

        findViewById<TextView>(R.id.bindForFamily).setOnClickListener {
            BindRelativeActivity.bindRelativeViaIMEI(this)
            finish()
        }
    }

    /**
     * Decoding starts only from the first callback. The second callback and the dialog listener
     * both finish the activity, so the screen never stays open without the camera.
     */
    override fun doExtra() {
        showPermissionGuide(R.string.enable_camera_to_scan, arrayListOf(Manifest.permission.CAMERA), {
            initScanView()
        }, {
            finish()
        }, diagListener = { _, _ ->
            finish()
        })
    }

    /**
     * The barcode view's camera follows the activity lifecycle; onPause releases it and onResume
     * restarts it.
     */
    override fun onResume() {
        super.onResume()
        findViewById<DecoratedBarcodeView>(R.id.barcodeView).resume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<DecoratedBarcodeView>(R.id.barcodeView).pause()
    }

    private fun initScanView() {
        val formats: Collection<BarcodeFormat> = arrayListOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39)
        // QR, Code 128 and Code 39 are decoded; other formats produce no result.
        findViewById<DecoratedBarcodeView>(R.id.barcodeView).setDecoderFactory(DefaultDecoderFactory(formats, null, null, 2))
        // In continuous mode, barcodeResult can fire for every frame that decodes, which is why it
        // pauses the view at once.
        findViewById<DecoratedBarcodeView>(R.id.barcodeView).decodeContinuous(this)
        // beepManager is lateinit; it is assigned here and first read in barcodeResult.
        beepManager = BeepManager(this)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view gets the key first; the activity's default handling runs only when the
        // view returns false.
        return findViewById<DecoratedBarcodeView>(R.id.barcodeView).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    /**
     * Example: {"codeType":1,"stringParam1":"abc"} parses and contains "codeType", so it goes to
     * handleBusiness. Plain "ABC123" throws in fromJson and falls through to handleDeviceLogic.
     * Valid JSON without "codeType" also reaches handleDeviceLogic. The check runs on the raw
     * text, not on the parsed keys.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        result ?: return
        beepManager.playBeepSoundAndVibrate()
        // Pausing stops repeat callbacks for the same code until a retry dialog resumes scanning
        // or the activity finishes.
        findViewById<DecoratedBarcodeView>(R.id.barcodeView).pause()
        val resultText = result.text
        if (resultText.isNullOrEmpty()) {
            showCodeError(R.string.unable_to_decode_scan_result)
            return
        }
        try {
            val businessCode = JsonKit.getInstance().fromJson(resultText, HashMap::class.java) as HashMap<String, Any?>
            if (resultText.contains("codeType")) {
                handleBusiness(businessCode)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handleDeviceLogic(resultText)
    }

    private fun handleBusiness(mapping: HashMap<String, Any?>) {
        // codeType is read as a Double. A value of 1.0 becomes 1 and binds a doctor; a non-Double
        // value gives null and goes to the error dialog.
        val codeType = mapping["codeType"] as? Double
        // Only codeType 1 is handled, matching CODE_BUSINESS_TYPE_DOCTOR. Other types, or a
        // missing stringParam1, show the code error dialog so the user can retry.
        when(codeType?.toInt()) {
            CODE_BUSINESS_TYPE_DOCTOR -> {
                // If stringParam1 is absent or not a String, the error dialog is shown and the
                // method returns.
                val stringParam1 = mapping["stringParam1"] as? String ?: return showCodeError()
                bindDoctor(stringParam1)
            }
            else -> showCodeError()
        }
    }


    private fun handleDeviceLogic(resultText: String) {
        // The scanned text and this activity go to the task closure. Any failure message is shown
        // through the String overload of showCodeError.
        runTask(DeviceScanQRCodeActivityHandleDeviceLogicClosure(resultText, this), {
            showCodeError(getErrorMsg(it))
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun toConnectH3Y10(mac: String, sn: String) {
        // Fetches up to 30 platform devices, falling back to cached data when the network request
        // fails.
        val list = getRequest("/client/device/list", hashMapOf(
            "pageSize" to 30
        ), HttpKit.encryptFlag, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()
        // Picks the first device whose name contains "H3Y10"; a null deviceName is skipped by the
        // == true check.
        val foundDevice = list.firstOrNull {
            it.deviceName?.contains("H3Y10") == true
        }
        if (foundDevice == null) {
            // The thrown exception carries the unsupported-model text and propagates out of this
            // suspend call to whoever runs it.
            throw Exception(forString(R.string.sorry_model_is_not_supported))
        }
        // The matched list entry itself is modified to carry the scanned mac and sn (stored as
        // imei) before it is passed on.
        foundDevice.mac = mac
        foundDevice.imei = sn
        AddNewDeviceActivity.connectDeviceDirectly(this, foundDevice)
        finish()
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun findDeviceInLibrary(uuid: String) {
        val list = getRequest("/device/getDeviceListByUuid", hashMapOf(
            "uuid" to uuid
        ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<DeviceModelInfo>(typeOf<DeviceModelInfo>().javaType))
            .await()
        // An empty result is treated as an unsupported model, even in TYPE_NONE mode, before any
        // result is returned.
        if (list.isEmpty()) {
            throw Exception(forString(R.string.sorry_model_is_not_supported))
        }
        // In TYPE_NONE mode only the uuid is returned to the caller, and the single-match or
        // dialog branch below is skipped.
        if (showType == TYPE_NONE) {
            val intent = Intent()
            val pskDevice = PlatformSupportDevice(uuid = uuid)
            intent.putExtra("arg1", pskDevice)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        // Exactly one model connects immediately; two or more open a picker dialog that receives
        // the list and this activity.
        if (list.size == 1) {
            toConnectDevice(list.first())
            return
        } else {
            DeviceTypesDialogFragment.show(supportFragmentManager, list, DeviceScanQRCodeActivityFindDeviceInLibraryClosure3(this))
        }
    }

    internal fun toConnectDevice(modelInfo: DeviceModelInfo) {
        // The error callback is null, so this call shows no error dialog; the progress dialog is
        // shown on start and dismissed in onFinally.
        runTask(
            DeviceScanQRCodeActivityToConnectDeviceClosure(modelInfo, this), null,
            onStart = {
                showProgressDialog(R.string.operating)
            },
            onFinally = {
                dismissProgressDialog()
            }
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal fun bindDoctor(duid: String? = null) {
        runTask({
            val body = HashMap<String, Any?>().apply {
                put("uid", userIdWillBindDoctor)
                if (!duid.isNullOrEmpty()) {
                    put("duid", duid)
                }
            }
            val rst = getRequest("/doctor/bind", body, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                .await()
            if (rst) {
                showIconToast(R.string.bind_doctor_success, R.drawable.ic_done)
            } else {
                showErrorToast(R.string.bind_doctor_failed)
            }
            // RefreshMembershipStatus is posted and the activity finishes whether rst is true or
            // false; only the toast differs.
            EventBus.getDefault().post(RefreshMembershipStatus())
            finish()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * This resource-id overload defaults to code_not_supported. Retry resumes the scanner paused
     * in barcodeResult; cancel returns RESULT_CANCELED.
     */
    private fun showCodeError(hintRes: Int = R.string.code_not_supported) {
        newAlertDialog(hintRes, {
            findViewById<DecoratedBarcodeView>(R.id.barcodeView).resume()
        }, {
            setResult(RESULT_CANCELED)
            finish()
        }, R.string.retry)
    }

    private fun showCodeError(hint: String) {
        // code_not_supported is passed together with the retry and cancel strings, and the server
        // or exception text is set as the message.
        AlertDialogFragment(R.string.code_not_supported, R.string.retry, R.string.cancel, {
            findViewById<DecoratedBarcodeView>(R.id.barcodeView).resume()
        }, {
            setResult(RESULT_CANCELED)
            finish()
        }).apply {
            // Being non-cancelable means back or an outside touch cannot dismiss the dialog, so
            // the user must choose retry or cancel.
            isCancelable = false
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            setMessage(hint)
        }.also {
            it.show(supportFragmentManager, it.javaClass.simpleName)
        }
    }
}
