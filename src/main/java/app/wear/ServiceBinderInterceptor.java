/*
 * Binder interceptor that hands every caller the service's shared HiHealthKitBinder. Under the
 * static HiHealthService.lock, it logs the calling uid and its package name, creates kitHelper if
 * none exists yet, and returns the current kitHelper.
 */
package app.wear;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.altania.iwear.IBinderInterceptor;
import com.altania.iwearservice.HiHealthService;
import com.altania.tdlogsmodel.TdLogUtil;

public final class ServiceBinderInterceptor extends IBinderInterceptor.Stub {
    public final HiHealthService service;

    public ServiceBinderInterceptor(HiHealthService hiHealthService) {
        this.service = hiHealthService;
    }

    @Override
    public final IBinder getServiceBinder(String str) {
        HiHealthKitBinder binder;
        // The lock keeps concurrent binder calls from each creating their own kitHelper.
        synchronized (HiHealthService.lock) {
            Object[] objArr = new Object[1];
            // This is read inside the incoming binder transaction, so it is the uid of the calling
            // process. getNameForUid may return null, and TextUtils.isEmpty accepts null.
            int callingUid = Binder.getCallingUid();
            Context applicationContext = this.service.getApplicationContext();
            String nameForUid = applicationContext.getPackageManager().getNameForUid(callingUid);
            StringBuilder sb = new StringBuilder();
            sb.append("getServiceBinder uid:");
            sb.append(callingUid);
            sb.append(" packageName:");
            sb.append(nameForUid);
            objArr[0] = sb.toString();
            TdLogUtil.i("HiH_HiHealthService", objArr);
            if (!TextUtils.isEmpty(nameForUid)) {
                String packageName = nameForUid.split(":")[0];
            }
            HiHealthService hiHealthService = this.service;
            // 首次请求时懒加载创建共享的 binder
            if (hiHealthService.kitHelper == null) {
                hiHealthService.kitHelper = new HiHealthKitBinder(applicationContext);
            }
            binder = this.service.kitHelper;
        }
        return binder;
    }
}
