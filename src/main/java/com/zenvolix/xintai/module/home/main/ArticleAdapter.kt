/*
 * Binds each Article row of a list to a chosen layout: the cover image is loaded through ImageKit
 * into the articleCover view, and the title and source are set as text. When a fragment is given,
 * the image load is started from that fragment; otherwise it is started from the adapter's
 * context.
 */
package com.zenvolix.xintai.module.home.main

import android.content.Context
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.Article
import com.zenvolix.xintai.image.ImageKit
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class ArticleAdapter(
    val fragment: CommonFragment? = null,
    context: Context,
    val layoutRes: Int,
    collection: MutableList<Article>? = null
) :
    ListAdapter<Article>(context, collection) {
    /**
     * Every row uses the one layout passed to the constructor, whatever the view type.
     */
    override fun setViewLayout(type: Int): Int {
        return layoutRes
    }

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Article) {
        // The fragment is optional, so a null value falls back to the adapter context as the
        // source for ImageKit.with.
        if(fragment == null){
            ImageKit.loadOssUrl(
                ImageKit.with(context), entity.covers
            ).placeHolder().centerCrop().into(holder.containerView.findViewById<ShapeableImageView>(R.id.articleCover))
        }else{
            ImageKit.loadOssUrl(
                ImageKit.with(fragment), entity.covers
            ).placeHolder().centerCrop().into(holder.containerView.findViewById<ShapeableImageView>(R.id.articleCover))
        }
        holder.containerView.findViewById<TextView>(R.id.articleTitle).text = entity.title
        // The source gets a leading space before it is shown, so a source of "News" displays as "
        // News".
        holder.containerView.findViewById<TextView>(R.id.articleDesc).text = " " + entity.source
    }

}
