/*
 * Manages watch faces on a connected watch through WatchManager, and converts photos into the
 * device's background image format. A dial survey lists the watch file system and keeps paths
 * containing "/watch". It then queries each file's message one at a time on the main looper and
 * sorts the file into system, server or picture dials by marker strings in that message, reporting
 * through OnWatchDialInfoGetListener. A photo upload is a chain of callbacks: convert the large
 * image, convert the thumbnail, switch to the picture dial, write the thumbnail, then write the
 * large image. Each written file is enabled as the custom background, and progress goes to
 * JLTransferPicDialListener. Both flows share the singleton's lists, paths and listeners, so an
 * upload needs picFatFile from a finished survey, and release() resets that state.
 */
package com.inuker.bluetooth.library.jieli.dial;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.response.TargetInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("LongLogTag")
public class JLWatchFaceManager {

    //单例
    private JLWatchFaceManager() {
    }


    /**
     * The JVM initialises Holder the first time getInstance runs, which creates the single
     * instance lazily without explicit locking.
     */
    public static final class Holder {
        private static final JLWatchFaceManager INSTANCE = new JLWatchFaceManager();

        public static JLWatchFaceManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Static entry used by every static switch2 method below; it delegates to Holder, so all
     * callers share the same lists and listeners.
     */
    public static JLWatchFaceManager getInstance() {
        return Holder.getInstance();
    }

    public static final String TAG = JLWatchFaceManager.class.getSimpleName() + "-杰理-";
    /**
     * The three dial constants are searched for as substrings of the message text that
     * getWatchMessage returns for each file; a match puts the file in the system, server or
     * picture group.
     */
    public static final String SYSTEM_DIAL = "00000000-0000-0000-0000-000000000000";
    public static final String SERVICE_DIAL = "22222222-2222-2222-2222-222222222222";
    public static final String PIC_DIAL = "11111111-1111-1111-1111-111111111111";
    /**
     * serverFatFiles and systemFatFiles hold classified dials in discovery order, so index 0 is
     * the first match. allFatFile is the queue of /watch files still to query. originFatFile keeps
     * the full unfiltered listing, which the transfer methods scan to choose replacing over
     * creating.
     */
    List<FatFile> serverFatFiles = new ArrayList<>();
    List<FatFile> systemFatFiles = new ArrayList<>();
    List<FatFile> allFatFile = new ArrayList<>();
    List<FatFile> originFatFile = new ArrayList<>();
    /**
     * picFatFile is set by the survey to the last file whose message holds PIC_DIAL, and a picture
     * transfer cannot start without it; null means no picture dial was found or release() ran.
     */
    public FatFile picFatFile = null;
    public FatFile currentFatFile = null;
    /**
     * Converted output paths: jlBGPFilePath is the large image, jlBGPFileScalePath the thumbnail
     * and jlBGPFileAIPreviewPath the AI preview. Each is filled in only after its conversion
     * succeeds and is read by the matching transfer method.
     */
    String jlBGPFilePath = null;
    String jlBGPFileAIPreviewPath = null;
    String jlBGPFileScalePath = null;
    /**
     * Output file names for the large and thumbnail images. The conversion callback finds these in
     * the output path to tell which stage finished, and the transfer methods compare them
     * case-insensitively with existing watch files.
     */
    private static final String JL_PIC_BGP_BIG = "bgp_w001";
    private static final String JL_PIC_BGP_SMALL = "bgp_w000";
    public static final String AI_PREVIEW_DIAL_FACE_FILE = "bgp_w_ai";

    /**
     * Inputs and outputs saved by startBmpConvert, so the conversion callback can start the
     * thumbnail stage after the large image finishes.
     */
    private String bigBgInPath, bigBgOutPath, smallBgInPath, smallBgOutPath;
    public OnJLWatchFileSystemInitListener initListener;
    /**
     * Receives picture upload events. It is set by startTransferPicDial or
     * setJLTransferPicDialListener and cleared by release(), which is why every use is
     * null-checked.
     */
    private JLTransferPicDialListener listener;
    private final BmpConvert mBmpConvert = new BmpConvert();
    /**
     * Static flag set from the watch system init callback (true only for code 0) and cleared by
     * release(). Together with the auth state, it decides whether checkJLSDKAndInit reinitialises
     * or only lists dials.
     */
    public volatile static boolean isJLFileSystemInit = false;
    /**
     * Guards getWatchDialInfo against overlapping list requests. It covers only the listWatchList
     * call and is cleared once the listing has been handed to getAllWatchInfo.
     */
    private volatile boolean isGettingFileSystem = false;
    /**
     * Handler on the main looper; the delayed per-dial reads and the delayed enabling of the large
     * image run on the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Updated to the first server dial's name during the survey and set to an empty string by
     * release(); getCurrentServerDialName reads the list, not this field.
     */
    public String currentServerDialName = null;

    /**
     * The result comes from serverFatFiles rather than currentServerDialName. With no classified
     * server dial it returns an empty string, which the switch methods treat as missing.
     */
    public String getCurrentServerDialName() {
        if (serverFatFiles.size() <= 0) {
            return "";
        } else {

            return serverFatFiles.get(0).getName();
        }
    }

    public void setCurrentServerDialName(String currentServerDialName) {
        this.currentServerDialName = currentServerDialName;
    }

    public String getPicDialName() {
        if (picFatFile == null) {
            return "";
        }
        return picFatFile.getName();
    }

    /**
     * The path is built by prefixing "/" to the dial name: a picture dial named "dialA" gives
     * "/dialA", which setDial passes to the watch.
     */
    public static void switch2PicDial() {
        String picDialName = JLWatchFaceManager.getInstance().getPicDialName();
        if (TextUtils.isEmpty(picDialName)) {
            Log.e(TAG, "不存在照片表盘");
            return;
        }
        Log.i(TAG, "切换到照片表盘：" + picDialName);
        JLWatchFaceManager.getInstance().setDial("/" + picDialName);
    }


    /**
     * Uses the first server dial; with no classified server dial it logs and returns without
     * contacting the watch.
     */
    public static void switch2ServerDial() {

        String currentServerDialName = JLWatchFaceManager.getInstance().getCurrentServerDialName();
        if (TextUtils.isEmpty(currentServerDialName)) {
            Log.e(TAG, "不存在服务器表盘");
            return;
        }
        Log.e(TAG, "切换到市场表盘：" + currentServerDialName);
        JLWatchFaceManager.getInstance().setDial("/" + currentServerDialName);
    }

    /**
     * Uses the full stored path of the first system dial, unlike the picture and server switches,
     * which build "/" plus the name.
     */
    public static void switch2SystemDial() {
        if (JLWatchFaceManager.getInstance().getSystemFatFiles().isEmpty()) {
            Log.e(TAG, "不存在系统表盘");
            return;
        }
        String path = JLWatchFaceManager.getInstance().getSystemFatFiles().get(0).getPath();
        Log.e(TAG, "切换到系统表盘：" + path);
        JLWatchFaceManager.getInstance().setDial(path);
    }


    /**
     * 切换到系统表盘
     *
     * @param index 0-系统系统表盘个数
     */
    public static void switch2SystemDial(int index) {
        // Valid indexes run from 0 to size-1: with 3 system dials, index 3 is rejected and logged
        // as outside 0-2. With an empty list every index fails, since size-1 is -1.
        int size = JLWatchFaceManager.getInstance().getSystemFatFiles().size();
        if (index < 0 || index >= size) {
            Log.e(TAG, "切换到系统表盘错误，系统表盘个数：" + size + " ,切换的表盘index:" + index + "不在0-" + (size - 1) + "范围内");
        } else {
            String path = JLWatchFaceManager.getInstance().getSystemFatFiles().get(index).getPath();
            Log.e(TAG, "切换到系统表盘：" + path);
            JLWatchFaceManager.getInstance().setDial(path);
        }
    }

    /**
     * Passes no callback, so whether the watch accepted the switch is not reported to the caller.
     */
    public void setServiceDial() {
        if (serverFatFiles.isEmpty()) {
            Log.e(TAG, "服务器表盘列表为空");
            return;
        }
        WatchManager.getInstance().setCurrentWatchInfo(serverFatFiles.get(0).getPath(), null);
    }

    public int getSystemFatFileSize() {
        return systemFatFiles.size();
    }

    /**
     * Same as setServiceDial but for the picture dial; the outcome is not reported either.
     */
    public void setPicDial() {
        if (picFatFile == null) {
            Log.e(TAG, "Get picture dial failed!");
            return;
        }
        WatchManager.getInstance().setCurrentWatchInfo(picFatFile.getPath(), null);
    }

    /**
     * Results from the watch are only logged; callers learn nothing about success or failure
     * through this method.
     */
    public void setDial(String fatFilePath) {
        WatchManager.getInstance().setCurrentWatchInfo(fatFilePath, new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile fatFile) {
                if (fatFile != null) {
                    Log.e(TAG, "-setDial- 使能表盘成功   FatFile = " + fatFile.toString());
                } else {
                    Log.e(TAG, "-setDial- 使能表盘成功   FatFile = null ");
                }
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "-setDial- onFailed   baseError " + baseError.toString());
            }
        });
    }

    public void setPictureDial(String picPath, JLTransferPicDialListener jlTransferPicDialListener) {
    }

    /**
     * Returns false at the first argument that TextUtils.isEmpty rejects, so a single null or
     * zero-length path stops the whole conversion.
     */
    private boolean checkNotNull(String... strings) {
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 转换图片为杰理表盘格式
     *
     * @param inPath  源图片地址
     * @param outPath 转换后的文件地址
     */
    private void convertCropFile2JLBGPFile(String inPath, String outPath) {
        // These two name checks only choose a log message; the next stage is decided later from
        // the converter's output path.
        if (outPath.contains(JL_PIC_BGP_BIG)) {
            Log.i(TAG, "开始转换杰理表盘大图：" + "inPath = " + inPath + ", outPath = " + outPath);
        }
        if (outPath.contains(JL_PIC_BGP_SMALL)) {
            Log.i(TAG, "开始转换杰理表盘缩略图：" + "inPath = " + inPath + ", outPath = " + outPath);
        }
        Log.e(TAG, "转换为JL的图片文件格式：inPath = " + inPath + " , outPath = " + outPath);
        // The converter mode comes from the connected device's info: mode 1 when no info is
        // available or the SDK type is 9, otherwise mode 0.
        TargetInfoResponse deviceInfo = WatchManager.getInstance().getDeviceInfo(WatchManager.getInstance().getConnectedDevice());
        int type;
        if (null == deviceInfo || deviceInfo.getSdkType() == 9) {
            type = 1;
        } else {
            type = 0;
        }
        // Conversion is asynchronous and the next stage starts from onStop, so this method returns
        // before the output file exists.
        mBmpConvert.bitmapConvert(type, inPath, outPath, new OnConvertListener() {
            @Override
            public void onStart(String s) {
                Log.e(TAG, "-bitmapConvert- 开始转换 图片 path = " + s);
            }

            @Override
            public void onStop(boolean b, String s) {
            }

            @Override
            public void onStop(ConvertResult convertResult, String s) {
                Log.e(TAG, "-bitmapConvert-  转换完成 result = " + convertResult.isConvertSuccess() + ", output = " + s);
                // The next step is picked from the output name. The big image leads on to
                // converting the thumbnail, the thumbnail leads on to the transfer, and an AI
                // preview is sent by itself. A failed conversion stops the chain and reports an error.
                if (convertResult.isConvertSuccess()) {
                    if (s.toLowerCase().contains(JL_PIC_BGP_SMALL)) {
                        // Stores outPath captured from this call, whereas the AI branch below
                        // stores the path s reported by the converter.
                        jlBGPFileScalePath = outPath;
                        //缩略图转换完成，开始传输缩放图
                        transferPicDial();
                    } else if (s.toLowerCase().contains(JL_PIC_BGP_BIG)) {
                        jlBGPFilePath = outPath;
                        //大图转换完成，继续转换缩略图
                        convertCropFile2JLBGPFile(smallBgInPath, smallBgOutPath);
                    } else if (s.toLowerCase().contains(AI_PREVIEW_DIAL_FACE_FILE)) {
                        jlBGPFileAIPreviewPath = s;
                        //AI预览图转换完成，开始传输
                        transferAIPreviewBGPFile();
                    }
                } else if (JLWatchFaceManager.this.listener != null) {
                    JLWatchFaceManager.this.listener.onTransferError(-1, "图片转换失败");
                }
            }
        });
    }

    /**
     * Convenience form with no dial listener; results reach only initListener.
     */
    public void checkJLSDKAndInit() {
        checkJLSDKAndInit(null);
    }

    public OnWatchDialInfoGetListener dialInfoGetListener;

    public void checkJLSDKAndInit(OnWatchDialInfoGetListener onWatchDialInfoGetListener) {
        // Stored first because the init callback later reads this field, not a parameter, to
        // continue with the dial listing.
        this.dialInfoGetListener = onWatchDialInfoGetListener;
        Log.d(TAG, "杰理---- isJLFileSystemInit = " + isJLFileSystemInit + " isJLAuthPass = " + RcspAuthManager.getInstance().isAuthPass());
        if (onWatchDialInfoGetListener != null) {
            onWatchDialInfoGetListener.onWatchDialInfoGetStart();
        }
        // Reinitialises when either the file system flag is false or authentication has not
        // passed; otherwise the file system is usable and only the listing is refreshed.
        if (!isJLFileSystemInit || !RcspAuthManager.getInstance().isAuthPass()) {
            //初始化JL-SDK
            initWatchManger();
        } else {
            getWatchDialInfo(onWatchDialInfoGetListener);
        }
    }

    //开始转换图片，先转换大图，再转换缩略图
    public void startBmpConvert(String bigBgInPath, String bigBgOutPath, String smallBgInPath, String smallBgOutPath) {
        // All four paths are required up front because the thumbnail paths are used later from the
        // conversion callback, after this method has returned.
        if (!checkNotNull(bigBgInPath, bigBgOutPath, smallBgInPath, smallBgOutPath)) {
            Log.e(TAG, "|---> error 错误 参数不能为空");
            return;
        }
        this.bigBgInPath = bigBgInPath;
        this.bigBgOutPath = bigBgOutPath;
        this.smallBgInPath = smallBgInPath;
        this.smallBgOutPath = smallBgOutPath;
        Log.d(TAG, "开始转换图片为杰理表盘格式：\n" + "【 bigBgInPath = " + this.bigBgInPath + " , bigBgOutPath = " + this.bigBgOutPath + " 】\n" + " 【 smallBgInPath = " + this.smallBgInPath + " , smallBgOutPath = " + this.smallBgOutPath + " 】");
        // Starts only the large-image conversion; its success callback starts the thumbnail, and
        // the thumbnail's success starts the transfer.
        convertCropFile2JLBGPFile(this.bigBgInPath, this.bigBgOutPath);
    }

    public void startTransferAIPreview(String smallBgOutPathParent, String smallBgOutPathName) {
        // Converts the file to a sibling output named AI_PREVIEW_DIAL_FACE_FILE. With
        // "/data/x/bgp_w000" and name "bgp_w000", the output is "/data/x/bgp_w_ai". String.replace
        // swaps every occurrence of the name in the path, not only the last segment.
        convertCropFile2JLBGPFile(smallBgOutPathParent, smallBgOutPathParent.replace(smallBgOutPathName, AI_PREVIEW_DIAL_FACE_FILE));
    }

    //传输缩放图，完成后再传输大图
    public void transferPicDial() {
        // Both converted paths must be set, and a survey must have found the picture dial. A
        // missing picFatFile is reported to the listener with code -1, while missing paths are
        // only logged.
        if (TextUtils.isEmpty(jlBGPFilePath) || TextUtils.isEmpty(jlBGPFileScalePath)) {
            Log.e(TAG, "缩略图地址和大图地址不能为空");
            return;
        }
        if (picFatFile == null) {
            Log.e(TAG, "杰理表盘获取照片表盘【FatFile】失败");
            if (listener != null) {
                listener.onTransferError(-1, "杰理表盘获取照片表盘【FatFile】失败");
            }
            return;
        }
        // The thumbnail goes first; the large image follows from the thumbnail's completion
        // callback.
        transferScaleBGPFile();
    }

    public void startTransferPicDial(String absolutePicPath, String smallBgInPath, JLTransferPicDialListener dialListener) {
        Log.v(TAG, "开始传输杰理照片表盘，absolutePicPath = " + absolutePicPath);
        // Validation failures here are only logged; the listener has not been stored yet, so no
        // error callback fires.
        if (TextUtils.isEmpty(absolutePicPath)) {
            Log.e(TAG, "请输入有效的照片文件地址");
            return;
        }
        File file = new File(absolutePicPath);
        if (!file.exists()) {
            Log.e(TAG, "当前照片文件不存在，请检查当前文件是否正确。" + "absolutePicPath = " + absolutePicPath);
            return;
        }
        // Stored only after validation, so the later conversion and transfer callbacks report to
        // this listener.
        listener = dialListener;
        // Output paths reuse the photo's directory. For "/sdcard/pics/photo.jpg", oldName is
        // "photo.jpg", which gives "/sdcard/pics/bgp_w001" for the large image and
        // "/sdcard/pics/bgp_w000" for the thumbnail. The thumbnail source is the separate
        // smallBgInPath argument.
        String oldName = absolutePicPath.substring(absolutePicPath.lastIndexOf("/") + 1);
        startBmpConvert(absolutePicPath, absolutePicPath.replace(oldName, JL_PIC_BGP_BIG), smallBgInPath, absolutePicPath.replace(oldName, JL_PIC_BGP_SMALL));
    }

    private void deleteAllTempFile() {
    }

    //回调
    public interface JLTransferPicDialListener {
        /**
         * On a successful picture upload, events arrive in this order: start when the thumbnail
         * write begins, progress from 0 to 100 across both files, thumbnail complete, then large
         * image complete and transfer complete. The AI preview path instead reports raw progress,
         * AI preview complete and transfer complete.
         */
        void onJLTransferPicDialStart();

        /**
         * 表盘数据传输进度
         *
         * @param v 百分比进度
         */
        void onTransferPicDialProgress(int v);

        /**
         * 表盘数据传输错误
         *
         * @param errorCode sdk错误码
         * @param errorMsg  sdk错误信息
         */
        void onTransferError(int errorCode, String errorMsg);

        void onLowPower();

        /**
         * 传输完成
         */
        void onTransferComplete();

        void onBigBGPFileTransferComplete();

        void onScaleBGPFileTransferComplete();

        void onAIPreviewTransferComplete();

    }


    /**
     * 传输 缩放图文件
     */
    private void transferScaleBGPFile() {

        // Recovers from missing state by relisting the watch dials rather than reporting an error,
        // so the listener gets no callback on this path.
        Log.e(TAG, "-transferScaleBGPFile- jlBGPFileScalePath  = " + jlBGPFileScalePath + " , picFatFile = " + picFatFile);
        if (picFatFile == null || jlBGPFileScalePath == null) {
            Log.e(TAG, "-transferScaleBGPFile- 杰理照片表盘sdk获取照片文件初始化失败  重新开始 ");
            initWatchServiceDials();
            return;
        }
        // The picture dial is made current before writing. If that switch fails, the error code
        // and message are forwarded and nothing is written.
        WatchManager.getInstance().setCurrentWatchInfo(picFatFile.getPath(), new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile fatFile) {
                Log.e(TAG, "-createWatchFile- 切换到照片表盘 ---》设置成功 ---》 fatFile = " + fatFile);
                Log.e(TAG, "-createWatchFile- 切换到照片表盘 ---》设置成功 ---》 jlBGPFileScalePath = " + jlBGPFileScalePath);
                // If the original listing already holds a file named BGP_W000 in any case, the
                // thumbnail replaces it; otherwise a new file is created.
                boolean deleteFile = false;
                for (int i = 0; i < originFatFile.size(); i++) {
                    FatFile fatFile1 = originFatFile.get(i);
                    if (fatFile1.getName().equalsIgnoreCase("BGP_W000")) {
                        deleteFile = true;
                        break;
                    }
                }
                OnFatFileProgressListener listener = new OnFatFileProgressListener() {
                    @Override
                    public void onStart(String s) {
                        Log.e(TAG, "-createWatchFile- 缩略图  onStart s = " + s);
                        if (JLWatchFaceManager.this.listener != null) {
                            JLWatchFaceManager.this.listener.onJLTransferPicDialStart();
                        }
                    }

                    @Override
                    public void onStop(int i) {
                        Log.e(TAG, "-createWatchFile- 缩略图   onStop i = " + i);
                        String logMsg = "----插入%s结束----\n结果：";
                        logMsg = String.format(Locale.CHINA, logMsg, "自定义背景");
                        // Code 0 means success: the thumbnail is enabled as the custom background
                        // and the large image transfer begins. Code 20 is reported with an
                        // out-of-space message; any other code gets the library's message for that
                        // code.
                        if (i == 0) {
                            String fatFilePath = FatUtil.getFatFilePath(jlBGPFileScalePath);
                            enableFatFile(fatFilePath);
                            if (JLWatchFaceManager.this.listener != null) {
                                JLWatchFaceManager.this.listener.onScaleBGPFileTransferComplete();
                            }
                            transferBigBGPFile();
                        } else {
                            if (i == 20) {
                                logMsg += "失败， 空间不足";
                                if (JLWatchFaceManager.this.listener != null) {
                                    JLWatchFaceManager.this.listener.onTransferError(i, logMsg);
                                }
                            } else {
                                logMsg += "失败， " + i + " " + FatUtil.getFatFsErrorCodeMsg(i);
                                if (JLWatchFaceManager.this.listener != null) {
                                    JLWatchFaceManager.this.listener.onTransferError(i, logMsg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onProgress(float v) {
                        Log.e(TAG, "-createWatchFile- 缩略图  onProgress v = " + v);
                        // Thumbnail progress fills the first half of the bar: a reported 40
                        // becomes 20, and 100 becomes 50.
                        float value = v * 0.5f;
                        if (JLWatchFaceManager.this.listener != null) {
                            JLWatchFaceManager.this.listener.onTransferPicDialProgress((int) value);
                        }
                    }
                };
                if (deleteFile) {
                    WatchManager.getInstance().replaceWatchFile(jlBGPFileScalePath, listener);
                } else {
                    WatchManager.getInstance().createWatchFile(jlBGPFileScalePath, true, listener);
                }
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "切换到照片表盘 ---》设置失败 ---》 fatFile = " + (picFatFile != null ? picFatFile.toString() : " is null"));
                if (JLWatchFaceManager.this.listener != null) {
                    JLWatchFaceManager.this.listener.onTransferError(baseError.getCode(), baseError.getMessage());
                }
            }
        });
    }

    /**
     * 传输 AI预览图文件
     */
    private void transferAIPreviewBGPFile() {
        // Returns silently when no AI preview has been converted, so no listener callback fires.
        if (jlBGPFileAIPreviewPath == null) {
            return;
        }
        // Always creates the file rather than replacing it, unlike the thumbnail and large image
        // transfers, which first check originFatFile.
        WatchManager.getInstance().createWatchFile(jlBGPFileAIPreviewPath, true, new OnFatFileProgressListener() {

            @Override
            public void onStart(String s) {
            }

            @Override
            public void onStop(int i) {
                Log.e(TAG, "-createWatchFile- AI预览图  onStop i = " + i);
                String logMsg = "----插入%s结束----\n结果：";
                logMsg = String.format(Locale.US, logMsg, "自定义背景");
                // On success the preview is enabled and onTransferComplete fires at once, without
                // waiting for the enable result.
                if (i == 0) {
                    Log.e(TAG, "-传输完成- AI预览图  onStop i = " + i);
                    String fatFilePath = FatUtil.getFatFilePath(jlBGPFileAIPreviewPath);
                    enableFatFile(fatFilePath);
                    deleteAllTempFile();
                    if (listener != null) {
                        listener.onTransferComplete();
                    }
                } else {
                    if (i == 20) {
                        logMsg += "失败， 空间不足";
                        if (JLWatchFaceManager.this.listener != null) {
                            JLWatchFaceManager.this.listener.onTransferError(i, logMsg);
                        }
                    } else {
                        logMsg += "失败， " + i + " " + FatUtil.getFatFsErrorCodeMsg(i);
                        if (JLWatchFaceManager.this.listener != null) {
                            JLWatchFaceManager.this.listener.onTransferError(i, logMsg);
                        }
                    }
                    // Any failure here also resets the whole manager, dropping the survey results
                    // and the listener; a new survey is needed before further transfers.
                    JLWatchFaceManager.getInstance().release();
                }
            }

            @Override
            public void onProgress(float v) {
                // Progress is passed through unscaled, and onAIPreviewTransferComplete fires only
                // when the value equals exactly 100.
                if (listener != null) {
                    listener.onTransferPicDialProgress((int) v);
                    if (v == 100) {
                        listener.onAIPreviewTransferComplete();
                    }
                }
            }
        });
    }


    /**
     * 传输 大图文件
     */
    private void transferBigBGPFile() {
        // Needs both the converted large image path and the picture dial; if either is missing,
        // the chain ends without any listener callback.
        if (jlBGPFilePath == null) {
            return;
        }
        if (picFatFile == null) {
            return;
        }
        Log.e(TAG, "切换到照片表盘 ---》 fatFile = " + picFatFile.toString());
        // Same replace-or-create choice as the thumbnail, keyed on BGP_W001 in the original
        // listing.
        boolean deleteFile = false;
        for (int i = 0; i < originFatFile.size(); i++) {
            FatFile fatFile1 = originFatFile.get(i);
            if (fatFile1.getName().equalsIgnoreCase("BGP_W001")) {
                deleteFile = true;
                break;
            }
            Log.e("Test", fatFile1.toString());
        }
        OnFatFileProgressListener listener = new OnFatFileProgressListener() {
            @Override
            public void onStart(String s) {
                Log.e(TAG, "-createWatchFile- 大图  onStart s = " + s);
            }

            @Override
            public void onStop(int i) {
                Log.e(TAG, "-createWatchFile- 大图  onStop i = " + i);
                String logMsg = "----插入%s结束----\n结果：";
                logMsg = String.format(Locale.CHINA, logMsg, "自定义背景");
                if (i == 0) {
                    Log.e(TAG, "-传输完成- 大图  onStop i = " + i);
                    String fatFilePath = FatUtil.getFatFilePath(jlBGPFilePath);
                    // Enabling is deferred 100 ms on the main thread while the completion
                    // callbacks below fire immediately, so listeners hear of completion before the
                    // enable request is sent.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableFatFile(fatFilePath);
                        }
                    }, 100);
                    if (JLWatchFaceManager.this.listener != null) {
                        JLWatchFaceManager.this.listener.onBigBGPFileTransferComplete();
                        JLWatchFaceManager.this.listener.onTransferComplete();
                    }
                } else {
                    if (i == 20) {
                        logMsg += "失败， 空间不足";
                        if (JLWatchFaceManager.this.listener != null) {
                            JLWatchFaceManager.this.listener.onTransferError(i, logMsg);
                        }


                    } else {
                        logMsg += "失败， " + i + " " + FatUtil.getFatFsErrorCodeMsg(i);
                        if (JLWatchFaceManager.this.listener != null) {
                            JLWatchFaceManager.this.listener.onTransferError(i, logMsg);
                        }
                    }
                }
            }

            @Override
            public void onProgress(float v) {
                Log.e(TAG, "-createWatchFile- 大图  onProgress v = " + v);
                // Large-image progress fills the second half of the bar: a reported 40 becomes 70,
                // and 100 becomes 100.
                float value = v * 0.5f + 50;
                if (JLWatchFaceManager.this.listener != null) {
                    JLWatchFaceManager.this.listener.onTransferPicDialProgress((int) value);
                }
            }
        };
        if (deleteFile) {
            WatchManager.getInstance().replaceWatchFile(jlBGPFilePath, listener);
        } else {
            WatchManager.getInstance().createWatchFile(jlBGPFilePath, true, listener);
        }
    }


    /**
     * 使能表盘
     *
     * @param fatFilePath 表盘地址
     */
    public void enableFatFile(String fatFilePath) {
        // Called after each successful file write. A failure is reported to the transfer listener
        // with code -1 and the library's message; success is only logged.
        Log.e(TAG, "-enableFatFile- 使能表盘成功   fatFilePath = " + fatFilePath);
        WatchManager.getInstance().enableWatchCustomBg(fatFilePath, new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile fatFile) {
                if (fatFile != null) {
                    Log.e(TAG, "-enableFatFile- 使能表盘成功   FatFile = " + fatFile.toString());
                } else {
                    Log.e(TAG, "-enableFatFile- 使能表盘成功   FatFile = null ");
                }
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "-enableFatFile- onFailed   baseError " + baseError.toString());
                String logMsg = "----激活自定义表盘----\n结果: 失败，发送异常，%s";
                logMsg = String.format(Locale.CHINA, logMsg, baseError.getMessage());
                if (JLWatchFaceManager.this.listener != null) {
                    JLWatchFaceManager.this.listener.onTransferError(-1, logMsg);
                }
            }
        });
    }


    /**
     * Returns the live list fields; each survey clears and refills them, and release() clears
     * them.
     */
    public List<FatFile> getServerFatFiles() {
        return serverFatFiles;
    }

    public List<FatFile> getSystemFatFiles() {
        return systemFatFiles;
    }

    /**
     * Registers a new watch callback on every call before starting init. A successful init
     * continues straight into getWatchDialInfo with the listener stored in dialInfoGetListener.
     */
    private void initWatchManger() {
        Log.d(TAG, "JL-SDK 初始化文件系统====================>");
        //设备连接，初始化文件系统
        WatchManager.getInstance().registerOnWatchCallback(new OnWatchCallback() {
            @Override
            public void onWatchSystemInit(int code) {
                super.onWatchSystemInit(code);
                // The static flag follows the result code, so after a failed init the next
                // checkJLSDKAndInit call tries init again.
                isJLFileSystemInit = (code == 0);
                Log.d(TAG, "JL-SDK 初始化文件系统====================> code = " + code);
                if (isJLFileSystemInit) {
                    //初始化成功
                    Log.d(TAG, "JL-SDK 系统初始化成功");
                    getWatchDialInfo(dialInfoGetListener);
                } else {
                    //初始化失败
                    if (initListener != null) {
                        initListener.onFailed(new BaseError(-1, "系统初始化失败"));
                    }
                    Log.d(TAG, "JL-SDK 系统初始化失败");
                }
            }
        });
        // Init uses the device held by RcspAuthManager; the outcome arrives asynchronously in
        // onWatchSystemInit above.
        WatchManager.getInstance().init(RcspAuthManager.getInstance().device);

    }

    /**
     * Relists and reclassifies dials without the isGettingFileSystem guard; this is the recovery
     * step used when a picture transfer finds its state missing. A listing failure notifies
     * initListener and releases the manager.
     */
    public void initWatchServiceDials() {
        Log.e(TAG, "initWatchServiceDials=====================> listWatchList");
        Log.e(TAG, "STEP.4-【START】==============================获取文件系统==============================");

        WatchManager.getInstance().listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                Log.e(TAG, "获取杰理文件系统成功");
                Log.e(TAG, "STEP.4-【START】==============================获取文件系统成功============================== " +
                        "文件数:" + fatFiles.size());
                getAllWatchInfo(fatFiles);
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "STEP.4-【START】==============================获取文件系统失败==============================");
                Log.e(TAG, "获取表盘列表失败：" + baseError.toString());
                if (null != initListener) {
                    initListener.onFailed(baseError);
                }
                getInstance().release();
            }
        });
    }

    /**
     * 获取杰理表盘信息
     *
     * @param onWatchDialInfoGetListener 表盘信息获取回调
     */
    public void getWatchDialInfo(OnWatchDialInfoGetListener onWatchDialInfoGetListener) {

        // A second request while a listing is running is rejected: the already-stored listener is
        // told onGettingWatchDialInfo, and the new listener is not kept.
        if (isGettingFileSystem) {
            if (this.dialInfoGetListener != null) {
                this.dialInfoGetListener.onGettingWatchDialInfo();
            }
            return;
        }
        Log.e(TAG, "------开始更新表盘系统------");
        this.dialInfoGetListener = onWatchDialInfoGetListener;
        Log.e(TAG, "getWatchDialInfo=====================> listWatchList");
        // Set before the asynchronous list call so overlapping calls see it; both callbacks clear
        // it.
        isGettingFileSystem = true;
        WatchManager.getInstance().listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                Log.e(TAG, "【getWatchDialInfo】-获取杰理文件系统成功");
                getAllWatchInfo(fatFiles);
                // Cleared after getAllWatchInfo returns, which is before the per-file reads
                // finish, since those continue on delayed main-thread tasks.
                isGettingFileSystem = false;
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "JL-SDK 获取表盘列表失败 222:" + baseError);
                Log.e(TAG, "获取表盘列表失败：" + baseError.toString());
                isGettingFileSystem = false;
                if (null != initListener) {
                    initListener.onFailed(baseError);
                }
                if (null != dialInfoGetListener) {
                    dialInfoGetListener.onWatchDialInfoGetFailed(baseError);
                }
                // A listing failure notifies both listeners and then releases the manager. That
                // clears isJLFileSystemInit, so the next checkJLSDKAndInit reinitialises.
                getInstance().release();
            }
        });
    }

    private void getAllWatchInfo(ArrayList<FatFile> fatFiles) {
        Log.e(TAG, "******************开始获取所有表盘信息****************** fatFiles :" + fatFiles.size() + "个");
        // Earlier classifications are cleared first, so each survey rebuilds the groups from
        // scratch. originFatFile keeps every listed file, including those outside /watch.
        systemFatFiles.clear();
        serverFatFiles.clear();
        picFatFile = null;
        allFatFile.clear();
        originFatFile.clear();
        originFatFile.addAll(fatFiles);
        for (FatFile fatFile : fatFiles) {
            Log.e(TAG, "获取杰理文件系统成功 fatFile = " + fatFile.toString());
            // Only paths containing "/watch" (compared in lower case) are treated as dials. If
            // there are none, the listener is told at once with empty results.
            if (fatFile.getPath().toLowerCase().contains("/watch")) {
                allFatFile.add(fatFile);
            }
        }
        if (allFatFile.size() > 0) {
            // Reading starts with the first queued file after 100 ms on the main thread; each
            // later file is started from the previous file's success.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWatchInfoByFatFile(allFatFile.get(0));
                }
            }, 100);
        } else {
            Log.e(TAG, "获取的文件系统为空 ");
            if (dialInfoGetListener != null) {
                dialInfoGetListener.onWatchDialInfoGetSuccess(systemFatFiles, serverFatFiles, picFatFile);
                dialInfoGetListener.onWatchDialInfoGetComplete();
            }
        }
    }

    //逐个读取表盘信息，按类型归类
    private void getWatchInfoByFatFile(FatFile fatFile) {
        // Processes the queue one file at a time. Each success classifies the file, removes it
        // from allFatFile and posts the next read, so only one getWatchMessage request is
        // outstanding.
        String currentFilePath = fatFile.getPath();
        WatchManager.getInstance().getWatchMessage(currentFilePath, new OnWatchOpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "获取杰理文件系统成功-[getWatchMessage] = " + s);

                if (s != null) {
                    // One message can match several markers, putting the same file into more than
                    // one group; for the picture dial, the last matching file wins.
                    if (s.contains(PIC_DIAL)) {
                        picFatFile = fatFile;
                        Log.e(TAG, "获取杰理文件系统成功-[照片表盘信息] = " + picFatFile.toString());
                    }

                    // The contains checks keep a file from being added twice to the same group.
                    if (s.contains(SERVICE_DIAL) && !serverFatFiles.contains(fatFile)) {
                        serverFatFiles.add(fatFile);
                        Log.e(TAG, "获取杰理文件系统成功-[服务器表盘信息] = " + fatFile.toString());
                    }
                    if (serverFatFiles.size() > 0) {
                        currentServerDialName = serverFatFiles.get(0).getName();
                    }
                    if (s.contains(SYSTEM_DIAL) && !systemFatFiles.contains(fatFile)) {
                        systemFatFiles.add(fatFile);
                        Log.e(TAG, "获取杰理文件系统成功-[系统表盘信息] = " + fatFile.toString());
                    }
                }
                allFatFile.remove(fatFile);
                // An empty queue marks the end of the survey: initListener gets onSuccess, and the
                // dial listener gets the three groups followed by onWatchDialInfoGetComplete.
                if (allFatFile.isEmpty()) {
                    printFatFiles();
                    if (initListener != null) {
                        initListener.onSuccess();
                    }
                    if (dialInfoGetListener != null) {
                        dialInfoGetListener.onWatchDialInfoGetSuccess(systemFatFiles, serverFatFiles, picFatFile);
                        dialInfoGetListener.onWatchDialInfoGetComplete();
                    }
                } else {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked because the queue may change during the 5 ms delay, for
                            // example when a new survey clears it.
                            if (allFatFile.size() > 0) {
                                getWatchInfoByFatFile(allFatFile.get(0));
                            }
                        }
                    }, 5);
                }
            }

            @Override
            public void onFailed(BaseError baseError) {
                // On failure the file stays queued and no next read is posted, so the survey stops
                // with only onWatchDialInfoGetFailed; initListener is not notified.
                Log.e(TAG, "-initWatchServiceDials-JL-SDK 获取单个表盘信息失败 err:" + baseError + " ,filePath = " + fatFile.getPath());
                if (dialInfoGetListener != null) {
                    dialInfoGetListener.onWatchDialInfoGetFailed(baseError);
                }
            }
        });
    }


    /**
     * True once at least one system dial has been classified; isJLFatFileSystemInitSuccess applies
     * the same test.
     */
    public boolean isSystemDailGetSuccess() {
        return systemFatFiles.size() > 0;
    }

    /**
     * Logs the survey result only; it changes no state.
     */
    private void printFatFiles() {
        StringBuilder sb = new StringBuilder("杰理表盘系统更新=============================Start");
        sb.append("\t\t\t\n");
        sb.append("[照片表盘] picFatFile = ").append(picFatFile == null ? "NULL" : picFatFile.getPath());
        for (FatFile serverFatFile : serverFatFiles) {
            sb.append("\t\t\t\n");
            sb.append("[服务器表盘] serverFatFile = ").append(serverFatFile == null ? "NULL" : serverFatFile.getPath());
        }
        for (FatFile systemFatFile : systemFatFiles) {
            sb.append("\t\t\t\n");
            sb.append("[系统表盘] systemFatFile = ").append(systemFatFile == null ? "NULL" : systemFatFile.getPath());
        }
        sb.append("\t\t\t\n");
        sb.append("[当前的服务器表盘] serverFatFile = ").append(currentServerDialName == null ? "【还未设置】" : currentServerDialName).append("\n");
        sb.append("杰理表盘系统更新=============================End");
        Log.e(TAG, sb.toString());
    }


    public boolean isJLFatFileSystemInitSuccess() {
        return systemFatFiles != null && systemFatFiles.size() > 0;
    }

    /**
     * Clears the classified dials, the picture and current dials, the listeners and the static
     * init flag, then releases WatchManager. allFatFile, originFatFile and the converted paths
     * keep their values. Exceptions from these steps are caught and printed.
     */
    public void release() {
        BluetoothLog.e("【杰理】-JLWatchFaceManager-release");
        try {
            systemFatFiles.clear();
            serverFatFiles.clear();
            picFatFile = null;
            currentFatFile = null;
            currentServerDialName = "";
            listener = null;
            dialInfoGetListener = null;
            isJLFileSystemInit = false;
            WatchManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onSuccess fires when a survey finishes classifying every queued file; onFailed fires on an
     * init failure or a listing failure.
     */
    public interface OnJLWatchFileSystemInitListener {
        void onSuccess();

        void onFailed(BaseError baseError);

        void onAuthPass();
    }

    /**
     * When started through checkJLSDKAndInit, the sequence is onWatchDialInfoGetStart, then either
     * onWatchDialInfoGetSuccess followed by onWatchDialInfoGetComplete, or
     * onWatchDialInfoGetFailed. onGettingWatchDialInfo signals that a listing was already running.
     */
    public interface OnWatchDialInfoGetListener {
        /**
         * 开始获取手表信息
         */
        void onWatchDialInfoGetStart();

        /**
         * 获取手表信息成功
         *
         * @param systemDialInfo 系统表盘信息
         * @param serverDialInfo 服务器表盘信息
         * @param picDialInfo    自定义图片表盘信息
         */
        void onWatchDialInfoGetSuccess(List<FatFile> systemDialInfo, List<FatFile> serverDialInfo, FatFile picDialInfo);

        /**
         * 获取手表信息失败
         *
         * @param baseError 错误信息
         */
        void onWatchDialInfoGetFailed(BaseError baseError);

        void onWatchDialInfoGetComplete();

        void onGettingWatchDialInfo();
    }


    /**
     * Replaces the listener that every conversion and transfer callback reports to; release() sets
     * it back to null.
     */
    public void setJLTransferPicDialListener(JLTransferPicDialListener listener) {
        this.listener = listener;
    }

}
