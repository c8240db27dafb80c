/*
 * Runs a tongue-photo camera screen: once permissions are granted it binds a CameraX preview,
 * still capture and video capture to this fragment, and lets the user shoot a photo or pick one
 * from the gallery. Either source ends in uploadImage, which runs SubmitTongueContinuation with
 * the image Uri, three progress mark views and three per-session output files. The existence of
 * those files drives which help dialog the help button opens. When an upload fails, the files are
 * deleted and the marks are reset so the sequence starts over. Photos are written either to a
 * private temp file or into MediaStore, depending on the isScopedStorage setting.
 */
package com.zenvolix.xintai.module.tongue

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.AppEnv
import app.support.BaseBindingFragment
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.TongueCameraBinding
import com.zenvolix.xintai.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

class TongueCameraFragment : BaseBindingFragment<TongueCameraBinding>() {

    /**
     * Uses the "arg1" fragment argument when it is present and otherwise the current user id. It
     * is read lazily, so it is fixed after its first use, and it becomes part of every output file
     * name.
     */
    internal val sessionId by lazy { arguments?.getString("arg1") ?: UserRepository.getCurrentUserId() }

    internal var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null

    private var useFrontCamera: Boolean = false
    private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // Keeps the capture rotation in line with how the device is held
    private val orientationListener by lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Device degrees map to the opposite Surface rotation. For example, 100 falls in
                // 45..134 and gives ROTATION_270, while both 320 and 10 fall through to
                // ROTATION_0.
                val rotation = when (orientation) {
                    in 45 until 135 -> Surface.ROTATION_270
                    in 135 until 225 -> Surface.ROTATION_180
                    in 225 until 315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                // This is a no-op until the first bind. Each bind creates a fresh ImageCapture,
                // which keeps its default rotation until the next orientation event arrives.
                imageCapture?.targetRotation = rotation
            }
        }
    }

    /**
     * This is captured once, when the fragment is constructed, so the output file names stay the
     * same for the whole life of this fragment instance.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * These three files mark progress through the session. Their existence decides which help
     * dialog opens, and uploadImage deletes all of them when an upload fails.
     */
    private val frontDir by lazy {
        createOutputFile("tongue_front")
    }

    private val backDir by lazy {
        createOutputFile("tongue_back")
    }

    private val faceFile by lazy {
        createOutputFile("face")
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TongueCameraBinding {
        return TongueCameraBinding.inflateAndAttach(inflater, container, false)
    }

    /**
     * The launcher is registered in a field initializer so that it exists before the fragment
     * starts. A null Uri, as when the picker is dismissed, is ignored.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) {
                return@registerForActivityResult
            }
            uploadImage(uri)
        }


    /**
     * Every scoped-storage capture writes to this same path, so each new photo overwrites the
     * previous one.
     */
    private val tempPhotoFile by lazy { File(AppEnv.instance.storageDir, "tongue_temp_photo.png") }
    internal val isScopedStorage by lazy {
        AppSettingsMMKV.zhuoYiTongFlag2
    }

    override fun initData() {
        requireActivity().window.apply {
            navigationBarColor = ResourceUtils.getColor(R.color.text_1)
        }
        // This is set before the first bindCamera call, so the screen opens on the front camera
        // even though the field starts out false.
        useFrontCamera = true
        orientationListener.enable()
        lifecycleScope.launchX {
            // On API 33 and above, camera access plus image read access is requested. Below that,
            // only the camera is requested when scoped storage is on, because photos then go to a
            // private file; otherwise write access to external storage is added for the MediaStore
            // insert.
            val permissions = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(Manifest.permission.CAMERA,Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                if (isScopedStorage) {
                    arrayListOf(Manifest.permission.CAMERA)
                } else {
                    arrayListOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            val description = ResourceUtils.getString(R.string.desc_request_camera_permission)
            val permissionResults = PermissionRequester.requestPermissionSuspend(
                this@TongueCameraFragment, description, permissions
            )
            if (permissionResults) {
                bindCamera(useFrontCamera)
            } else {
                ToastHelper.showErrorRes(R.string.lack_of_needed_permission)
                // Without the permissions nothing on this screen can work, so the whole activity
                // is closed rather than only this fragment.
                requireActivity().finish()
            }

        }
    }

    /**
     * The Uri can come from the camera or from the gallery. The mark views and files are passed in
     * the same order, front, back and face, so that index 0 matches across both lists.
     */
    private fun uploadImage(uri: Uri?) {
        val files = listOf(frontDir, backDir, faceFile)
        val markViews = listOf<LinearLayout>(binding.tongueFrontMark, binding.tongueBackMark, binding.faceMark)
        lifecycleScope.execute(SubmitTongueContinuation(uri, this, markViews, files), {
            // On failure, deleting the files puts the help button back on its first dialog. Only
            // the first mark is left visible, which restarts the sequence before the retry dialog
            // shows the error text.
            files.forEach {
                it.delete()
            }
            markViews.forEachIndexed { index, linearLayout ->
                linearLayout.isVisible = index == 0
            }

            val dialog = TongueRetryDialog()
            dialog.arguments = null
            dialog.hint = getErrorMsg(it)
            dialog.showDialog(parentFragmentManager, null)
        }, {
            // These last two lambdas show and hide the uploading indicator around the submission.
            showLoadingRes(R.string.uploading)
        }, {
            hideLoading()
        })
    }

    private fun bindCamera(useFrontCamera: Boolean) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider future completes, so the binding
        // code below can touch the views directly.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            }

            // New use cases are built on every bind, including camera switches, which replaces
            // whatever instance takePhoto and the orientation listener saw before.
            imageCapture = ImageCapture.Builder().build()
            videoCapture = VideoCapture.Builder(Recorder.Builder().build()).build()
            cameraSelector = if (useFrontCamera) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }

            // If binding fails, the error is logged and shown as a toast, and the camera stays
            // unbound after the unbindAll above.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                    videoCapture
                )

            } catch (exc: Exception) {
                AppLogger.e(TongueCameraFragment::class.java.simpleName, exc.toString())
                ToastHelper.showError(exc.toString())
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }


    /**
     * Flips the stored choice and rebinds, so every tap alternates between the front and back
     * cameras.
     */
    fun toggleCamera() {
        useFrontCamera = !useFrontCamera
        bindCamera(useFrontCamera)
    }


    private fun takePhoto() {
        // A tap before the camera has been bound is ignored.
        val imageCapture = imageCapture ?: return
        // This produces a timestamp down to milliseconds, which is used as both the MediaStore
        // title and the display name.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.getDefault()).format(System.currentTimeMillis())

        // With scoped storage, the photo goes to the private temp file. Otherwise it is inserted
        // into the shared image collection as a JPEG.
        val outputOptions = if (isScopedStorage) {
            ImageCapture.OutputFileOptions
                    .Builder(tempPhotoFile)
                    .build()
        } else {
            ImageCapture.OutputFileOptions
                    .Builder(
                            requireContext().contentResolver,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues().apply {
                                put(MediaStore.MediaColumns.TITLE, name)
                                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                                put(MediaStore.Images.Media.DESCRIPTION, "")
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds,
                                // which is why only the first value is divided by 1000.
                                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                            })
                    .build()
        }
        AppLogger.info("TongueCamera", "拍摄照片 开始", true)
        // On success this indicator stays up until uploadImage takes over. On error,
        // onCaptureError hides it.
        showLoadingRes(R.string.taking_photo)
        imageCapture.takePicture(
                outputOptions, ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        AppLogger.d("TongueCamera", "拍摄照片 失败 $exc ${exc.message}", keysLog = true)
                        onCaptureError(exc)
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // The file-based output is turned into a Uri here from the known temp
                        // path. The MediaStore output uses the Uri of the inserted row.
                        val uri = if (isScopedStorage) {
                            Uri.fromFile(tempPhotoFile)
                        } else {
                            output.savedUri
                        }
                        AppLogger.d("TongueCamera", "拍摄照片 成功 uri=$uri", true)
                        uploadImage(uri)
                    }
                })
    }


    private fun onCaptureError(exc: ImageCaptureException) {
        // An exception without a message shows an empty toast; loading shown before capture is
        // hidden on this path.
        hideLoading()
        ToastHelper.showError(exc.message ?: "")
    }


    /**
     * For example, with startTime 1000 and id "u1", the name "face" yields face_1000_u1.jpg. When
     * the id is null, nothing appears between the last underscore and the extension.
     */
    fun createOutputFile(name: String): File {
        val id = sessionId ?: ""
        return File(AppEnv.instance.storageDir, "${name}_${startTime}_$id.jpg")
    }


    override fun onDestroy() {
        super.onDestroy()
        // The orientation listener is disabled here so it stops receiving sensor callbacks once
        // the fragment is gone.
        cameraExecutor.shutdown()
        orientationListener.disable()
    }

    override fun initListeners() {
        binding.appBarLeftButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.gallery.setOnClickListener {
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.switchCamera.setOnClickListener {
            toggleCamera()
        }

        binding.takePhoto.setOnClickListener { takePhoto() }
        // The first missing file, checked in the order front, back, face, selects the guide to
        // show. When all three files exist, tapping help does nothing.
        binding.help.setOnClickListener {
            if (!frontDir.exists()) {
                val dialog = TongueGuideDialog()
                dialog.arguments = null
                dialog.showDialog(parentFragmentManager, null)
            } else if (!backDir.exists()) {
                val tongueTip = TongueTipFragment()
                tongueTip.arguments = null
                tongueTip.showDialog(parentFragmentManager, null)
            } else if (!faceFile.exists()) {
                val run = TongueIntroFragment()
                run.arguments = null
                run.showDialog(parentFragmentManager, null)
            }
        }

    }

    companion object {
        /**
         * Pattern for the MediaStore name: year, month, day, hour, minute, second and
         * milliseconds, joined by underscores.
         */
        private const val FILENAME_FORMAT = "yyyy_MM_dd_HH_mm_ss_SSS"
    }
}
