/*
 * Response-side V57 value object that holds the decoded LocationResult and ties itself to
 * V57Converter, so generic code can decode and convert it through getConverter.
 */
package com.autonavi.aps.protocol.aps.impl.v57.vo;

import com.autonavi.aps.protocol.aps.common.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.impl.v57.codec.V57Converter;
import com.autonavi.aps.protocol.aps.impl.v57.message.LocationResult;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;

/**
 * <p>
 * Title: V57Response
 * </p>
 * <p>
 * Description: Raw Response Object
 * </p>
 *
 */
public class V57Response extends ResponseVo {
    /**
     * Null until a decode succeeds; it stays null when decoding fails.
     */
    LocationResult data;

    /**
     * Returns the shared singleton, not a new converter on each call.
     */
    @Override
    public ResponseConverter getConverter() {
        return V57Converter.getInstance();
    }

    @Override
    public Version getVersion() {
        return Version.V57;
    }

    public LocationResult getData() {
        return data;
    }

    public void setData(LocationResult data) {
        this.data = data;
    }
}
