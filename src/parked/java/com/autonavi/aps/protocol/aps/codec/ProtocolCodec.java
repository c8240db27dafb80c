/*
 * Encodes request parameters into ApsMessage packets and decodes response packets into
 * ApsResponseVo. Converters for V56 and V57 sit in static tables keyed by protocol Version.
 * setAuthority must be called before encode or decode, which CodecFactory does. Encoding converts
 * first and then packs through CodecActor, while decoding goes straight to ResponseCodecActor.
 */
package com.autonavi.aps.protocol.aps.codec;

import com.autonavi.aps.protocol.aps.authority.ApsAuthority;
import com.autonavi.aps.protocol.aps.common.actor.CodecActor;
import com.autonavi.aps.protocol.aps.common.actor.ResponseCodecActor;
import com.autonavi.aps.protocol.aps.common.convert.RequestConverter;
import com.autonavi.aps.protocol.aps.common.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.packet.Packet;
import com.autonavi.aps.protocol.aps.common.packet.ResponsePacket;
import com.autonavi.aps.protocol.aps.impl.v56.codec2.ProtocolConverter;
import com.autonavi.aps.protocol.aps.impl.v56.codec2.V56Converter;
import com.autonavi.aps.protocol.aps.impl.v57.codec.V57ProtocolConverter;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.params.ApsRequestParam;
import com.autonavi.aps.protocol.aps.request.model.protocol.ProtocolRequest;
import com.autonavi.aps.protocol.aps.response.model.vo.ApsResponseVo;

import java.util.HashMap;
import java.util.Map;

public class ProtocolCodec {

    /**
     * Static tables shared by every codec instance and filled once in the static block below.
     */
    static Map<Version, RequestConverter> encoders = new HashMap<Version, RequestConverter>();
    static Map<Version, ResponseConverter> decoders = new HashMap<Version, ResponseConverter>();

    static {
        encoders.put(Version.V56, ProtocolConverter.getInstance());
        encoders.put(Version.V57, V57ProtocolConverter.getInstance());

        decoders.put(Version.V56, V56Converter.getInstance());
        decoders.put(Version.V57, com.autonavi.aps.protocol.aps.impl.v57.codec.V57Converter.getInstance());
    }

    private CodecActor requestCodec = new CodecActor();
    private ResponseCodecActor responseCodec = new ResponseCodecActor();

    /**
     * Passes both the authority and the version converter tables to each actor, so a codec is
     * ready only after this call.
     */
    public void setAuthority(ApsAuthority authority) {
        responseCodec.setAuthority(authority);

        requestCodec.setConverters(encoders);
        requestCodec.setAuthority(authority);
        responseCodec.setConverters(decoders);
    }

    public ApsMessage encode(ApsRequestParam param) {
        // A version other than V56 or V57 finds no converter here, and the next line then throws
        // NullPointerException.
        RequestConverter encoder = encoders.get(param.getVersion());
        ProtocolRequest protocolMsg = encoder.convert(param);
        // The cast throws ClassCastException if the packet that comes back is not an ApsMessage.
        return (ApsMessage) pack(protocolMsg);
    }

    public Packet pack(ProtocolRequest protocolObject) {
        return requestCodec.encode(protocolObject);
    }

    public ApsResponseVo decode(ResponsePacket apsMessage) {
        return responseCodec.decode(apsMessage);
    }
}
