/*
 * Shows the select-date calendar layout and does no further setup, since initialize is empty.
 */
package com.zenvolix.xintai.module.data

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class SelectDateCalendarActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_select_date_calendar

    override fun initialize() {}

}
