package com.zenvolix.xintai.module.h5

import android.webkit.WebView

/**
 * Tells the loaded H5 page to show its page number page (1 for the first tab), through the
 * page's setCurrentPage function.
 */
fun WebView.setCurrentPage(page: Int) {
    evaluateJavascript("javascript:setCurrentPage($page)", null)
}
