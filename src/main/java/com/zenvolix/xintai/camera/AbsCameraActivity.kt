/*
 * Base screen for camera capture: on create it checks camera and media permissions, then binds a
 * preview, photo capture and video capture to the activity through CameraX. switchCamera flips
 * isFront and rebinds everything. takePhoto writes a JPEG into MediaStore behind a progress
 * dialog, then hands the result to the overridable onImageSaved or onTakePictureError. An
 * orientation listener keeps the photo capture's target rotation in step with the device while the
 * screen lives. Subclasses supply previewView and may choose the starting camera.
 */
package com.zenvolix.xintai.camera

import android.Manifest
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.OrientationEventListener
import android.view.Surface
import android.view.animation.DecelerateInterpolator

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.transparentStatusBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class AbsCameraActivity : CommonActivity() {

    /**
     * Read inside startCamera's listener, so it must be ready by the time the camera provider
     * resolves; it receives the preview stream.
     */
    abstract val previewView: PreviewView

    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Null until the first bind completes, and replaced with a new instance on every rebind;
     * takePhoto and the orientation listener both read it.
     */
    private var imageCapture: ImageCapture? = null
    private var isFront = false
    private var videoCapture: VideoCapture<Recorder>? = null

    private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    // 是否默认使用前置摄像头
    open fun initSwitchCamera(): Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true)
        // 底部导航栏颜色
        window.navigationBarColor = R.color.text_1.forColor()
        // Set before startCamera so that the first bind already uses the subclass's choice.
        isFront = initSwitchCamera()
        orientationEventListener.enable()
        // 检查权限
        val needPermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayListOf(
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        // When everything is already granted the camera binds at once; otherwise a dialog explains
        // the request first, and declining it shows an error and closes the screen.
        if (XXPermissions.isGranted(this, needPermissions)) {
            startCamera(isFront)
        } else {
            newAlertDialog(R.string.desc_request_camera_permission, {
                XXPermissions.with(this).permission(needPermissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // This callback starts the camera only when every requested permission
                            // was granted.
                            if (all)
                                startCamera(isFront)
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            R.string.lack_of_needed_permission.showErrorToast()
                            finish()
                        }
                    })
            }, {
                R.string.lack_of_needed_permission.showErrorToast()
                finish()
            })
        }

    }

    open fun switchCamera() {
        isFront = !isFront
        startCamera(isFront)
    }


    /**
     * Asynchronous: the provider future's listener runs on the main thread, builds fresh use cases
     * and rebinds them, so each call, as from switchCamera, replaces the previous binding.
     */
    private fun startCamera(isFront: Boolean = false) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            // 连接相机
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()


            val preview = Preview.Builder().build()
                .also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }

            // 拍照
            imageCapture = ImageCapture.Builder().build()

            // 视频
            val recorder = Recorder.Builder().build()
            videoCapture = VideoCapture.Builder(recorder).build()

            // 绑定 相机
            cameraSelector =
                if (isFront) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            // Bind failures, such as a missing front camera, are logged and shown to the user.
            try {
                // unbind all before
                cameraProvider.unbindAll()
                // 绑定
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                    videoCapture
                )

            } catch (exc: Exception) {
                LogKit.e(
                    this.javaClass.simpleName,
                    exc.toString(),
                )
                // The user sees the raw exception text, and the screen stays open with no camera
                // bound.
                exc.toString().showErrorToast()
            }

        }, ContextCompat.getMainExecutor(this))

    }

    /**
     * Does nothing until a camera has been bound, because imageCapture is still null then.
     */
    open fun takePhoto() {
        // 创建拍照输出文件
        val imageCapture = this.imageCapture ?: return
        // 名字
        val name =
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault())
                .format(System.currentTimeMillis())
        // 路径
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, name)
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.Images.ImageColumns.DESCRIPTION, "")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // MediaStore keeps DATE_ADDED in seconds while DATE_TAKEN stays in milliseconds, so
            // 1700000000123 ms is stored here as 1700000000.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        }
        // CameraX inserts a row into the shared image collection through the content resolver and
        // writes the JPEG into it.
        val outputOptions = ImageCapture
            .OutputFileOptions
            .Builder(
                contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            .build()

        // The default error handler dismisses this dialog; an overriding onImageSaved must dismiss
        // it or finish the activity.
        showProgressDialog(R.string.taking_photo)

        // 开始拍照
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // 拍照失败
                override fun onError(exc: ImageCaptureException) {
                    LogKit.e(
                        javaClass.simpleName,
                        "Photo capture failed: ${exc.message}",
                    )
                    onTakePictureError(exc)
                }

                // 拍照成功
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    LogKit.d(
                        javaClass.simpleName,
                        "take Photo success",
                    )
                    // Only a non-null saved Uri reaches onImageSaved.
                    val data = output.savedUri ?: return
                    onImageSaved(data)
                }
            }
        )

    }

    /**
     * Dismisses the capture's progress dialog; a null message shows an empty toast; the activity
     * stays open so the user can retry.
     */
    open fun onTakePictureError(exc: ImageCaptureException) {
        dismissProgressDialog()
        exc.message.orEmpty().showErrorToast()
    }

    /**
     * The default result carries the Uri as a string under the extra key arg1, then closes the
     * screen.
     */
    open fun onImageSaved(uri: Uri) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("arg1", uri.toString())
        })
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the lazily created single-thread executor along with the screen.
        cameraExecutor.shutdown()
        orientationEventListener.disable()
    }

    /**
     * Enabled in onCreate and disabled in onDestroy, so it updates the capture rotation while the
     * screen is open.
     */
    private val orientationEventListener by lazy {
        object : OrientationEventListener(this@AbsCameraActivity) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Each band spans 90 degrees centred on a right angle: a reading of 90 falls in
                // 45..134 and gives ROTATION_270, while readings of 315..359 and 0..44 both give
                // ROTATION_0.
                val rotation = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                // Affects only photo capture; before the first bind there is no instance to
                // update.
                imageCapture?.targetRotation = rotation
            }
        }
    }

    /**
     * 通过[ValueAnimator]获取到浮点数
     */
    private fun floatAnimate(
        startDelay: Long,
        duration: Long,
        vararg values: Float,
        animatedValue: (value: Float) -> Unit
    ) {
        // Decelerates toward the last value, passing each frame's float to animatedValue; for
        // example, values 0f and 1f with a 100 ms delay and 300 ms duration report values rising
        // from 0 to 1, slowing as they approach 1.
        ValueAnimator.ofFloat(*values).apply {
            this.startDelay = startDelay
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                animatedValue(it.animatedValue as Float)
            }
            start()
        }
    }
}
