/*
 * Non-cancellable bottom dialog that mirrors the state of an ongoing SOS call held by SosCallKit.
 * Each non-null state it observes redraws the title, current number, countdown and full contact
 * list, and a null state closes the dialog. The cancel button only tells SosCallKit the user
 * cancelled, and closing then depends on the state it publishes.
 */
package com.zenvolix.xintai.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.support.AppEnv
import app.support.BaseDialogFragment
import app.res.ColorRes
import app.res.DrawableResources
import app.ui.binding.SosCallDialogBinding
import com.zenvolix.xintai.entity.SosContact
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.SosCallKit

class SosCallDialog : BaseDialogFragment<SosCallDialogBinding>() {

    override fun initListener() {
        binding.cancelSosCall.setOnClickListener {
            stopSosCall(it)
        }
    }

    override fun initData() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Also renders the value already held, so the dialog is filled as soon as it opens.
        SosCallKit.state.observe(this) { onStateChanged(it) }
        SosCallKit.state.value?.let {
            showCallState(it)
        }
    }

    private fun stopSosCall(view: View) {
        // Does not dismiss here; the dialog closes only through the null-state path in
        // onStateChanged.
        SosCallKit.onUserCancel()
    }

    private fun dpToPx(dp: Int): Int {
        // Adds 0.5 before truncating to round to the nearest pixel: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun createBinding(inflater: LayoutInflater): SosCallDialogBinding {
        return SosCallDialogBinding.inflate(inflater)
    }

    private fun onStateChanged(state: SosCallKit.SosCallState?) {
        state?.let { status ->
            showCallState(status)
        } ?: run {
            // The call has ended, so the dialog closes itself
            dismissAllowingStateLoss()
        }
    }

    fun showCallState(state: SosCallKit.SosCallState) {
        // If currentIndex lies outside the list, returns without touching the views, so the
        // previous content stays shown.
        val currentContact = state.contacts.getOrNull(state.currentIndex) ?: return
        val name = currentContact.contactName?.takeIf { it.isNotBlank() }
        binding.sosCallTitle.text = if (name == null) {
            "SOS呼叫中"
        } else {
            "SOS呼叫 $name 中"
        }
        binding.currentPhone.text = currentContact.contactPhone ?: ""
        binding.nextCallCountdown.text = formatCountdown(state.secondsUntilNext)
        showContacts(state.contacts)
    }

    fun showContacts(contacts: List<SosContact>) {
        // Clears and rebuilds every row on each state update, and only the first row gets no top
        // margin.
        binding.contactList.removeAllViews()
        contacts.forEachIndexed { index, contact ->
            val item = createContactView(contact, index == 0)
            binding.contactList.addView(item)
        }
    }

    fun formatCountdown(seconds: Int): CharSequence {
        // Zero or negative seconds leave the countdown text empty.
        if (seconds <= 0) return ""
        val min = seconds / 60
        val sec = seconds % 60
        // For 125 seconds this gives 02:05. Minutes are not capped, so 6000 seconds gives 100:00.
        val time = String.format("%02d:%02d", min, sec)
        val suffix = "后自动拨打下一条"
        val text = "$time $suffix"
        return SpannableString(text).apply {
            // Only the time part is coloured, from index 0 to time.length, which also covers
            // longer minute strings.
            setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(ColorRes.label_warning2)),
                0,
                time.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun createContactView(contact: SosContact, isFirst: Boolean): TextView {
        // A blank or null name falls back to a generic label, and a null phone shows as empty.
        val name = contact.contactName?.takeIf { it.isNotBlank() } ?: "SOS联系人"
        return TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(50)
            ).apply {
                topMargin = if (isFirst) 0 else dpToPx(10)
            }
            setBackgroundResource(DrawableResources.shape_sos_call_contact_bg)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(20), 0, dpToPx(20), 0)
            text = "$name：   ${contact.contactPhone ?: ""}"
            textSize = 16f
            setTextColor(ResourceUtils.getColor(ColorRes.text_1))
            typeface = Typeface.DEFAULT
            includeFontPadding = false
            maxLines = 1
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(AppEnv.getInstance().getScreenWidth(), window.attributes.height)
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
