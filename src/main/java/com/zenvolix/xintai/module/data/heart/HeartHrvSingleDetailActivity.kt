/*
 * Shows the details of a single HRV result passed in the launching intent. The result is shown as
 * a timestamp, a grid of styled metric cells, and a Lorenz scatter chart of its RR intervals. A
 * horizontal strip of reference images also opens an explanation dialog for the image that is
 * tapped. initialize builds both adapters and fills every view. bindEvent then attaches the
 * listeners and relies on those adapters already being assigned.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HRVResult
import com.zenvolix.xintai.tools.fillHrvLorenzChartData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setHrvLorenzChartStyle
import com.github.mikephil.charting.charts.CombinedChart
import com.jstudio.jkit.ResKit.forAttrColor
import com.jstudio.jkit.TimeKit.toPatternString
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round

class HeartHrvSingleDetailActivity: CommonActivity() {

    /**
     * Read lazily from the "arg1" extra and may be null. Every use below goes through a safe call,
     * so a missing extra leaves the views blank instead of crashing.
     */
    private val hrvResult by lazy {
        intent.getParcelableExtra<HRVResult>("arg1")
    }

    companion object {

        /**
         * The order matters, because the adapter position of a tapped image is passed directly to
         * HrvImgExplainDialog.show.
         */
        private val hrvReferImgAndDesc = mutableListOf(
            R.mipmap.img_sinus_rhythm to R.string.sinus_rhythm,
            R.mipmap.img_supraventricular_premature_beats to R.string.supraventricular_premature_beats,
            R.mipmap.img_ventricular_premature_beats to R.string.ventricular_premature_beats,
            R.mipmap.img_persistent_atrial_fibrillation to R.string.persistent_atrial_fibrillation,
            R.mipmap.img_paroxysmal_atrial_fibrillation to R.string.paroxysmal_atrial_fibrillation,
        )

        /**
         * Each Pair holds an image resource (first) and a string resource (second), shown together
         * in one cell.
         */
        class HrvReferImgAdapter(context: Context) : ListAdapter<Pair<Int, Int>>(context, hrvReferImgAndDesc){

            override fun setViewLayout(type: Int): Int  = R.layout.item_rv_hrv_reference_img

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Pair<Int, Int>) {
                holder.containerView.findViewById<ImageView>(R.id.referImg).setImageResource(entity.first)
                holder.containerView.findViewById<TextView>(R.id.imgDesc).setText(entity.second)
            }

        }

        /**
         * Displays strings that are already styled, so all formatting happens in initialize before
         * setData.
         */
        class HrvItemAdapter(context: Context) : ListAdapter<SpannedString>(context) {

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_hrv_detail

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SpannedString) {
                holder.containerView.findViewById<TextView>(R.id.tvHrvItem).apply {
                    text = entity
                }
            }

        }
        
    }

    /**
     * lateinit: it is assigned in initialize, and bindEvent reads it for the click and scroll
     * handlers, so initialize must run first or access throws.
     */
    private lateinit var adapter: HrvReferImgAdapter

    private lateinit var hrvItemAdapter: HrvItemAdapter
    override fun initialize() {
        setAppBarTitle(R.string.data_detail)
        adapter = HrvReferImgAdapter(this)
        findViewById<RecyclerView>(R.id.hrvReferImgRecyclerView).adapter = adapter

        hrvItemAdapter = HrvItemAdapter(this)
        findViewById<RecyclerView>(R.id.rvHrvItem).adapter = hrvItemAdapter

        findViewById<TextView>(R.id.dateTime).text = hrvResult?.assessTime?.toPatternString("yyyy/MM/dd HH:mm")

        // itemLabels, itemValues and itemUnits are parallel lists of eight entries, matched by
        // index.
        val itemLabels = arrayOf(R.string.min_hr.forString(),R.string.avg_hr.forString(),R.string.max_hr.forString(),"HF","LF","LF/HF","pNN50","pNN20").toList()
        // The three heart rates are truncated to Int, so they take the Int branch below and show
        // no decimals, while the other metrics keep their own types.
        val itemValues = arrayOf(hrvResult?.minHr?.toInt(),hrvResult?.avgHeart?.toInt(),hrvResult?.maxHr?.toInt(),hrvResult?.hrvHF,hrvResult?.hrvLF,hrvResult?.hrvLFHF,hrvResult?.pnn50,hrvResult?.pnn20).toList()
        // Only indexes 0 to 2, the heart-rate entries, get the beats-per-minute unit, and the rest
        // get an empty string.
        val itemUnits = (0..7).map {
            if (it <= 2) (R.string.beats_per_min).forString()
            else ""
        }
        val defUnitColor = this.forAttrColor(R.attr.text_4)
        val mSpans = arrayListOf<SpannedString>()
        // The index comes from itemValues, so it stays aligned with labels and units even after
        // null entries are skipped.
        itemValues.forEachIndexed { index, data ->
            if (data == null){
                return@forEachIndexed
            }
            // Each cell has the layout label, a newline, an enlarged value, then a unit in a muted
            // colour. For example, a minHr of 58.9 becomes the min-HR label, a newline, "58"
            // enlarged, and the bpm unit.
            val spannableString = SpannableStringBuilder()
            spannableString.append(itemLabels[index]).append("\n")
            when (data) {
                is Int -> {
                    val scaleSpan = RelativeSizeSpan(1.8571428f)
                    // The length before appending is captured as the span start, so the scale span
                    // covers only the value text.
                    spannableString.length.let {
                        spannableString.append(data.toString())
                        spannableString.setSpan(scaleSpan,it,spannableString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                is Double -> {
                    // Doubles are rounded to two decimals before they are appended.
                    val scaleSpan = RelativeSizeSpan(1.8571428f)
                    spannableString.length.let {
                        spannableString.append(data.round(2))
                        spannableString.setSpan(scaleSpan,it,spannableString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // The unit span uses the theme's text_4 colour. For units that are empty strings, the
            // span covers nothing.
            if (itemUnits.isNotEmpty()){
                ForegroundColorSpan(defUnitColor).apply {
                    spannableString.length.let {
                        spannableString.append(itemUnits[index])
                        spannableString.setSpan(this,it,spannableString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // The text is frozen into an immutable SpannedString before it is handed to the
            // adapter.
            mSpans.add(SpannedString(spannableString))
        }


        hrvItemAdapter.setData(mSpans)

        // The tip is only shown when every HRV item has a value
        findViewById<TextView>(R.id.LFTip).visibility =
            if (mSpans.size < 8) View.GONE else View.VISIBLE

        // The chart style is applied before the data is filled.
        findViewById<CombinedChart>(R.id.hrvLorenzChart).apply {
            setHrvLorenzChartStyle(this@HeartHrvSingleDetailActivity, this)
        }
        // A null RR list falls back to an empty mutable list, so the chart fill always receives a
        // list.
        fillHrvLorenzChartData(this, hrvResult?.rriList?.toMutableList()?: mutableListOf(), findViewById(R.id.hrvLorenzChart))
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        // The position maps to an index in hrvReferImgAndDesc.
        adapter.onItemClickBlock = { _, position, _ ->
            HrvImgExplainDialog.show(supportFragmentManager, position)
        }
        findViewById<RecyclerView>(R.id.hrvReferImgRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // The scroll arrows update only once scrolling stops. The cast assumes the layout
            // gives this RecyclerView a LinearLayoutManager.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val rlm =
                    findViewById<RecyclerView>(R.id.hrvReferImgRecyclerView).layoutManager as LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If no item is fully visible, both lookups return RecyclerView.NO_POSITION
                    // (-1), so both arrows stay visible.
                    val last = rlm.findLastCompletelyVisibleItemPosition()
                    val firstC = rlm.findFirstCompletelyVisibleItemPosition()
                    // The forward arrow hides when the last item is fully on screen, and the back
                    // arrow hides when the first item is.
                    findViewById<ImageView>(R.id.toEnd).visibility =
                        if (last == adapter.itemCount - 1) View.INVISIBLE else View.VISIBLE
                    findViewById<ImageView>(R.id.toHead).visibility =
                        if (firstC == 0) View.INVISIBLE else View.VISIBLE
                }
            }
        })
    }

    override fun setViewLayout(): Int = R.layout.activity_hrv_single_detail

}
