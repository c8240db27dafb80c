package com.zenvolix.xintai.module.h5

/**
 * The jsonParams an H5 page passes with openPage: the title bar style of the page to open, and
 * closeCurrent 1 to close the current page first.
 */
data class H5NavigateParams(
    val titleBarStyle: Int = ShowWebActivity.TITLE_BAR_NORMAL,
    val closeCurrent: Int = 0,
)
