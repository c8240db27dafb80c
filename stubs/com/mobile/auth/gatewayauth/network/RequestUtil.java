// Stand-in for Aliyun phone-number auth (gatewayauth, not served): the operator's number-auth call, which is not rebuilt: the operator always answers without a token (not signed in).
package com.mobile.auth.gatewayauth.network;

import android.content.Context;
import android.net.Network;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestUtil {
    private RequestUtil() {
    }

    public static String getCmOpeatorMsg(Context context, String appId, Network network) {
        try {
            return new JSONObject().put("rspCode", "103000").put("rspMsg", "operator auth unavailable").toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
