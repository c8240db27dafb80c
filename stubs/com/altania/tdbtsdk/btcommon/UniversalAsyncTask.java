// Stand-in for the altania wear SDK: UniversalAsyncTask, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

import android.content.Context;
import android.content.Intent;

public class UniversalAsyncTask {

    public static void enqueueWork(Context context, Intent work) {
    }
}
