/*
 * Asks the article view in the fragment's binding to load more articles.
 */
package com.zenvolix.xintai.module.home

/**
 * 上拉加载更多文章
 */
private suspend fun HomeFragment2.loadMoreArticles() {
    requireBinding.homeArticleView.loadMoreArticle()
}
