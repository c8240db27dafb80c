/*
 * Builds a ProtocolCodec, rejecting a null authority or one with no keys.
 */
package com.autonavi.aps.protocol.aps.codec;

import com.autonavi.aps.protocol.aps.authority.ApsAuthority;

public class CodecFactory {
    public static ProtocolCodec create(ApsAuthority authority) {
        if(authority == null || authority.getKeys().size() <= 0) {
            throw new IllegalArgumentException("Encrypt key is required");
        }

        ProtocolCodec codec = new ProtocolCodec();
        codec.setAuthority(authority);
        return codec;
    }
}
