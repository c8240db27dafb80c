/*
 * Runs the group chat screen for the group held by the hosting MiniChatActivity. After setup,
 * doExtra loads the latest 50 records and the member list. Text is sent from the input box, and
 * voice is recorded by pressing and holding the record button. Each outgoing message is first
 * added to the adapter and then sent by a sender chosen by the group's product. The recorder state
 * lives in audioDuration and amrPath, which the record dialog callback, the touch handler and the
 * senders all read and write. initialize must create the adapter before bindEvent and doExtra use
 * it, so all three return early when there is no user.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.home.personal

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.ChatRecord
import com.zenvolix.xintai.entity.GroupMemberInfo
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.MediaPlayUtil
import com.zenvolix.xintai.tools.MediaRecordUtil
import com.zenvolix.xintai.tools.showPermissionGuide
import com.zenvolix.xintai.tools.siphonAmrHexFrame
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.hideKeyboard
import com.jstudio.jkit.visible

import java.io.File

import kotlin.math.abs
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam

class GroupChatFragment : CommonFragment() {

    /**
     * Assigned only in initialize when a user exists, so any code that touches it must sit behind
     * the same null-user check.
     */
    private lateinit var adapter : MiniChatRecordAdapter
    /**
     * The cast runs on first access and throws if the host activity is not a MiniChatActivity.
     */
    internal val miniChatActivity by lazy { supportActivity as MiniChatActivity }
    /**
     * Read once when the fragment is constructed, so later changes to UserConfigMMKV.user are not
     * seen here, except where the JiAi sender reads the user again.
     */
    private val user = UserConfigMMKV.user

    override fun setViewLayout(): Int {
        return R.layout.fragment_group_chat
    }

    override fun initialize() {
        // Shows the name with the member count in brackets, for example a group "Family" with 3
        // people gives "Family(3)".
        setAppBarTitle(miniChatActivity.group.name + "(${miniChatActivity.group.peopleNum})")
        requireView().findViewById<ImageView>(R.id.appBarRightButton).visible()
        requireView().findViewById<ImageView>(R.id.appBarRightButton).setImageResource(R.drawable.ic_title_menu)
        // Hides the keyboard on any touch outside the send button. onDestroyView unregisters this
        // hook, because it calls requireView, which cannot work once the view is gone.
        miniChatActivity.registerDispatchTouchEvent = {
            val sendVew: ImageView = requireView().findViewById(R.id.send)
            if (!isInView(it, sendVew)) {
                miniChatActivity.hideKeyboard()
            }
        }
        // pop() only queues the removal, so a null user returns explicitly before the user!!
        // below; bindEvent and doExtra, which still run, return first too.
        if (user == null) {
            pop()
            return
        }
        // Throws if the user has no uid.
        adapter = MiniChatRecordAdapter(supportActivity, user!!.uid!!)
        requireView().findViewById<RecyclerView>(R.id.chatRecordRecyclerView).adapter = adapter
        // For this product the screen allows voice only: the record button shows and the text box
        // and mode toggles are hidden.
        if(miniChatActivity.group.product == "jiai-f"){
                requireView().findViewById<TextView>(R.id.soundRecording).visible()
            requireView().findViewById<AppCompatEditText>(R.id.message).gone()
            requireView().findViewById<ImageView>(R.id.showAudioBtn).gone()
            requireView().findViewById<ImageView>(R.id.showKeyboard).gone()

            }
        // This runs after the product check, so a group matching both checks ends up text-only:
        // the message box shows and recording is hidden.
        if (miniChatActivity.group.deviceModel?.contains("GT3") == true || miniChatActivity.group.deviceModel?.contains("K9L") == true) {
                requireView().findViewById<AppCompatEditText>(R.id.message).visible()

                requireView().findViewById<ImageView>(R.id.showAudioBtn).gone()
                requireView().findViewById<ImageView>(R.id.showKeyboard).gone()
                requireView().findViewById<TextView>(R.id.soundRecording).gone()
            }

    }

    override fun bindEvent() {
        if (user == null) return
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            miniChatActivity.onBackPressedSupport()
        }
        requireView().findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            startForResult(ChatGroupInfoFragment(), miniChatActivity.requestCode)
        }

        requireView().findViewById<ImageView>(R.id.showAudioBtn).setOnClickListener {
            requestPermissionForAudioInput()
        }

        requireView().findViewById<ImageView>(R.id.showKeyboard).setOnClickListener {
            enableAudioInputModel(false)
        }
        // If either permission is missing, the audio-input permission flow runs, which switches to
        // voice mode. Otherwise the record flow runs, which starts recording. Returning true
        // consumes the long press.
        requireView().findViewById<TextView>(R.id.soundRecording).setOnLongClickListener {
            val permissions = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                arrayListOf(Permission.RECORD_AUDIO, Permission.READ_MEDIA_IMAGES)
            }else{
                arrayListOf(Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE)
            }
            if (!XXPermissions.isGranted(miniChatActivity, permissions)) {
                requestPermissionForAudioInput()
            } else {
                requestPermissionForRecord()
            }
            true
        }
        requireView().findViewById<TextView>(R.id.soundRecording).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // sliding far enough away cancels the running recording
                    if (abs(event.y) >= 300 && MediaRecordUtil.isRecording()) {
                        miniChatActivity.showCancelTipDialog()
                        miniChatActivity.dismissAudioRecordDialog()
                        audioDuration = 0
                        amrPath = null
                        MediaRecordUtil.stopRecord(isDelete = true)
                        v.performClick()
                        return@setOnTouchListener false
                    }
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    miniChatActivity.dismissAudioRecordDialog()
                    miniChatActivity.dismissCancelTipDialog()
                    // Recordings under 1000 by this measure are deleted and not sent. The value is
                    // whatever the record dialog callback last stored, or 0 after a cancel.
                    if (audioDuration < 1000) {
                        MediaRecordUtil.stopRecord(isDelete = true)
                        return@setOnTouchListener false
                    }
                    amrPath = MediaRecordUtil.stopRecord()
                    if (amrPath == null) {
                        return@setOnTouchListener false
                    }
                    // Integer division, so for example 4700 becomes 4.
                    val duration = MediaPlayUtil.getAudioDuration(amrPath!!)/1000

                    // The content is the recorded file encoded by siphonAmrHexFrame as base64.
                    // amrPath stays set, because sendMessage stores it in the record and the JiAi
                    // sender uploads that file.
                    sendMessage(2, amrPath!!.siphonAmrHexFrame(base64 = true, uploadKSeries =  false), duration)
                    v.performClick()
                }
                else -> v.performClick()
            }
            // Returning false lets the view's own touch handling run, which is what still delivers
            // the long-click that starts recording.
            return@setOnTouchListener false
        }
        requireView().findViewById<AppCompatEditText>(R.id.message).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The send button only animates when its visibility actually changes. The toast at 29
            // or more characters is a warning only, and the text is not cut.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    val sendBtn = requireView().findViewById<ImageView>(R.id.send)
                    if (sendBtn.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.inputLayout))
                    }
                    // For example, typing the 29th character shows the toast, and the toast shows
                    // again on every further edit while the text stays that long.
                    if (s.length >= 29) {
                        ToastKit.show(R.string.max_word_num_in_chat)
                    }
                } else {
                    val sendBtn = requireView().findViewById<ImageView>(R.id.send)
                    if (sendBtn.visibility == View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.inputLayout))
                    }
                }
                val sendBtn = requireView().findViewById<ImageView>(R.id.send)
                sendBtn.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        // Empty input is ignored. Clearing the box afterwards triggers afterTextChanged, which
        // hides the send button again.
        requireView().findViewById<ImageView>(R.id.send).setOnClickListener {
            val input = requireView().findViewById<AppCompatEditText>(R.id.message)
            val text = input.text.toString()
            if (text.isNotEmpty()) {
                sendMessage(1, text)
                input.setText("")
            }
        }
        // The tapped position is resolved to its record, and that record and this fragment are
        // handed to a background task.
        adapter.onAudioMsgClick = {
            val record = adapter.getItem(it)
            runTask(GroupChatFragmentBindEventClosure9x1(record, this@GroupChatFragment))
        }
    }


    /**
     * Android 13 and later asks for READ_MEDIA_IMAGES, while older versions ask for
     * READ_EXTERNAL_STORAGE, alongside audio recording. On grant, the screen switches to voice
     * input.
     */
    private fun requestPermissionForAudioInput() {
        showPermissionGuide(R.string.need_audio_permission,
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                arrayListOf(Permission.RECORD_AUDIO, Permission.READ_MEDIA_IMAGES)
            }else{
                arrayListOf(Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE)
            }
            , { enableAudioInputModel(true) },
            GroupChatFragmentRequestPermissionForAudioInputClosure2)
    }

    /**
     * Uses the same permission list as the audio-input flow, but on grant it starts recording
     * instead of switching modes.
     */
    private fun requestPermissionForRecord() {
        showPermissionGuide(R.string.need_audio_permission,
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                arrayListOf(Permission.RECORD_AUDIO, Permission.READ_MEDIA_IMAGES)
            }else{
                arrayListOf(Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE)
            }
            , { startRecord() },
            GroupChatFragmentRequestPermissionForRecordClosure2)
    }



    /**
     * Both requests run only when a user exists, because getChatRecord fills the adapter that
     * initialize creates.
     */
    override fun doExtra() {
        if (user == null) return
        getChatRecord()
        getGroupMemberInfo()
    }

    /**
     * Written by the record dialog callback and by a cancel. Read when the finger lifts to reject
     * short recordings.
     */
    private var audioDuration: Long = 0
    /**
     * Set when recording stops, either at the cap or on release, and cleared on cancel. Read by
     * sendMessage and the JiAi uploader.
     */
    private var amrPath: String? = null

    /**
     * The dialog callback receives the chronometer and recomputes audioDuration each time it is
     * invoked. Once the value reaches 15 * 1000, the recording stops, the path is kept, and the
     * chronometer freezes showing the max-duration text. The recorder starts only after the dialog
     * is set up.
     */
    fun startRecord() {
        miniChatActivity.showAudioRecordDialog { chronometer: Chronometer, _: TextView ->
            audioDuration = SystemClock.elapsedRealtime() - chronometer.base + 15 * 1000
            if (audioDuration >= 15 * 1000) {
                amrPath = MediaRecordUtil.stopRecord()
                chronometer.stop()
                chronometer.textSize = 16f
                chronometer.setText(R.string.max_audio_duration)
            }
        }
        MediaRecordUtil.startRecord()
    }

    /**
     * Requests page 1 with 50 items. The network is tried first and the cache is read if the
     * network fails.
     */
    private fun getChatRecord() {
        runTask({
            val requestBuilder = getRequest("/chat/group/chat/record",
                hashMapOf(
                    "groupId" to miniChatActivity.group.groupId,
                    "pageNum" to 1,
                    "pageSize" to 50
                ),
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)

            val list = requestBuilder.toParser(ResultBodyArrayParser<ChatRecord>(typeOf<ChatRecord>().javaType)).await().toMutableList()

            // The returned order is flipped before display, for example [c, b, a] becomes [a, b,
            // c].
            list.reverse()
            adapter.setData(list)
        })
    }

    /**
     * The list is stored on the activity, not in this fragment, where code holding the activity
     * can read it.
     */
    private fun getGroupMemberInfo() {
        runTask(lifecycleScope) {
            val requestBuilder = getRequest("/chat/group/user/list",
                hashMapOf(
                    "groupId" to miniChatActivity.group.groupId
                ),
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)

            val list = requestBuilder.toParser(ResultBodyArrayParser<GroupMemberInfo>(typeOf<GroupMemberInfo>().javaType)).await()
            miniChatActivity.groupMemberList = list
        }
    }

    /**
     * The message is shown at once with the local time as "HH:mm" and scrolled into view, before
     * any network send. Text messages carry the text, and voice messages carry amrPath. A product
     * not listed below is displayed but never sent.
     */
    private fun sendMessage(msgType: Int, content: String, duration: Int = 0) {
        if(user == null) return
        val message = ChatRecord(null, content, TimeKit.toPatternString(System.currentTimeMillis(), "HH:mm"), null,
            miniChatActivity.group.groupId, user.uid, null, 0, null, msgType, 0,
            if(msgType == 1) content else null,
            if (msgType == 2) amrPath  else null,
            )
        adapter.addData(message)
        requireView().findViewById<RecyclerView>(R.id.chatRecordRecyclerView).run {
            scrollToPosition(this@GroupChatFragment.adapter.itemCount-1)
        }

        when(miniChatActivity.group.product){
            "k9l" ->{
                sendMessageToKSeries(msgType, content)
            }
            "bestlink-f" ->{
                sendMessageToFSeries(msgType, content, duration)
            }
            "jiai-f" ->{
                // This sender ignores everything except voice, msgType 2.
                sendMessageTOJiAiFSeries(msgType, content)
            }
        }
    }

    private fun sendMessageToKSeries(msgType: Int, content: String) {
        runTask(lifecycleScope, GroupChatFragmentSendMessageToKSeriesClosure(msgType, content, this))
    }

    private fun sendMessageToFSeries(msgType: Int, content: String, duration: Int) {
        runTask(lifecycleScope, GroupChatFragmentSendMessageToFSeriesClosure(msgType, content, this, duration))
    }

    /**
     * Sends the recorded file as a multipart form together with the imei and uid. The uid is read
     * fresh from UserConfigMMKV, and the request stops quietly if there is none.
     */
    private fun sendMessageTOJiAiFSeries(msgType: Int, content: String){
        if(msgType != 2) return
        runTask(lifecycleScope) {
            val params = hashMapOf<String, Any?>(
                "imei" to miniChatActivity.group.imei,
            )
            val uid = UserConfigMMKV.user?.uid ?: return@runTask
            params["uid"] = uid
            // Relies on amrPath still being set when the coroutine runs. The only caller path for
            // voice checks it for null first.
            var file : File= File(amrPath!!)
            val param: RxHttpFormParam = RxHttp.postForm("/chat/group/send/voice")
            JsonKit.parseToJson(params)
            param.addAll(params)
            param.addFile("file", file)
            param.addHeader("decrypt", "0")
            param.setDecoderEnabled(false)
            // RxHttp timeouts are in milliseconds, so each one is 80 seconds, for the upload of
            // the file.
            val requestBuilder = param.connectTimeout(80000).readTimeout(80000).writeTimeout(80000)

            requestBuilder.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }
    }

    /**
     * Only RESULT_OK updates the title, using the name passed back under "arg1" and the current
     * member count.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if(resultCode != Activity.RESULT_OK) return
        setAppBarTitle(data?.getString("arg1") + "(${miniChatActivity.group.peopleNum})")
    }
    /**
     * Both edges count as inside. For example, a view at window position (100, 200) sized 50 x 40
     * accepts x from 100 to 150 and y from 200 to 240.
     */
    private fun isInView(event: MotionEvent, view: View): Boolean {
        val location = intArrayOf(0,0)
        val location1 = intArrayOf(0,0)
        view.getLocationInWindow(location)
        location1[0] = location[0] + view.width
        location1[1] = location[1] + view.height
        return location[0] <= event.x.toInt() && event.x.toInt() <= location1[0] && location[1] <= event.y.toInt() && event.y.toInt() <= location1[1]
    }
    /**
     * Does nothing for the voice-only product, so its layout is never switched back to text. In
     * text mode, the send button shows only if the box already holds text.
     */
    private  fun enableAudioInputModel(enable:Boolean){
        if(miniChatActivity.group.product == "jiai-f") return
        requireView().findViewById<ImageView>(R.id.showKeyboard).visibility = if (enable) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.soundRecording).visibility = if (enable) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatEditText>(R.id.message).visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.showAudioBtn).visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.send).visibility = if (!enable && requireView().findViewById<AppCompatEditText>(R.id.message).text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        if (enable) {
            miniChatActivity.hideKeyboard()
        }
    }
    /**
     * Dismisses any open record dialogs, drops the activity's touch hook so it stops calling into
     * this view, and releases the recorder.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        miniChatActivity.dismissAudioRecordDialog()
        miniChatActivity.dismissCancelTipDialog()
        miniChatActivity.unRegisterDispatchTouchEvent()
        MediaRecordUtil.releaseRecord()

    }

}
