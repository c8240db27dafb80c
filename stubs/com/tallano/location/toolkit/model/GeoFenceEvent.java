// Stand-in for the tallano location SDK (not served): a fence event; crosses the service boundary as Base64 of its serialized form.
package com.tallano.location.toolkit.model;

import android.util.Base64;

import com.tallano.location.toolkit.util.SerializationUtil;

import java.io.Serializable;

public class GeoFenceEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Type { ENTER, STAY, OUT }

    public Type type;
    public GeoFenceTag tag = GeoFenceTag.OFFLINE;
    public GeoFence fence;

    public String toBase64() {
        return Base64.encodeToString(SerializationUtil.toSerializable(this), Base64.NO_WRAP);
    }

    public static GeoFenceEvent fromBase64(String text) {
        try {
            return SerializationUtil.getFromSerializableBytes(Base64.decode(text, Base64.NO_WRAP), GeoFenceEvent.class);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
