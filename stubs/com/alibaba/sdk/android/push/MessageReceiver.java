// Stand-in for the push SDK's MessageReceiver (Aliyun EMAS push): the app's subclass, declared in
// its manifest for ACTION_NOTIFICATION, gets each notification message CloudPushService delivers.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    @SuppressWarnings("unchecked")
    public final void onReceive(Context context, Intent intent) {
        onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                (Map<String, String>) intent.getSerializableExtra("extras"));
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
