/*
 * Captures the generic type MeasureDataWrapper<AlgorithmSdk> so that Gson can deserialize that
 * wrapper.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.entity.AlgorithmSdk
import com.zenvolix.xintai.entity.MeasureDataWrapper
import com.google.gson.reflect.TypeToken

class AlgorithmSdkWrapperType : TypeToken<MeasureDataWrapper<AlgorithmSdk>>()
