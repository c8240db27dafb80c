/*
 * Response value object for V56 holding the LocationMessage2 that V56Converter.decode parses;
 * getConverter returns the shared V56Converter, so generic response code can turn it into
 * ResponseData without knowing the version.
 */
package com.autonavi.aps.protocol.aps.impl.v56.vo;

import com.autonavi.aps.protocol.aps.common.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.impl.v56.codec.LocationMessage2;
import com.autonavi.aps.protocol.aps.impl.v56.codec2.V56Converter;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;

public class V56Response extends ResponseVo {
    /**
     * Stays null when decoding fails, because decode sets it only after a successful parse.
     */
    LocationMessage2 body;

    @Override
    public ResponseConverter getConverter() {
        return V56Converter.getInstance();
    }

    @Override
    public Version getVersion() {
        return Version.V56;
    }

    public LocationMessage2 getBody() {
        return body;
    }

    public void setBody(LocationMessage2 body) {
        this.body = body;
    }
}
