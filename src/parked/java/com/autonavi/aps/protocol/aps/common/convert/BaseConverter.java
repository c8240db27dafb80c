/*
 * Adds to the Converter contract a protected Authority that subclasses read directly; it stays
 * null until setAuthority is called.
 */
package com.autonavi.aps.protocol.aps.common.convert;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.model.BaseModel;
import com.autonavi.aps.protocol.aps.response.model.vo.BaseVo;

public abstract class BaseConverter<V extends BaseVo, M extends BaseModel>
		implements
			Converter<V, M> {
	protected Authority authority;

	public Authority getAuthority() {
		return authority;
	}

	public void setAuthority(Authority authority) {
		this.authority = authority;
	}
}
