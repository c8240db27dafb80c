/*
 * Holds process-wide mutable settings for watch faces and builds their file paths under the app's
 * internal files directory, with one folder per device for downloaded faces and for custom faces.
 */
package com.zenvolix.xintai.module.connect.cwSeries;

import com.zenvolix.xintai.common.CommonApp;

import java.io.File;

@Deprecated
public class CwConstant {

    public static String CUSTOM_DEFAULT_FILENAME = "custom_default.jpg";
    public static String CUSTOMFILENAME = "custom_pic.jpg";
    public static String FIELD_GREEN_VALUES = "6000";
    public static String FIELD_INFRARED_VALUES = "10000";
    public static String FIELD_RED_VALUES = "10000";
    public static String FIELD_VALUES = "3000";
    public static String MORE_IMG_PATH = "";
    public static String customId = "";
    public static String customImg = "";
    public static String customUrl = "";
    public static String tempCustomImg = "";

    public static final class FILEPATH {

        /**
         * Appends the extension itself, so fileName must be given without one: devId "A1" and
         * fileName "f" give <filesDir>/Watch_Face/A1/f.png.
         */
        public static String getMoreDialPngPath(String devId, String fileName) {
            return getSDPath() + File.separator + "Watch_Face" + File.separator + devId + File.separator + fileName + ".png";
        }

        /**
         * Same folder as the preview image, so a face's .png and .bin sit side by side.
         */
        public static String getMoreDialBinPath(String devId, String fileName) {
            return getSDPath() + File.separator + "Watch_Face" + File.separator + devId + File.separator + fileName + ".bin";
        }

        public static String getCustomPath(String devId) {
            // Ends with a separator, so callers can append a file name such as CUSTOMFILENAME
            // directly.
            return getSDPath() + File.separator + "Custom_Face" + File.separator + devId + File.separator;
        }

        // Despite the name, this is the app's internal files directory.
        public static String getSDPath() {
            return CommonApp.obtain().getFilesDir().getPath();
        }
    }
}
