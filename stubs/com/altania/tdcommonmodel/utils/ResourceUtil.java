// Stand-in for the altania wear SDK: ResourceUtil, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

import android.content.Context;

public class ResourceUtil {

    public static int getStringsId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
