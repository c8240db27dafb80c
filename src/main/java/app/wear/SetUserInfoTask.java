/*
 * Sends the caller's user profile to the wearable. The HiHealthKitData is passed with a fresh
 * HiHealthWearData to convertToUserInfoData. That same object then goes to setDeviceUserInfo with
 * the wrapper of a CallbackHolder built with id 8. Failure code 1 is reported when the service is
 * absent or any step throws.
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiHealthWearData;
import com.altania.wear.IBaseCommonCallback;

/**
 * Set User information Task
 */
public final class SetUserInfoTask implements Runnable {
    public final HiHealthKitApi2 api;

    public final ICommonCallback callback;

    public final HiHealthKitData userInfo;

    public SetUserInfoTask(HiHealthKitApi2 api, ICommonCallback callback, HiHealthKitData userInfo) {
        this.api = api;
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        //the start time
        long startTime = System.currentTimeMillis();
        try {
            if (api.kitWear == null) {
                TdLogUtil.e("WearAPI", "setDeviceUserInfo:mApiAidl is null");
                callback.onResult(1, null);
                return;
            }
            // Created fresh on each run; convertToUserInfoData receives it before
            // setDeviceUserInfo sends it, so that order must be kept.
            HiHealthWearData userInfoData = new HiHealthWearData();
            HiHealthKitApi2.convertToUserInfoData(api,userInfo,userInfoData);
            CallbackHolder callbackAdapter = new CallbackHolder(8,
                    callback);
            api.kitWear.setDeviceUserInfo(userInfoData, (IBaseCommonCallback) callbackAdapter.wrapper);
            //the end time
            long endTime = System.currentTimeMillis();
            TdLogUtil.d("WearAPI", "setDeviceUserInfo cost time = " + (endTime - startTime) + "");
        } catch (Exception e) {
            // The log line is the prefix plus the exception message, for example
            // "setDeviceUserInfo Exception: timeout"; a null message is appended as the text null.
            TdLogUtil.e("WearAPI", ExceptionFormatter.appendExceptionMessage(e, new StringBuilder("setDeviceUserInfo Exception: ")));
            try {
                callback.onResult(1, null);
            } catch (RemoteException ex) {
                TdLogUtil.e("WearAPI", "setDeviceUserInfo RemoteException");
            }
        }
    }
}
