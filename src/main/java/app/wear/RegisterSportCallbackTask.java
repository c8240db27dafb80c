/*
 * Creates a fresh sport callback, stores it in the client's wearHelper field and registers that
 * same instance with kitWear. UnregisterSportCallbackTask later passes wearHelper back, so the two
 * tasks share that field. With kitWear null nothing is registered and wearHelper is left as it
 * was. Exceptions are logged without detail and reported to no one.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

// RegisterSportCallbackTask: creates a new real-time sport callback, stores it on the client and registers it.
public final class RegisterSportCallbackTask implements Runnable {
    public final HiHealthKitApi2 client;

    public RegisterSportCallbackTask(HiHealthKitApi2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (client.kitWear == null) {
                TdLogUtil.e("WearAPI", new Object[]{"registerRealTimeSportCallback:mApiAidl is null"});
                return;
            }
            // The field is assigned before registering. If registration throws, wearHelper still
            // points at the new, unregistered instance.
            client.wearHelper = new NoOpSportCallback();
            client.kitWear.registerRealTimeSportCallback(client.wearHelper);
            TdLogUtil.d("WearAPI", "registerRealTimeSportCallback cost time = " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            TdLogUtil.e("WearAPI", new Object[]{"registerRealTimeSportCallback Exception"});
        }
    }
}
