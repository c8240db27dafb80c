/*
 * Shows a consultation chat screen: it loads the selected family's past records from the server
 * into a RecyclerView adapter, appends typed text messages locally, and appends picked photos and
 * then uploads them through a WorkManager worker. The adapter is lateinit and assigned in
 * initialize, and bindEvent, the history load, sending and the upload observer all use it, so
 * initialize must run before any of them. LoadSir wraps the list so it can show either the list or
 * an error view whose retry reloads the history.
 */
package com.zenvolix.xintai.module.home.health

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.ShowPhotoActivity
import com.zenvolix.xintai.entity.ExpertConsultRecord
import com.zenvolix.xintai.entity.TYPE_PHOTO
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.setListRetry
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.worker.ExpertConsultSyncingWorker
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

import java.util.Calendar

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class ExpertConsultActivity: CommonActivity() {

    private lateinit var loadService: LoadService<Any>

    override fun initialize() {
        setAppBarTitle(R.string.health_housekeeper)
        // The keyboard is hidden by dispatchTouchEvent below, and only for presses outside the
        // input bar.
        autoHideKeyboard = false
        adapter = ExpertConsultRecordAdapter(this)
        findViewById<RecyclerView>(R.id.messageList).adapter = adapter
        // Registering wraps the message list, so loadService can swap the list for a callback view
        // and back again.
        loadService = LoadSir.getDefault().register(findViewById<RecyclerView>(R.id.messageList))
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton)
            .setOnClickListener {
                onBackPressedSupport()
            }

        findViewById<ImageView>(R.id.choosePhoto)
            .setOnClickListener {
                selectPhoto()
            }

        findViewById<ImageView>(R.id.send)
            .setOnClickListener {
                // An empty field does nothing. Otherwise the typed text is stored with the current
                // time as HH:mm, for example "14:05".
                if (!findViewById<AppCompatEditText>(R.id.message).text.isNullOrEmpty()) {
                    val currentTiem = TimeKit.toPatternString(
                        Calendar.getInstance().timeInMillis,
                        "HH:mm"
                    )
                    sendMessage(
                        ExpertConsultRecord(
                        1,
                        1,
                        1,
                        findViewById<AppCompatEditText>(R.id.message).text.toString(),
                        currentTiem)
                    )
                    // Clearing the field fires afterTextChanged, which hides send and shows the
                    // photo button again.
                    findViewById<AppCompatEditText>(R.id.message).setText("")
                }
            }

        findViewById<AppCompatEditText>(R.id.message).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text shows the photo button and non-empty text shows send. The transition
                // starts only when the button about to appear is still hidden, so typing more
                // characters does not re-animate the bar.
                if (s?.toString().isNullOrEmpty()) {
                    if (findViewById<ImageView>(R.id.choosePhoto).visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(
                            findViewById<LinearLayout>(R.id.inputLayout),
                        )
                    }
                    UIKit.visible(findViewById<ImageView>(R.id.choosePhoto))
                    UIKit.gone(findViewById<ImageView>(R.id.send))
                } else {
                    if (findViewById<ImageView>(R.id.send).visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(
                            findViewById<LinearLayout>(R.id.inputLayout),
                        )
                    }
                    UIKit.gone(findViewById<ImageView>(R.id.choosePhoto))
                    UIKit.visible(findViewById<ImageView>(R.id.send))
                }
            }

        })

        // The error view's retry repeats the same history request.
        loadService.setListRetry {
            getHistoryRecords()
        }

        // An uploaded photo carries its address in msgContent. Until then the content falls back
        // to the local Uri string, so a just-picked photo can still be opened. Clicks on items
        // that are not photos do nothing.
        adapter.setOnItemClickBlock { _, position, _ ->
            val record = adapter.getItem(position)
            var content = record.msgContent
            if (content == null) {
                content = "${record.localeUri}"
            }
            if (record.msgType == TYPE_PHOTO) {
                ShowPhotoActivity.showPhoto(this, content)
            }
        }
    }

    override fun dispatchTouchEvent(mv: MotionEvent?): Boolean {
        if (mv == null) {
            super.dispatchTouchEvent(mv)
        }
        // Only the start of a press is checked, so a drag that begins inside the input bar keeps
        // the keyboard open.
        if (mv!!.action == MotionEvent.ACTION_DOWN) {
            // 执行关闭软键盘行为
            if (!isFocusInInputLayout(mv)) {
                UIKit.hideKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(mv)
    }

    /**
     * Only vertical position is compared, with both ends inclusive. For example, a bar at window
     * top 1800 with height 150 counts y from 1800 to 1950 as inside.
     */
    private fun isFocusInInputLayout(mv: MotionEvent): Boolean {
        val view = findViewById<LinearLayout>(R.id.inputLayout)
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        val top = location[1]
        val bottom = top + view.height
        val y = mv.y.toInt()
        return top <= y && y <= bottom
    }

    override fun setViewLayout(): Int = R.layout.activity_expert_consult

    override fun doExtra() {
        // History is loaded once here. Later reloads come only from the retry handler.
        getHistoryRecords()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getHistoryRecords() {
        // The third block shows the progress dialog and the fourth dismisses it. On failure the
        // error is toasted and the list switches to ListErrorCallback.
        runTask (
            {
                // The selected family id is posted as userUid. REQUEST_NETWORK_FAILED_READ_CACHE
                // falls back to the cached response when the network request fails. The element
                // type for the array parser is built with typeOf, which is why the experimental
                // opt-in is needed.
                val req = postRequest("/expert/consulta/user/records/list",
                    hashMapOf("userUid" to UserConfigMMKV.selectedFamilyId),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyArrayParser<ExpertConsultRecord>(typeOf<ExpertConsultRecord>().javaType))
                val records = req.await()
                // setData replaces the list with the server records rather than appending them.
                adapter.setData(records)
                loadService.showSuccess()
            },
            {
                showErrorToast(it.getErrorMsg())
                loadService.showCallback(ListErrorCallback::class.java)
            },
            {
                showProgressDialog(R.string.loading)
            },
            {
                dismissProgressDialog()
            }

        )
    }

    private fun sendMessage(message: ExpertConsultRecord) {
        // The message is only added to the adapter and scrolled into view. No request is sent from
        // here.
        runTask({
            adapter.addData(message)
            // The last index is itemCount minus one, so with five items the list scrolls to
            // position 4.
            findViewById<RecyclerView>(R.id.messageList).scrollToPosition(adapter.itemCount - 1)
        })
    }

    private fun sendPhoto(uri: Uri) {
        // The upload waits until a network connection is available. The worker receives the local
        // Uri string as "arg1".
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workData = Data.Builder()
            .put("arg1", uri.toString())
            .build()

        val uploadWorkRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<ExpertConsultSyncingWorker>()
            .setConstraints(constraints)
            .setInputData(workData)
            .build()

        WorkManager.getInstance(this).enqueue(uploadWorkRequest)

        val workInfo = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uploadWorkRequest.id)
        // onImagePick appends the photo just before calling this, so this record is the picked
        // photo. It is captured now because items added later would move the last index.
        val photoRecord = adapter.getItem(adapter.itemCount - 1)
        // The observer writes the uploaded address into the photo record that was last in the
        // adapter when this request was enqueued. Any finished state
        // counts, so "arg2" may be absent and the content set to null.
        workInfo.observe(this) { info ->
            // the worker returns the uploaded photo address as "arg2"
            if (info != null && info.state.isFinished) {
                val url = info.outputData.getString("arg2")
                photoRecord.msgContent = url
            }
        }
    }

    override fun onImagePick(uri: Uri?) {
        // A cancelled pick gives null, and nothing is added or uploaded.
        if (uri == null) { return }
        val currentTime = TimeKit.toPatternString(Calendar.getInstance().timeInMillis, "HH:mm")
        // The record starts with null content and keeps the local Uri, which the adapter and click
        // handler use until the observer stores the uploaded address.
        adapter.addData(ExpertConsultRecord(0,2,0,null,currentTime,uri))
        findViewById<RecyclerView>(R.id.messageList).scrollToPosition(adapter.itemCount - 1)
        sendPhoto(uri)
    }

    /**
     * This field is assigned in initialize. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ExpertConsultRecordAdapter

}
