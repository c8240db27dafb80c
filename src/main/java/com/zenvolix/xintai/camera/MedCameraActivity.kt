/*
 * Shows a CameraX preview and returns a medicine photo's Uri to the calling activity. initContent
 * binds the camera only once the permissions for the device's API level and storage setting are
 * granted. If they are missing, it first asks through a confirm dialog. initData wires the close,
 * switch and shutter buttons and starts a listener that keeps the capture rotation in line with
 * how the device is held. takePhoto saves to a private file or to MediaStore depending on
 * AppSettingsMMKV.zhuoYiTongFlag2. On success it sets RESULT_OK with the Uri in "arg1" and
 * finishes.
 */
package com.zenvolix.xintai.camera

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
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
import androidx.core.content.ContextCompat
import app.ui.binding.MedCameraBinding
import app.support.CommonActivity
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.support.AppEnv
import app.res.StringResIds
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 药品拍摄界面
 */
class MedCameraActivity : CommonActivity<MedCameraBinding>() {
    /**
     * Null until bindCameraUseCases runs, and replaced with a new instance on every rebind,
     * including each camera switch.
     */
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null

    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Records which lens is currently bound; the switch button reads it to decide which lens to
     * bind next.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    private val orientationListener: OrientationListener by lazy { OrientationListener(this) }

    private class OrientationListener(private val activity: MedCameraActivity) : OrientationEventListener(activity) {

        /**
         * Maps device degrees to a target rotation for the capture use case. For example, 100
         * falls in 45 until 135 and gives ROTATION_270. Both 350 and 10 fall through to
         * ROTATION_0.
         */
        override fun onOrientationChanged(orientation: Int) {
            // Unknown is reported when the device lies flat, so the last rotation set is kept.
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }
            val rotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            // Only the still capture is rotated; the preview is left as it is. The safe call skips
            // this before the camera has been bound.
            activity.imageCapture?.setTargetRotation(rotation)
        }

    }

    override fun initData() {
        // Disabled again in onDestroy so the listener stops receiving sensor updates.
        orientationListener.enable()

        binding.close.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.switchCamera.setOnClickListener {
            // Passes true while the back lens is active, so each press toggles between the two
            // lenses.
            bindCamera(cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA)
        }
        binding.takePhoto.setOnClickListener {
            takePhoto()
        }

    }

    private fun takePhoto() {
        // Shutter presses before the camera is bound are ignored.
        val imageCapture = imageCapture ?: return
        // Millisecond precision gives each capture a distinct title and file name.
        val nowString = SimpleDateFormat(
            "yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault()
        ).format(System.currentTimeMillis())
        // When the flag is set, the photo goes to a private file without an extension. Otherwise a
        // MediaStore image entry is created.
        val outputFileOptions = if (AppSettingsMMKV.zhuoYiTongFlag2) {
            val outputFile =
                File(
                    AppEnv.environment.externalRootDir,
                    nowString
                )
            ImageCapture.OutputFileOptions.Builder(outputFile).build()
        } else {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, nowString)
                put(MediaStore.MediaColumns.DISPLAY_NAME, nowString)
                put(MediaStore.Images.Media.DESCRIPTION, "")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // DATE_ADDED is stored in seconds, while DATE_TAKEN below is stored in
                // milliseconds.
                put(
                    MediaStore.Images.Media.DATE_ADDED,
                    System.currentTimeMillis() / 1000
                )
                put(
                    MediaStore.Images.Media.DATE_TAKEN,
                    System.currentTimeMillis()
                )
            }
            val contentResolver = contentResolver
            val externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ImageCapture.OutputFileOptions.Builder(contentResolver, externalContentUri, contentValues)
                .build()
        }
        // Callbacks run on the main thread, so setResult and finish can be called directly.
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    // A failed capture is only logged; the screen stays open so the user can try
                    // again.
                    AppLogger.e(javaClass.simpleName, "Photo capture failed: ${exc.message}")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    AppLogger.info(javaClass.simpleName, "take Photo success")
                    // Without a saved Uri, no result is set and the activity stays open.
                    val savedUri = output.savedUri ?: return
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("arg1", savedUri.toString())
                    })
                    finish()
                }
            }
        )

        // The flash overlay fades 0 to 1, holds, then fades back to 0 over 400 ms. It starts as
        // soon as the capture is requested, whatever the save outcome.
        ValueAnimator.ofFloat(0F, 1F, 1F, 0F).apply {
            startDelay = 0
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener { updatedAnimation ->
                val animatedValue = updatedAnimation.animatedValue as Float
                binding.flashCover.alpha = animatedValue
            }
            start()
        }
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider, front: Boolean) {
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            }
        // A new capture instance replaces the old one, so the orientation listener and takePhoto
        // always act on the currently bound camera.
        imageCapture = ImageCapture.Builder().build()
        videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
        cameraSelector =
            if (front) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // Unbinding first stops the previous lens's use cases from staying attached when the
            // camera is switched.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture, videoCapture
            )
        } catch (exc: Exception) {
            // A binding failure is logged and shown to the user; the preview stays blank and
            // imageCapture set but unbound.
            AppLogger.e(MedCameraActivity::class.java.simpleName, exc.toString())
            ToastHelper.showError(exc.toString())
        }
    }

    private fun bindCamera(front: Boolean = false) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the future completes, so get() returns without
        // waiting.
        cameraProviderFuture.addListener({
            // Camera provider is now guaranteed to be available
            val cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases(cameraProvider, front)
        }, ContextCompat.getMainExecutor(this))
    }

    override fun initContent() {
        // On API 33 and above, the camera and image-read permissions are needed whatever the flag
        // is set to. Below that, the private-file path needs only the camera, while the MediaStore
        // path also needs write storage.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayListOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }

            AppSettingsMMKV.zhuoYiTongFlag2 -> {
                arrayListOf(
                    Manifest.permission.CAMERA
                )
            }

            else -> {
                arrayListOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        if (XXPermissions.isGranted(this, permissions)) {
            // The first bind always uses the back camera.
            bindCamera()
        } else {
            // Only a confirm action is set, so closing the dialog any other way leaves the camera
            // unbound.
            ConfirmDialog().apply {
                title = ResourceUtils.getString(StringResIds.alert_tip_title)
                message = (
                    ResourceUtils.getString(StringResIds.desc_request_camera_audio_permission)
                )
                confirmListener = {
                    requestCameraPermissions(permissions)
                }
            }.show(supportFragmentManager, null)
        }
    }

    private fun requestCameraPermissions(permissions: ArrayList<String>) {
        XXPermissions.with(this).unchecked().permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A partial grant binds nothing.
                if (allGranted) {
                    bindCamera()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
                // Any denial shows an error and closes the screen, with no result set.
                finish()
            }
        })
    }

    override fun createBinding(): MedCameraBinding {
        return MedCameraBinding.inflate(LayoutInflater.from(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor is created lazily and is shut down when the activity is destroyed.
        executor.shutdown()
        orientationListener.disable()
    }
}
