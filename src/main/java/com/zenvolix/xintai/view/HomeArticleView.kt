/*
 * Shows a home-screen list of articles fetched in pages of three and bound into a RecyclerView.
 * The articleList field is shared state: loadArticle clears or extends it, then asks the adapter
 * to redraw. loadMoreArticle passes the last article's pid back in as a paging cursor. A pid of
 * zero loads a fresh first page, and a positive pid appends a follow-up page.
 */
package com.zenvolix.xintai.view

import rxhttp.wrapper.cahce.CacheMode
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenvolix.xintai.entity.Article
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.DeviceStateClickListener
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.HomeArticleListBinding
import com.zenvolix.xintai.databinding.ItemRvXtArticleBinding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HomeArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding: HomeArticleListBinding =
        HomeArticleListBinding.inflate(LayoutInflater.from(context), this, true)

    private val articleList = mutableListOf<Article>()

    init {
        initRv()
    }

    private fun initRv() {
        // The cast requires the layout to give rvArticle a HoverLinearLayoutManager, or
        // construction fails with a ClassCastException.
        val hoverLayoutManager = binding.rvArticle.layoutManager as HoverLinearLayoutManager
        hoverLayoutManager.setScrollEnabled(false)
        binding.rvArticle.setup {
            addType<Article> {
                R.layout.item_rv_xt_article
            }
            onBind {
                val article = getModel<Article>()
                val binding = getBinding<ItemRvXtArticleBinding>()
                ImageKit.with(context)
                    .load(article.covers)
                    .placeHolder()
                    .centerCrop()
                    .into(binding.articleCover)
                binding.articleTitle.text = article.title
                // The source is shown with a leading space.
                binding.articleDesc.text = " ${article.source}"
            }
        }.models = articleList
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun loadArticle(pid: Long = 0) {
        // Once more than three articles are held, further follow-up loads are skipped, so at most one extra
        // page follows the first.
        if (pid > 0 && articleList.size > 3) return
        val map = hashMapOf<String, Any?>()
        val user = UserRepository.getUser()
        map["uid"] = user?.uid
        map["pageSize"] = 3
        map["releaseStatus"] = 0
        map["type"] = 0
        if (pid > 0) {
            map["fieldIndex"] = pid
        }
        // The request tries the network first and reads the cache only if the network request
        // fails, parsing the body as a list of Article.
        val list = "/find/article/list/base/article"
            .getRequest(map, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toAwait(ResultBodyArrayParser<Article>(typeOf<Article>().javaType)).await()
        // An empty follow-up page shows a toast meaning "no more content for now" and leaves the
        // current list and visibility untouched.
        if (pid > 0 && list.isEmpty()) {
            ToastHelper.showError("暂无更多内容")
            return
        }
        // A first-page load replaces the list, so a refresh never duplicates items.
        if (pid <= 0) {
            articleList.clear()
        }
        articleList.addAll(list)
        binding.rvArticle.bindingAdapter.notifyDataSetChanged()
        // Hide the whole section when the first page comes back empty
        binding.root.isVisible = list.isNotEmpty() || pid != 0L
    }

    suspend fun loadMoreArticle() {
        // With no articles yet, pid falls back to 0, so this reloads the first page instead of
        // paging.
        val article = articleList.lastOrNull()
        loadArticle(pid = article?.pid ?: 0)
    }

    fun onArticleClick(onClick: (article: Article) -> Unit) {
        // The handler is registered on the adapter, so a tap on articleLayout in any row passes
        // that row's Article to the caller.
        binding.rvArticle.bindingAdapter.onClick(R.id.articleLayout) {
            onClick(getModel())
        }
    }

    fun onLoadMoreClick(onClick: () -> Unit) {
        binding.checkMore.setOnClickListener(DeviceStateClickListener(onClick))
    }

    fun onMoreClick(onClick: () -> Unit) {
        binding.more.setOnClickListener(DeviceStateClickListener(onClick))
    }

}
