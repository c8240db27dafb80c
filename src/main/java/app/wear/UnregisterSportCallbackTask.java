/*
 * Unregisters the sport callback held in the client's wearHelper field, which
 * RegisterSportCallbackTask created and registered, so it belongs after that task. With kitWear
 * null it returns without touching the service. Exceptions are logged without detail and no caller
 * is told.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

// UnregisterSportCallbackTask: removes the registered sport callback from mApiAidl.
public final class UnregisterSportCallbackTask implements Runnable {
    public final HiHealthKitApi2 client;

    public UnregisterSportCallbackTask(HiHealthKitApi2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"unregisterRealTimeSportCallback:mApiAidl is null"});
                return;
            }
            // wearHelper is read when run executes, not at construction, and it is not cleared
            // afterwards, so the field still holds the instance just passed here.
            client.kitWear.unregisterRealTimeSportCallback(client.wearHelper);
            TdLogUtil.d("WearAPI", "unregisterRealTimeSportCallback cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"unregisterRealTimeSportCallback Exception"});
        }
    }
}
