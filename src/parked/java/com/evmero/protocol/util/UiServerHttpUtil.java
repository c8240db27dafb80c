/*
 * Wraps HttpClient for two jobs: downloading a file to a local path, and fetching the UI themes
 * offered for a device. For the AGPS file, a flag picks the URL from two fixed addresses. The
 * download methods hand the listener to HttpClient.download; an IOException is printed and not
 * rethrown to the caller. getThemeInfo sends device and app details as request parameters and maps
 * the JSON reply to TUiTheme objects with Gson.
 */
package com.evmero.protocol.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.protocol.http.HttpClient;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.model.TUiTheme;
import com.evmero.protocol.model.datas.UIDataServer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UiServerHttpUtil {

    public void downLoadAGpsFile(boolean isRxGps, String savePaht, OnDownLoadListener onDownLoadListener) {
        // The flag is passed to getAGPSFileDownloadUrl, which selects which of its two fixed
        // addresses is fetched.
        String url = getAGPSFileDownloadUrl(isRxGps);
        HttpClient client = new HttpClient(false);
        try {
            client.download(url, savePaht, onDownLoadListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void downloadFile(String url, String savePaht, OnDownLoadListener onDownLoadListener) {
        HttpClient client = new HttpClient(false);
        try {
            client.download(url, savePaht, onDownLoadListener);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getAGPSFileDownloadUrl(boolean isRxGps) {
        String url = "";
        // false selects the first address, true the second.
        if (!isRxGps) {
            url = "https://starcourse.location.io/IhJNMg2dtc/f1e1G7C7E7J7.pgl";
        } else {
            url = "https://starcourse.rx-networks.cn/IhJNMg2dtc/f1e1G7C7E7J7.pgl";
        }

        return url;
    }

    public List<TUiTheme> getThemeInfo(UIDataServer uiDataServer,
                                       String deviceNumber,
                                       String deviceVersion,
                                       String appType,
                                       String appVersion) {
        final List<TUiTheme> list;
        // The three device capability values are sent as decimal strings, e.g. a dial shape of 1
        // becomes "1".
        int dialShape = uiDataServer.getDeviceAialShape();
        int binProtroca = uiDataServer.getBinDataType();
        int maxLength = uiDataServer.getDataCanSendLength();

        HashMap<String, String> map = new HashMap<>();
        map.put("dialShape", dialShape + "");
        map.put("binProtocol", binProtroca + "");
        map.put("maxLength", maxLength + "");

        map.put("deviceNumber", deviceNumber);
        map.put("deviceVersion", deviceVersion);
        map.put("appType", appType);
        map.put("appVersion", appVersion);

        String url = "system/getthemes";
        HttpClient client = new HttpClient();
        final String str = client.request(url, map);

        // A reply equal to Error, ignoring case, yields an empty mutable list; any other reply is
        // parsed as a JSON array of TUiTheme.
        if ("Error".equalsIgnoreCase(str)) {
            list = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass preserves the generic type List<TUiTheme>, which
            // Gson needs to build TUiTheme elements rather than generic maps.
            Type type = new TypeToken<List<TUiTheme>>() {
            }.getType();
            list = gson.fromJson(str, type);
        }

        return list;
    }
}
