/*
 * Shows a fixed list of test alert messages and posts the tapped one to the device command
 * endpoint. `initialize` builds a `CommandAdapter` over `commandList` and attaches it to the
 * RecyclerView. `bindEvent` wires the back button and the item-click block, and it must run after
 * `initialize` because it reads the lateinit `adapter`. A click position indexes `commandList`
 * directly, so the adapter and the list must keep the same order. The entry's title picks the
 * command name, and its params array is sent unchanged.
 */
package com.zenvolix.xintai.module.settings

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.encodeToUnicode
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SendCommandTestFragment : CommonFragment() {

    private lateinit var adapter: CommandAdapter

    // Each entry: type, voice flag, unicode-encoded message text
    private val commandList = arrayListOf(
        Command("备忘录（无语音）", arrayOf("2", "0", "晚上 7:00 记得参加晚宴".encodeToUnicode())),
        Command("房颤高风险", arrayOf("3", "1", "检测到您疑似房颤高风险，请密切关注".encodeToUnicode())),
        Command("体温异常（无语音）", arrayOf("5", "0", "检测到您的体温偏高，请密切关注".encodeToUnicode())),
        Command("心率不规则", arrayOf("6", "1", "监测到您有疑似不规则心律，请密切关注".encodeToUnicode())),
        Command("心脏早搏", arrayOf("7", "1", "监测到您有疑似早搏，请密切关注".encodeToUnicode())),
        Command("血压偏高", arrayOf("9", "1", "检测到您最近的一次血压偏高，请密切关注".encodeToUnicode())),
        Command("血氧偏低", arrayOf("10", "1", "检测到您最近的一次血氧偏低，请密切关注".encodeToUnicode())),
        Command("心率过低", arrayOf("11", "1", "检测到您最近的一次心率偏低，请密切关注".encodeToUnicode())),
        Command("心率过高", arrayOf("12", "1", "检测到您最近的一次心率偏高，请密切关注".encodeToUnicode()))
    )

    override fun setViewLayout() = R.layout.fragment_send_command

    override fun initialize() {
        setAppBarTitle("测试消息提醒")

        // The adapter receives `commandList` itself, so row positions line up with list indices
        // used in the click handler.
        adapter = CommandAdapter(getSupportActivity(), commandList)
        addPaddingItemDecoration(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }

        // `position` comes from the adapter over `commandList`, so the lookup stays in range while
        // neither list is changed separately.
        adapter.setOnItemClickBlock { _, position, _ ->
            val data = commandList[position]
            // Every title now in `commandList` falls to the `else` branch and is sent as ALMSG;
            // the other two branches apply only to entries carrying exactly those titles.
            when (data.title) {
                "久坐" -> {
                    send("SEDENTARY", data.commandList)
                }
                "设置测量间隔" -> {
                    sendToImei("", "hrtstart", data.commandList)
                }
                else -> {
                    send("ALMSG", data.commandList)
                }

            }

        }
    }


    @OptIn(ExperimentalStdlibApi::class)
    private fun send(cmd: String, params: Array<String>) {
        lifecycleScope.runTask {
            postRequest(
                "/device/send/command", hashMapOf(
                    "cmd" to cmd,
                    "factory" to FSeriesNetworkService.FACTORY,
                    "imei" to DeviceConfigMMKV.fSeriesDeviceIMEI,
                    "params" to params
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun sendToImei(imei: String, cmd: String, params: Array<String>) {
        lifecycleScope.runTask {
            postRequest(
                "/device/send/command", hashMapOf(
                    "cmd" to cmd,
                    "factory" to FSeriesNetworkService.FACTORY,
                    "imei" to imei,
                    "params" to params
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }
    }

    companion object {

        /**
         * Pairs the label shown in the list with the params array sent to the server.
         */
        class Command(var title: String, var commandList: Array<String>)

        class CommandAdapter(context: Context, collection: MutableList<Command>) :
            ListAdapter<Command>(context, collection) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_single_choice

            /**
             * Each row reuses the single-choice item layout, so the check mark is hidden on every
             * row and only the title is shown.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Command) {
                val data = entity

                holder.containerView.findViewById<TextView>(R.id.entranceName).text = data.title

                val checkMark = holder.containerView.findViewById<ImageView>(R.id.checkMark)

                UIKit.invisible(checkMark)
            }
        }
    }
}
