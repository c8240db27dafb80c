/*
 * Hosts a web chat page in a WebView and surrounds it with native controls: a slide-out drawer
 * listing chat sessions, a text input bar and voice input. Text typed in ChatInputBar and sessions
 * picked in the drawer reach the page as JavaScript calls through callJs. The page calls back
 * through JsBridge to toggle the loading overlay and the generating indicators. isPanelOpen is
 * shared state: the drawer methods check it, and the voice controller reads it through a lambda.
 * initViews must run before initListeners because the lateinit controllers are created there.
 */
package com.zenvolix.xintai.module.aiChat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import app.ui.binding.AiChatBinding
import com.zenvolix.xintai.databinding.ItemRvAiChatRecordBinding
import com.zenvolix.xintai.entity.AIChatRecord
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.BaseWebFragment
import com.zenvolix.xintai.webx.ChatWebView
import com.zenvolix.xintai.webx.WebViewFactory
import com.zenvolix.xintai.webx.WebViewJsBridge
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import kotlinx.coroutines.delay

class AiChatFragment : BaseWebFragment<AiChatBinding>() {

    /**
     * Set at the start of openInputPanel and hideInputPanel, so a repeated open or close does
     * nothing.
     */
    private var isPanelOpen = false
    private lateinit var inputController: ChatInputBar
    private lateinit var voiceController: VoiceInputController
    /**
     * 260dp converted to pixels on first use, which needs an attached context; the content layout
     * slides right by this distance when the drawer opens.
     */
    private val panelHeight by lazy { DimenUtils.dp(requireContext(), 260) }

    /**
     * Last page that loaded without error; load-more asks for this page plus one.
     */
    private var currentPage = 1
    /**
     * This exact list is given to the adapter as its models in setupChatList.
     */
    internal val chatRecords = mutableListOf<AIChatRecord>()

    /**
     * Built lazily by the factory on first access; getWebViewInstance and initViews share this one
     * instance.
     */
    private val webView: ChatWebView by lazy { WebViewFactory.getInstance().create(requireContext()) }
    /** 提供承载聊天页面的 WebView */
    override fun getWebViewInstance(): ChatWebView = webView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AiChatBinding {
        return AiChatBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The overlay is hidden again after 1000 ms even if the page never calls appCloseLoading;
        // the job belongs to lifecycleScope and ends with it.
        this.binding.loadingLayout.isVisible = true
        lifecycleScope.launchX {
            delay(1000)
            binding.loadingLayout.isVisible = false
        }
        loadChatPage()
    }

    override fun initViews() {
        // Both controllers are lateinit, so they must exist before initView and before
        // initListeners binds them.
        initInputController()
        inputController.initView()
        setupChatList()

        // The bridge is registered before loadUrl below.
        this.webView.addJsBridge(JsBridge())
        this.webView.setLifecycleOwner(this)

        binding.webViewContainer.addView(
            webView,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        webView.loadUrl(chatPageUrl())
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initListeners() {
        inputController.bindListeners()

        binding.menu.setOnClickListener { onMenuClick() }
        binding.dimView.setOnClickListener { onDimViewClick() }
        // Returning false lets the WebView still handle the touch after the keyboard is hidden.
        webView.setOnTouchListener { _, _ ->
            inputController.hideKeyboard(); false
        }

        binding.newChat.setOnClickListener {
            // An empty string passes the null check in changeChat and is sent to the page as it
            // is.
            startNewChat("")
            onDimViewClick()
        }

        binding.refreshLayout.setOnRefreshListener { onRefreshPage() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMorePage() }

        binding.rvChat.bindingAdapter.onFastClick(R.id.chatRecordLayout) {
            onRecordClick(this)
        }
    }

    private fun onRefreshPage() {
        loadChatPage(currentPage = 1)
    }

    private fun onLoadMorePage() {
        // If page 3 is current and loading page 4 fails, currentPage stays 3, so the next
        // load-more asks for page 4 again.
        loadChatPage(currentPage = currentPage + 1)
    }

    private fun onRecordClick(holder: BindingAdapter.BindingViewHolder) {
        startNewChat(holder.getModel<AIChatRecord>().sessionId)
        onDimViewClick()
    }

    /** 初始化语音控制器与输入控制器 */
    private fun initInputController() {
        // The lambdas read state when they are called, so the voice controller always sees the
        // current isPanelOpen.
        voiceController = VoiceInputController(
            this,
            binding,
            { isPanelOpen },
            { collapseInput() },
            { text -> sendInputText(text) }
        )
        inputController = ChatInputBar(
            activity = requireActivity(),
            binding = binding,
            onSend = { text -> sendTextContent(text) },
            onStop = { stopChatGeneration() },
            onBack = { finishActivity() },
            onVoiceStart = { startVoiceInput() },
            onVoiceMove = { x, y -> onVoiceTouchMove(x, y) },
            onVoiceRelease = { x, y -> onVoiceTouchUp(x, y) },
            isVoiceRecording = { isVoiceRecording() }
        )
    }

    private fun setupChatList() {
        binding.rvChat.setup {
            this.addType<AIChatRecord>(R.layout.item_rv_ai_chat_record)
            this.onBind { onBindChatItem() }
        }.models = chatRecords
    }
    private fun loadChatPage(currentPage:Int = 1) {
        // If loadChatSessions throws, the assignment below is skipped and the error block shows a
        // toast.
        lifecycleScope.execute({
            loadChatSessions(currentPage)
            this@AiChatFragment.currentPage = currentPage
        }, {
            ToastHelper.showErrorRes(R.string.load_failed)
        }, null, {
            // Both indicators are finished, so this works whether a refresh or a load-more started
            // the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        })
    }

    private fun loadingFinished() {
        this.binding.loadingLayout.isVisible = true
    }
    private fun hideLoadingLayout() {
        this.binding.loadingLayout.isVisible = false
    }

    private fun BindingAdapter.BindingViewHolder.onBindChatItem() {
        val model = getModel<AIChatRecord>()
        val itemBinding = getBinding<ItemRvAiChatRecordBinding>()
        itemBinding.tvTitle.text = model.title
        (itemBinding.tvTime as TextView).text = model.getTimeContent()
    }

    private fun onDimViewClick() {
        hideInputPanel()
    }

    private fun onMenuClick() {
        openInputPanel()
    }

    /** 通过网页发送文字消息 */
    private fun sendTextContent(text: String) {
        // Posting moves the call onto the WebView's own queue, whichever thread the input bar
        // calls from.
        webView.post { webView.callJs("sendText", text) }
    }

    /** 通知网页停止生成 */
    private fun stopChatGeneration() {
        webView.post { webView.callJs("stopGeneration", "") }
    }

    /** 打开侧边菜单 */
    private fun openInputPanel() {
        if (isPanelOpen) return
        // A recording in progress is cancelled before the drawer covers the input bar.
        voiceController.cancelRecording()
        isPanelOpen = true
        inputController.hideKeyboard()

        binding.dimView.isVisible = true
        // Starting at zero alpha makes the dim view fade in rather than appear at once.
        binding.dimView.alpha = 0f

        binding.contentLayout
            .animate()
            .translationX(panelHeight.toFloat())
            .setDuration(250)
            .start()

        binding.dimView
            .animate()
            .alpha(1f)
            .setDuration(250)
            .start()
    }

    /** 关闭侧边菜单 */
    private fun hideInputPanel() {
        if (!isPanelOpen) return
        isPanelOpen = false

        binding.contentLayout
            .animate()
            .translationX(0f)
            .setDuration(250)
            .start()

        binding.dimView
            .animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction { binding.dimView.isVisible = false }
            .start()
    }

    /** 在网页中切换会话 */
    private fun startNewChat(sessionId: String?) {
        webView.post {
            changeChat(sessionId)
        }
    }

    private fun changeChat(sessionId: String?) {
        // A record whose sessionId is null shows a toast and sends nothing to the page.
        if (sessionId == null) {
            ToastHelper.showError("无效的会话id")
            return
        }
        webView.callJs("changeChat", sessionId)
    }
    private fun collapseInput() = inputController.hideKeyboard()

    private fun sendInputText(text: String) = inputController.setInputText(text)

    private fun finishActivity() = requireActivity().finish()

    private fun startVoiceInput() = voiceController.startRecording()

    private fun onVoiceTouchMove(x: Float, y: Float): Boolean = voiceController.updateCancelState(x, y)

    private fun onVoiceTouchUp(x: Float, y: Float): Boolean = voiceController.onTouchRelease(x, y)

    private fun isVoiceRecording(): Boolean = voiceController.recording

    override fun onDestroyView() {
        // Controller animations and resources are released before the base class tears the view
        // down.
        inputController.cancelAnimation()
        voiceController.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // Leaving the screen cancels any recording, so it never runs on in the background.
        voiceController.cancelRecording()
        super.onPause()
    }

    inner class  JsBridge : WebViewJsBridge(webView, this@AiChatFragment) {
        @JavascriptInterface
        fun appCloseLoading() {
            AppLogger.log("XtAIChat", "appCloseLoading", true)
            // JavascriptInterface methods run on a WebView background thread, so view changes are
            // posted to the UI thread.
            requireActivity().runOnUiThread { this@AiChatFragment.hideLoadingLayout() }
        }

        @JavascriptInterface
        fun appShowLoading() {
            AppLogger.log("XtAIChat", "appShowLoading", true)
            // Makes the loading layout visible again.
            requireActivity().runOnUiThread {  this@AiChatFragment.loadingFinished() }
        }

        /**
         * Chat生成状态回调
         * @param status 0-未开始，1-进行中，2-已完成
         */
        @JavascriptInterface
        fun setGenerationStatus(status: Int) {
            AppLogger.log("XtAIChat", "Chat生成状态: $status (0-未开始 1-进行中 2-已完成)", true)
            requireActivity().runOnUiThread {
                // Only status 1 shows the two flags; 0, 2 or any other value hides them.
                binding.generatingFlag1.isVisible = status == 1
                binding.generatingFlag2.isVisible = status == 1
            }
        }
    }

    companion object {
        /** The system property that points the chat page at its host. */
        const val CHAT_HOST_PROPERTY = "xintai.aichat.host"

        /**
         * The chat page on the host the property names, or on the host the code names when the
         * property is not set.
         */
        fun chatPageUrl(): String =
            System.getProperty(CHAT_HOST_PROPERTY, "http://192.168.1.185:6060").trimEnd('/') + "/#/pages/agent/index"
    }
}
