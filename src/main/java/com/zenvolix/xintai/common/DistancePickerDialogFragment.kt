/*
 * Bottom dialog offering a wheel of distances from 200 to 2000 in steps of 50. Callers open it
 * through the companion show, which sets the callback and starting radius before showing.
 * initWheel fills the wheel and selects the starting value. Confirm passes the current radius to
 * the callback and cancel closes without calling it.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.contrarywind.view.WheelView

class DistancePickerDialogFragment : CommonDialogFragment() {
    /**
     * Set only by show; confirming on an instance built another way would read it uninitialized.
     */
    private lateinit var onSelectItem: (radius: Int) -> Unit
    /**
     * radius is set to the wheel's initial item and then changes when the wheel reports a
     * selection, so confirming without scrolling returns the value the wheel opened at.
     */
    private var radius = 200
    private val distanceList = arrayListOf<Int>()
    private var initRadius = 200
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (null != window) {
            // Full screen width, but the height the window already has.
            window.setLayout(
                GlobalVar.obtain().screenWith,
                window.attributes.height
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            initRadius: Int,
            onSelectDistance: (radius: Int) -> Unit
        ) {
            val fragment = DistancePickerDialogFragment::class.java.newInstance()
            fragment.setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            fragment.onSelectItem = onSelectDistance
            fragment.initRadius = initRadius
            fragment.show(fragmentManager, null)
        }
    }

    override fun initialize() {
        requireView().findViewById<WheelView>(R.id.distanceWheel).requestLayout()
        initWheel()
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            onSelectItem(radius)
            dismiss()
        }
        requireView().findViewById<WheelView>(R.id.distanceWheel).setOnItemSelectedListener {
            // The wheel reports an index, mapped back to a distance; index 4 gives 200 + 4 × 50 =
            // 400.
            radius = distanceList[it]
        }
    }

    private fun initWheel(){
        val wheel = requireView().findViewById<WheelView>(R.id.distanceWheel)
        wheel.requestLayout()
        wheel.setTextSize(16.0f)
        // Steps of 50 from 200 through 2000 inclusive give 37 entries.
        var i = 200
        while (i <= 2000){
            distanceList.add(i)
            i += 50
        }
        wheel.adapter = ArrayWheelAdapter(distanceList)
        val indexOf = distanceList.indexOf(initRadius)
        // A starting radius not on the grid, such as 225, is not found, so the wheel opens at
        // index 0 and radius becomes 200.
        wheel.currentItem = if (indexOf == -1) 0 else indexOf
        radius = distanceList[wheel.currentItem]

    }
    override fun setViewLayout(): Int {
        return R.layout.fragment_distance_picker
    }
}
