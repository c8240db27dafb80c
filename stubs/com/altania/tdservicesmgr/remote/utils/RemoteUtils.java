// Stand-in for the altania wear SDK: RemoteUtils, which wraps a reply for the kit client as a map of the
// reply's data under the name of the call that made it.
package com.altania.tdservicesmgr.remote.utils;

import java.util.HashMap;
import java.util.Map;

public class RemoteUtils {

    public static Map<String, Object> generateRetMap(Object data, String method) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("method", method);
        ret.put("data", data);
        return ret;
    }
}
