/*
 * Retrofit service interface for the SDK's cloud API. Each method maps to a relative path under
 * app/, resolved against the client's base URL, and returns an rx Observable of the raw JsonResult
 * envelope. Query and path parameters go into the URL, while @Body parameters are serialised as
 * the request body by the converter the client installs.
 */
package com.lm.sdk.library.http;

import com.lm.sdk.library.model.LoginByCompany;
import com.lm.sdk.mode.GoMoreSleep;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api接口
 */

public interface ServerApi {

    /**
     * category is sent as a query string, so category=X requests app/firmwareList?category=X.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("app/firmwareList")
    Observable<JsonResult> firmwareList(@Query("category") String category);

    @GET("app/loadUserLatestHistory")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonResult> loadUserLatestHistory();

    /**
     * sleepData
     * @param startTime 开始时间
     * @param endTime 结束时间
     *
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/sleepData")
    Observable<JsonResult> sleepData(@Query("startTime") Long startTime, @Query("endTime") Long endTime);

    /**
     * timeline
     * @param startTime 开始时间
     * @param endTime 结束时间
     *
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/timeline")
    Observable<JsonResult> timeline(@Query("startTime") Long startTime, @Query("endTime") Long endTime);


    /**
     * The whole list is sent as one JSON array body.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/insertGomoreSleepList")
    Observable<JsonResult> insertGomoreSleepList(@Body List<GoMoreSleep> goMoreSleeps);
    /**
     * The map is sent as a JSON object whose keys are the field names the server receives. The
     * compiler does not check those keys, so a misspelt key is sent unchanged.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/insertMeasureRecordRequest")
    Observable<JsonResult> insertMeasureRecord(@Body Map<String, Object> params);

    /**
     * This call, its batch variant and the calls below that take a Map all depend on the caller
     * building the right keys. No typed request class does that for them.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/getSleepDataWithGoMore")
    Observable<JsonResult> getSleepDataWithGoMore(@Body Map<String, Object> params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/getSleepDataWithGoMoreBatch")
    Observable<JsonResult> getSleepDataWithGoMoreBatch(@Body Map<String, Object> params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/loadSleepDataBatch")
    Observable<JsonResult> loadSleepDataBatch(@Body Map<String, Object> params);
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/historyForDevice")
    Observable<JsonResult> historyForDevice(@Body Map<String, Object> params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/saveGomorePKey")
    Observable<JsonResult> saveGomorePKey(@Body Map<String, Object> params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/uploadHistory")
    Observable<JsonResult> uploadHistory(@Body Map<String, Object> params);


    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("app/getCurrentSteps")
    Observable<JsonResult> getCurrentSteps();

    /**
     * deviceId replaces the {deviceId} segment, and Retrofit URL-encodes it by default.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("app/getPKeyByDeviceId/{deviceId}")
    Observable<JsonResult> getPKeyByDeviceId(@Path("deviceId") String deviceId);

    /**
     * Combines a path value and a query value: deviceId fills the path segment and apiKey is
     * appended as ?apiKey=.
     */
    @GET("app/requestGomorePKey/{deviceId}")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonResult> requestGomorePKey(@Path("deviceId") String deviceId, @Query("apiKey") String apiKey);

    /**
     *  LMToken
     * @param dataObject 请求参数
     *
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/createTokenForThirdPartCompany")
    Observable<JsonResult> createTokenForThirdPartCompany(@Body LoginByCompany dataObject);


}
