// Stand-in for the altania wear SDK: TLVList, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

public class TLVList {
    private TLV tlvs;

    public TLV getTlvs() {
        return tlvs;
    }
}
