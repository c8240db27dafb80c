package com.zenvolix.xintai.module.connect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import com.evmero.protocol.listener.data.ICameraDataListener
import com.evmero.protocol.model.enums.ECameraStatus
import com.zenvolix.xintai.R
import com.zenvolix.xintai.camera.AbsCameraActivity
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.event.DeviceTakePhotoEvent
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.jstudio.jkit.ToastKit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Camera screen the watch drives: while it is open the bound device is in camera mode and its
 * shutter key takes a photo here. arg1 is the product's type code.
 */
class CameraActivity : AbsCameraActivity() {

    companion object {
        fun remoteTakingPicture(context: Context, productType: ProductType) {
            context.startActivity(Intent(context, CameraActivity::class.java).apply {
                putExtra("arg1", productType.deviceTypeCode)
            })
        }
    }

    private val deviceTypeCode: Int by lazy { intent.getIntExtra("arg1", 0) }

    /**
     * G series report the shutter key through the camera listener.
     */
    private val cameraListener = object : ICameraDataListener {
        override fun OnCameraDataChange(cameraStatus: ECameraStatus?) {
            if (cameraStatus == ECameraStatus.TAKEPHOTO_CAN) {
                runOnUiThread { takePhoto() }
            }
        }
    }

    override val previewView: PreviewView get() = findViewById(R.id.viewFinder)

    override fun setViewLayout(): Int = R.layout.activity_remote_camera

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton)?.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.takePhotoToggle).setOnClickListener { takePhoto() }
    }

    override fun doExtra() {
        EventBus.getDefault().register(this)
        when (deviceTypeCode) {
            ProductType.GSeries.deviceTypeCode -> GSeriesBleService.startCameraMode(cameraListener)
            ProductType.SSeries.deviceTypeCode -> SSeriesBleService.configCameraOnOff(true)
        }
    }

    /**
     * Yak series post this event when the wearer shakes or presses the watch's camera key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceTakePhoto(event: DeviceTakePhotoEvent) {
        takePhoto()
    }

    /**
     * The screen stays open after a shot so the watch can take the next one.
     */
    override fun onImageSaved(uri: Uri) {
        dismissProgressDialog()
        ToastKit.show(R.string.save_successful)
    }

    override fun onTakePictureError(exc: ImageCaptureException) {
        dismissProgressDialog()
        super.onTakePictureError(exc)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        when (deviceTypeCode) {
            ProductType.GSeries.deviceTypeCode -> GSeriesBleService.stopCameraMode(cameraListener)
            ProductType.SSeries.deviceTypeCode -> SSeriesBleService.configCameraOnOff(false)
        }
        super.onDestroy()
    }
}
