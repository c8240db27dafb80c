package com.zenvolix.xintai.loadsir

import com.jstudio.loadinglayout.Callback
import com.zenvolix.xintai.R

class SurveyReportNoContentCallback : Callback() {
    override fun onCreateView(): Int = R.layout.view_loadsir_survey_report_no_content
}
