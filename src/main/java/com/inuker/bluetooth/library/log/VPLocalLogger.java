/*
 * Keeps a single shared logger that files Bluetooth messages by kind (data written, data received,
 * connection events) and can clear, zip and share the resulting log files. startMonitor runs init,
 * enables writing and starts the background writer thread, in that order. Until then every write
 * call is dropped. Each static logging entry point goes through writeLog, which hands the message
 * to LoggerWriteThread with its LogType. Two share paths list a log directory, delete leftover
 * archives, zip the chosen files with zip, and pass the archive to a system share chooser through
 * a FileProvider content Uri.
 */
package com.inuker.bluetooth.library.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 智能手环私有日志记录器
 * 将连接日志、蓝牙写数据日志、蓝牙返回数据日志单独保存记录
 */
public class VPLocalLogger {

    public static final String TAG = "VPLocalLogger";

    /**
     * Stays null until init runs. checkInit treats a non-null value as "initialized", so clearing
     * and sharing do nothing before init.
     */
    private String logDirPath = null;

    //智能手环单独分出的 蓝牙连接日志
    private String bleConnectFilePath;

    /**
     * Set by init and null before it. getFilePathByLogType chooses among these and
     * bleConnectFilePath.
     */
    private String bleWriteFilePath;
    private String bleChangeFilePath;

    /**
     * Starts false, so writeLog drops every message until setOpenWriteLog(true) is called.
     */
    private boolean isOpenWriteLog = false;
    /**
     * Created by init and by start, and set to null by stop. A null value makes writeLog drop
     * messages.
     */
    private LoggerWriteThread loggerWriteThread;

    /**
     * Name of the subfolder, under the app's external files directory, that holds the three
     * per-type log files.
     */
    public static final String LOG_ROOT_DIR = "VpSDK";

    //日期时间
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    /**
     * 手环守护日志文件路径
     */
    private String jlWatchLogFilePath;

    /**
     * 手环OTA日志文件路径
     */
    private String jlOTALogFilePath;

    /**
     * The JVM runs a class's static initializer once, on first use, so INSTANCE is built on the
     * first get() and every caller shares it.
     */
    public static class HBLoggerHolder {
        private static final VPLocalLogger INSTANCE = new VPLocalLogger();

        private HBLoggerHolder() {}

        public static VPLocalLogger get() {
            return INSTANCE;
        }
    }

    public static VPLocalLogger getInstance() {
        return HBLoggerHolder.get();

    }

    /**
     * 初始化
     */
    public void init(Context activityContext) {
        // If getExternalFilesDir returns null, String.valueOf yields the text "null", and every
        // path below starts with "null".
        String externalDir = String.valueOf(activityContext.getExternalFilesDir(null));
        logDirPath = externalDir + File.separator + LOG_ROOT_DIR;
        bleWriteFilePath = logDirPath + File.separator + LogType.BLE_WRITE.getFileName();
        bleChangeFilePath = logDirPath + File.separator + LogType.BLE_CHANGE.getFileName();
        bleConnectFilePath = logDirPath + File.separator + LogType.BLE_CONNECT.getFileName();

        //设置固定路径
        jlWatchLogFilePath = activityContext.getExternalFilesDir(null) + File.separator + "logcat" + File.separator;
        // The OTA and watch directories end with a separator. The private shareLogFile relies on
        // that, because it appends "OTA_" or "Watch_" straight onto the directory.
        jlOTALogFilePath = activityContext.getExternalFilesDir(null) + File.separator + activityContext.getPackageName() + File.separator + "logcat" + File.separator;

        // The thread is created here but not started, so messages reach it only after start()
        // runs.
        loggerWriteThread = new LoggerWriteThread();
    }


    /****************************************开启关闭日志******************************************************/
    /**
     * sdk内部启动、关闭监测
     */
    public static void startMonitor(Context context) {
        // Order matters: init sets the paths and creates the thread, the flag lets writeLog
        // forward messages, and start launches the thread.
        VPLocalLogger.getInstance().init(context);
        VPLocalLogger.getInstance().setOpenWriteLog(true);
        VPLocalLogger.getInstance().start();
    }

    /**
     * The write flag stays true, but stop sets the thread reference to null, so writeLog drops
     * messages until start() runs again.
     */
    public static void stopMonitor() {
        VPLocalLogger.getInstance().stop();
    }



    /****************************************日志写入接口******************************************************/
    /**
     * 消息线程执行写入指令
     */
    private void writeLog(LogType logType, String msg) {
        // The field is read once, so the null check and the call use the same reference even if
        // stop() clears the field between them.
        LoggerWriteThread thread = loggerWriteThread;
        if (thread != null && isOpenWriteLog) {
            thread.addWriteLogTask(logType, msg);
        }
    }


    /**
     * Received bytes are turned into display hex by ConvertHelper and logged as a BLE_CHANGE
     * entry.
     */
    public static void onCharacteristicChanged(byte[] bytes) {
        bleChangeLog(ConvertHelper.byte2HexForShow(bytes));
    }

    public static void bleWriteLog(String writeData) {
        VPLocalLogger.getInstance().writeLog(LogType.BLE_WRITE, writeData);
    }

    public static void bleChangeLog(String logInfo) {
        VPLocalLogger.getInstance().writeLog(LogType.BLE_CHANGE, logInfo);
    }


    public static void bleConnectLog(String logInfo) {
        VPLocalLogger.getInstance().writeLog(LogType.BLE_CONNECT, logInfo);
    }


    public String getBleWriteFilePath() {
        return bleWriteFilePath;
    }

    public String getLogDirPath() {

        return logDirPath;
    }

    /**
     * Returns null for the three known types before init. Any other LogType constant maps to the
     * empty string.
     */
    public String getFilePathByLogType(LogType logType) {
        switch (logType) {
            case BLE_WRITE:
                return getBleWriteFilePath();
            case BLE_CHANGE:
                return getBleChangeFilePath();
            case BLE_CONNECT:
                return getBleConnectFilePath();
            default:
                return "";
        }
    }

    public void setOpenWriteLog(boolean openWriteLog) {
        isOpenWriteLog = openWriteLog;
    }

    /**
     * If stop() cleared the thread, a fresh one is built here. The isAlive check keeps a second
     * call from starting a running thread again.
     */
    public void start() {
        if (loggerWriteThread == null) {
            loggerWriteThread = new LoggerWriteThread();
        }
        if (!loggerWriteThread.isAlive()) {
            loggerWriteThread.setName("VpSDK-Logger");
            BluetoothLog.d("开始日志写入线程.....");
            loggerWriteThread.start();
        }
    }

    /**
     * Interrupting asks the thread to end. Clearing the field lets the next start() build a new
     * thread instead of reusing this one.
     */
    public void stop() {
        if (loggerWriteThread != null) {
            if (loggerWriteThread.isAlive()) {
                loggerWriteThread.interrupt();
            }
            loggerWriteThread = null;
        }
    }



    /***************************************文件操作************************************************/

    /**
     * 获取系统当前时间默认不带空格
     *
     * @return 返回简单时间
     */
    public static String getSystemTimeSimple() {
        // Gives 14 digits with no separators (year, month, day, hour, minute, second). The share
        // methods put this stamp into archive names.
        return sdf.format(new Date());
    }

    /**
     * 清除蓝牙读取数据日志
     */
    public void clearBLEChangeLog() {

        clearLog(LogType.BLE_CHANGE);
    }


    /**
     * 清除蓝牙写数据日志
     */
    public void clearBLEWriteLog() {

        clearLog(LogType.BLE_WRITE);
    }

    /**
     * 清除蓝牙连接日志
     */
    public void clearBLEConnectLog() {

        clearLog(LogType.BLE_CONNECT);
    }

    /**
     * Empties the file rather than deleting it. Opening FileWriter with append=false truncates it,
     * and println("") leaves only a line separator. It does nothing if init has not run or the
     * directory or file is missing, and an IOException is only printed.
     */
    private void clearLog(LogType logType) {
        if (!checkInit()) {
            return;
        }
        String filePath = getFilePathByLogType(logType);
        File root = new File(logDirPath);
        if (!root.exists()) {
            return;
        }
        File checkFile = new File(filePath);
        if (!checkFile.exists()) {
            return;
        }

        try {
            PrintWriter fileOutputStream = new PrintWriter(new BufferedWriter(new FileWriter(checkFile, false)));
            fileOutputStream.println("");
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean checkInit() {
        if (logDirPath != null) {
            return true;
        }
        return false;
    }

    public String getBleConnectFilePath() {
        return bleConnectFilePath;
    }

    public String getBleChangeFilePath() {
        return bleChangeFilePath;
    }


    /**
     * The data-written and data-received logs are always cleared. The connection log is cleared
     * only when the flag is true.
     */
    public static void clearHBLogger(boolean writeConnectLog) {
        VPLocalLogger.getInstance().clearBLEChangeLog();
        VPLocalLogger.getInstance().clearBLEWriteLog();
        if (writeConnectLog) {
            VPLocalLogger.getInstance().clearBLEConnectLog();
        }
    }

    /**
     * 系统分享文件
     *
     * @param activity  上下文
     * @param authority FileProvider 授权
     * @return 无
     */
    public void shareLogFile(Activity activity, String authority) {
        // Before init, logDirPath and the file paths are null, so nothing is shared.
        if (!checkInit()) {
            return;
        }
        // Old archives sit in the same directory as the logs, so any name containing ".zip" is
        // deleted before a new one is made.
        File rootDirFile = new File(logDirPath);
        if (rootDirFile.exists()) {
            File[] files = rootDirFile.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String fileName = file.getName();
                    //先清理之前遗留的压缩文件
                    if (fileName.contains(".zip")) {
                        file.delete();
                    }
                }
            }
        }

        // Only per-type files that exist are added, in the order write, change, connect. If none
        // exist the method returns without sharing.
        List<String> allLogList = new ArrayList<>();
        if (new File(bleWriteFilePath).exists())
            allLogList.add(bleWriteFilePath);
        if (new File(bleChangeFilePath).exists())
            allLogList.add(bleChangeFilePath);
        if (new File(bleConnectFilePath).exists())
            allLogList.add(bleConnectFilePath);

        if (allLogList.isEmpty()) {
            return;
        }

        String[] filesPath = new String[allLogList.size()];
        for (int i = 0; i < allLogList.size(); i++) {
            filesPath[i] = allLogList.get(i);
        }
        // For example, the archive is named logDirPath/log_ followed by the 14-digit timestamp and
        // .zip. The next share call deletes it.
        String zipFileName = logDirPath + File.separator + "log_" + getSystemTimeSimple() + ".zip";
        BluetoothLog.i("zipFileName：" + zipFileName);
        zip(filesPath, zipFileName);

        // zip deletes its output when archiving fails, so the file's existence is the sign that
        // archiving worked.
        File zipFile = new File(zipFileName);
        if (!zipFile.exists()) {
            return;
        }
        // FileProvider.getUriForFile throws IllegalArgumentException if authority or the file's
        // location does not match the app's FileProvider configuration.
        Uri fileUri = getUri(activity, zipFileName, authority);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("application/zip");
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        activity.startActivity(Intent.createChooser(sendIntent, "分享提醒日志"));
    }


    private Uri getUri(Context context, String filePath, String authority) {
        File file = new File(filePath);
        Uri fileUri = FileProvider.getUriForFile(context, authority, file);
        return fileUri;
    }

    /**
     * 分享手环JL分享OTA日志
     */
    public void shareJLOTALog(Activity activity, String authority) {
        // Needs init to have run first, because init sets jlOTALogFilePath.
        shareLogFile(activity, jlOTALogFilePath, "OTA", authority);
    }

    /**
     * 系统分享文件
     *
     * @param activity 上下文
     * @return 无
     */
    public void shareJLWatchLog(Activity activity, String authority) {
        shareLogFile(activity, jlWatchLogFilePath, "Watch", authority);
    }

    /**
     * 系统分享文件
     */
    private void shareLogFile(Activity activity, String logFileDir, String pre, String authority) {
        // Unlike the public overload, this collects every name ending in ".txt" directly inside
        // logFileDir. The contains check keeps each path in the list only once. A missing
        // directory is logged as an error.
        File rootDirFile = new File(logFileDir);
        if (rootDirFile.exists()) {
            File[] files = rootDirFile.listFiles();
            List<String> allLogList = new ArrayList<>();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String fileName = file.getName();
                    //先清理之前遗留的压缩文件
                    if (fileName.contains(".zip")) {
                        file.delete();
                    }
                    if (fileName.endsWith(".txt") && !allLogList.contains(file.getAbsolutePath())) {
                        allLogList.add(file.getAbsolutePath());
                    }
                }
            }

            if (allLogList.isEmpty()) {
                return;
            }

            String[] filesPath = new String[allLogList.size()];
            for (int j = 0; j < allLogList.size(); j++) {
                filesPath[j] = allLogList.get(j);
            }
            // With jlWatchLogFilePath this gives, for example, ".../logcat/Watch_" + timestamp +
            // ".zip".
            String zipFileName = logFileDir + pre + "_" + getSystemTimeSimple() + ".zip";
            BluetoothLog.i("zipFileName：" + zipFileName);
            zip(filesPath, zipFileName);
            File zipFile = new File(zipFileName);
            if (!zipFile.exists()) {
                return;
            }

            Uri fileUri = getUri(activity, zipFileName, authority);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/zip");
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            activity.startActivity(Intent.createChooser(sendIntent, "分享提醒日志"));
        } else {
            BluetoothLog.e(logFileDir + ": 没有日志文件");
        }
    }

    /**
     * Entries are named by the text after the last "/", so two inputs with the same file name give
     * duplicate entries, and putNextEntry throws ZipException. The exception is printed, the
     * streams opened so far are closed and the partial zip is deleted.
     */
    public void zip(String[] files, String zipFile) {
        // origin is reassigned for each input file, so if an error occurs the catch block can
        // close the stream that was open at the time.
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            // Creates the archive, or truncates an existing file with the same name. If this
            // fails, out stays null and closeQuietly skips it.
            FileOutputStream dest = new FileOutputStream(zipFile);
            out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[1024];
            for (String file : files) {
                FileInputStream fi = new FileInputStream(file);
                origin = new BufferedInputStream(fi, 1024);
                // For example, "/a/b/c.txt" gives the entry "c.txt". A path with no "/" gives
                // lastIndexOf -1, so the whole string is used.
                ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;
                // Copies in chunks of up to 1024 bytes. read returns -1 at end of file, and only
                // the count actually read is written.
                while ((count = origin.read(data, 0, 1024)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            // Closing the ZipOutputStream writes the archive's central directory and closes the
            // buffered and file streams beneath it.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(origin);
            closeQuietly(out);
            // The partial archive is deleted, so callers can treat the file's existence as the
            // sign that zipping worked.
            new File(zipFile).delete();
        }
    }

    /**
     * Close failures are ignored so that cleanup after an earlier error cannot throw a second
     * exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
