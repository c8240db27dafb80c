package com.zenvolix.xintai.module.h5

import android.content.Intent
import android.view.View
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.NativeNavigateParams
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.HomeXtActivity

/**
 * Confirm action of the switch-member dialog (openNativePage 4000): makes the member the page
 * names (uId) the selected one and goes back to the home screen, as pop(0) does.
 */
internal class SwitchMemberAction(
    private val params: NativeNavigateParams?,
    private val activity: CommonActivity
) : () -> Unit {
    override fun invoke() {
        val uId = params?.uId?.takeIf { it.isNotEmpty() } ?: return
        if (uId != UserConfigMMKV.selectedFamilyId) {
            UserConfigMMKV.setCurrentFamilyId(uId)
        }
        activity.startActivity(Intent(activity, HomeXtActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }
}

/** Click on the app bar's right icon that a page set with setAppBarRightIcon: the page handles it. */
internal class RightIconClickListener(private val activity: ShowWebActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onAppBarRightIconClick()
    }
}
