/*
 * Saves a bitmap as a PNG under the public Pictures folder, in a subfolder named by the
 * app_main_name string. savePicture is the entry point, and it refuses to save when
 * getZhuoYiTongFlag2 is set. On API 29 (Q) and above it writes through MediaStore. Below that it
 * writes a file directly, first showing a confirm dialog and requesting WRITE_EXTERNAL_STORAGE
 * when that is not yet granted. The permission answer returns through onStoragePermissionResult,
 * which saves only when every permission was granted. Failures show an error toast or are only
 * printed, and a successful save shows nothing.
 */
package com.zenvolix.xintai.tools

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.support.AppContextHolder
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileOutputStream
import app.res.StringResIds

object PictureSaver {

    /**
     * A partial grant arrives with allGranted false, so it ends with the missing-permission toast
     * instead of a save.
     */
    fun onStoragePermissionResult(
        picName: String,
        bitmap: Bitmap,
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        if (!allGranted) {
            ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
            return
        }
        saveBitmap(picName, bitmap)
    }

    /**
     * 将图片保存到相册
     *
     * @param picName 图片名称
     * @param bitmap 位图
     * @return Unit
     */
    private fun saveBitmap(picName: String, bitmap: Bitmap) {
        AppLogger.log("SavePicKit", "saveBitmap picName=$picName", true)
        val storePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + "${
                ResourceUtils.getString(
                    StringResIds.app_main_name
                )
            }"
        val appDir = File(storePath)
        // mkdir creates only the last folder and its result is ignored. An existing folder is
        // fine, and a failure shows up as the FileOutputStream exception below.
        appDir.mkdir()
        // The timestamp follows the name: picName "ecg" gives "ecg", then the current
        // milliseconds, then ".png". Repeated saves therefore do not overwrite each other.
        val fileName = picName + System.currentTimeMillis() + ".png"
        val file = File(appDir, fileName)
        // If the file cannot be opened, the error is printed and the method returns without
        // telling the user.
        val fos: FileOutputStream = try {
            FileOutputStream(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // use closes the stream before the scan broadcast, so the scanner sees the finished
            // file.
            fos.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            //通知系统扫描该文件以进行更新
            val uri: Uri = Uri.fromFile(file)
            (AppContextHolder.obtain() as App).sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveBitmapWithPermission(aty: CommonActivity, picName: String, bitmap: Bitmap) {
        XXPermissions.with(aty)
            .unchecked()
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    onStoragePermissionResult(picName, bitmap, permissions, allGranted)
                }

                // A denial is handled as a failed grant, so the same toast path runs.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    onStoragePermissionResult(picName, bitmap, permissions, false)
                }
            })
    }

    // 直接往系统相册中插入图片
    private fun saveBitmapQ(context: Context, picName: String, bitmap: Bitmap) {
        AppLogger.log("SavePicKit", "saveBitmapQ fileName=$picName", true)
        val contentValues = ContentValues().apply {
            put(
                MediaStore.Images.Media.DISPLAY_NAME,
                "${System.currentTimeMillis()}$picName.png"
            )  // 文件名
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")     // 文件类型
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "${
                    ResourceUtils.getString(
                        StringResIds.app_main_name
                    )
                }"
            )  // 文件路径
        }
        val contentResolver = context.contentResolver
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        // A null row from insert, a null stream or a false compress result each show the
        // save_failure toast. The return exits saveBitmapQ itself because let is inline.
        uri?.let {
            val outputStream = contentResolver.openOutputStream(it)
            if (outputStream == null) {
                ToastHelper.showErrorRes(StringResIds.save_failure)
                return
            }
            val compressStatus = outputStream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (!compressStatus) {
                ToastHelper.showErrorRes(StringResIds.save_failure)
            }
        } ?: ToastHelper.showErrorRes(StringResIds.save_failure)
    }

    /**
     * 保存图片到相册
     *
     * @param aty
     * @param picName 图片名称
     * @param bitmap 位图
     */
    fun savePicture(aty: CommonActivity, picName: String, bitmap: Bitmap) {
        val zhuoYiTongFlag = AppSettingsMMKV.getZhuoYiTongFlag2()
        if (zhuoYiTongFlag) {
            ToastHelper.showError("操作失败，卓易通内无法保存到手机相册")
            return
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapQ(aty, picName, bitmap)
        } else {
            if (!XXPermissions.isGranted(
                    aty,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // Only the confirm listener starts the permission request, so nothing is saved
                // until the user confirms.
                val permissionHintDialog = ConfirmDialog()
                permissionHintDialog.arguments = null
                permissionHintDialog.title = ResourceUtils.getString(StringResIds.alert_tip_title)
                permissionHintDialog.message = "为了将图片保存到图库中，将向您申请存储读写权限"
                permissionHintDialog.confirmListener = {
                    saveBitmapWithPermission(aty, picName, bitmap)
                }
                permissionHintDialog.showDialog(aty.supportFragmentManager, null)
                return
            }
            saveBitmap(picName, bitmap)
        }
    }
}
