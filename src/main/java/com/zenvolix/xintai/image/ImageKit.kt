package com.zenvolix.xintai.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.glide.GlideApp
import app.glide.GlideRequest
import app.glide.GlideRequests
import com.bumptech.glide.Glide

/**
 * Image loading through the app's Glide requests; OSS object keys are loaded from the app's OSS
 * bucket, full URLs as they are.
 */
object ImageKit {
    private const val OSS_HOST = "https://zenvolix-xintai.oss-cn-heyuan.aliyuncs.com/"

    fun with(context: Context): GlideRequests = GlideApp.with(context)

    fun with(activity: FragmentActivity): GlideRequests = GlideApp.with(activity)

    fun with(fragment: Fragment): GlideRequests = GlideApp.with(fragment)

    fun with(view: View): GlideRequests = Glide.with(view) as GlideRequests

    fun ossUrl(path: String?): String? = when {
        path.isNullOrEmpty() -> path
        path.startsWith("http://") || path.startsWith("https://") -> path
        else -> OSS_HOST + path.trimStart('/')
    }

    fun loadOssUrl(requests: GlideRequests, path: String?): GlideRequest<Drawable> = requests.load(ossUrl(path))

    @JvmName("loadOssUrlOn")
    fun GlideRequests.loadOssUrl(path: String?): GlideRequest<Drawable> = loadOssUrl(this, path)
}
