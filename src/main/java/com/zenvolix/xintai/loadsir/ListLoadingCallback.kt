package com.zenvolix.xintai.loadsir

import com.jstudio.loadinglayout.Callback
import com.zenvolix.xintai.R

class ListLoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.view_loadsir_list_loading
}
