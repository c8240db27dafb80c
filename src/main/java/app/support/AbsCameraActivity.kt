package app.support

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.transparentStatusBar
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A camera screen whose content is a view binding: the back camera's preview fills
 * getPreviewView(), and takePhoto saves a shot to the gallery and hands its uri to
 * returnImageUri. Without the camera permission the screen closes.
 */
abstract class AbsCameraActivity<B : ViewBinding> : CommonActivity<B>() {

    private var imageCapture: ImageCapture? = null

    abstract fun getPreviewView(): PreviewView

    /** Receives the photo taken here, or one the screen picked elsewhere. */
    abstract fun returnImageUri(uri: Uri)

    override fun initContent() {
        transparentStatusBar(true)
        // Below Android 10 the gallery insert needs storage write access as well.
        val needPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayListOf(Manifest.permission.CAMERA)
        } else {
            arrayListOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (XXPermissions.isGranted(this, needPermissions)) {
            startCamera()
        } else {
            XXPermissions.with(this).permission(needPermissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        startCamera()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    R.string.lack_of_needed_permission.showErrorToast()
                    finish()
                }
            })
        }
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(getPreviewView().surfaceProvider) }
            val capture = ImageCapture.Builder().build()
            imageCapture = capture
            try {
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
            } catch (exc: Exception) {
                LogKit.e(javaClass.simpleName, exc.toString())
                exc.toString().showErrorToast()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    open fun takePhoto() {
        val capture = imageCapture ?: return
        val name = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault()).format(System.currentTimeMillis())
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        val options = ImageCapture.OutputFileOptions
            .Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            .build()
        showProgressDialogRes(R.string.taking_photo)
        capture.takePicture(options, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                hideProgressDialog()
                LogKit.e(this@AbsCameraActivity.javaClass.simpleName, "Photo capture failed: ${exc.message}")
                exc.message.orEmpty().showErrorToast()
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                hideProgressDialog()
                output.savedUri?.let { returnImageUri(it) }
            }
        })
    }
}
