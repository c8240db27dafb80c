/*
 * Decodes OTA report frames from a device into result objects or ints. Each byte[] entry point
 * turns the bytes into a hex string, drops the first four hex characters, builds a TLV list with
 * the shared tlvUtils, and passes it to the matching TLVFather overload, which reads the values.
 * The status and check-result decoders read only the first TLV's value as a hex int and return 0
 * on null, empty or unparsable input. The package-size decoder walks every TLV by tag, and
 * unDeviceApply hands its list to CommandUnpackageUtil. One lazily created instance is shared
 * through getInstance under a lock.
 */
package com.altania.tddevicemgr.dmsdatatype.datatype;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.List;

/**
 * CommandUnPackage
 *
 */
public class CommandUnPackage {
    /**
     * Shared instance; it is assigned only inside getInstance while SYNC_OBJECT is held.
     */
    public static CommandUnPackage unPackageCommand;

    public static final Object SYNC_OBJECT = new Object();

    /**
     * Builder shared by every byte[] entry point to turn the trimmed hex string into a TLVFather.
     */
    public TLVUtils tlvUtils = new TLVUtils();

    /**
     * 5.9.3 UID单陆升级结果上报
     *
     * @param dataInfos 需要解析的结构
     * @return DataOtaApplyReport ota升级返回的结果
     * @throws TLVException
     */
    public DataOtaApplyReport unDeviceApply(byte[] dataInfos) throws TLVException {
        TdLogUtil.i("CommandUnPackage", "unDeviceApply enter data: ");

        // 转换成16进制字符串
        String hexString = HEXUtils.byteToHex(dataInfos);

        // A null hex string yields a fresh report with default fields instead of null, so callers
        // can read it without a null check.
        if (hexString == null) {
            return new DataOtaApplyReport();
        }

        // 截取掉无用的字节数
        String commandData = "";

        // Dropping four hex characters skips the first two bytes: bytes 00 10 01 01 05 give
        // "0010010105", then "010105". With fewer than two bytes, substring throws, the error is
        // only logged, and the empty commandData is still passed to the TLV builder.
        try {
            commandData = hexString.substring(4, hexString.length());
        } catch (StringIndexOutOfBoundsException e) {
            TdLogUtil.e("CommandUnPackage", "unDeviceApply: StringIndexOutOfBoundsException");
        }

        return unDeviceApply(tlvUtils.builderTlvList(commandData));
    }

    /**
     * 5.9.3 UID单陆升级结果上报
     *
     * @param builderTlvList 需要解析的结构
     * @return DataOtaApplyReport ota升级返回的结果
     */
    public DataOtaApplyReport unDeviceApply(TLVFather builderTlvList) {
        TdLogUtil.i("CommandUnPackage", "5.9.3 dealDeviceApply enter");
        return CommandUnpackageUtil.dealDeviceApply(builderTlvList);
    }

    /**
     * CommandUnPackage
     *
     * @return CommandUnPackage
     */
    public static CommandUnPackage getInstance() {
        // The null check and the creation share one lock, so concurrent first callers cannot
        // create two instances.
        synchronized (SYNC_OBJECT) {
            if (unPackageCommand == null) {
                unPackageCommand = new CommandUnPackage();
            }
            return unPackageCommand;
        }
    }

    /**
     * 5.9.6 上报校验结果
     *
     * @param dataInfos 需要解析的结构
     * @return int ota升级返回的结果
     */
    public int unCheckResultsReport(TLVFather dataInfos) {
        TdLogUtil.i("CommandUnPackage", "5.9.6 unCheckResultsReport enter");
        // A null input returns 0, the same value a parse failure gives, so callers cannot tell the
        // two cases apart.
        if (dataInfos == null) {
            return 0;
        }

        try {
            List<TLV> tlvs = dataInfos.getTlvs();
            if (tlvs == null || tlvs.size() == 0) {
                return 0;
            }
            TLV tlv = tlvs.get(0);
            if (tlv == null) {
                return 0;
            }
            // Only the first TLV counts, read as hex: "0A" gives 10 and "FF" gives 255. A non-hex
            // value or one too large for int throws NumberFormatException, which is caught below
            // and turned into 0.
            int returnInt = Integer.parseInt(tlv.getValue(), 16);
            TdLogUtil.i("CommandUnPackage", "unCheckResultsReport: ", returnInt);
            return returnInt;
        } catch (NumberFormatException exception) {
            TdLogUtil.e("CommandUnPackage", "unCheckResultsReport: NumberFormatException");
            return 0;
        }
    }

    /**
     * 5.9.6 上报校验结果
     *
     * @param dataInfos 需要解析的结构
     * @return int ota升级返回的结果
     * @throws TLVException
     */
    public int unOtaValidity(byte[] dataInfos) throws TLVException {
        TdLogUtil.i("CommandUnPackage", "5.9.6 Enter dataInfos: ");

        // 转换成16进制字符串
        String hexString = HEXUtils.byteToHex(dataInfos);

        if (hexString == null) {
            return 0;
        }

        // 截取掉无用的字节数
        String commandData = "";

        try {
            commandData = hexString.substring(4, hexString.length());
        } catch (StringIndexOutOfBoundsException e) {
            TdLogUtil.e("CommandUnPackage", "unOtaValidity: StringIndexOutOfBoundsException");
        }

        // The result is the first TLV's hex value, or 0 per the rules in unCheckResultsReport.
        return unCheckResultsReport(tlvUtils.builderTlvList(commandData));
    }

    /**
     * 5.9.5 OTA升级包注册结果上报
     *
     * @param dataInfos 需要解析的结构
     * @return DataOtaPackageSizeReport ota
     * @throws TLVException
     */
    public DataOtaPackageSizeReport unOtaPackageSize(byte[] dataInfos) throws TLVException {
        TdLogUtil.i("CommandUnPackage", "5.9.5 Enter dataInfos: ");

        // 转换成16进制字符串
        String hexString = HEXUtils.byteToHex(dataInfos);

        if (hexString == null) {
            return new DataOtaPackageSizeReport();
        }

        // 截取掉无用的字节数
        String commandData = "";

        try {
            commandData = hexString.substring(4, hexString.length());
        } catch (StringIndexOutOfBoundsException e) {
            TdLogUtil.e("CommandUnPackage", "unDeviceApply: StringIndexOutOfBoundsException");
        }

        // The trimming and building steps are the same as in unDeviceApply, but the TLV list goes
        // to the tag-by-tag size decoder.
        return unPackassgeSizeReport(tlvUtils.builderTlvList(commandData));
    }

    /**
     * 5.9.7 升级状态上报
     *
     * @param dataInfos 需要解析的结构
     * @return int 升级的状态
     * @throws TLVException
     */
    public int unOtaStatus(byte[] dataInfos) throws TLVException {
        TdLogUtil.i("CommandUnPackage", "5.9.7 Enter dataInfos: ");

        // 转换成16进制字符串
        String hexString = HEXUtils.byteToHex(dataInfos);

        if (hexString == null) {
            return 0;
        }

        // 截取掉无用的字节数
        String commandData = "";

        try {
            commandData = hexString.substring(4, hexString.length());
        } catch (StringIndexOutOfBoundsException e) {
            TdLogUtil.e("CommandUnPackage", "unOtaStatus: StringIndexOutOfBoundsException");
        }

        // Resolves to the TLVFather overload below, which reads the first TLV as a hex int.
        return unOtaStatus(tlvUtils.builderTlvList(commandData));
    }

    /**
     * 5.9.7 设备升级状态上报
     *
     * @param dataInfos 需要解析的结构
     * @return int 升级的状态
     */
    public int unOtaStatus(TLVFather dataInfos) {
        TdLogUtil.i("CommandUnPackage", "5.9.7 unOtaStatus enter");
        if (dataInfos == null) {
            return 0;
        }

        try {
            List<TLV> tlvs = dataInfos.getTlvs();
            if (tlvs == null || tlvs.size() == 0) {
                return 0;
            }
            TLV tlv = tlvs.get(0);
            if (tlv == null) {
                return 0;
            }
            // Same rule as unCheckResultsReport: first TLV, radix 16, 0 on any parse failure.
            int returnInt = Integer.parseInt(tlv.getValue(), 16);
            TdLogUtil.i("CommandUnPackage", "unOtaStatus: ", returnInt);
            return returnInt;
        } catch (NumberFormatException exception) {
            TdLogUtil.e("CommandUnPackage", "unOtaStatus: NumberFormatException");
            return 0;
        }
    }

    /**
     * 5.9.5 OTA升级包注册结果上报
     *
     * @param dataInfos 需要解析的结构
     * @return DataOtaPackageSizeReport ota
     */
    public DataOtaPackageSizeReport unPackassgeSizeReport(TLVFather dataInfos) {
        TdLogUtil.i("CommandUnPackage", "5.9.5 unPackassgeSizeReport enter");
        // The report is created first, so each early return still gives an object whose sizes
        // default to 0.
        DataOtaPackageSizeReport dataOtaPackageSizeReport = new DataOtaPackageSizeReport();
        if (dataInfos == null) {
            return dataOtaPackageSizeReport;
        }
        List<TLV> tlvs = dataInfos.getTlvs();
        if (tlvs == null || tlvs.size() <= 0) {
            return dataOtaPackageSizeReport;
        }
        for (TLV tlv : tlvs) {
            if (tlv == null) {
                continue;
            }
            // Tags are parsed in hex, so tag "01" selects case 1 and "02" selects case 2. Null
            // entries are skipped, other tags are logged and ignored, and a repeated tag
            // overwrites the earlier value.
            int tag = CommonUtil.parseIntByRadix(tlv.getTag(), 16);
            String value = tlv.getValue();
            switch (tag) {
                case 1:
                    // The value is parsed once for the setter and again for the log line.
                    dataOtaPackageSizeReport.setPackageValidSize(CommonUtil.parseLongByRadix(value));
                    TdLogUtil.i("CommandUnPackage", "dataOtaPackageSizeReport.setPackageValidSize:"
                        , CommonUtil.parseLongByRadix(value));
                    break;
                case 2:
                    dataOtaPackageSizeReport.setReceivedFileSize(CommonUtil.parseLongByRadix(value));
                    TdLogUtil.i("CommandUnPackage", "dataOtaPackageSizeReport.setReceivedFileSize:"
                        , CommonUtil.parseLongByRadix(value));
                    break;
                default:
                    TdLogUtil.w("CommandUnPackage", "unPackassgeSizeReport: no such case");
                    break;
            }
        }
        return dataOtaPackageSizeReport;
    }
}
