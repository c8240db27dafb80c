package com.zenvolix.xintai.common

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Area
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.contrarywind.view.WheelView
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal class AreaPickerDialogFragmentGetProvinceListClosure(
    private val delay: Boolean,
    private val parentId: Long,
    private val fragment: AreaPickerDialogFragment
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Optional 300 ms pause before the request; callers pass false for the first load.
        if (delay) delay(300L)
        // Reads the cached list first and goes to the network only if the cache read fails, so a
        // repeat call with the same parentId can be served offline.
        val areas: List<Area> = getRequest(
            "/region/by/parent",
            hashMapOf("parentId" to parentId),
            HttpKit.encryptFlag,
            true,
            CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK
        )
            .toParser(ResultBodyArrayParser<Area>(typeOf<Area>().javaType))
            .await()
        fragment.provinceAdapter.data = areas
        // Setting the adapter again makes the wheel pick up the new data list; requestLayout then
        // redraws it.
        fragment.requireView().findViewById<WheelView>(R.id.provincePicker).adapter = fragment.provinceAdapter
        fragment.requireView().findViewById<WheelView>(R.id.provincePicker).requestLayout()
        // Null when the server returns no provinces, so later code must handle a missing
        // selection.
        fragment.provinceArea = areas.firstOrNull()
        // 加载第一个省份下的城市
        // With no provinces there is no parent to load cities for, so the city list is left as it
        // is.
        val area = areas.firstOrNull() ?: return
        // Loads the cities of the first province, with no delay, each time the province list is
        // loaded.
        fragment.getCityList(false, area.id)
    }
}
