/*
 * Shows a frameless dialog with one image, one title and one description, all picked from a fixed
 * table of five rhythm entries by an index. The companion's show creates the fragment, applies the
 * style, stores the index and shows it. Then initialize reads that index to fill the three views,
 * and bindEvent makes the close button dismiss the dialog.
 */
package com.zenvolix.xintai.module.data.heart

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

class HrvImgExplainDialog : CommonDialogFragment() {

    override fun setViewLayout() = R.layout.dialog_fragment_hrv_img_explain

    /**
     * Index into imgNameDescList, assigned only by show. It must lie in 0..4, or the list lookup
     * in initialize throws IndexOutOfBoundsException.
     */
    private var position = 0

    /**
     * Each Triple holds the image, title string and description string resource ids, in that
     * order. Position 3, for example, selects the persistent atrial fibrillation entry.
     */
    private val imgNameDescList = mutableListOf<Triple<Int, Int, Int>>(
        Triple(R.mipmap.img_sinus_rhythm_detail, R.string.sinus_rhythm, R.string.sinus_rhythm_desc),
        Triple(R.mipmap.img_supraventricular_premature_beats_detail, R.string.sinus_rhythm_with_supraventricular_premature_beats, R.string.supraventricular_premature_beats_desc),
        Triple(R.mipmap.img_ventricular_premature_beats_detail, R.string.sinus_rhythm_with_ventricular_premature_beats, R.string.ventricular_premature_beats_desc),
        Triple(R.mipmap.img_persistent_atrial_fibrillation_detail, R.string.persistent_atrial_fibrillation_full_name, R.string.persistent_atrial_fibrillation_desc),
        Triple(R.mipmap.img_paroxysmal_atrial_fibrillation_detail, R.string.sinus_rhythm_paroxysmal_atrial_fibrillation, R.string.paroxysmal_atrial_fibrillation_desc)
    )

    override fun initialize() {
        // Destructures the selected Triple in the same image, title, description order used when
        // the list was built.
        val (imgRes, titleRes, descRes) = imgNameDescList[position]
        requireView().findViewById<ImageView>(R.id.referImg).setImageResource(imgRes)
        requireView().findViewById<TextView>(R.id.referName).setText(titleRes)
        requireView().findViewById<TextView>(R.id.referDesc).setText(descRes)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.closeButton)
            .setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, position: Int) {
            // Style and position are set on the new instance before show, so they are already in
            // place when its view is built.
            val dialog = HrvImgExplainDialog::class.java.newInstance()
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            dialog.position = position
            dialog.show(fragmentManager, null)
        }
    }
}
