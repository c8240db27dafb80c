// Stand-in for the push provider's SDK (Aliyun EMAS push, com.alibaba.sdk.android.push): the app
// registers with it on this device; no push server is reached, so a message comes only through
// deliver, the provider's channel, which hands it to the registered app's MessageReceiver.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CloudPushService {
    private static final CloudPushService INSTANCE = new CloudPushService();

    private Context registered;

    public static CloudPushService getInstance() {
        return INSTANCE;
    }

    /** Registers the app for this device's pushes. */
    public void register(Context context) {
        registered = context.getApplicationContext();
    }

    /**
     * A notification message with its extra parameters, broadcast to the registered app's
     * MessageReceiver; with no app registered it goes nowhere.
     */
    public void deliver(String title, String summary, Map<String, String> extras) {
        if (registered == null) return;
        registered.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION)
                .setPackage(registered.getPackageName())
                .putExtra("title", title)
                .putExtra("summary", summary)
                .putExtra("extras", new HashMap<>(extras)));
    }
}
