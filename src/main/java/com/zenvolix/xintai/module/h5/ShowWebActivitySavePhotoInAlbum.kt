/*
 * Downloads an image URL to the app download directory, decodes it, and hands the bitmap to
 * saveBitmapQ on Android 10 and above or to requestSaveBitmap below that.
 */
package com.zenvolix.xintai.module.h5

import android.graphics.BitmapFactory
import android.os.Build

import com.zenvolix.xintai.common.GlobalVar

import java.io.File

import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

suspend fun ShowWebActivity.savePhotoInAlbum(url: String) {
    // The fixed name means each call overwrites the previous download.
    val filePath = "temp_photo.png"
    val path = GlobalVar.obtain().downloadPath + File.separator + filePath
    // await suspends the caller until the download completes, so decodeFile reads the finished
    // file.
    RxHttp.get(url).toDownload(path).await()
    // decodeFile returns null when the file is not a decodable image, so bmp can be null.
    val bmp = BitmapFactory.decodeFile(path)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        saveBitmapQ(filePath, bmp)
    } else {
        requestSaveBitmap(filePath, bmp)
    }
}
