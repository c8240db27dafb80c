// Stand-in for the altania wear SDK: one tag of a TLV message with its byte position, for transfer maps (TLVUtils.builderTlvTransfer fills the list).
package com.altania.tdcommonmodel.datatypes;

import java.util.ArrayList;
import java.util.List;

public class TLVTransfer {
    public final List<TLVTransfer> tlvtransfers = new ArrayList<>();
    public final int position;
    public final String type;
    public final String name;

    public TLVTransfer(int position, String type, String name) {
        this.position = position;
        this.type = type;
        this.name = name;
    }
}
