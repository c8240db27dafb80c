package com.zenvolix.xintai.module.data

import android.content.Context
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Evaluation
import com.zenvolix.xintai.image.ImageKit

/**
 * The evaluation cards of a data summary screen (getEvaluationList): cover and title.
 */
class EvaluationAdapter(context: Context, collection: MutableList<Evaluation>? = null) :
    ListAdapter<Evaluation>(context, collection) {

    override fun setViewLayout(type: Int): Int = R.layout.item_rv_xt_sub_module_evaluation

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Evaluation) {
        ImageKit.loadOssUrl(ImageKit.with(context), entity.iconImg).placeHolder().centerCrop()
            .into(holder.containerView.findViewById<ShapeableImageView>(R.id.evaluation_cover))
        holder.containerView.findViewById<TextView>(R.id.evaluation_title).text = entity.title
    }
}
