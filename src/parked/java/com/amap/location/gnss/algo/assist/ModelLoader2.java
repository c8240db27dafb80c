/*
 * Downloads a tree model as JSON from AlgoConfig.modelUrlPrefix and parses its node arrays into
 * fields, then hands them to ModelState.initModel. The outcome is written to
 * AlgoConfig.modelLoadType. loadModel starts a download only when none is running, tries the
 * primary name and then the fallback on failure, and runs both results on callbackHandler. The
 * loading flag and loadedName stop repeated or overlapping loads; isModelEnabled reads the stored
 * load type.
 */
package com.amap.location.gnss.algo.assist;

import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.gnss.report.GnssHttpClient;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("PMD")
public class ModelLoader2 {

    public ModelLoader2(AmapHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    AmapHandler callbackHandler;

    /**
     * These parallel node arrays are overwritten by every parseModel call and passed as a set to
     * initModel.
     */
    int[] leftChilds;
    int[] rightChilds;
    double[] thresholds;
    int[] indices;
    int[] classes;

    private final int modeZero = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;

    /**
     * Set in loadModel and cleared only inside the posted callbacks, so a download that never
     * calls back blocks all later loads.
     */
    boolean loading = false;
    String loadedName = "";

    /**
     * The fallback name comes first and the primary name second, matching loadModel.
     */
    private void download(final String fileName2, final String fileName) {
        HttpRequest request = new HttpRequest();
        request.url = AlgoConfig.modelUrlPrefix + fileName + ".txt";
        request.addHeader("Referer", "www.map-service.example");
        GnssHttpClient.getInstance().request(request, new GnssHttpClient.ResponseCallback() {
            @Override
            public void onResult(final int status, final int statusCode, final String strJson,
                                 final Throwable cause) {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A one-element array lets the nested fallback runnable write the shared
                        // init result.
                        final int[] loadModel = {0};
                        if (status == 1) {
                            boolean res = parseModel(strJson, fileName);
                            if (res) {
                                loadModel[0] = ModelState.initModel(fileName, leftChilds, rightChilds, thresholds, indices, classes);
                            }
                            // A non-zero init result is stored as is. A failed parse or a zero
                            // result stores 2, which isModelEnabled treats as enabled.
                            if (loadModel[0] != 0) {
                                AlgoConfig.modelLoadType = loadModel[0];
                            } else {
                                AlgoConfig.modelLoadType = 2;
                            }
                            // loadedName and a non-zero type are set whatever the outcome, so
                            // loadModel will not retry these names.
                            loadedName = fileName;
                            loading = false;
                        } else {
                            // 首选模型下载失败，改为下载备选模型
                            request.url = AlgoConfig.modelUrlPrefix + fileName2 + ".txt";
                            // The fallback callback is also posted to callbackHandler.
                            GnssHttpClient.getInstance().request(request, new GnssHttpClient.ResponseCallback() {
                                @Override
                                public void onResult(final int status, final int statusCode, final String strJson,
                                                     final Throwable cause) {
                                    callbackHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (status == 1) {
                                                boolean res = parseModel(strJson, fileName);
                                                if (res) {
                                                    loadModel[0] = ModelState.initModel(fileName2, leftChilds, rightChilds, thresholds, indices, classes);
                                                }
                                            }
                                            if (loadModel[0] != 0) {
                                                AlgoConfig.modelLoadType = loadModel[0];
                                            } else {
                                                AlgoConfig.modelLoadType = 2;
                                            }
                                            loading = false;
                                            loadedName = fileName2;
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public void loadModel(final String fileName2, final String fileName) {
        // The call is skipped once a load has finished and either name matches. For example, after
        // "a" has loaded, loadModel("b", "a") returns at once. While a download is running, any
        // call is ignored, even with other names.
        if (AlgoConfig.modelLoadType != 0 && (fileName.equals(loadedName) || fileName2.equals(loadedName))) {
            return;
        }
        if (!loading) {
            loading = true;
            download(fileName2, fileName);
        }
    }

    // 区分model类型
    final boolean parseModel(final String strJson, String fileName) {
        if (TextUtils.isEmpty(strJson)) {
            return false;
        }
        try {
            JSONObject jSONObject = new JSONObject(strJson);
            leftChilds = parseInts(jSONObject.getJSONArray("leftChilds"));
            rightChilds = parseInts(jSONObject.getJSONArray("rightChilds"));
            indices = parseInts(jSONObject.getJSONArray("indices"));
            classes = parseInts(jSONObject.getJSONArray("classes"));
            thresholds = parseDoubles(jSONObject.getJSONArray("thresholds"));
            AlgoConfig.modelFeatureFlags = parseInts(jSONObject.getJSONArray("featureflag"));
            return true;
        } catch (Exception e) {
            UpTunnel.reportBlockData(100225, ("model load error strJson:" + strJson + "，fileName:" + fileName).getBytes());
            return false;
        }

    }

    /**
     * A JSONException is rethrown as IllegalArgumentException, which parseModel's catch turns into
     * a false result.
     */
    private double[] parseDoubles(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        double[] doubles = null;
        try {
            doubles = new double[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                double d = jsonArray.getDouble(i);
                doubles[i] = d;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return doubles;
    }


    /**
     * Load types 1 and 2 count as enabled, and any other value does not.
     */
    public boolean isModelEnabled() {
        return AlgoConfig.modelLoadType == modeTwo || AlgoConfig.modelLoadType == modeOne;
    }

    private int[] parseInts(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        int[] ints = null;
        try {
            ints = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                int n = jsonArray.getInt(i);
                ints[i] = n;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return ints;
    }
}
