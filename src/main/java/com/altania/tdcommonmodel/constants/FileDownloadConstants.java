package com.altania.tdcommonmodel.constants;

import com.altania.tdcommonmodel.application.BaseApplication;

import java.io.File;

/**
 * FileDownloadConstants
 */
public abstract class FileDownloadConstants {
    /**
     * 下载路径
     */
    public static final String DOWNLOAD_PATH =
            BaseApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "watchface"
                    + File.separator;
}
