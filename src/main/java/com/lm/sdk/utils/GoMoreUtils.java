/*
 * Runs a key-authorization handshake between the connected device, a remote server and the app.
 * authorize asks the device for its ID over BaseLmAPi, requests a key for that ID from the server,
 * writes the key to the device, and then saves it back to the server. Each step starts the next
 * from inside the previous callback. The activity and listener stored by authorize are static and
 * read by every later step, so results of requestPKey, saveKey and applyKey reach the app only
 * after authorize has stored a listener. goMoreAuthorizationKey is a lighter check: it first asks
 * the server for an existing key and falls back to authorize when none is returned.
 */
package com.lm.sdk.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.lm.sdk.BaseLmAPi;
import com.lm.sdk.LmAPI;
import com.lm.sdk.LmAPILite;
import com.lm.sdk.inter.IGoMoreKeyListener;
import com.lm.sdk.library.http.BaseSubscriber;
import com.lm.sdk.model.GomoreSleepModel;

public class GoMoreUtils {

    /**
     * Set only by gomoreAuthorization and null until authorize is first called.
     * goMoreAuthorizationKey reuses it when it has to restart the full flow.
     */
    private static Activity activity;

    /**
     * Listener shared by the whole chain. Each callback reads it when it fires, so a new authorize
     * call redirects the outcome of a flow still in progress to the newer listener.
     */
    private static IGomoreListener iGomoreListener;
    public static Activity getActivity() {
        return activity;
    }


    public static IGomoreListener getIGomoreListener() {
        return iGomoreListener;
    }

    /**
     * Gomore授权
     *
     * @param mac
     * @param companyApiKey
     */
    public static void authorize(Activity authorizeActivity, String mac, String companyApiKey, IGomoreListener iMiGomoreListener) {
        gomoreAuthorization(authorizeActivity, mac, companyApiKey, iMiGomoreListener);
    }

    public static void requestPKey(String mac, String productID, String companyAPIKey){
        requestGomorePKey(mac, productID, companyAPIKey);
    }

    public static void saveKey(String mac, String key, String productID, String companyAPIKey){
        saveGomoerKey(mac, key, productID, companyAPIKey);
    }

    public static void applyKey(String mac, KeyResult keyResult, String productID, String companyAPIKey){
        setGomoreKey(mac, keyResult, productID, companyAPIKey);

    }

    /**
     * Reports through the listener passed here rather than the stored one. It calls
     * unauthorization if the device read fails, error on a server failure, and authorization when
     * the server already holds a non-empty key for the device ID. Otherwise it starts authorize
     * with this same listener.
     */
    public static void goMoreAuthorizationKey(String mac, String companyApiKey, IGomoreListener miGomoreListener) {
        IGoMoreKeyListener iGoMoreKeyListener = new IGoMoreKeyListener() {
            @Override
            public void getGoMoreAuthorization(boolean isSuccess, String mcuId) {
                Logger.show("GET_GOMORE_AUTHORIZATION", "getGoMoreAuthorization:" + isSuccess + ",mcuId:" + mcuId);
                if(!isSuccess){
                    if(miGomoreListener != null){
                        miGomoreListener.unauthorization();
                    }
                    return;
                }
                GomoreSleepModel.getPKeyByDeviceId(mcuId).subscribe(new BaseSubscriber() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        if(miGomoreListener != null){
                            miGomoreListener.error(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if(StringUtils.isEmpty(result)){
                            // No Activity is passed to this method, so the one stored by an
                            // earlier authorize is reused, and the listener given here becomes the
                            // shared one for the rest of the chain.
                            authorize(getActivity(), mac, companyApiKey, miGomoreListener);
                        }else {
                            if(miGomoreListener != null){
                                miGomoreListener.authorization();
                            }
                        }
                    }
                });

            }

            @Override
            public void setGoMoreAuthorization(boolean isSuccess, String mcuId) {

            }
        };
        // Each initialised API flag triggers the same request. With both set it is sent twice;
        // with neither, nothing is sent and no listener callback fires.
        if (LmAPI.isInit()) {
            BaseLmAPi.GET_GOMORE_AUTHORIZATION(iGoMoreKeyListener);
        }
        if (LmAPILite.isInit()) {
            BaseLmAPi.GET_GOMORE_AUTHORIZATION(iGoMoreKeyListener);
        }
    }

    private static void gomoreAuthorization(Activity activity, String mac, String companyApiKey, IGomoreListener iMiGomoreListener) {
        GoMoreUtils.activity = activity;
        GoMoreUtils.iGomoreListener = iMiGomoreListener;
        // Only the read callback matters here. The device ID it delivers becomes the productID for
        // the key request and is later passed on to saveKey.
        IGoMoreKeyListener iGoMoreKeyListener = new IGoMoreKeyListener() {
            @Override
            public void getGoMoreAuthorization(boolean isSuccess, String mcuId) {
                Logger.show("GET_GOMORE_AUTHORIZATION", "getGoMoreAuthorization:" + isSuccess + ",mcuId:" + mcuId);
                if(!isSuccess){
                    if (getIGomoreListener() != null) {
                        getIGomoreListener().unauthorization();
                    }
                    return;
                }
                requestPKey(mac, mcuId, companyApiKey);
            }

            @Override
            public void setGoMoreAuthorization(boolean isSuccess, String mcuID) {

            }
        };

        if (LmAPILite.isInit()) {
            BaseLmAPi.GET_GOMORE_AUTHORIZATION(iGoMoreKeyListener);
        }
        if (LmAPI.isInit()) {
            BaseLmAPi.GET_GOMORE_AUTHORIZATION(iGoMoreKeyListener);
        }

    }
    /**
     * 请求GPKy
     *
     * @param mac
     * @param company_apikey
     */
    private static void requestGomorePKey(String mac, String productID, String company_apikey) {
        GomoreSleepModel.requestGomorePKey(productID, company_apikey).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if(getIGomoreListener() != null){
                    getIGomoreListener().error(code, message);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The response body is parsed into KeyResult. Its key is the value written to the
                // device next, and productID travels along so the later save uses the same ID.
                KeyResult data = new Gson().fromJson(result, KeyResult.class);
                Logger.show("requestGomorePKey", "data:" + data.getKey());
                applyKey(mac, data, productID, company_apikey);
            }
        });
    }

    private static void saveGomoerKey(String mac, String key, String product_key, String s) {
        GomoreSleepModel.saveGomorePKey(mac, key, product_key, s).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if(getIGomoreListener() != null){
                    // A failed save is reported as unauthorization rather than error, even though
                    // the device has already accepted the key by this point.
                    getIGomoreListener().unauthorization();
                }
            }

            @Override
            public void onSuccess(String result) {
                if(getIGomoreListener() != null){
                    getIGomoreListener().authorization();
                }
            }
        });
    }

    private static void setGomoreKey(String mac, KeyResult result, String product_key, String s) {
        // Read once before the device call, so the key written to the device is exactly the one
        // the callback saves to the server.
        String key = result.getKey();
        IGoMoreKeyListener iGoMoreKeyListener = new IGoMoreKeyListener() {
            @Override
            public void getGoMoreAuthorization(boolean isSuccess, String mcuId) {

            }

            @Override
            public void setGoMoreAuthorization(boolean isSuccess, String mcuId) {
                Logger.show("setGoMoreAuthorization", "setGoMoreAuthorization:" + isSuccess + ",mcuId:" + mcuId);
                // Only a successful write continues to the server save. The listener's
                // authorization fires after that save succeeds, not here.
                if(isSuccess){
                    saveKey(mac, key, product_key, s);
                }else {
                    if (getIGomoreListener() != null) {
                        getIGomoreListener().unauthorization();
                    }
                }
            }
        };

        if (LmAPI.isInit()) {
            BaseLmAPi.SET_GOMORE_AUTHORIZATION(key, iGoMoreKeyListener);
        }

        if (LmAPILite.isInit()) {
            BaseLmAPi.SET_GOMORE_AUTHORIZATION(key, iGoMoreKeyListener);
        }
    }

    /**
     * Outcomes of the flow. authorization follows a successful save or an existing key.
     * unauthorization follows a failed device step or save. error carries the server's code and
     * message when a key lookup or request fails.
     */
    public interface IGomoreListener {

        void authorization();

        void unauthorization();

        void error(int code, String message);
    }
}
