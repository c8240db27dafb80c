/*
 * Request value object for V56 that carries a LocationMessage body; getVersion reports V56
 * whatever the body holds, and the body stays null until setBody is called.
 */
package com.autonavi.aps.protocol.aps.impl.v56.vo;

import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage;
import com.autonavi.aps.protocol.aps.request.model.base.RequestVo;

public class V56Request extends RequestVo {
    LocationMessage body;

    public LocationMessage getBody() {
        return body;
    }

    @Override
    public Version getVersion() {
        return Version.V56;
    }

    public void setBody(LocationMessage body) {
        this.body = body;
    }
}
