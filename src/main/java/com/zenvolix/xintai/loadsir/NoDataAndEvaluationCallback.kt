package com.zenvolix.xintai.loadsir

import com.jstudio.loadinglayout.Callback
import com.zenvolix.xintai.R

class NoDataAndEvaluationCallback : Callback() {
    override fun onCreateView(): Int = R.layout.view_loadsir_no_data_and_evaluation
}
