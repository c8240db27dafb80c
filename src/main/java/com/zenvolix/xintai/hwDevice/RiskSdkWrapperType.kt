/*
 * Captures MeasureDataWrapper<RiskSdk> so that Gson can deserialize the generic wrapper.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.entity.MeasureDataWrapper
import com.zenvolix.xintai.entity.RiskSdk
import com.google.gson.reflect.TypeToken

class RiskSdkWrapperType : TypeToken<MeasureDataWrapper<RiskSdk>>()
