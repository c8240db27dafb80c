/*
 * Narrows the base converter to request value and model types and adds one abstract step that
 * builds the request value object from RequestParams.
 */
package com.autonavi.aps.protocol.aps.common.convert;

import com.autonavi.aps.protocol.aps.common.model.RequestModel;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;
import com.autonavi.aps.protocol.aps.request.model.vo.RequestVo;

public abstract class RequestConverter<V extends RequestVo, M extends RequestModel> extends
		BaseConverter<V, M> {
	/**
	 * from params
	 */
	public abstract V fromParams(RequestParams requestParams);
}
