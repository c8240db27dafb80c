/*
 * Sends the current user's pending medical orders to a bound wearable as a JSON file, then
 * optionally sends voice clips, as a one-time background job that needs a network connection and a
 * battery that is not low. The companion builds and enqueues the job with the device MAC as input.
 * doWork resolves the MAC and device, fetches the orders, trims them into SendOrder items, writes
 * yizhu_vip.txt, and hands it with its size and CRC32 to HiHealthDataStore.send. Only after that
 * send reports 0 does it push audio, mark the order plan as status 2 on the server and post a
 * message.
 */
package com.zenvolix.xintai.hwDevice

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.hwDevice.entity.DeviceProduct
import com.zenvolix.xintai.hwDevice.entity.HwConnectDevice
import com.zenvolix.xintai.hwDevice.entity.MedicalAudioStatusVo
import com.zenvolix.xintai.hwDevice.entity.OrderResult
import com.zenvolix.xintai.hwDevice.entity.OrderResult2
import com.zenvolix.xintai.hwDevice.entity.SendOrder
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.google.gson.Gson
import com.jstudio.jkit.FileKit
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.altania.iwearkit.data.store.HiHealthDataStore

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.delay

import org.json.JSONObject

import rxhttp.toDownload
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp

@OptIn(ExperimentalStdlibApi::class)
class DeviceHwOrderWorker(context: Context, workerParams: WorkerParameters) :
	CoroutineWorker(context, workerParams) {

	companion object {
		private fun getConstraints(): Constraints {
			return Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.setRequiresBatteryNotLow(true)
				.build()
		}

		/**
		 * Packs the MAC under the key "arg1", which doWork reads back; an empty string makes
		 * doWork fall back to the first bound device of the matching product.
		 */
		fun buildRequest(mac: String): OneTimeWorkRequest {
			val builder = OneTimeWorkRequestBuilder<DeviceHwOrderWorker>()
				.setConstraints(getConstraints())
			val putData = Data.Builder().put("arg1", mac).build()
			builder.setInputData(putData)
			return builder.addTag("DeviceHwOrderWorker").build()
		}

		/**
		 * Returns the request id so callers can observe progress through getWorkInfoLive.
		 */
		fun start(mac: String): UUID {
			val workRequest = buildRequest(mac)
			WorkManager.getInstance(CommonApp.obtain()).enqueue(workRequest)
			return workRequest.id
		}

		fun getWorkInfoLive(requestId: UUID): LiveData<WorkInfo> {
			val workManager = WorkManager.getInstance(CommonApp.obtain())
			return workManager.getWorkInfoByIdLiveData(requestId)
		}

	}

	/**
	 * Set at the start of doWork and read again by distributeAudio for its own sends.
	 */
	private var mac: String = ""
	/**
	 * Collects notes on titles and contents cut by toSendOrder; it is reset on each run and only
	 * appears in the log line after the file is written.
	 */
	private var sbOrder = StringBuilder()

	override suspend fun doWork(): Result {
		mac = inputData.getString("arg1") ?: ""
		if (mac.isEmpty()) {
			mac = DeviceMMKV.getBoundDevices()
				.firstOrNull { it.product == DeviceProduct.HUAWEI.product }
				?.mac ?: mac
		}
		sbOrder = StringBuilder()
		LogKit.d("DeviceHwOrderWorker", "下发医嘱 开始 mac=$mac", true)
		if (mac.isEmpty()) {
			return Result.failure()
		}

		// A MAC with no match in the connected device list ends the job as success, so WorkManager
		// does not retry it.
		val device =
			DeviceHwAcKit.getDeviceList().second.firstOrNull { it.DeviceMac == mac } ?: return Result.success()
		LogKit.d("DeviceHwOrderWorker", "设备信息获取成功，开始获取医嘱数据 $device", true)
		val user = UserConfigMMKV.user
		// Falls back to cached data when the network request fails.
		val orderInfo =
			getRequest(
				"/medical-order-plan/app/selectDistributeMedical",
				hashMapOf("uid" to user?.uid),
				HttpKit.encryptFlag,
				false,
				CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
			).toParser(ResultBodyParser<OrderResult2>(typeOf<OrderResult2>().javaType)).await()
		LogKit.d("DeviceHwOrderWorker", "获取待执行的医嘱Id:${orderInfo.data?.id}", true)
		val medicalRecordVoList = orderInfo.data?.medicalRecordVoList
		// Missing order data or an empty record list fails the job.
		if (medicalRecordVoList.isNullOrEmpty()) {
			return Result.failure()
		}
		//最多下发200条
		val sendOrderList = medicalRecordVoList.reversed()
			.chunked(200).first()
			.mapNotNull { toSendOrder(it) }
		// sendOrderList holds the last 200 records in reverse order: with 250 records, reversed()
		// puts the original 250th first and first() keeps down to the 51st. Records that
		// toSendOrder rejects are dropped, so fewer than 200 may remain.
		val json = JsonKit.parseToJson(sendOrderList)
		val yzPath = GlobalVar.obtain().yzPath
		// Wipes the whole yzPath directory first, so files from earlier runs, including downloaded
		// mp3 files, are removed before the new file is written.
		FileKit.clearDirectory(File(yzPath))
		// The file name is appended to yzPath with no separator added.
		val file = writeToFile(yzPath + "yizhu_vip.txt", json)
		// json.length counts characters while file.length() counts bytes, so the two differ when
		// the text has non-ASCII characters.
		LogKit.d(
			"DeviceHwOrderWorker",
			"下发医嘱 下发条数:${sendOrderList.size} 内容json长度:${json.length} 文件大小:${file.length()} 长度校验:${sbOrder}",
			true
		)
		LogKit.d("DeviceHwOrderWorker", "下发医嘱 内容json:${json}", true)
		val jsonObject = JSONObject()
		val fileObj = JSONObject()
		fileObj.put("filePath", yzPath + "yizhu_vip.txt")
		fileObj.put("fileName", "yizhu_vip.txt")
		fileObj.put("fileSize", file.length())
		// Size and CRC32 are taken from the file on disk after writing, so they describe exactly
		// the bytes the device reads.
		fileObj.put("fileCert", getDileCRC32(yzPath + "yizhu_vip.txt"))
		fileObj.put("fileType", 7)
		jsonObject.put("item", "CZWSendFile")
		jsonObject.put("value", fileObj)
		LogKit.d("DeviceHwOrderWorker", "下发医嘱文本 开始调用 SDK传递的内容:${jsonObject}", true)

		var sendCode = -1
		// The callback only records the code; the loop below polls it.
		HiHealthDataStore.send(
			CommonApp.obtain(),
			mac,
			jsonObject.toString()
		) { code, data ->
			LogKit.d("DeviceHwOrderWorker", "回调 下发医嘱 code:$code msg: data:$data", true)
			sendCode = code
		}
		//同步等待结果
		for (index in 0..600) {
			// Polls once a second for up to 601 iterations, roughly ten minutes. It always waits
			// at least one second, even if the callback has already fired, and keeps waiting while
			// the code is -1 or 300000.
			delay(1000)
			if (sendCode == -1 || sendCode == 300000) {
				continue
			} else {
				break
			}
		}
		// After a timeout sendCode may still be -1 or 300000; any non-zero result ends the work
		// before the status update below.
		LogKit.d("DeviceHwOrderWorker", "下发医嘱 SDK结果:$sendCode == 0", true)
		if (sendCode != 0) {
			return Result.failure()
		}

		//如果有语音
		distributeAudio(device)

		// Marks the order plan as status 2 only after a successful file send. tryAwait yields null
		// on error, and a null result counts as failure here, the same as any code other than 200.
		val updateResult = postRequest(
			"/medical-order-plan/updateMedical",
			hashMapOf("id" to orderInfo.data?.id, "status" to 2L)
		).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
		LogKit.d("DeviceHwOrderWorker", "下发医嘱 更新医嘱状态结果code:${updateResult?.code}", true)
		if (updateResult?.code != 200) {
			LogKit.d("DeviceHwOrderWorker", "下发医嘱 api失败", true)
			return Result.failure()
		}
		LogKit.d("DeviceHwOrderWorker", "下发医嘱 成功", true)

		// A missing title or content is sent as an empty string.
		DeviceHwSetKit.sendMsg(orderInfo.data?.msgTitle ?: "", orderInfo.data?.msgContent ?: "", 1)
		return Result.success()
	}

	/**
	 * Audio goes only to devices whose name contains H3Y10. Every early return here still lets
	 * doWork continue with the status update.
	 */
	private suspend fun distributeAudio(device: HwConnectDevice) {
		if (device.DeviceName?.contains("H3Y10") != true) {
			LogKit.d("DeviceHwOrderWorker", "下发医嘱语音 设备不支持", true)
			return
		}
		var audioStatusData = getAudio() ?: run {
			LogKit.d("DeviceHwOrderWorker", "下发医嘱语音 api为空", true)
			return
		}
		when (audioStatusData.status) {
			0 -> {//不需要语音
				LogKit.d("DeviceHwOrderWorker", "下发医嘱语音 不需要音频", true)
				return
			}
			3 -> {//其他异常情况
				LogKit.d("DeviceHwOrderWorker", "下发医嘱语音 其他异常情况", true)
				return
			}
			// Status 1 is polled up to three more times, three seconds apart. If none of those
			// polls returns 2, audioStatusData keeps status 1 and the else branch below logs and
			// returns.
			1 -> {
				// 最多再请求3次，直到状态变为2
				for (index in 1 until 4) {
					delay(3000)
					val loopResult = getAudio()
					LogKit.d("DeviceHwOrderWorker", "下发医嘱语音 等待再重新请求,第${index}次", true)
					if (loopResult != null && loopResult.status == 2) {
						audioStatusData = loopResult
						break
					}
				}
			}
			else -> {
			}
		}

		if (audioStatusData.status == 2) {//生成好的音频数据
			val mp3List = audioStatusData.mp3List
			if (mp3List.isNullOrEmpty()) {
				LogKit.e("DeviceHwOrderWorker", "下发医嘱语音 api为空异常第二次 数据:${Gson().toJson(audioStatusData)}", true)
				return
			}
			val dirPath = GlobalVar.obtain().yzPath
			// Files are handled one at a time, with a 100 ms pause before each one after the
			// first; a failed name check or download skips only that file.
			mp3List.forEachIndexed { index, audioInfo ->
				if (index > 0 && index <= mp3List.size) {
					delay(100)
				}
				// Rejects names that resolve outside yzPath, such as names containing .. segments.
				if (!isInsideDir(dirPath, dirPath + audioInfo.mp3Name)) {
					LogKit.e("DeviceHwOrderWorker", "下发医嘱语音 mp3文件名无效 ${audioInfo.mp3Name}", true)
					return@forEachIndexed
				}
				// tryAwait logs a failed download and returns null instead of throwing.
				val download =
					RxHttp.get(audioInfo.mp3OssPath).toDownload(dirPath + audioInfo.mp3Name)
						.tryAwait {
							LogKit.e("DeviceHwOrderWorker", "下发医嘱语音 mp3文件下载失败 ${audioInfo.mp3Name}", true)
						}
				if (download != null) {
					LogKit.d("DeviceHwOrderWorker", "下发医嘱语音 mp3文件下载成功，开始下发到设备", true)
					val f = File(dirPath + audioInfo.mp3Name)
					if (f.exists()) {
						val jsonObject = JSONObject()
						val fileObj = JSONObject()
						fileObj.put("filePath", dirPath + audioInfo.mp3Name)
						fileObj.put("fileName", audioInfo.mp3Name)
						fileObj.put("fileSize", f.length())
						fileObj.put("fileCert", getDileCRC32(dirPath + audioInfo.mp3Name))
						fileObj.put("fileType", 2)
						jsonObject.put("item", "CZWSendFile")
						jsonObject.put("value", fileObj)
						LogKit.d(
							"DeviceHwOrderWorker",
							"下发医嘱语音 开始调用 SDK传递的内容:${jsonObject}",
							true
						)
						// Suspends until the send callback fires, so the next file is not started
						// before this one is answered.
						val result = suspendCoroutine<Boolean> { cont ->
							HiHealthDataStore.send(
								CommonApp.obtain(),
								mac,
								jsonObject.toString()
							) { code, _ ->
								cont.resume(code == 0)
							}
						}
					}
				}
			}
		} else {
			LogKit.e("DeviceHwOrderWorker", "下发医嘱语音 api为空异常第二次 数据:${Gson().toJson(audioStatusData)}", true)
			return
		}
	}

	/**
	 * Any exception, including a network or parse error, is swallowed and yields null, as does a
	 * response with no data.
	 */
	private suspend fun getAudio(): MedicalAudioStatusVo? {
		try {
			val user = UserConfigMMKV.user
			val apiResult =
				getRequest(
					"bc-medical-order-plan/app/selectMedicalAudioStatus",
					hashMapOf("uid" to user?.uid),
					HttpKit.encryptFlag,
					false,
					CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
				).toParser(ResultBodyParser<MedicalAudioStatusVo>(typeOf<MedicalAudioStatusVo>().javaType))
					.await()
			LogKit.d(
				"DeviceHwOrderWorker",
				"api获取的音频文件内容:${Gson().toJson(apiResult)}"
			)
			return apiResult.data
		} catch (e: Exception) {
		}
		return null
	}

	/**
	 * Returns null when the title or content is null or empty, so the caller's mapNotNull drops
	 * that record.
	 */
	private fun toSendOrder(order: OrderResult): SendOrder? {
		if (order.title.isNullOrEmpty() || order.content.isNullOrEmpty()) {
			LogKit.e("DeviceHwOrderWorker", "下发医嘱数据出错", true)
			return null
		}
		// The stamp from changeTimeToStamp is divided by 1000, e.g. 1700000000500 becomes
		// 1700000000; a missing time becomes 0.
		val startSec = order.startTime?.let { time -> changeTimeToStamp(time, "yyyy-MM-dd HH:mm:ss") / 1000 } ?: 0L
		val endSec = order.endTime?.let { time -> changeTimeToStamp(time, "yyyy-MM-dd HH:mm:ss") / 1000 } ?: 0L
		val show = if (order.btShow) 1 else 0

		val sendOrder = SendOrder(
			id = order.id,
			audioId = order.audioId ?: "",
			title = order.title,
			content = order.content,
			startTime = startSec,
			endTime = endSec,
			btShow = show,
			clickIntent = order.clickIntent,
			null
		)
		// Titles over 6 characters are cut to the first 6, e.g. a 9-character title keeps
		// characters 0 to 5. Contents over 200 characters are cut to 200 the same way, and each
		// cut is noted in sbOrder.
		var title = sendOrder.title ?: ""
		if (title.length > 6) {
			sbOrder.append("title过长:${order.title}").append(" ")
			title = title.substring(0, 6)
			sendOrder.title = title
		}
		var content = sendOrder.content ?: ""
		if (content.length > 200) {
			sbOrder.append("content过长:${order.content}").append(" ")
			content = content.substring(0, 200)
			sendOrder.content = content
		}
		return sendOrder
	}

	/**
	 * Both paths are made canonical, which resolves .. and symlinks. For example, dir /d/yz with
	 * name ../x.mp3 gives /d/x.mp3, which lacks the prefix /d/yz/ and is rejected. The directory
	 * itself also fails, since a separator must follow the base path.
	 */
	private fun isInsideDir(dirPath: String, path: String): Boolean {
		val base = File(dirPath).canonicalFile
		val target = File(path).canonicalFile
		return target.path.startsWith(base.path + File.separator)
	}

	/**
	 * Replaces any existing file, and writeText uses UTF-8 by default.
	 */
	private fun writeToFile(fileName: String, content: String): File {
		val f = File(fileName)
		if (f.exists()) {
			f.delete()
		}
		f.createNewFile()
		f.writeText(content)
		return f
	}

	/**
	 * Reads the whole file through a CheckedInputStream so the CRC32 updates as bytes pass. The
	 * value becomes uppercase hex without zero padding, e.g. 0x0A1B2C3D gives A1B2C3D. A missing
	 * or unreadable file yields an empty string.
	 */
	private fun getDileCRC32(fp: String): String {
		val crc32 = CRC32()
		// The path is opened exactly as given, so '%' or '+' in a file name is kept as is.
		val file = File(fp)
		if (file.exists() && file.canRead()) {
			var rbb: InputStream = BufferedInputStream(FileInputStream(file), 8192)
			rbb = CheckedInputStream(rbb, crc32)
			val readBuffer = ByteArray(1024 * 1024)
			rbb.use { stream ->
				while (stream.read(readBuffer) != -1) { /*noinspection StatementWithEmptyBody*/
				}
			}
			val result = java.lang.Long.toString(crc32.value, 16)
			return result.uppercase()
		}
		return ""
	}
}
