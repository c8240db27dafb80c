package com.zenvolix.xintai.module.connect.yakSeries

// Deletes the shown alarm from the band, reports success and leaves the page.
internal class YakSeriesAlarmDetailFragmentBindEventClosure7x1(private val fragment: YakSeriesAlarmDetailFragment) : () -> Unit {
    override fun invoke() {
        // When yakService is null the delete is skipped, but the result is still reported and the
        // page still closes.
        YakSeriesBleService.yakService?.deleteYakAlarmData(fragment.yakAlarm)
        fragment.setFragmentResult(-1, null)
        fragment.supportActivity.onBackPressedSupport()
    }
}
