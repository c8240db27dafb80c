/*
 * Shows a dialog that cannot be cancelled, listing the latest version name and update notes held
 * by SplashScreenActivity.latestVersionInfo. Upgrade now downloads the APK to a fixed path, with
 * progress shown, and then tries to install it. If that first install call returns false, the file
 * is kept in apkFile and onResume retries the install, closing the dialog on every branch. A
 * failed download resets the progress bar, shows an error and closes the dialog. Upgrade later
 * just closes it.
 */
package com.zenvolix.xintai.common

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.UIKit
import java.io.File
import rxhttp.toDownload
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

class UpgradeDialogFragment : CommonDialogFragment() {

    /**
     * Set only after a successful download whose first install attempt returned false; onResume
     * acts on it whenever it is non-null.
     */
    var apkFile: File? = null

    override fun setViewLayout(): Int {
        return R.layout.fragment_dialog_upgrade
    }

    override fun initialize() {
        // Back presses and outside taps cannot close the dialog, so only the buttons and the
        // download outcome close it.
        isCancelable = false
        requireView().findViewById<TextView>(R.id.newVersionName).text =
            SplashScreenActivity.latestVersionInfo?.versionName
        requireView().findViewById<TextView>(R.id.upgradeContent).text =
            SplashScreenActivity.latestVersionInfo?.updateContent
    }

    override fun bindEvent() {
        requireView().findViewById<MaterialButton>(R.id.upgradeNow).setOnClickListener {
            lifecycleScope.runTask {
                // The file name is fixed, so each download writes to the same path.
                val saveTo =
                    GlobalVar.obtain().downloadPath + File.separator + "xintai.apk"
                UIKit.visible(requireView().findViewById<LinearLayout>(R.id.downloadTipLayout))
                // The upgrade button is hidden and the later button disabled, so no second
                // download starts and the dialog cannot be closed mid-download.
                UIKit.invisible(requireView().findViewById<MaterialButton>(R.id.upgradeNow))
                requireView().findViewById<MaterialButton>(R.id.upgradeLater).isEnabled = false
                (RxHttp.get(SplashScreenActivity.latestVersionInfo?.downloadUrl.orEmpty()).toDownload(
                    saveTo
                ) {
                    // Runs on each progress update and feeds it.progress straight into the
                    // indicator.
                    requireView().findViewById<LinearProgressIndicator>(R.id.downloadProgress)
                        .setProgress(it.progress)
                }.tryAwait()) ?: run {
                    // Reached when tryAwait yields null, meaning the download failed.
                    requireView().findViewById<LinearProgressIndicator>(R.id.downloadProgress)
                        .setProgress(0)
                    showErrorToast(R.string.operate_failure)
                    dismiss()
                    // Leaves the coroutine so no install is tried on a failed download.
                    return@runTask
                }
                val app = CommonApp.obtain() as App
                val file = File(saveTo)
                // A false result keeps the file for the retry in onResume.
                if (!IntentKit.installApk(app, app, file, "${app.packageName}.fileProvider")) {
                    apkFile = file
                }
            }
        }
        requireView().findViewById<MaterialButton>(R.id.upgradeLater).setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        apkFile?.also {
            val app = CommonApp.obtain() as App
            // Install permission is checked first; without it an error is shown and the dialog
            // closes.
            if (!IntentKit.canInstall(app)) {
                showErrorToast(R.string.lack_install_permission)
                dismiss()
            } else if (!IntentKit.installApk(app, app, it, "${app.packageName}.fileProvider")) {
                showErrorToast(R.string.operate_failure)
                dismiss()
            } else {
                dismiss()
            }
        }
    }
}
