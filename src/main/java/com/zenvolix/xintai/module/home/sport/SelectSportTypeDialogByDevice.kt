/*
 * Shows a dialog with a wheel picker of sport types and reports the confirmed choice as a key and
 * label through onSelectSportTypeBlock. The list is taken from ASeriesBleService when an A-series
 * model is bound, otherwise from the built-in G-series table. The wheel adapter works by position
 * within the SparseArray, which keeps its keys sorted, so rows appear in ascending key order.
 * Confirm maps the wheel position back to that key and label.
 */
package com.zenvolix.xintai.module.home.sport

import android.util.SparseArray
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.tools.forString
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.jstudio.jkit.ResKit

class SelectSportTypeDialogByDevice : CommonDialogFragment() {

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_select_sport_type
    }

    /**
     * Evaluated once when the dialog object is constructed, so a binding change after that is not
     * reflected.
     */
    private val sportTypes: SparseArray<String> =
        if (DeviceConfigMMKV.isASeriesModelBound()) ASeriesBleService.getSportTypes() else getGSeriesSportTypes()

    /**
     * When this is null, confirm still dismisses the dialog but the selection is lost.
     */
    var onSelectSportTypeBlock: ((Int, String) -> Unit)? = null

    override fun initialize() {
        val sportTypeWheel = requireView().findViewById<WheelView>(R.id.sportTypeWheel)
        sportTypeWheel.setTextSize(20f)
        sportTypeWheel.setTextColorCenter(ResKit.forAttrColor(supportActivity!!, R.attr.text_1))
        sportTypeWheel.setTextColorOut(ResKit.forAttrColor(supportActivity!!, R.attr.text_3))
        sportTypeWheel.setItemsVisibleCount(9)
        sportTypeWheel.setAlphaGradient(true)
        sportTypeWheel.setCyclic(false)
        sportTypeWheel.adapter = object : WheelAdapter<String> {
            override fun getItem(index: Int): String {
                return sportTypes.valueAt(index)
            }

            // SparseArray.indexOfValue compares with ==, so an equal string that is a different
            // instance gives -1.
            override fun indexOf(o: String): Int {
                return sportTypes.indexOfValue(o)
            }

            override fun getItemsCount(): Int {
                return sportTypes.size()
            }
        }
        // Starts on position 0, the entry with the lowest key.
        sportTypeWheel.setCurrentItem(0)
        sportTypeWheel.requestLayout()
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            val sportTypeWheel = requireView().findViewById<WheelView>(R.id.sportTypeWheel)
            // currentItem is a position, not a key: with the G-series table, position 2 gives key
            // 3 and the running_indoor label.
            val key = sportTypes.keyAt(sportTypeWheel.currentItem)
            val type = sportTypes.valueAt(sportTypeWheel.currentItem)
            onSelectSportTypeBlock?.invoke(key, type)
            dismiss()
        }
    }

    /**
     * Keys 1 to 10, each mapped to a localized label resolved when this runs.
     */
    private fun getGSeriesSportTypes(): SparseArray<String> {
        val result = SparseArray<String>()
        result.put(1, R.string.running_outdoor.forString())
        result.put(1, R.string.running_outdoor.forString())
        result.put(2, R.string.walking_outdoor.forString())
        result.put(3, R.string.running_indoor.forString())
        result.put(4, R.string.walking_indoor.forString())
        result.put(5, R.string.hiking.forString())
        result.put(
            6,
            R.string.step_training.forString()
        )
        result.put(7, R.string.riding_outdoor.forString())
        result.put(8, R.string.riding_indoor.forString())
        result.put(9, R.string.elliptical.forString())
        result.put(10, R.string.rowing.forString())
        return result
    }

}
