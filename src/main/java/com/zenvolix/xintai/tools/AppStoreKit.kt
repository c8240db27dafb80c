package com.zenvolix.xintai.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jstudio.jkit.PackageKit

const val YING_YONG_BAO_APP_STORE = "com.tencent.android.qqdownloader"

const val XIAOMI_APP_STORE = "com.xiaomi.market"

const val HUAWEI_APP_STORE = ""

const val GOOGLE_PLAY_APP_STORE = ""


fun isYingYongBaoInstalled(context: Context): Boolean {
    return PackageKit.getPackageInfo(context, YING_YONG_BAO_APP_STORE) != null
}

/**
 * The link is built from context.packageName, so it always shows the running app. A null or empty
 * marketAppPkgName leaves the choice of handler to the system. If starting the activity throws, a
 * non-null store package is dropped and the call repeats once with null, which cannot recurse
 * again.
 */
fun toAppStoreDetailPage(context: Context, marketAppPkgName: String?) {
    try {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse("market://details?id=${context.packageName}")
        if (!marketAppPkgName.isNullOrEmpty()) {
            intent.setPackage(marketAppPkgName)
        }
        // NEW_TASK lets a Context that is not an Activity start the store's activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        // retry once without a specific store package
        if (marketAppPkgName != null) {
            toAppStoreDetailPage(context, null)
        }
    }
}
