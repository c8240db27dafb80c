/*
 * Shows the result of one measurement and, for heart rate and HRV, uploads it. Two arguments drive
 * everything: "arg1" picks the measurement kind (0 heart rate, 1 blood oxygen, 2 blood pressure, 3
 * HRV), and "arg2" carries the value already as text. initViews fills in the icon, title, unit,
 * value and the time the fragment was created. initData then starts the upload in the view's
 * lifecycle scope, so leaving the screen cancels it. The retry button returns to the matching
 * measuring page.
 */
package com.zenvolix.xintai.module.device.coolWear

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.navigate
import app.ui.binding.HbandDetectResultBinding
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.tryAwait
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MeasureResultFragment : BaseBindingFragment<HbandDetectResultBinding>() {

  /**
   * Without the argument the type is 0, so the screen falls back to heart rate.
   */
  private val type by lazy { arguments?.getInt("arg1") ?: 0 }
  /**
   * Shown as is. Both upload paths also parse it as an integer, so for those types it must hold
   * digits such as "72".
   */
  val timeText by lazy { arguments?.getString("arg2") ?: "" }
  /**
   * Taken once when the fragment is constructed, so the shown date and the heart-rate record time
   * are the same instant.
   */
  private val createdTime = System.currentTimeMillis()

  override fun initViews() {
    setTitle("测量结果")
    requireActivity().window.statusBarColor = ResourceUtils.getColor(R.color.windowBg_1)
    binding.resultValue.text = timeText;
    binding.detectDate.text = DateUtils2.format(createdTime, "yyyy-MM-dd HH:mm");
    // Any other type leaves the layout's own icon, title and unit.
    when (type) {
      0 -> {
        binding.icon.setImageResource(R.drawable.ic_kh_hr)
        binding.title.text = "心率"
        binding.resultUnit.text = "次/分"
      }
      1 -> {
        binding.icon.setImageResource(R.drawable.ic_kh_spo2h)
        binding.title.text = "血氧"
        binding.resultUnit.text = "%"
      }
      2 -> {
        binding.icon.setImageResource(R.drawable.ic_cvd_blood_pressure)
        binding.title.text = "血压"
        binding.resultUnit.text = "mmHg"
      }
      3 -> {
        binding.icon.setImageResource(R.drawable.ic_kh_hr)
        binding.title.text = "HRV"
        binding.resultUnit.text = "毫秒"
      }
    }
  }

  override fun initListeners() {
    binding.detectAgain.setOnClickListener {
      // Only 0, 1 and 3 have a measuring page here, so for 2 or any other value the click does
      // nothing.
      when (type) {
        0 -> navigate(HeartRateDetectFragment::class.java)
        1 -> navigate(DetectSpo2Fragment::class.java)
        3 -> navigate(HrvDetectFragment::class.java)
      }
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HbandDetectResultBinding {
    return HbandDetectResultBinding.inflate(inflater, container, false)
  }

  override fun initData() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Blood oxygen and blood pressure results are only shown, not uploaded.
      when (type) {
        0 -> {
          // toInt throws unless timeText is an integer string, so a heart-rate result must arrive
          // as plain digits, e.g. "72" uploads 72.0.
          uploadHeartRate(timeText.toInt())
        }
        3 -> {
          uploadPpg()
        }
      }
    }
  }

  @OptIn(ExperimentalStdlibApi::class)
  private suspend fun uploadHeartRate(value: Int): Boolean {
    val measureDataList = listOf(
      MeasureData(value1 = value.toDouble(), recordTime = createdTime)
    )
    val request = postRequest(
      method = "/measure/uploadBatch",
      params = hashMapOf(
        "measureDataList" to measureDataList,
        "measureItemType" to "heart_rate",
        "series" to DeviceModel.COOL_WEAR.product,
        "uid" to UserRepository.getUser()?.uid,
        "deviceModelDuid" to DeviceRepository.getCachedDevice()?.deviceDuid,
        "deviceUuid" to DeviceRepository.getCachedDevice()?.mac,
      )
    )
    // tryAwait yields null when the upload fails
    return request.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait() != null
  }

  @OptIn(ExperimentalStdlibApi::class)
  suspend fun uploadPpg() {
    // A value that is not an integer skips the upload without any message.
    val ppgData = timeText.toIntOrNull() ?: return
    // Unlike heart rate, this is stamped at upload time rather than createdTime, so the two can
    // differ slightly.
    val recordTime = Calendar.getInstance().timeInMillis
    val measureDataList = listOf(
      MeasureData(
        measureItemType = "heart_ppg",
        measureMode = 2,
        object1 = JsonUtils.toJson((listOf(ppgData))),
        recordTime = recordTime,
        uid = UserRepository.getUser()?.uid,
      )
    )
    val request = postRequest(
      method = "/measure/uploadBatch",
      params = hashMapOf(
        "measureDataList" to measureDataList,
        "series" to DeviceModel.COOL_WEAR.product,
        "measureItemType" to "heart_ppg",
        "measureMode" to 2,
        "recordTime" to recordTime,
        "uid" to UserRepository.getUser()?.uid,
        "deviceModelDuid" to DeviceRepository.getCachedDevice()?.deviceDuid,
        "deviceUuid" to DeviceRepository.getCachedDevice()?.mac,
      ),
      enableEncrypt = false,
      enableCache = false,
      cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
    )
    // Like the heart-rate path, tryAwait yields null when the upload fails.
    request.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
  }
}
