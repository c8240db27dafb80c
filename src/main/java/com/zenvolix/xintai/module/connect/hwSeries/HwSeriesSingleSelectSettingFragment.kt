/*
 * Shows one wearable setting, chosen by the "arg1" type, reads its current value from the device,
 * and lets the user pick and save a new one. doExtra queries HwSeriesBleService and shows the
 * matching label from type1List. Tapping languageLayout opens a ListDialogFragment, and the chosen
 * index is sent through HwSeriesBleService.set. Only TYPE_1 maps to a query key and a set key, so
 * any other non-empty type closes the screen without showing or saving anything.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

class HwSeriesSingleSelectSettingFragment : CommonFragment() {


    override fun setViewLayout() = R.layout.fragment_hw_series_single_select_setting

    companion object{
        const val TYPE_1 = "连续测量心率模式"
    }

    /**
     * Empty when there are no arguments or no "arg1", and initialize then pops the screen.
     */
    private val type by lazy {
        arguments?.getString("arg1","") ?: ""
    }

    private val title by lazy {
        arguments?.getString("arg2","") ?: ""
    }

    override fun initialize() {
        setAppBarTitle(title)
        if(type.isEmpty()){
            pop()
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<FrameLayout>(R.id.languageLayout).setOnClickListener {
            // The chosen index is both the label's position in type1List and the value written to
            // the device.
            ListDialogFragment(type1List,  { index->
                requireView().findViewById<TextView>(R.id.currentLanguage).text = type1List[index]

                val hwSet = when(type){
                    TYPE_1 -> HwSeriesBleService.hwSet_continueMeasureHeartRateSwitch
                    else -> null
                } ?: return@ListDialogFragment

                runTask(lifecycleScope) {
                    val response = HwSeriesBleService.set(hwSet, index)
                    if(response.first){
                        ToastKit.show(R.string.save_successful)
                        // Closes only after a successful write. On failure the new label stays
                        // shown while the device keeps its old value.
                        pop()
                    }else{
                        ToastKit.show(response.error())
                    }
                }

            }, {
                this
            }).let {
                it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                it.show(parentFragmentManager, javaClass.simpleName)
            }
        }
    }

    private var getWearData = false

    override fun doExtra() {
        runTask(lifecycleScope){
            val hwQ = when(type){
                TYPE_1 -> HwSeriesBleService.hwQ_continueMeasureHeartRateSwitch
                else -> null
            }
            if(hwQ == null){
                pop()
                return@runTask
            }
            val response = HwSeriesBleService.query(hwQ)
            if(response.first){
                // The queried value must be 0, 1 or 2 to index type1List.
                requireView().findViewById<TextView>(R.id.currentLanguage).text = type1List[response.intResult()]
                getWearData = true
            }else{
                ToastKit.show(response.error())
                pop()
            }

        }
    }

    /**
     * Position i is the device value i, for both reads and writes, so the order of these labels
     * must not change.
     */
    internal val type1List = mutableListOf("关闭连续心率测量","开启连续测量心率（智能）","开启连续测量心率（实时）")



}
