// Stand-in for the altania wear SDK: EnvironmentUtils, whether the code runs in the app's main process.
package com.altania.tdcommonmodel.utils;

import android.app.Application;

import com.altania.tdcommonmodel.application.BaseApplication;

public class EnvironmentUtils {
    public static boolean isWearMainProcess() {
        return BaseApplication.getContext().getPackageName().equals(Application.getProcessName());
    }
}
