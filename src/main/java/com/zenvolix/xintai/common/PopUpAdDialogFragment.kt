/*
 * Shows a non-cancelable ad dialog for an AdInfo passed in the arguments under arg1, loads its
 * picture, and opens its link in ShowWebActivity when tapped. The companion show bundles the
 * AdInfo before showing. data reads it lazily, so a missing argument leaves data null and
 * initialize closes the dialog at once. After the picture's load and click handler are set up,
 * AppConfigMMKV.lastShowAdTime records the current time.
 */
package com.zenvolix.xintai.common

import android.net.Uri
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.AdInfo
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.runTask
import com.google.android.material.imageview.ShapeableImageView

class PopUpAdDialogFragment: CommonDialogFragment() {

    internal val data: AdInfo? by lazy {
        arguments?.getParcelable<AdInfo>("arg1")
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            adInfo: AdInfo
        ) {
            PopUpAdDialogFragment().apply {
                arguments = bundleOf("arg1" to adInfo)
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                show(fragmentManager, null)
            }
        }
    }

    override fun initialize() {
        // Back presses and outside taps do not close it; the close icon, an ad click and the
        // dismiss calls below do.
        isCancelable = false
        if(data == null) {
            dismiss()
            return
        }
        // The second block given to runTask closes the dialog instead of leaving it shown.
        runTask({
            // 加载广告
            ImageKit.loadOssUrl(ImageKit.with(this@PopUpAdDialogFragment), data?.pictureUrl)
                .placeHolder()
                .centerCrop()
                .into(requireView().findViewById<ShapeableImageView>(R.id.adPicture))

            requireView().findViewById<ShapeableImageView>(R.id.adPicture)
                .setOnClickListener {
                    data?.link?.apply {
                        // An ad page on the app's own H5 site gets the signed-in user's token in
                        // its query, as the app's other token pages do; a link to any other host
                        // is opened as given.
                        val token = UserConfigMMKV.user?.token
                            ?.takeIf { Uri.parse(this).host == Uri.parse(Api.H5.h5_URL).host }
                        // For example, with token abc a link ending in page?id=1 becomes
                        // page?id=1&token=abc, and a link with no query gets ?token=abc appended.
                        val url = if (token == null) this else this + (if ('?' in this) "&" else "?") + "token=$token"
                        ShowWebActivity.loadUrl(supportActivity!!, url)
                        dismiss()
                    }
                }

            // The time is stored as milliseconds since the epoch.
            AppConfigMMKV.lastShowAdTime = System.currentTimeMillis()
        }, {
            dismiss()
        })
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_home_page_ad
}
