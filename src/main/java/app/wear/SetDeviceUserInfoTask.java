/*
 * Runnable that sets user info on the wearable. It converts the caller's HiHealthKitData into a
 * fresh HiHealthWearData and sends that to the wear service with a forwarder for request code 8.
 * The conversion runs inside the try, so an exception from it is reported like a service failure,
 * as onResult(1, null).
 */
package app.wear;

import android.os.RemoteException;

import com.altania.iwear.HiHealthKitData;
import com.altania.iwear.ICommonCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.HiHealthWearData;
import com.altania.wear.IBaseCommonCallback;

public final class SetDeviceUserInfoTask implements Runnable {
  public final HiHealthKitData userInfo;
  public final ICommonCallback callback;
  public final HiHealthKitApi2 api;

  public SetDeviceUserInfoTask(HiHealthKitApi2 api, ICommonCallback callback, HiHealthKitData userInfo) {
    this.api = api;
    this.callback = callback;
    this.userInfo = userInfo;
  }

  public final void run() {
    long callStart = System.currentTimeMillis();

    try {
      if (this.api.kitWear == null) {
        TdLogUtil.e("WearAPI", new Object[] { "setDeviceUserInfo:mApiAidl is null" });
        this.callback.onResult(1, null);
      } else {
        // convertToUserInfoData fills the new HiHealthWearData from the api and the source data,
        // and only this filled object is sent to the service.
        HiHealthWearData wearData = new HiHealthWearData();
        HiHealthKitApi2.convertToUserInfoData(this.api, this.userInfo, wearData);
        CallbackWrapper wrapper = new CallbackWrapper(8, this.callback);
        this.api.kitWear.setDeviceUserInfo(wearData, (IBaseCommonCallback)wrapper.stub);
        long callEnd = System.currentTimeMillis();
        TdLogUtil.d("WearAPI", "setDeviceUserInfo cost time = " + (callEnd - callStart));
      }
    } catch (Exception e) {
      StringBuilder messageBuilder = new StringBuilder("setDeviceUserInfo Exception: ");
      TdLogUtil.e("WearAPI", new Object[] { ErrorMessageUtil.appendExceptionMessage(e, messageBuilder) });

      try {
        this.callback.onResult(1, null);
      } catch (RemoteException remoteException) {
        TdLogUtil.e("WearAPI", new Object[] { "setDeviceUserInfo RemoteException" });
      }
    }

  }
}
