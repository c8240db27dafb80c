/*
 * Collects three photos in a fixed order (tongue front, tongue back, face), each taken with the
 * camera or picked from the gallery and copied into a temp file in the image cache path. The next
 * step is decided only by which of those temp files already exist, so the help button, the
 * on-screen marks and onImageSaved all read the same file state. When all three exist, they are
 * posted as a form with the selected family id and a session id, the files are deleted, and the
 * report screen opens. On failure the files are deleted, so capture starts again from the tongue
 * front.
 */
package com.zenvolix.xintai.module.tongue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.camera.AbsCameraActivity
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.TongueSession
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.postForm
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.transparentStatusBar
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.FileKit.copyFileFromUri
import com.jstudio.jkit.TimeKit.toPatternString
import java.io.File
import java.util.UUID

class TongueCameraActivity : AbsCameraActivity() {

    /**
     * A gallery pick goes through onImageSaved exactly like a camera capture; a cancelled pick
     * yields a null uri and is ignored.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) return@registerForActivityResult
            onImageSaved(uri)
        }

    /**
     * Read once per activity instance, so all three file names share one timestamp and each lazy
     * file resolves to the same path every time.
     */
    private val nowTime = System.currentTimeMillis()
    private val tongueFile1 by lazy { buildTongueTempFile("tongue_front") }
    private val tongueFile2 by lazy { buildTongueTempFile("tongue_back") }
    private val faceFile by lazy { buildTongueTempFile("face") }

    override val previewView: PreviewView get() = findViewById(R.id.viewFinder)

    override fun bindEvent() {
        transparentStatusBar(false)
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.gallery).setOnClickListener {
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }
        findViewById<ImageView>(R.id.switchCamera).setOnClickListener {
            switchCamera()
        }
        findViewById<ShapeableImageView>(R.id.takePhoto).setOnClickListener {
            takePhoto()
        }
        findViewById<ImageView>(R.id.help).setOnClickListener {
            // The tip shown matches the first photo still missing; once all three files exist, the
            // help button does nothing.
            if (!tongueFile1.exists()) {
                TongueFrontTipDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(supportFragmentManager, null)
            } else if (!tongueFile2.exists()) {
                TongueBackTipDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(supportFragmentManager, null)
            } else if (!faceFile.exists()) {
                FaceTipDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(supportFragmentManager, null)
            }
        }
    }

    override fun initSwitchCamera() = true

    override fun setViewLayout() = R.layout.activity_tongue_camera

    override fun onImageSaved(uri: Uri) {
        val files = listOf(tongueFile1, tongueFile2, faceFile)
        val tips = listOf<LinearLayout>(
            findViewById(R.id.tongueFrontMark),
            findViewById(R.id.tongueBackMark),
            findViewById(R.id.faceMark)
        )
        // The lambdas passed here are, in order: the upload work, a failure handler that receives
        // the error, a hook that shows the uploading dialog, and a hook that dismisses it.
        lifecycleScope.execute({
            // Photos are collected in order: tongue front, tongue back, face
            if (!tongueFile1.exists()) {
                copyFileFromUri(uri, tongueFile1)
                // After the front photo is saved, only the tongue-back mark (index 1) stays
                // visible.
                tips.forEachIndexed { index, linearLayout ->
                    linearLayout.visibility = if (index == 1) View.VISIBLE else View.GONE
                }
                R.string.plz_take_tongue_back_photo.showErrorToast()
                return@execute
            }
            if (!tongueFile2.exists()) {
                copyFileFromUri(uri, tongueFile2)
                tips.forEachIndexed { index, linearLayout ->
                    linearLayout.visibility = if (index == 2) View.VISIBLE else View.GONE
                }
                R.string.plz_take_face_photo.showErrorToast()
                return@execute
            }
            // The face photo is the last step, so the face mark (index 2) stays visible and no
            // further prompt is shown.
            if (!faceFile.exists()) {
                copyFileFromUri(uri, faceFile)
                tips.forEachIndexed { index, linearLayout ->
                    linearLayout.visibility = if (index == 2) View.VISIBLE else View.GONE
                }
            }
            // Upload runs only when all three files exist; any earlier step has already returned.
            if (files.any { !it.exists() }) {
                return@execute
            }
            showProgressDialog(R.string.ocr_ing)
            // sessionId lives in the companion object, so it outlives this activity and is reused
            // by later captures in the same process once set.
            if (sessionId.isEmpty()) {
                sessionId = buildSessionId()
            }
            val args = hashMapOf<String, Any?>(
                "uid" to UserConfigMMKV.selectedFamilyId, "sessionId" to sessionId
            )
            val session =
                "/diagnoseTongue/diagnoseTongueQuestion".postForm<TongueSession>(args, tongueFile1, tongueFile2, faceFile)
                    .await().data!!
            // Deleting after success keeps a later capture from treating these photos as already
            // taken.
            files.forEach { it.delete() }
            TongueReportActivity.start(this@TongueCameraActivity, session)
            finish()
        },
            {
                // Removing all three files resets the flow to step one, which is why only the
                // tongue-front mark (index 0) is shown again.
                files.forEach { it.delete() }
                tips.forEachIndexed { index, linearLayout ->
                    linearLayout.visibility = if (index == 0) View.VISIBLE else View.GONE
                }
                TongueFailDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    failDesc = it.getErrorMsg()
                }.show(supportFragmentManager, null)
            },
            { showProgressDialog(R.string.uploading) },
            {
                dismissProgressDialog()
            })
    }

    /**
     * Clears any progress dialog before the base class handles the capture error.
     */
    override fun onTakePictureError(exc: ImageCaptureException) {
        dismissProgressDialog()
        super.onTakePictureError(exc)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion errors are swallowed so that cleanup cannot crash teardown.
        kotlin.runCatching {
            listOf(tongueFile1, tongueFile2, faceFile).forEach { it.delete() }
        }
    }

    /**
     * The name combines the tag, the activity's timestamp and the family id, or an empty string
     * when there is none.
     */
    private fun buildTongueTempFile(tag: String) = File(
        GlobalVar.obtain().imgCachePath, "${tag}_${nowTime}_${UserConfigMMKV.selectedFamilyId ?: ""}.jpg"
    )

    companion object {
        // Shared mutable state: buildSessionId writes it as well as returning it.
        var sessionId: String = ""

        fun start(context: Context) {
            context.startActivity(Intent(context, TongueCameraActivity::class.java))
        }

        // 32 characters: "apereport" prefix, start of the family id, then the timestamp
        fun buildSessionId(): String {
            val uid = UserConfigMMKV.selectedFamilyId ?: UUID.randomUUID().toString()
            val time = System.currentTimeMillis().toPatternString("yyyyMMddHHmmss")
            // With a 14-character time, this keeps 32 - 14 - 9 = 9 leading characters of uid; 9 +
            // 9 + 14 gives 32. The uid must have at least 9 characters.
            val substring = uid.substring(0, 32 - time.length - 9)
            sessionId = "apereport" + substring + time
            return sessionId
        }
    }
}
