/*
 * Public, mutable advertisement fields; uuids starts as an empty, non-null list, ready for adding.
 */
package com.lm.sdk.mode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ParsedAdInfo {
    public byte flags;
    //service uuid
    public List<UUID> uuids = new ArrayList<>();
    public String localName;
    public String diyInfo;

    public short manufacturer;
}
