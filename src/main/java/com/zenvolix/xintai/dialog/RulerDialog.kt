/*
 * Bottom-anchored picker that lets the user choose a number on a RulerView, shows it live next to
 * a unit and returns the final value through onConfirm. The companion functions preset the title,
 * the unit and the ruler arguments for height, weight and one more measurement. The caller's
 * starting value travels inside rulerSetup, which initListener runs after attaching the value
 * listener. onStart stretches the window to the full screen width.
 */
package com.zenvolix.xintai.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.support.AppEnv
import app.support.BaseDialogFragment
import app.res.StringResIds
import app.ui.binding.DialogFragmentRulerBinding
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.view.RulerView

class RulerDialog : BaseDialogFragment<DialogFragmentRulerBinding>() {

    /**
     * Plain fields set before show; title, unit and note are copied into the views only in
     * initData.
     */
    var title: String = ""
    var unit = ""
    var note = ""
    /**
     * When true the label truncates, so 172.6 shows as 172, but onConfirm still receives the
     * unrounded float from currentValue.
     */
    var useIntegerValue = false

    var rulerSetup: ((rulerView: RulerView) -> Unit)? = null
    var onConfirm: ((value: Float) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater): DialogFragmentRulerBinding {
        return DialogFragmentRulerBinding.inflate(inflater)
    }

    override fun initListener() {
        withBinding {
            rulerView.setOnValueChangedListener { value ->
                updateValueText(value)
            }
            cancel.setOnClickListener { dismiss() }
            confirm.setOnClickListener {
                onConfirm?.invoke(rulerView.currentValue)
                dismiss()
            }
            // Runs after the value listener is attached, so any value change it causes reaches
            // updateValueText.
            rulerSetup?.invoke(rulerView)
        }
    }

    override fun initData() {
        withBinding {
            // The explicit binding and this@RulerDialog keep the title view and this dialog's
            // title field apart, since both are named title.
            binding.title.text = this@RulerDialog.title
            binding.rulerUnit.text = unit
            binding.tip.text = note
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Keeps the height from the current window attributes and widens only the width; the
            // gravity set next pins the window to the bottom edge.
            setLayout(AppEnv.getInstance().getScreenWidth(), attributes.height)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    private fun updateValueText(value: Float) {
        binding.rulerValue.text = if (useIntegerValue) {
            value.toInt().toString()
        } else {
            value.toString()
        }
    }

    companion object {
        fun showHeightPicker(
            fragmentManager: FragmentManager,
            value: Float,
            onConfirm: ((value: Float) -> Unit)?
        ) {
            RulerDialog().apply {
                this.title = ResourceUtils.getString(StringResIds.height)
                this.unit = "cm"
                this.note = ""
                // False in all three presets, so the label shows the float's toString form rather
                // than a whole number.
                this.useIntegerValue = false
                this.rulerSetup = {
                    it.setValue(90f, 220f, value, 0.1f, 10)
                }
                this.onConfirm = onConfirm
            }.show(fragmentManager, null)
        }

        fun showWeightPicker(
            fragmentManager: FragmentManager,
            value: Float,
            onConfirm: ((value: Float) -> Unit)?
        ) {
            RulerDialog().apply {
                this.title = ResourceUtils.getString(StringResIds.weight)
                this.unit = "kg"
                this.note = ""
                this.useIntegerValue = false
                this.rulerSetup = {
                    it.setValue(30f, 120f, value, 0.1f, 10)
                }
                this.onConfirm = onConfirm
            }.show(fragmentManager, null)
        }

        fun showMeasurePicker(
            fragmentManager: FragmentManager,
            value: Float,
            onConfirm: ((value: Float) -> Unit)?
        ) {
            RulerDialog().apply {
                this.title = ResourceUtils.getString(StringResIds.m62)
                this.unit = "cm"
                this.note = ""
                this.useIntegerValue = false
                this.rulerSetup = {
                    it.setValue(30f, 300f, value, 0.1f, 10)
                }
                this.onConfirm = onConfirm
            }.show(fragmentManager, null)
        }
    }
}
