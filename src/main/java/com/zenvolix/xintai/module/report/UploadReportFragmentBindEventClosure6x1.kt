/*
 * Suspending submit action for a report. It uploads the pictures through the fragment, builds a
 * request map from uid, the formatted picture list, today's timestamp and optional remarks, posts
 * it and waits for the parsed reply. Nothing here catches exceptions, so a failed upload or post
 * leaves the caller to handle it. The success toast, the fragment result and the screen close run
 * only after the post completes.
 */
package com.zenvolix.xintai.module.report

import android.app.Activity
import android.widget.EditText
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.toPatternString
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal class UploadReportFragmentBindEventClosure6x1(private val fragment: UploadReportFragment,private val uid: String) :
  suspend (CoroutineScope) -> Unit {

  @OptIn(ExperimentalStdlibApi::class)
  override suspend fun invoke(scope: CoroutineScope){
    val uploadedPicPath = fragment.uploadReportPics()
    val pictures = uploadedPicPath?.let { with(fragment) { it.toFormatString() } }
    // A null upload result and an empty formatted string both end here with a toast, before any
    // request is built.
    if(pictures.isNullOrEmpty()){
      ToastKit.show(R.string.please_upload_at_least_one)
      return
    }
    val reportRequest = hashMapOf<String, Any?>().apply {
      this["uid"] = uid
      this["pictures"] = pictures
      this["uploadTime"] = fragment.today.toPatternString("yyyy-MM-dd HH:mm:ss")
      // The remarks key is left out of the map entirely when the field is empty.
      if (!fragment.requireView().findViewById<EditText>(R.id.reportRemark).text.isNullOrEmpty()) {
        this["remarks"] = fragment.requireView().findViewById<EditText>(R.id.reportRemark).text?.toString()
      }
    }
    postRequest("/check/report/upload", reportRequest, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
      .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
      .await()
    ToastKit.show(R.string.commit_succeeded)
    fragment.setFragmentResult(Activity.RESULT_OK,null)
    // Sets RESULT_OK first, so it is in place before the screen is popped.
    fragment.supportActivity.onBackPressedSupport()
  }
}
