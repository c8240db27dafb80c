package com.zenvolix.xintai.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.webkit.WebView

/**
 * A page counts as blank when, drawn at a tenth of its size, at least 95% of its pixels are white.
 */
object WebViewWhiteScreenChecker {
    private const val SCALE = 10
    private const val WHITE_RATIO = 0.95

    fun isWhiteScreen(webView: WebView?, url: String?): Boolean {
        webView ?: return false
        val width = webView.width / SCALE
        val height = webView.height / SCALE
        if (width <= 0 || height <= 0) return false
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { scale(1f / SCALE, 1f / SCALE) }.also { webView.draw(it) }
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        bitmap.recycle()
        return pixels.count { it == Color.WHITE } >= pixels.size * WHITE_RATIO
    }

    // Drops the blank render and loads the page again.
    fun fixWhiteScreen(webView: WebView?, url: String?) {
        webView ?: return
        webView.stopLoading()
        webView.clearCache(false)
        if (url.isNullOrEmpty()) webView.reload() else webView.loadUrl(url)
    }
}
