/*
 * Shows a share panel at the bottom of the screen with WeChat friend, WeChat Moments, QQ and
 * copy-link entries. showShare builds the fragment, stores the title, content and URL on it and
 * shows it. initialize then fills the RecyclerView adapter and registers the WeChat API, and
 * bindEvent maps a clicked entry's id to an action. Both WeChat paths build the same web-page
 * message with a 200 by 200 app-logo thumbnail and differ only in the target scene. Every item
 * click dismisses the panel afterwards.
 */
package com.zenvolix.xintai.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.tools.bmpToByteArray
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.wxapi.WeChatKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class SharePanelDialogFragment : CommonDialogFragment() {

    companion object {
        fun showShare(fragmentManager: FragmentManager, title: String, content: String, url: String) {
            // The three share fields are plain properties, set here before show() so they are in
            // place when the dialog's view is created.
            val fragment = SharePanelDialogFragment::class.java.newInstance()
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            fragment.shareTitle = title
            fragment.shareContent = content
            fragment.shareUrl = url
            fragment.show(fragmentManager, null)
        }

        /**
         * Renders each Entrance as a label with its icon drawn above the text.
         */
        class ShareAdapter(context: Context, collection: List<Entrance>) : ListAdapter<Entrance>(context, collection) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_share_platform
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, pos: Int, entity: Entrance) {
                holder.containerView.findViewById<TextView>(R.id.sharePlatform).setText(entity.name)
                holder.containerView.findViewById<TextView>(R.id.sharePlatform).setCompoundDrawable(
                    drawableTop = entity.icon
                )
                // Entry id 3 is drawn at half opacity and disabled. The else branch resets both
                // values because a recycled holder may still carry another item's state.
                if(entity.id == 3) {
                    holder.containerView.findViewById<TextView>(R.id.sharePlatform).alpha = 0.5f
                    holder.containerView.findViewById<TextView>(R.id.sharePlatform).isEnabled = false
                } else {
                    holder.containerView.findViewById<TextView>(R.id.sharePlatform).alpha = 1f
                    holder.containerView.findViewById<TextView>(R.id.sharePlatform).isEnabled = true
                }
            }
        }
    }

    /**
     * Fetched lazily from WeChatKit and first touched in initialize, where registerApp runs before
     * any share request can be sent.
     */
    private val wxApi by lazy { WeChatKit.iwxApi }
    /**
     * Assigned in initialize and read in bindEvent, so bindEvent must run after initialize.
     */
    private lateinit var adapter: ShareAdapter

    private var shareTitle = ""
    private var shareContent = ""
    private var shareUrl = ""


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // Uses the full width from GlobalVar and keeps the window's current height. Bottom
                // gravity pins the panel to the lower edge of the screen.
                setLayout(GlobalVar.obtain().getScreenWith(), attributes.height)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun initialize() {
        adapter = ShareAdapter(
            supportActivity!!, arrayListOf(
            Entrance(1, R.string.wechat_friends, R.mipmap.ic_share_wechat, ""),
            Entrance(2, R.string.moments, R.mipmap.ic_share_moment, ""),
            Entrance(3, R.string.qq, R.mipmap.ic_share_qq, ""),
            Entrance(4, R.string.copy_link, R.mipmap.ic_share_link, ""),
        )
        )
        requireView().findViewById<RecyclerView>(R.id.iconList).adapter = adapter
        wxApi.registerApp("YOUR_WX_APP_ID")
    }

    override fun bindEvent() {
        // Dispatches on the entry id, not the position. Id 3 has no branch here, so a click on it,
        // if delivered, only dismisses the panel.
        adapter.setOnItemClickBlock { view, pos, viewType ->
            when (adapter.getItem(pos).id) {
                1 -> {
                    // Both WeChat branches check that WeChat is installed first, and show a toast
                    // instead of sending when it is absent.
                    if (wxApi.isWXAppInstalled) {
                        share2WechatFriend()
                    } else {
                        ToastKit.show(R.string.wechat_not_installed)
                    }
                }
                2 -> {
                    if (wxApi.isWXAppInstalled) {
                        share2Moments()
                    } else {
                        ToastKit.show(R.string.wechat_not_installed)
                    }
                }
                4 -> {
                    // Copies shareUrl as plain text. If supportActivity is null nothing is copied,
                    // yet the success toast below still shows.
                    supportActivity?.let { ctx -> ContextCompat.getSystemService(ctx, ClipboardManager::class.java) }?.setPrimaryClip(ClipData.newPlainText("下载应用", shareUrl))
                    showIconToast(R.string.copy_success, R.drawable.ic_done)
                }
            }
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun share2Moments() {

        val bmp = BitmapFactory.decodeResource(resources, R.mipmap.ic_app_logo)
        // createScaledBitmap can return the source itself when it already has that size, so the
        // source is recycled only when a new bitmap was made.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true)
        if (thumbBmp != bmp) {
            bmp.recycle()
        }

        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPage)
        msg.title = shareTitle
        msg.description = shareContent
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        // The timestamp suffix gives each request its own transaction tag.
        req.transaction = "appdata" + System.currentTimeMillis()
        req.message = msg
        // The Timeline scene posts to Moments. share2WechatFriend is identical except that it uses
        // WXSceneSession.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)

    }

    private fun share2WechatFriend() {

        val bmp = BitmapFactory.decodeResource(resources, R.mipmap.ic_app_logo)
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true)
        if (thumbBmp != bmp) {
            bmp.recycle()
        }

        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPage)
        msg.title = shareTitle
        msg.description = shareContent
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = "appdata" + System.currentTimeMillis()
        req.message = msg
        // The Session scene sends the message to a chat chosen inside WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_share_panel
    }

}
