/*
 * Shows one image URL full-screen. showPhoto passes the URL as the arg1 extra, which the activity
 * reads lazily. initialize darkens the window, makes the app bar transparent, shows a spinner and
 * loads the image through ImageKit into a zoomable PhotoView. The spinner is hidden once the load
 * ends, whether it succeeds or fails. The back button and any tap on or around the photo leave the
 * screen.
 */
package com.zenvolix.xintai.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvolix.xintai.R
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.transparentStatusBar
import com.github.chrisbanes.photoview.PhotoView
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible

class ShowPhotoActivity : CommonActivity() {
    companion object {
        fun showPhoto(context: Context, ossUrl: String) {
            val intent = Intent(context, ShowPhotoActivity::class.java)
            intent.putExtra("arg1", ossUrl)
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra becomes an empty string, so load always receives a non-null model.
     */
    private val ossUrl: String by lazy {
        intent.getStringExtra("arg1") ?: ""
    }

    override fun initialize() {
        window.setBackgroundDrawableResource(R.color.black)
        transparentStatusBar(this@ShowPhotoActivity, false)
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        // Gives the back button a white tint over the circle background resource, so it stands out
        // against the black window.
        findViewById<ImageView>(R.id.appBarLeftButton).apply {
            setColorFilter(forColor(R.color.white))
            setBackgroundResource(R.drawable.shape_alpha_black_circle)
            setColorFilter(forColor(R.color.white))
        }
        findViewById<ProgressBar>(R.id.loadingProgressBar).visible()
        ImageKit.with(this@ShowPhotoActivity)
            .asBitmap()
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    findViewById<ProgressBar>(R.id.loadingProgressBar).invisible()
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    findViewById<ProgressBar>(R.id.loadingProgressBar).invisible()
                    return false
                }

            })
            .load(ossUrl)
            .into(findViewById<PhotoView>(R.id.completionPhoto))
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        // PhotoView reports taps outside the drawn image through the view-tap listener and taps on
        // the image through the photo-tap listener, so both are wired to close.
        findViewById<PhotoView>(R.id.completionPhoto).setOnViewTapListener { view, x, y ->
            this@ShowPhotoActivity.onBackPressedSupport()
        }
        findViewById<PhotoView>(R.id.completionPhoto).setOnPhotoTapListener { view, x, y ->
            this@ShowPhotoActivity.onBackPressedSupport()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_show_photo
    }

}
