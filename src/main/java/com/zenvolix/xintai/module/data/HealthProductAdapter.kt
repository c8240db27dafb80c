package com.zenvolix.xintai.module.data

import android.content.Context
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HealthProduct
import com.zenvolix.xintai.image.ImageKit

/**
 * The recommended devices of a data summary screen (getRecommendProductAsync): cover, name,
 * introduction, the current price and the struck-through original price.
 */
class HealthProductAdapter(context: Context, collection: MutableList<HealthProduct>? = null) :
    ListAdapter<HealthProduct>(context, collection) {

    override fun setViewLayout(type: Int): Int = R.layout.item_rv_recommend_device

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HealthProduct) {
        val view = holder.containerView
        ImageKit.loadOssUrl(ImageKit.with(context), entity.imagesUrl).placeHolder().centerCrop()
            .into(view.findViewById<ImageView>(R.id.recommend_device_cover))
        view.findViewById<TextView>(R.id.recommend_title).text = entity.name
        view.findViewById<TextView>(R.id.recommend_sub_title).text = entity.introduction
        view.findViewById<TextView>(R.id.recommend_real_price).text = entity.currentPrice
        view.findViewById<TextView>(R.id.recommend_fake_price).apply {
            text = entity.originalPrice
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
