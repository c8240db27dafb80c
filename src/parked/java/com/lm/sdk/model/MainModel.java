package com.lm.sdk.model;

import com.lm.sdk.library.http.JsonResult;
import com.lm.sdk.library.http.ServerAPIClient;
import com.lm.sdk.library.model.LoginByCompany;
import com.lm.sdk.mode.AndroidScheduler;
import com.lm.sdk.mode.HistoryDataBean;
import com.lm.sdk.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model类
 */

public class MainModel {

    /**
     * 登录
     */
    public static Observable<JsonResult> createTokenForThirdPartCompany(LoginByCompany login) {
        // Unlike the GomoreSleepModel calls, nothing here uses share(), so each subscription sends
        // its own request.
        return ServerAPIClient.getApi().createTokenForThirdPartCompany(login)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    public static Observable<JsonResult> firmwareList(String version) {
        return ServerAPIClient.getApi().firmwareList(version)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    public static Observable<JsonResult> getCurrentSteps() {
        return ServerAPIClient.getApi().getCurrentSteps()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    /**
     * 获取历史数据
     */
    public static Observable<JsonResult> historyForDevice(long startTime, long endTime) {
        // The range bounds are primitive longs, so they can never be null in the request map.
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return ServerAPIClient.getApi().historyForDevice(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    /**
     * 上传测量记录
     */
    public static Observable<JsonResult> insertMeasureRecord(String mac, String compressedWaveForm,
                                                             String testType) {
        // value, filePath, fileName and label are always sent as empty strings; only mac, testType
        // and the compressed waveform carry data.
        Map<String, Object> map = new HashMap<>();
        map.put("mac", mac);
        map.put("value", "");
        map.put("testType", testType);
        map.put("filePath", "");
        map.put("fileName", "");
        map.put("label", "");
        map.put("compressedWaveForm", compressedWaveForm);

        return ServerAPIClient.getApi().insertMeasureRecord(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    /**
     * 上传历史数据
     */
    public static Observable<JsonResult> uploadHistory(String mac, List<HistoryDataBean> historyDataBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("mac", mac);
        // The history list is serialized to one JSON string under "data", so the server receives
        // text, not a nested array.
        map.put("data", GsonUtils.beanToJson(historyDataBean));
        return ServerAPIClient.getApi().uploadHistory(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    /**
     * Boxed Long bounds allow null to be passed straight through to the API call.
     */
    public static Observable<JsonResult> sleepData(Long start, Long end) {
        return ServerAPIClient.getApi().sleepData(start, end)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    public static Observable<JsonResult> timeline(Long start, Long end) {
        return ServerAPIClient.getApi().timeline(start, end)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    public static Observable<JsonResult> loadSleepDataBatch(List<String> dates) {
        Map<String, Object> map = new HashMap<>();
        // An empty list is still sent, as the JSON string "[]".
        map.put("dates", GsonUtils.beanToJson(dates));
        return ServerAPIClient.getApi().loadSleepDataBatch(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    //获取最新历史数据
    public static Observable<JsonResult> loadUserLatestHistory() {
        // Takes no range, so which records count as "latest" is decided by the server.
        return ServerAPIClient.getApi().loadUserLatestHistory()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

}
