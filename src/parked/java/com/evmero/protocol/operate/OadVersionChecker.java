/*
 * Checks a firmware (OAD) server for a newer version and, when asked, downloads, verifies and
 * installs it. checkOadVersion builds the request parameters and runs startFetchVersionInfo on a
 * new thread, which queries the server, parses the JSON reply into an OadFileBean and compares
 * dotted versions as integers. Results go to whichever of the two listeners the chosen constructor
 * set. With auto-download on, the local file is reused if its MD5 matches, or downloaded and
 * checked again; a passing check hands off to OadUpdater. The static oadDir is shared by every
 * instance and is reset on each check.
 */
package com.evmero.protocol.operate;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.http.HttpClient;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.listener.oad.OnGetOadVersionListener;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.OadFileBean;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.util.FileHashUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OadVersionChecker {
    /**
     * Set only by the first constructor; the other constructor leaves it null, so every use is
     * null-checked.
     */
    OnUpdateCheckListener updateListener;
    private Context context;
    OadSetting setting;
    /**
     * Static, so each new check overwrites the directory used by all instances; it is empty until
     * a check has run.
     */
    public static String oadDir = "";
    OnGetOadVersionListener versionListener;

    /**
     * Set up for the full update flow; versionListener stays null, so only update callbacks fire.
     */
    public OadVersionChecker(Context context, OadSetting setting, OnUpdateCheckListener updateListener) {
        this.context = context;
        this.setting = setting;
        this.updateListener = updateListener;// 升级回调
    }

    /**
     * Set up only to report version info; updateListener stays null, so nothing is downloaded or
     * installed.
     */
    public OadVersionChecker(Context context, OadSetting setting, OnGetOadVersionListener versionListener) {
        this.context = context;
        this.setting = setting;
        this.versionListener = versionListener;// 获取版本回调
    }

    /**
     * Returns at once, because the network request runs on a separate thread.
     */
    public void checkOadVersion() {// get the oad file,and check and update step by step
        String devicetype = String.valueOf(setting.getDeviceNumber());// get device type
        oadDir = context.getExternalFilesDir(null) + File.separator + "vpsdk" + File.separator;// file dir
        final Map<String, String> map = new HashMap<String, String>();
        map.put("type", "android");
        map.put("devicetype", devicetype);
        map.put("testVersion", setting.getDeviceTestVersion());

        // Every listener callback raised by startFetchVersionInfo runs on this background thread,
        // not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startFetchVersionInfo(setting.getDeviceVersion(), map, setting.isDebug(), setting.getHostUrl());
            }
        }).start();
    }


    /**
     * Steps run in order: fetch, parse, check the bean is complete, compare versions, notify, then
     * download or verify only when the version is newer and updateListener is set.
     */
    private void startFetchVersionInfo(String deviceVersion, Map<String, String> param, boolean debug, String hostUrl) {
        oadDir = context.getExternalFilesDir(null) + File.separator + "vpsdk" + File.separator;// file dir

        // create a http client
        HttpClient client;
        if (debug) {
            // Debug模式
            client = new HttpClient(true);
        } else {
            // 非Debug模式，使用提供的URL作为baseurl,如果hostUrl未提供，使用默认地址
            if (!TextUtils.isEmpty(hostUrl)) {
                client = new HttpClient(hostUrl + "/api/");
            } else {
                client = new HttpClient();
            }
        }
        String result = client.request("Version/GetVersionForSport", param);
        // parse the result info
        OadFileBean fileBean = parseOadInfo(result);
        boolean isNewerVersion = false;

        // When parsing fails the bean stays empty, so this check sends control to the else branch
        // below.
        if (isBeanComplete(fileBean)) {//success
            // 检查是否有新版本
            isNewerVersion = isNewerVersion(deviceVersion, fileBean.getDeviceVersion());
            if (updateListener != null) {
                // The server's DeviceType string is reported as an int, e.g. "12" gives 12 and a
                // blank or non-numeric value gives 0.
                updateListener.onNetVersionInfo(parseVersionNumber(fileBean.getDeviceNumber()), fileBean.getDeviceVersion(), fileBean.getDes());
            }
            if (versionListener != null) {
                // 新版本信息通知
                versionListener.onNetOadInfo(parseVersionNumber(fileBean.getDeviceNumber()), fileBean.getDeviceVersion(), fileBean.getDes(), isNewerVersion);
                versionListener.onNetOadDetailInfo(fileBean, isNewerVersion);
            }

            // Version-only instances stop after their notifications, because updateListener is
            // null for them.
            if (isNewerVersion && updateListener != null) {// if have newest version
                if (setting.isAutoDownload()) {// auto download the oad from net
                    String extension = getFileExtension(fileBean.getDownUrl());// get newest file extension
                    // Example: oadDir + "12_1.3.0.bin" for device 12, version 1.3.0 and a URL
                    // ending in ".bin".
                    String oadFile = oadDir + fileBean.getDeviceNumber() + "_" + fileBean.getDeviceVersion() + "." + extension;// local oad file full path
                    String checkMD5 = fileBean.getMd5();// newest oad file md5
                    // Canonical paths are compared, so a device number or version holding "../"
                    // that resolves outside oadDir gets code 13 instead of a write.
                    if (!isInsideOadDir(oadFile)) {// the local file must stay inside the oad dir
                        updateListener.onCheckFail(13);
                    } else if (!prepareLocalFile(oadFile) || !runLocalCheck(oadFile, checkMD5)) {// if the local oad file is missing or run the local check fail
                        downloadFile(fileBean.getDownUrl(), oadFile, checkMD5);// download the oad file ,and run the local check
                    }
                } else {// not auto download oad file
                    if (updateListener != null) {
                        // 不自动下载，通知远端的oad文件信息
                        updateListener.onRemoteOadFileGet(fileBean);
                        // 有可用新版本
                        updateListener.onCheckSuccess(fileBean.getDownUrl());
                    }
                }
            } else {
                if (updateListener != null) {
                    // 当前已是最新版本
                    updateListener.onCheckFail(14);
                }
            }
        } else {
            if (updateListener != null) {
                // bean信息不完整
                updateListener.onCheckFail(13);
            }
            // Echoes the locally configured device number and version, with an empty description
            // and isNewerVersion false.
            if (versionListener != null) {
                // 新版本信息通知
                versionListener.onNetOadInfo(setting.getDeviceNumber(), setting.getDeviceVersion(), "", isNewerVersion);
                OadFileBean oadBean = new OadFileBean();
                oadBean.setDeviceNumber("" + setting.getDeviceNumber());
                oadBean.setDeviceVersion(setting.getDeviceVersion());
                versionListener.onNetOadDetailInfo(oadBean, false);
            }
        }

    }


    /**
     * Returns true only when the file exists and its MD5 matches. As a side effect it reports
     * success and starts OadUpdater, or reports 15 or 16.
     */
    private boolean runLocalCheck(String oadFile, String checkMD5) {// run the local check
        boolean isRight = false;
        boolean preFile = prepareLocalFile(oadFile);// prepare local file
        if (preFile) {// exits the target file
            isRight = md5Matches(oadFile, checkMD5);// check md5 value
            if (isRight) {// md5 passed
                if (updateListener != null) {
                    updateListener.onCheckSuccess(oadFile);// 检测完成
                }
                new OadUpdater(context, setting, updateListener).start();// start the oad update
            } else {// md5 fail
                if (updateListener != null) {
                    updateListener.onCheckFail(16);// target file validate fail
                }
            }
        } else {// no target file
            if (updateListener != null) {
                updateListener.onCheckFail(15);// file not found
            }
        }
        return preFile && isRight;// return the local check result
    }

    /**
     * 校验本地文件的md5
     *
     * @param filePath filePath
     * @param checkMD5 checkMD5
     */
    private boolean md5Matches(String filePath, String checkMD5) {// check md5
        // The comparison ignores case, so a hex digest in upper case matches one in lower case.
        String fileMD5 = FileHashUtil.computeMd5(filePath);// get the local file md5
        if (fileMD5.toLowerCase().equals(checkMD5.toLowerCase())) {// matchers
            return true;
        } else {
            return false;
        }

    }

    /**
     * 下载新服务文件
     *
     * @param url       url
     * @param localFile localFile
     * @param checkMD5  checkMD5
     */
    private void downloadFile(String url, final String localFile, final String checkMD5) {//download file to local
        // The boolean client is created here whatever the debug setting; the URL comes straight
        // from the server reply.
        HttpClient client = new HttpClient(false);
        try {
            client.download(url, localFile, new OnDownLoadListener() {
                @Override
                public void onProgress(float progress) {
                    //downLoading...
                    if (updateListener != null) {
                        updateListener.onDownLoadOadFile(progress);
                    }
                }

                // The downloaded file is verified the same way as an existing one, so a good
                // download goes straight on to the update.
                @Override
                public void onFinish() {
                    //download finish

                    runLocalCheck(localFile, checkMD5);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Even when the download throws, the check still runs; it reports 15 if no file was
            // written, or verifies whatever file is there.
            runLocalCheck(localFile, checkMD5);
        }
    }

    private OadFileBean parseOadInfo(String info) {
        OadFileBean oadBean = new OadFileBean();
        try {
            JSONObject jsonObject = new JSONObject(info);
            JSONObject verInfoObject = jsonObject.getJSONObject("Version3");
            String deviceType = verInfoObject.getString("DeviceType");
            String NewVersion = verInfoObject.getString("NewVersion");
            String NewMD5 = verInfoObject.getString("NewMD5");
            String NewUrl = verInfoObject.getString("NewUrl");
            String NewSize = verInfoObject.getString("NewSize");
            String Des = verInfoObject.getString("Des");
            oadBean.setDeviceNumber(deviceType);
            oadBean.setDeviceVersion(NewVersion);
            oadBean.setMd5(NewMD5);
            oadBean.setDownUrl(NewUrl);
            oadBean.setSize(NewSize);
            oadBean.setDes(Des);
            oadBean.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error the bean is returned with only the fields set before the failing key, so
        // isBeanComplete rejects it.
        return oadBean;
    }

    private boolean isInsideOadDir(String filePath) {
        try {
            // The trailing separator stops a sibling such as ".../vpsdk2/x" from passing the
            // prefix test.
            String base = new File(oadDir).getCanonicalPath() + File.separator;
            return new File(filePath).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private String getFileExtension(String url) {// get the file extension
        // xxxx.abc -> abc, "zip" when there is no extension
        String fileEx = "zip";
        if (url != null && url.length() > 0) {
            // Splits the whole URL on dots and takes the last piece, e.g. "h/fw/app.bin" gives
            // "bin".
            String[] temp = url.split("\\.");
            if (temp != null && temp.length > 1) {// the last part is the extension, e.g. "zip"
                int len = temp.length;
                fileEx = temp[len - 1];
            }
            return fileEx;
        }

        return fileEx;
    }

    /**
     * 准备本地文件
     *
     * @param localFilePath 本地路径
     */
    private boolean prepareLocalFile(String localFilePath) {
        // Creates the directory if needed, even when it is only being used to test for the file;
        // mkdir makes just the last level.
        File f = new File(oadDir);
        if (!f.exists()) {
            f.mkdir();
        }
        File file = new File(localFilePath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 参数完整，并且不等于""
     *
     * @param info info
     * @return
     */
    private boolean isBeanComplete(OadFileBean info) {
        // basebean
        boolean a1 = isNotEmpty(info.getDeviceNumber());
        boolean a2 = isNotEmpty(info.getDownUrl());
        boolean a3 = isNotEmpty(info.getDeviceVersion());
        boolean a4 = isNotEmpty(info.getSize());
        boolean a5 = isNotEmpty(info.getMd5());
        // Des is not required, so an empty description still counts as complete.
        return a1 && a2 && a3 && a4 && a5;

    }

    /**
     * 字符串 不为空和为""
     *
     * @param s s
     */
    private boolean isNotEmpty(String s) {
        boolean r = true;
        if (s == null || s.equals("")) {
            r = false;
        }
        return r;
    }

    /**
     * 是否是最新版本
     *
     * @param deviceV     deviceV
     * @param currentDesV currentDesV
     */

    private boolean isNewerVersion(String deviceV, String currentDesV) {
        // 转换为int 再比较
        int deviceint = versionToInt(deviceV);
        int servierint = versionToInt(currentDesV);
        // Example: device "1.2.1" gives 121 and server "1.3.0" gives 130, so 130 > 121 means
        // newer; equal values are not newer.
        if (servierint > deviceint) {
            return true;
        } else {
            return false;
        }
    }

    private int parseVersionNumber(String stringversion) {
        int r = 0;
        if (isNotEmpty(stringversion)) {
            try {
                // Parsing through Float accepts decimal strings and truncates them, e.g. "2.7"
                // gives 2. Text that isn't a number is caught and leaves 0.
                Float aFloat = Float.valueOf(stringversion);
                r = (int) aFloat.floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return r;
    }

    /**
     * 1.2.1 --->121
     *
     * @param version version
     */
    private int versionToInt(String version) {
        // The split is on a literal dot; removing the dots joins the digits, e.g. "1.2.1" gives
        // "121".
        String[] split = version.split("\\.");
        String backValue = "";
        for (int i = 0; i < split.length; i++) {
            backValue += split[i];
        }
        return parseVersionNumber(backValue);
    }
}
