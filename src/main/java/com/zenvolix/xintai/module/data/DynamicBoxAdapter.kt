package com.zenvolix.xintai.module.data

import android.content.Context
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DynamicCardInfo
import com.zenvolix.xintai.image.ImageKit

/**
 * The dynamic cards of a data summary screen (getDynamicBoxCardInfo): icon, title and subtitle;
 * a tap goes through navigateFromJumpParams with the card's jumpType and params.
 */
class DynamicBoxAdapter(context: Context, collection: MutableList<DynamicCardInfo>? = null) :
    ListAdapter<DynamicCardInfo>(context, collection) {

    override fun setViewLayout(type: Int): Int = R.layout.item_rv_dynamic_card

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: DynamicCardInfo) {
        val view = holder.containerView
        ImageKit.loadOssUrl(ImageKit.with(context), entity.iconImg).placeHolder().centerCrop()
            .into(view.findViewById<ShapeableImageView>(R.id.dynamicCardIcon))
        view.findViewById<TextView>(R.id.dynamicCardTitle).text = entity.title
        view.findViewById<TextView>(R.id.dynamicCardSubTitle).text = entity.subTitle
    }
}
