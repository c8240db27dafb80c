/*
 * Loads one ECG record and draws its full waveform. The launcher puts the title and duid into
 * intent extras, which the lazy properties read back. initContent shows the passed title at first.
 * initObservers then fetches the record from /measure/ecg/getOne, trying the network first and
 * reading the cache if the network fails. It fills the labels, hands the samples and frequency to
 * the diagram, and scrolls to the right. The fetched grade name replaces the title set in
 * initContent.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.ui.binding.EcgCompleteImageBinding
import app.support.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ResourceUtils
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HeartEcgCompleteImageActivity: CommonActivity<EcgCompleteImageBinding>() {

    companion object Launcher {
        /**
         * Opens the screen; arg1 carries the title, arg2 the record's duid.
         */
        fun start(
            context: Context,
            title: String,
            duid: String
        ) {
            // The keys "arg1" and "arg2" must match those read by the lazy title and duid
            // properties below.
            val intent = Intent(context, HeartEcgCompleteImageActivity::class.java)
            intent.putExtra("arg1", title)
            intent.putExtra("arg2", duid)
            context.startActivity(intent)
        }
    }

    private val title: String? by lazy {
        intent.getStringExtra("arg1")
    }
    /**
     * This is null when the extra is missing, and the null is sent unchanged as "duid" in the
     * request map.
     */
    private val duid: String? by lazy {
        intent.getStringExtra("arg2")
    }

    override fun initContent() {
        this.setAppBarTitleRes(StringResIds.ecg_detail_image)
        // This title shows only until the fetch finishes, when the grade name or the no-result
        // text overwrites it.
        binding.resultTitle.text = title
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // The block does the fetch and UI work, and the trailing lambdas show and dismiss the
        // loading indicator.
        execute(lifecycleScope, {
            val data = getRequest(
                "/measure/ecg/getOne",
                hashMapOf(
                    "duid" to duid,
                    "uid" to UserRepository.getCurrentUserId(),
                ),
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toAwait(wrapResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType))
                .await()
            // originSign is expected to be a JSON array of ints, for example "[12,15,9]" gives
            // [12,15,9]. A null or empty value, or a parse failure, gives [0], so the diagram
            // always receives a non-empty list.
            val ecgSignOrigin = try {
                if (data.originSign.isNullOrEmpty().not()) {
                    JsonUtils.toObject<ArrayList<Int>>(data.originSign!!)
                } else {
                    arrayListOf(0)
                }
            } catch (e: Exception) {
                arrayListOf(0)
            }
            // A frequency of 250 gives "25mm/s, 10mm/mV, 250Hz". A frequency of 0 drops the Hz
            // part and leaves "25mm/s, 10mm/mV".
            val ecgInfo = "25mm/s, 10mm/mV${if (data.frequency == 0) "" else ", ${data.frequency}Hz"}"
            // If no HeartGradeEnum entry has a gradeCode equal to ecgResult, the no-result string
            // is shown instead.
            binding.resultTitle.text = (HeartGradeEnum.entries.find { item -> item.gradeCode == data.ecgResult }?.gradeName?: ResourceUtils.getString(StringResIds.no_ecg_result_yet))
            binding.resultDateTime.text = DateUtils2.format(data.startTime, "yyyy/MM/dd HH:mm")
            // toInt drops any fraction, so an average of 72.8 is shown as 72.
            binding.heartRateInfo.text = "$ecgInfo, ${ResourceUtils.getString(StringResIds.avg_hr)} ${data.avgHeartRate.toInt()} ${ResourceUtils.getString(StringResIds.beats_per_min)}"
            binding.ecgDiagram.setData(data.frequency, ecgSignOrigin)
            // The 400 ms delay lets the diagram lay out its new data first, so measuredWidth
            // reflects the full waveform when the view scrolls right.
            binding.scrollView.postDelayed({
                binding.scrollView.smoothScrollTo(binding.ecgDiagram.measuredWidth, 0)
            }, 400)
        }, null, {
            showLoading(StringResIds.loading)
        }, {
            dismissLoading()
        })
    }

    override fun createBinding(): EcgCompleteImageBinding = EcgCompleteImageBinding.inflate(layoutInflater)
}
