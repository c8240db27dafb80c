package com.lm.sdk.library.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lm.sdk.library.utils.ActManagerLib;
import com.lm.sdk.library.utils.ConditionsUtils;

import java.io.File;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
// 下载完成
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) { // 获取当前完成任务的ID
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downId);
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
        }
    }

    /**
     * 安装apk文件
     */
    private void installApk(Context context, long downId) {
        DownloadManager downloader =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);// 获取下载文件的Uri
        Uri downUri = downloader.getUriForDownloadedFile(downId);
// 提示用户安装
        Intent install = new Intent(Intent.ACTION_VIEW);
        try {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String realPathFromURI = getRealPathFromURI(context, downUri);
            Uri ret = FileProvider.getUriForFile(ConditionsUtils.getContext(), "com.smart.bing.fileprovider", new File(realPathFromURI));
            install.setDataAndType(ret, "application/vnd.android.package-archive");
            if (ActManagerLib.getAppManager().currentActivity() == null) return;
            ActManagerLib.getAppManager().currentActivity().startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj={ "_data" };
        Cursor cursor=context.getContentResolver().query(contentUri, proj,null,null,null);
        String result=null;
        if (cursor.moveToFirst()) {
            result= cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        cursor.close();
        return result;
    }
}
