/*
 * Request-side V57 value object that carries the parsed ApsMessage as params and reports
 * Version.V57 whatever its content.
 */
package com.autonavi.aps.protocol.aps.impl.v57.vo;

import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.impl.v57.message.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.vo.RequestVo;

/**
 * <p>
 * Title: V57Request
 * </p>
 * <p>
 * Description: Raw Request Object
 * </p>
 *
 */
public class V57Request extends RequestVo {

    /**
     * Package-private; null until setParams assigns it.
     */
    ApsMessage params;


    public ApsMessage getParams() {
        return params;
    }

    @Override
    public Version getVersion() {
        return Version.V57;
    }

    public void setParams(ApsMessage params) {
        this.params = params;
    }

}
