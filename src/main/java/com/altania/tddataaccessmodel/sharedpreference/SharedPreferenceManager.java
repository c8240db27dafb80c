package com.altania.tddataaccessmodel.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tddataaccessmodel.utils.StorageParams;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers store JSON-wrapped values keyed by serviceId, while the instance methods store
 * raw typed values. The two styles must not be mixed on the same key.
 */
public class SharedPreferenceManager {
    private static final String TAG = "SharedPreferenceManager";

    /**
     * The lazy holder class creates the single instance on first use without locking.
     */
    public static SharedPreferenceManager getInstance() {
        return SpManagerHolder.INSTANCE;
    }

    /**
     * get keys information form SharePreferences.
     *
     * @param key String keyName
     * @param spId String document source
     * @param context String Context
     * @return value String
     */
    public static String getKeyFromSharedpreferences(String key, String spId, Context context) {
        // if the key or context is null, log will be print
        if ((key == null) || (context == null)) {
            TdLogUtil.i(SharedPreferenceManager.TAG, "getKeyFromSharedpreferences with parameter incorrect.");
            return null;
        }
        // get sharedpreferences's value for key
        String value = context.getSharedPreferences(spId, Context.MODE_PRIVATE).getString(key, "");
        TdLogUtil.i(SharedPreferenceManager.TAG, "getKeyFromSharedpreferences ok");
        return value;
    }

    /**
     * according the id and key, get sharepreference value.
     *
     * @param context Context
     * @param serviceId sourceId
     * @param deviceIdentify key
     * @return sharedPreference's value
     */
    public static String getSharedPreference(Context context, String serviceId, String deviceIdentify) {
        if (context == null) {
            TdLogUtil.e(SharedPreferenceManager.TAG, new Object[]{"getSharedPreference context is null"});
            return null;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(serviceId, Context.MODE_PRIVATE);
            String deviceVal = sharedPreferences.getString(deviceIdentify, "");
            Gson gson = new Gson();
            // Values are stored as JSON of SharedPreferenceModel. An absent key gives "", which
            // Gson turns into null, so missing entries return "" rather than null.
            SharedPreferenceModel sharedPreferenceModel = gson.fromJson(deviceVal, SharedPreferenceModel.class);
            if (sharedPreferenceModel == null) {
                return "";
            }
            // Both branches return the stored value unchanged, whatever the encrypt type.
            int encryptVerType = sharedPreferenceModel.getEncryptType(); // encrypt_mode
            if (encryptVerType == 0) {
                return sharedPreferenceModel.getValue();
            } else {
                return sharedPreferenceModel.getValue();
            }
        } catch (IllegalArgumentException e) {
            TdLogUtil.e(SharedPreferenceManager.TAG,
                new Object[]{"getSharedPreference GeneralSecurityException | IllegalArgumentException"});
        } catch (Exception e) {
            TdLogUtil.e(SharedPreferenceManager.TAG, new Object[]{"getSharedPreference Exception"});
        }
        // Reached only after an exception, so null here means parsing or access failed, as
        // distinct from "" for missing.
        return null;
    }

    /**
     * put value to SharedPreference.
     *
     * @param key key
     * @param value value
     * @param spName name
     * @param context context
     */
    public static void putInfoToSharedpreferences(String key, String value, String spName, Context context) {
        // No null check here, so a null context throws. commit() writes synchronously, and its
        // result is ignored.
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();

        editor.putString(key, value);
        TdLogUtil.i(SharedPreferenceManager.TAG, "putKeyToSharedpreferences()");
        editor.commit();
    }

    /**
     * reset SharedPreference by pkg name.
     *
     * @param context Context
     * @param serviceId String
     * @return int
     */
    public static int resetSharedPreference(Context context, String serviceId) {
        TdLogUtil.i(SharedPreferenceManager.TAG, "resetSharedPreference is excute ");

        SharedPreferences.Editor editor =
            context.getSharedPreferences(serviceId, Context.MODE_PRIVATE).edit();
        editor.clear();
        boolean isSuccess = editor.commit();
        if (isSuccess) {
            TdLogUtil.i(SharedPreferenceManager.TAG, "resetSharedPreference commit is success");
            return 0;
        }
        return -1;
    }

    /**
     * setSharedPreference value to key.
     *
     * @param context context
     * @param serviceId serviceId
     * @param deviceIdentify identify
     * @param deviceData Data
     * @param storageParams storageParams
     * @return 0 if set successfully, else -1
     */
    public static int setSharedPreference(Context context, String serviceId, String deviceIdentify, String deviceData,
        StorageParams storageParams) {
        try {
            TdLogUtil.i(SharedPreferenceManager.TAG,
                "serviceIdDms: " + serviceId + " deviceIdentify: " + deviceIdentify + " deviceData: " + deviceData);
            SharedPreferences sharedPreferences = context.getSharedPreferences(serviceId, Context.MODE_PRIVATE);
            String value = sharedPreferences.getString(deviceIdentify, "");
            SharedPreferenceModel sharedPreferenceModel;
            // The first write for a key records the encrypt type from storageParams, or 0 when
            // none is given.
            if (TextUtils.isEmpty(value)) {
                sharedPreferenceModel = new SharedPreferenceModel();
                sharedPreferenceModel.setValue(deviceData);
                sharedPreferenceModel.setEncryptType(storageParams == null ? 0 : storageParams.getEncryptType());
            } else {
                Gson gson = new Gson();
                sharedPreferenceModel = gson.fromJson(value, SharedPreferenceModel.class);
                if (sharedPreferenceModel == null) {
                    TdLogUtil.e(SharedPreferenceManager.TAG, new Object[]{"sharedPreferenceModel is null"});
                    return -1;
                }
                // An existing entry keeps its encrypt type. A write with no storageParams is
                // refused unless that type is 0.
                if ((storageParams == null)
                    && (sharedPreferenceModel.getEncryptType() != 0)) {
                    TdLogUtil.e(SharedPreferenceManager.TAG, new Object[]{"need encrypt so return"});
                    return -1;
                }
                // A write is also refused when the given encrypt type differs from the stored one.
                // Only the value field changes; the type is never rewritten.
                if (storageParams != null
                    && sharedPreferenceModel.getEncryptType() != storageParams.getEncryptType()) {
                    TdLogUtil.e(SharedPreferenceManager.TAG,
                        new Object[]{"getEncryptType vale is not equal storageParams getEncryptType"});
                    return -1;
                }
                sharedPreferenceModel.setValue(deviceData);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson sharedPreferenceModelToJson = new Gson();
            String saveValue = sharedPreferenceModelToJson.toJson(sharedPreferenceModel);
            editor.putString(deviceIdentify, saveValue);
            boolean isSuccess = editor.commit();
            if (isSuccess) {
                TdLogUtil.i(SharedPreferenceManager.TAG, "setSharedPreference commit is success");
                return 0;
            }
            return -1;
        } catch (Exception e) {
            TdLogUtil.e(SharedPreferenceManager.TAG, new Object[]{"setSharedPreference exception" + e.toString()});
            return -1;
        }
    }

    /**
     * getAllSharedPreferencesById.
     *
     * @param context context
     * @param serviceId sourceId
     * @return sharedPreference's value
     */
    public static Map getAllSharedPreferencesById(Context context, String serviceId) {
        TdLogUtil.i(SharedPreferenceManager.TAG, "getAllSharedPreferencesById method is excute ");

        Map device = null;
        try {
            final SharedPreferences sp = context.getSharedPreferences(serviceId, Context.MODE_PRIVATE);
            device = new HashMap();
            Map<String, ?> deviceId = sp.getAll();
            Gson gson = new Gson();
            for (Map.Entry<String, ?> entry : deviceId.entrySet()) {
                SharedPreferenceModel sharedPreferenceModel =
                    gson.fromJson((String) entry.getValue(), SharedPreferenceModel.class);
                if (sharedPreferenceModel != null) {
                    String value = sharedPreferenceModel.getValue();
                    device.put(entry.getKey(), value);
                }
            }
        } catch (Exception e) {
            TdLogUtil.e(SharedPreferenceManager.TAG, new Object[]{"getAllSharedPreferencesById exception"});
            return null;
        }
        return device;
    }

    /**
     * query app SharedPreference value by key.
     *
     * @param spName app name
     * @param key key
     * @return value
     */
    public int getIntFromSp(String spName, String key) {
        return getIntFromSp(BaseApplication.getContext(), spName, key, -1);
    }

    /**
     * query app SharedPreference value by key.
     *
     * @param spName app name
     * @param key key
     * @return value
     */
    public String getStringFromSp(String spName, String key) {
        return getStringFromSp(BaseApplication.getContext(), spName, key);
    }

    /**
     * save value to app SharedPreference value by key.
     *
     * @param spName app name
     * @param key key
     */
    public boolean saveValueToSp(String spName, String key, Object val) {
        return saveValueToSp(BaseApplication.getContext(), spName, key, val);
    }

    /**
     * get int value form sp.
     *
     * @param spName sp name
     * @param key key
     * @param defVal default value
     * @return int value
     */
    public int getIntFromSp(String spName, String key, int defVal) {
        return getIntFromSp(BaseApplication.getContext(), spName, key, defVal);
    }

    /**
     * get string value form sp.
     *
     * @param context context
     * @param spName sp name
     * @param key key
     * @return string value
     */
    public String getStringFromSp(Context context, String spName, String key) {
        return getStringFromSp(context, spName, key, "");
    }

    /**
     * saveValueToSp method.
     *
     * @param context context
     * @param spName sp name
     * @param key key
     * @param val value
     * @return result
     */
    public boolean saveValueToSp(Context context, String spName, String key, Object val) {
        TdLogUtil.debug("02", 1, TAG, new Object[]{"saveToSp ", spName, key, val});
        // When the params are invalid, this returns false, as does a null val.
        if (!checkParam(context, spName, key)) {
            return false;
        }

        if (val == null) {
            TdLogUtil.w(TAG, new Object[]{"saveToSp " + key + " val is null"});
            return false;
        }

        // An empty file name falls back to the shared default file. The same fallback is used by
        // the getters, so reads and writes agree.
        if (TextUtils.isEmpty(spName)) {
            TdLogUtil.i(TAG, "checkParam spName is empty");
            spName = "AltaniaWearSp";
        }

        // fall back to the application context
        Context spContext = context == null ? BaseApplication.getContext() : context;
        SharedPreferences.Editor edit = spContext.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        try {
            if (edit == null) {
                TdLogUtil.w(TAG, new Object[]{"saveToSp " + key + " editor is null"});
                return false;
            }

            boolean ret = true;
            // Only these types are supported, matching SharedPreferences' typed putters. A Set is
            // assumed to hold Strings; other element types are not checked here.
            if (val instanceof Integer) {
                edit.putInt(key, (Integer) val);
            } else if (val instanceof Boolean) {
                edit.putBoolean(key, (Boolean) val);
            } else if (val instanceof String) {
                edit.putString(key, (String) val);
            } else if (val instanceof Long) {
                edit.putLong(key, (Long) val);
            } else if (val instanceof Float) {
                edit.putFloat(key, (Float) val);
            } else if (val instanceof Set) {
                edit.putStringSet(key, (Set<String>) val);
            } else {
                ret = false;
            }

            if (!ret) {
                TdLogUtil.w(TAG, new Object[]{"saveToSp " + key + " not support"});
                return false;
            }

            // apply() writes asynchronously, so true means queued, not persisted.
            edit.apply();
        } catch (Exception e) {
            TdLogUtil.w(TAG, new Object[]{"saveToSp " + key + " err:" + e.getMessage()});
            return false;
        }
        return true;
    }

    /**
     * get int value form sp.
     *
     * @param context context
     * @param spName sp name
     * @param key key
     * @param defVal default value
     * @return int value
     */
    public int getIntFromSp(Context context, String spName, String key, int defVal) {
        int ret = defVal;
        if (!checkParam(context, spName, key)) {
            TdLogUtil.d(TAG, "getInt " + key + " from: " + spName);
            return ret;
        }

        if (TextUtils.isEmpty(spName)) {
            spName = "AltaniaWearSp";
        }

        // fall back to the application context
        Context spContext = context == null ? BaseApplication.getContext() : context;
        ret = spContext.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, defVal);
        TdLogUtil.d(TAG, new Object[]{"getInt " + key + " result: " + ret});
        return ret;
    }

    /**
     * get string value form sp.
     *
     * @param context context
     * @param spName sp name
     * @param key key
     * @param def default value
     * @return string value
     */
    public String getStringFromSp(Context context, String spName, String key, String def) {
        String val = def;
        if (!checkParam(context, spName, key)) {
            TdLogUtil.d(TAG, "getStringDef " + key + " from: " + spName);
            return val;
        }

        if (TextUtils.isEmpty(spName)) {
            TdLogUtil.i(TAG, "checkParam spName is empty");
            spName = "AltaniaWearSp";
        }

        // fall back to the application context
        Context spContext = context == null ? BaseApplication.getContext() : context;
        val = spContext.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, def);
        TdLogUtil.d(TAG, new Object[]{"getString " + key + " result: " + val});
        return val;
    }

    /**
     * The params are valid when some context is available and the key is non-empty. An empty
     * spName is allowed because callers substitute a default.
     */
    public final boolean checkParam(Context context, String spName, String key) {
        if ((context == null) && (BaseApplication.getContext() == null)) {
            TdLogUtil.w(TAG, new Object[]{"checkParam context is null"});
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            TdLogUtil.i(TAG, "checkParam key is empty");
            return false;
        }
        return true;
    }

    public abstract static class SpManagerHolder {
        public static final SharedPreferenceManager INSTANCE = new SharedPreferenceManager();
    }
}
