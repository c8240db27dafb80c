// Stand-in for the altania wear SDK: PhoneListManager, with the members the SDK's sources call.
package com.altania.tdservicesmgr.manager;

import android.content.Context;
public class PhoneListManager {

    public void handleMessageResponse(byte[] data) {
    }

    public void refreshRegister() {
    }

    public void register() {
    }

    public void unregister() {
    }

    private final Context context;

    public PhoneListManager(Context context) {
        this.context = context;
    }
}
