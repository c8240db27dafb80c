/*
 * Binds each sport record in a recycler list to one row. The row shows an icon picked by the
 * record's type, the record time, the activity name, and a one-line summary of duration, calories
 * and heart rate. The layout comes from the constructor and is used for every view type.
 */
package com.zenvolix.xintai.module.home.sport

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.formatCalorie
import com.zenvolix.xintai.tools.formatSportDuration
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class SportRecordAdapter(context: Context, private val layoutRes: Int = R.layout.item_rv_sport_record) :
    ListAdapter<SingleSportRecordData>(context, null) {
    /**
     * The type argument is ignored, so every row inflates layoutRes.
     */
    override fun setViewLayout(type: Int): Int {
        return layoutRes
    }

    @SuppressLint("SetTextI18n")
    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SingleSportRecordData) {
        holder.containerView.findViewById<ShapeableImageView>(R.id.sportType).setImageResource(entity.getIconByType())
        // Shows month/day hour:minute with no year.
        holder.containerView.findViewById<TextView>(R.id.sportTime).text = TimeKit.toPatternString(entity.recordTime, "MM/dd HH:mm")
        holder.containerView.findViewById<TextView>(R.id.sportTypeName).text = entity.activityName
        val duration = formatSportDuration(entity.duration)
        val calorie = formatCalorie(entity.calorie)
        val heartRate = "${entity.heartRate}${forString(R.string.beats_per_min)}"
        // The parts are joined by spaced middle dots, in this order: duration, calories, heart
        // rate. The per-minute suffix sits right after the heart rate number.
        holder.containerView.findViewById<TextView>(R.id.sportDetail).text = "$duration · $calorie · $heartRate"
    }
}
