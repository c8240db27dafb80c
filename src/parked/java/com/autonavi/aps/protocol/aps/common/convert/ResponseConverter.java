/*
 * Narrows the base converter to response types and adds one abstract step that turns a response
 * value object into ResponseData.
 */
package com.autonavi.aps.protocol.aps.common.convert;

import com.autonavi.aps.protocol.aps.common.model.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.data.ResponseData;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;

public abstract class ResponseConverter<V extends ResponseVo, M extends ResponseModel>
		extends BaseConverter<V, M> {

	/**
	 * from V
	 */
	public abstract ResponseData fromVo(V v);

}
