/*
 * Turns raw error codes into a readable name and a normalized numeric code. Two numbering families
 * feed in: small codes such as 1001 or 9001, and 100000-range codes, many of which are aliases of
 * a small one. getBTErrMsgByCode and getLocalCodeFromBTErrCode must agree on those aliases, since
 * getCodeAndMsgByErrCode pairs their results for the same input, so adding a code means touching
 * both switches.
 */
package com.altania.tdcommonmodel.constants;

import android.util.Pair;

/**
 * 接口错误码的统一处理
 */
public abstract class ErrorConstants {
    private static final String SUCCESS = "SUCCESS";

    // 其他未识别的错误码
    private static final String ERROR = "ERROR";

    /**
     * This and FILE_PROGRESSING are reached only through codes 144001 and 144002;
     * getLocalCodeFromBTErrCode has no case for them, so their numeric code stays 144001 or
     * 144002.
     */
    private static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";

    private static final String FILE_PROGRESSING = "FILE_PROGRESSING";

    // 手机蓝牙|蓝牙|未定义错误
    private static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    // 手机蓝牙|蓝牙|设备不支持的状态，即不支持该功能
    private static final String NOT_SUPPORT_ERROR = "NOT_SUPPORT_ERROR";

    // 资源锁定
    private static final String BUSY_ERROR = "BUSY_ERROR";

    // 接口调用错误
    private static final String API_ERROR = "API_ERROR";

    // Binder 调用出错
    private static final String BINDER_ERROR = "BINDER_ERROR";

    // 手机蓝牙|蓝牙|第三方无权限操作
    private static final String PERMISSION_ERROR = "PERMISSION_ERROR";

    // 手机蓝牙|蓝牙|第三方操作超限
    private static final String OVER_LIMIT_ERROR = "OVER_LIMIT_ERROR";

    // 手机蓝牙|蓝牙|未连接
    private static final String DEVICE_NOT_CONNECTED = "DEVICE_NOT_CONNECTED";

    // 多连接下不支持该功能
    private static final String NOT_ENABLE_UNDER_MULT_CONNECTION = "NOT_ENABLE_UNDER_MULT_CONNECTION";

    // 蓝牙传输协议层，超时
    private static final String TIMEOUT_ERROR = "TIMEOUT_ERROR";

    // 解析出错
    private static final String PARSE_ERROR = "PARSE_ERROR";

    // 未获取到数据
    private static final String NO_DATA = "NO_DATA";

    // 参数错误
    private static final String PARAM_ERROR = "PARAM_ERROR";

    // 内存不足
    private static final String MEM_ERROR = "MEM_ERROR";

    // 加密出错
    private static final String ENCRYPTION_ERROR = "ENCRYPTION_ERROR";

    // 解密出错
    private static final String DECRYPTION_ERROR = "DECRYPTION_ERROR";

    // 加密包错误
    private static final String ENCRYPTION_PKG_ERROR = "ENCRYPTION_PKG_ERROR";

    // 加密数据错误
    private static final String ENCRYPTION_DATA_ERROR = "ENCRYPTION_DATA_ERROR";

    // 丢包超过限制
    private static final String LOSE_PKG_ERROR = "LOSE_PKG_ERROR";

    // 超过帧滑窗
    private static final String OVER_FSN_ERROR = "OVER_FSN_ERROR";

    /**
     * 根据 Code 返回相应的 Msg
     *
     * @param code errCode
     * @return msg
     */
    public static String  getBTErrMsgByCode(final int code) {
        String error;
        switch (code) {
            // Each group pairs a small code with its 100000-range alias, so 1001 and 100004 both
            // give PERMISSION_ERROR.
            case 1001:
            case 100004:
                error = PERMISSION_ERROR;
                break;
            // 1002 shares PARAM_ERROR with code 2, and the numeric mapping folds 1002 to 2, not to
            // itself.
            case 1002:
            case 100006:
                error = PARAM_ERROR;
                break;
            case 1003:
            case 100002:
            case 100003:
                error = NOT_SUPPORT_ERROR;
                break;
            case 1004:
                error = OVER_LIMIT_ERROR;
                break;
            case 2:
                error = PARAM_ERROR;
                break;
            case 4:
                error = API_ERROR;
                break;
            // 0 and 100000 both mean success and normalize to 0.
            case 0:
            case 100000:
                error = SUCCESS;
                break;
            // Code 1 and 100001 both give UNKNOWN_ERROR, matching getLocalCodeFromBTErrCode, which
            // maps both to 1.
            case 1:
            case 100001:
                error = UNKNOWN_ERROR;
                break;
            // 9003 and its alias 100005 name BUSY_ERROR and normalize to 9003.
            case 9003:
            case 100005:
                error = BUSY_ERROR;
                break;
            case 9000:
                error = NO_DATA;
                break;
            case 9001:
            case 100009:
                error = TIMEOUT_ERROR;
                break;
            case 9002:
                error = PARSE_ERROR;
                break;
            case 9997:
                error = NOT_ENABLE_UNDER_MULT_CONNECTION;
                break;
            case 9998:
                error = DEVICE_NOT_CONNECTED;
                break;
            case 9999:
                error = BINDER_ERROR;
                break;
            case 100008:
                error = MEM_ERROR;
                break;
            case 100010:
                error = ENCRYPTION_ERROR;
                break;
            case 100011:
                error = DECRYPTION_ERROR;
                break;
            case 100012:
                error = ENCRYPTION_PKG_ERROR;
                break;
            case 100013:
                error = ENCRYPTION_DATA_ERROR;
                break;
            case 100014:
                error = LOSE_PKG_ERROR;
                break;
            case 100015:
                error = OVER_FSN_ERROR;
                break;
            case 144001:
                error = FILE_NOT_FOUND;
                break;
            case 144002:
                error = FILE_PROGRESSING;
                break;
            // Any code not listed, including negatives, gives the generic ERROR name, so the
            // result is never null.
            default:
                error = ERROR;
                break;
        }
        return error;
    }

    /**
     * sdk内部调用转换 将内部错误码 TO 三方错误码
     *
     * @param errCode errCode
     * @return messageId
     */
    public static int getLocalCodeFromBTErrCode(final int errCode) {
        // Folds each 100000-range alias onto its small code and returns every other code as given.
        // The explicit identity cases, such as 1004 to 1004, return what the default would, so the
        // switch mainly lists the known codes.
        int code;
        switch (errCode) {
            case 1001:
            case 100004:
                code = 1001;
                break;
            case 1003:
            case 100002:
            case 100003:
                code = 1003;
                break;
            // Unlike most codes, 1002 does not map to itself: 1002, 2 and 100006 all become 2.
            case 1002:
            case 2:
            case 100006:
                code = 2;
                break;
            case 1004:
                code = 1004;
                break;
            case 4:
                code = 4;
                break;
            case 0:
            case 100000:
                code = 0;
                break;
            case 1:
            case 100001:
                code = 1;
                break;
            case 9003:
            case 100005:
                code = 9003;
                break;
            case 9000:
                code = 9000;
                break;
            // Example: 100009 becomes 9001, the same code that getBTErrMsgByCode names
            // TIMEOUT_ERROR.
            case 9001:
            case 100009:
                code = 9001;
                break;
            case 9002:
                code = 9002;
                break;
            case 9997:
                code = 9997;
                break;
            case 9998:
                code = 9998;
                break;
            case 9999:
                code = 9999;
                break;
            // 100008 and 100010 to 100015 have no small alias and come back unchanged.
            case 100008:
                code = 100008;
                break;
            case 100010:
                code = 100010;
                break;
            case 100011:
                code = 100011;
                break;
            case 100012:
                code = 100012;
                break;
            case 100013:
                code = 100013;
                break;
            case 100014:
                code = 100014;
                break;
            case 100015:
                code = 100015;
                break;
            // Unknown codes pass through: 144001 stays 144001 while its name is FILE_NOT_FOUND,
            // and an unlisted 5 stays 5 with the name ERROR.
            default:
                code = errCode;
        }
        return code;
    }

    /**
     * 返回三方错误码与错误信息组成的 Pair
     *
     * @param errCode errCode
     * @return Pair
     */
    public static Pair<Integer, String> getCodeAndMsgByErrCode(final int errCode) {
        // Both halves are computed from the raw errCode; for example 100004 yields (1001,
        // PERMISSION_ERROR) and 1002 yields (2, PARAM_ERROR).
        return new Pair<Integer, String>(getLocalCodeFromBTErrCode(errCode), getBTErrMsgByCode(errCode));
    }
}
