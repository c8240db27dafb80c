package com.zenvolix.xintai.camera

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.support.CommonActivity
import com.canhub.cropper.CropImageView
import com.zenvolix.xintai.databinding.ActivityCropImageBinding
import java.io.File

/**
 * Crops the image given as the intent's data. Confirm writes the crop to a JPEG in the cache and
 * returns its path under "arg1" with RESULT_OK; cancel returns RESULT_CANCELED.
 */
class CropImgActivity : CommonActivity<ActivityCropImageBinding>() {

    override fun createBinding() = ActivityCropImageBinding.inflate(layoutInflater)

    override fun initContent() {
        val source = intent.data ?: return finish()
        binding.cropImageView.setImageUriAsync(source)
        binding.rotateImage.setOnClickListener { binding.cropImageView.rotateImage(90) }
        binding.cancelCropping.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            if (result.isSuccessful) {
                setResult(RESULT_OK, Intent().putExtra("arg1", result.getUriFilePath(this, true)))
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
        }
        binding.confirmCropping.setOnClickListener {
            val target = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
            binding.cropImageView.croppedImageAsync(
                Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.NONE, Uri.fromFile(target)
            )
        }
    }
}
