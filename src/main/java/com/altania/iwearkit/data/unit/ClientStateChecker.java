/*
 * Decides whether the given package owns the process that the activity manager lists first as
 * foreground or visible. The constructor fetches the ActivityManager once and stores it. On each
 * call, isCallingApiEnable asks getFocusPackageName for that process name and compares it by exact
 * string equality.
 */
package com.altania.iwearkit.data.unit;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ClientStateChecker
{
    private ActivityManager mActivityManager = null;

    //调用进程。
    private String mPackageName;

    public ClientStateChecker(Context packagerInfo, String mPackageName)
    {
        // Both arguments are required; a null for either throws RuntimeException before any field
        // is set.
        if (packagerInfo == null || mPackageName == null)
        {
            throw new RuntimeException("ClientstateChecker param inavlied");
        }
        this.mPackageName = mPackageName;
        mActivityManager = (ActivityManager) packagerInfo.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public boolean isCallingApiEnable()
    {
        String packageName = getFocusPackageName();
        if (packageName != null && packageName.equals(mPackageName))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private String getFocusPackageName()
    {
        if (mActivityManager != null)
        {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = mActivityManager.getRunningAppProcesses();
            if (runningAppProcessInfos == null)
            {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo rapi : runningAppProcessInfos)
            {
                // Only the first matching entry in list order counts, so a process name with a
                // suffix such as "pkg:remote", or another visible app listed earlier, makes
                // isCallingApiEnable return false.
                if (rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                {
                    return rapi.processName;
                }
            }
        }
        return null;
    }
}
