package com.lm.sdk.model;

import com.lm.sdk.library.http.JsonResult;
import com.lm.sdk.library.http.ServerAPIClient;
import com.lm.sdk.mode.AndroidScheduler;
import com.lm.sdk.mode.GoMoreSleep;
import com.lm.sdk.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model类
 */

public class GomoreSleepModel {

    /**
     * 根据deviceId获取到pKey
     */
    public static Observable<JsonResult> getPKeyByDeviceId(String deviceId) {
        // share() lets every subscriber reuse one in-flight request instead of each subscription
        // starting its own call.
        return ServerAPIClient.getApi().getPKeyByDeviceId(deviceId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .share();
    }

    /**
     * 获取gomore的睡眠数据
     */
    public static Observable<JsonResult> getSleepDataWithGoMore(Long startTime, Long endTime, Long userId) {
        // The map keys are the request field names the API expects, so renaming them changes the
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("userId", userId);
        return ServerAPIClient.getApi().getSleepDataWithGoMore(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .share();
    }

    /**
     * Fetches several days in one call; the date list is sent as a single JSON string, not as
     * repeated fields.
     */
    public static Observable<JsonResult> getSleepDataWithGoMoreBatch(List<String> dates, Long userId) {
        Map<String, Object> map = new HashMap<>();

        map.put("userId", userId);
        // Serialized here, so an empty list goes out as "[]" rather than being omitted.
        map.put("dates", GsonUtils.beanToJson(dates));
        return ServerAPIClient.getApi().getSleepDataWithGoMoreBatch(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .share();
    }

    /**
     * 上传gomore的睡眠数据
     */
    public static Observable<JsonResult> insertGomoreSleepList(List<GoMoreSleep> sleepList) {
        return ServerAPIClient.getApi().insertGomoreSleepList(sleepList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .share();
    }

    /**
     * 请求Gomore的pKey
     */
    public static Observable<JsonResult> requestGomorePKey(String companyApiKey, String deviceId) {
        return ServerAPIClient.getApi().requestGomorePKey(companyApiKey, deviceId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .share();
    }

    /**
     * 将Gomore的pKey保存到服务器
     */
    public static Observable<JsonResult> saveGomorePKey(String mac, String pkey, String deviceId, String companyApiKey) {
        // All four values go into one map, so a null argument is still sent under its key.
        Map<String, Object> map = new HashMap<>();
        map.put("companyApiKey", companyApiKey);
        map.put("mac", mac);
        map.put("deviceId", deviceId);
        map.put("pkey", pkey);
        return ServerAPIClient.getApi().saveGomorePKey(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .share();
    }
}
