// Stand-in for the altania wear SDK: CommandPackage, the keys of a watch kept in the SDK's shared
// preferences (by the watch's identify), through the SDK's SharedPreferenceManager.
package com.altania.tdbtsdk.btcommon;

import android.content.Context;

import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;

public class CommandPackage {
    private static CommandPackage sInstance;

    public static synchronized CommandPackage getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommandPackage();
        }
        return sInstance;
    }

    /** The start of a command's hex data, for logs. */
    public static String getDataPre(String hex) {
        return hex == null || hex.length() <= 20 ? hex : hex.substring(0, 20) + "...";
    }

    /** The second key (the authentication challenge) kept for the watch. */
    public static String getTwoSecretkeyFromSharedpreferences(String identify, Context context) {
        return SharedPreferenceManager.getKeyFromSharedpreferences(identify, "btsdk_sharedpreferences_name2", context);
    }

    public int putInfoToSharedpreferences(String identify, String value, String spName, Context context) {
        SharedPreferenceManager.putInfoToSharedpreferences(identify, value, spName, context);
        return 0;
    }
}
