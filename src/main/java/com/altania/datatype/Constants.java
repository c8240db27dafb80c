/*
 * Gathers the program's shared constants in one holder that cannot be instantiated. They cover
 * integer data-type and config ids and package-name strings for health data messages, TLV tag
 * numbers, bit masks and byte codes for classifying contactless cards, hex fragments of card
 * commands and responses, and assorted timeouts and error codes. There is no state or behaviour,
 * and nothing here needs a call order. Every field is a public static final primitive or String
 * literal, so javac inlines each value into the classes that use it, and a changed value reaches
 * only callers that are recompiled.
 */
package com.altania.datatype;

/**
 * 对外提供的常量
 *
 */
public class Constants
{
    /**
     * 心率
     */
    public static final int VAL_TYPE_PULSE = 10002537;

    /**
     * Like VAL_TYPE_PULSE, this equals DIGI_ID_BLOOD_PRESSURE × 1000 plus a three-digit suffix
     * (10002 × 1000 + 463). The HRV, pulse-wave and sleep-breathe value types below follow the
     * same layout with their own digi ids.
     */
    public static final int VAL_TYPE_DATATYPE = 10002463;

    /**
     * 收缩压
     */
    public static final int VAL_TYPE_SYSTOLIC = 2006;

    /**
     * 舒张压
     */
    public static final int VAL_TYPE_DIASTOLIC = 2007;

    /**
     * 体温 400011975
     */
    public static final int VAL_TYPE__BODY_TEMPERATURE = 400011975;

    /**
     * 皮肤温度
     */
    public static final int VAL_TYPE_SKIN_TEMPERATURE = 400011975;

    /**
     * hw.watch.health.tempera TGP
     */
    public static final String MODULE_GS_DEST_PKG_SINGLE_TEMPERA_MEASURE = "hw.watch.health.tempera";

    /**
     * Destination names come in td.watch.* and hw.watch.* families, and several subjects appear in
     * both, such as temperature, blood pressure, spo2 and arrhythmia. Picking the wrong prefix
     * yields a different string for the same subject.
     */
    public static final String MODULE_GS_DEST_PKG_BODY_TEMPERATURE = "td.watch.health.bdtemp";

    public static final String MODULE_GS_DEST_PKG_STRESS = "td.watch.health.stress";

    public static final String MODULE_GS_DEST_PKG_HRV = "td.watch.health.hrv";

    public static final String MODULE_GS_DEST_PKG_EMOTION_PRESSURE = "hw.watch.health.emotion";

    public static final String MODULE_GS_DEST_PKG_SEDENTARY_REMINDER_PRESSURE = "in.huawei.motion";

    // 单次检测
    public static final String MODULE_GS_DEST_PKG_SINGLE_CHECKUP_MEASURE = "hw.watch.health.check";

    // TGP
    public static final String MODULE_GMP_DEST_PKG = "td.watch.health.datasync";

    public static final String MODULE_GMP_SRC_CERTIFICATE = "testCert";

    public static final String MODULE_GMP_DEST_CERTIFICATE = "D84D61CE34C8023993B6D64E1DA487448466A56F319AA57A2B08213A6CD4A24E";

    /**
     * Skin (400012) and body (400011) temperature ids are adjacent. They equal
     * DIGI_ID_SKIN_TEMPERATURE and DIGI_ID_BODY_TEMPERATURE but are int here and long there; ==
     * between them widens the int implicitly.
     */
    public static final int MODULE_GMP_DIGI_TYPE_ID_SKIN_TEMPERATURE = 400012;

    public static final int MODULE_GMP_DIGI_TYPE_ID_BODY_TEMPERATURE = 400011;

    public static final int MODULE_GMP_MSG_TYPE_BODY_TEMPERATURE = 1;

    /**
     * Keys 1, 2 and 3 are plain ordinals; nothing in this class ties them to the
     * KEY_MODULE_GS_DATA_STRUCT_* values, even where the numbers coincide.
     */
    public static final int DATA_MAP_KEY_ONE = 1;

    public static final int DATA_MAP_KEY_TWO = 2;

    public static final int DATA_MAP_KEY_THREE = 3;

    // TGP
    public static final int PARAM_MODULE_GS_CONFIG_ID = 5;

    // 用户信息
    /**
     * 基本信息
     */
    public static final String MODULE_GS_DEST_PKG_USER_INFORMATION = "td.watch.userboard";

    /**
     * 基本信息的指令ID
     */
    public static final int SID_MODULE_GS = 0X37;

    // 设备配置管理
    public static final String MODULE_GS_SRC_PKG_ACTIVAING_SLEEP_BREATHE_PAUSE = "featureManager";

    public static final String MODULE_GS_DEST_PKG_ACTIVAING_SLEEP_BREATHE_PAUSE = "hw.unitedevice.configManager";

    public static final String CONFIGURE_SLEEP_BREATHE_FILE_NAME = "feature_CN_device.txt";

    /**
     * This and CONFIGURE_SLEEP_BREATHE_CONFIG_ID differ only in one digit (900300007 vs
     * 900100007), so swapping them still compiles and targets the other id.
     */
    public static final int ACTIVAING_SLEEP_BREATHE_CONFIG_ID = 900300007;

    public static final int CONFIGURE_CONFIG_ACTION_ONE = 1;

    public static final int CONFIGURE_CONFIG_ACTION_TWO = 2;

    public static final int CONFIGURE_SLEEP_BREATHE_CONFIG_ID = 900100007;

    /**
     * This is the two-character hex text for a single byte of value 1, not the integer 1.
     */
    public static final String REPLY_DEVICE_SLEEP_BREATHE_SWITCH_REQUEST = "01";

    public static final String MODULE_SLEEP_BREATHE_PAUSE_DEST_PKG = "hw.watch.health.filesync";

    public static final String QUERY_SLEEP_BREATHE_FILE = "com.huawei.health_deviceFeature_config";

    /**
     * 睡眠呼吸机功能上报状态返回的—旧包
     */
    public static final String MODULE_GS_DEST_PKG_ACTIVATE_SLEEP_BREATHE_PAUSE = "hw.watch.health.osa";

    // 基本信息返回解析字段
    public static final int KEY_MODULE_GS_DATA_STRUCT_BT = 1;

    /**
     * HP reuses key 1 from BT. ST and LP share 2, and PULSE and AT share 3. So a key number
     * identifies a field only together with the kind of record being parsed; MRS (4) is the one
     * unshared key.
     */
    public static final int KEY_MODULE_GS_DATA_STRUCT_HP = 1;

    public static final int KEY_MODULE_GS_DATA_STRUCT_ST = 2;

    public static final int KEY_MODULE_GS_DATA_STRUCT_PULSE = 3;

    public static final int KEY_MODULE_GS_DATA_STRUCT_AT = 3;

    public static final int KEY_MODULE_GS_DATA_STRUCT_LP = 2;

    public static final int KEY_MODULE_GS_DATA_STRUCT_MRS = 4;

    /**
     * 0x08 marks a struct key and 0x09 its value. 0x08 is also TAG_MODULE_GMP_RESPONSE, so a tag
     * byte means something only within the structure it is read from.
     */
    public static final int TAG_MODULE_GS_DATA_STRUCT_KEY = 0X08;

    public static final int TAG_MODULE_GS_DATA_STRUCT_VALUE = 0X09;

    /**
     * 0x86 and 0x87 carry the 0x80 bit, as do the GMP point list and struct tags further down; the
     * leaf tags 0x02, 0x04, 0x08 and 0x09 do not.
     */
    public static final int TAG_MODULE_GS_LIST = 0X86;

    public static final int TAG_MODULE_GS_DATA_STRUCT = 0X87;

    public static final int TAG_MODULE_GS_DEST_PKG = 0X02;

    public static final int TAG_MODULE_GS_START_TIME = 0X04;

    public static final int TAG_MODULE_GMP_RESPONSE = 0X08;

    // 字节流数据最外侧的Tag
    public static final String TAG_A_SIX = "A6";

    /**
     * Outer tags like this one and TAG_A_SIX are two-character uppercase hex strings, not ints, so
     * they must be compared with hex text. Under String.equals a lowercase "a7" would not match.
     */
    public static final String TAG_A_SEVEN = "A7";

    public static final String TAG_A_EIGHT = "A8";

    public static final String TAG_A_NINE = "A9";

    // 数据记录下的Tag
    public static final String TAG_EIGHTY = "80";

    public static final int TAG_MODULE_GMP_PAYLOAD = 0X07;

    /**
     * There are two HRV ids: long 500001 and int DIGI_ID_HRV_NEW 111222. VAL_TYPE_HRV_DATA
     * (500001047) is 500001 × 1000 + 47, and DIGI_ID_HRV_NEW_DATA_KEY (111222975) is 111222 × 1000
     * + 975.
     */
    public static final long DIGI_ID_HRV = 500001L;

    public static final int DIGI_ID_HRV_NEW = 111222;

    public static final long DIGI_ID_HRV_NEW_DATA_KEY = 111222975L;

    public static final long DIGI_ID_BODY_TEMPERATURE = 400011L;

    public static final long DIGI_ID_SKIN_TEMPERATURE = 400012L;

    public static final int VAL_TYPE_HRV_DATA = 500001047;

    public static final String TLV_PAYLOADVALUE_FIRST_PART = "01";

    /**
     * From here each long card constant, including ISO_14443_3A_CARD and ISO_14443_4_CARD further
     * down, is a single bit: bit 27 here, bit 0 for MIFARE_MINI_CARD, bit 43 for
     * MIFARE_PLUSSE_SL3_CARD. Checked one by one, no two share a bit, so types can be ORed into
     * one mask and tested with bitwise AND.
     */
    public static final long BANK_CARD = 0x08000000L;

    public static final long BUS_CARD = 0x20000000L;

    public static final long TRAFFIC_CARD = 0x10000000L;

    /**
     * The Classic masks are not in size order (mini 0x01, 2K 0x02, 1K 0x04, 4K 0x08), so one
     * cannot be derived from another by shifting.
     */
    public static final long MIFARE_MINI_CARD = 0x01L;

    public static final long MIFARE_CLASSIC_1K_CARD = 0x04L;

    public static final long MIFARE_CLASSIC_2K_CARD = 0x02L;

    public static final long MIFARE_CLASSIC_4K_CARD = 0x08L;

    public static final long MIFARE_PLUS_X_2OR4K_SL0_CARD = 0x20000L;

    public static final long MIFARE_PLUS_X_2OR4K_SL3_CARD = 0x8000L;

    public static final long MIFARE_PLUS_S_2OR4K_SL0_CARD = 0x40000L;

    public static final long MIFARE_PLUS_S_2OR4K_SL3_CARD = 0x10000L;

    public static final long MIFARE_PLUS_EV1_2OR4K_SL3_CARD = 0x4000L;

    public static final long MIFARE_PLUSX_2K_SL2_CARD = 0x200L;

    public static final long MIFARE_PLUSX_4K_SL2_CARD = 0x100L;

    public static final long MIFARE_PLUSX_2K_SL1_CARD = 0x10L;

    public static final long MIFARE_PLUSX_4K_SL1_CARD = 0x40L;

    public static final long MIFARE_PLUSS_2K_SL1_CARD = 0x20L;

    public static final long MIFARE_PLUSS_4K_SL1_CARD = 0x80L;

    /**
     * Bits 40 to 43 lie above 32 bits. Casting any of these four to int keeps only the low 32
     * bits, which are all zero, so the flag becomes 0.
     */
    public static final long MIFARE_PLUSSE_1K_SL1_CARD = 0x010000000000L;

    public static final long MIFARE_PLUSSE_4K_SL1_CARD = 0x020000000000L;

    public static final long MIFARE_PLUSSE_SL0_CARD = 0x040000000000L;

    public static final long MIFARE_PLUSSE_SL3_CARD = 0x080000000000L;

    public static final long MIFARE_CLASSIC_EV1_1K_CARD = 0x400000000L;

    public static final long MIFARE_CLASSIC_EV1_4K_CARD = 0x800000000L;

    public static final long ISO_18092_106_KPS_CARD = 0x0400L;

    public static final long MIFARE_U_CARD = 0x2000L;

    public static final long MIFARE_UC_CARD = 0x1000L;

    /**
     * This is bit 31. As an int literal 0x80000000 is Integer.MIN_VALUE, and widening that to long
     * sign-extends into 0xFFFFFFFF80000000, setting every high bit and colliding with the flags
     * above 31. The L suffix avoids that.
     */
    public static final long MIFARE_U_EV1_NTAG_CARD = 0x080000000L;

    public static final long MIFARE_U_EV1_MF0ULX1_CARD = 0x0800L;

    public static final long MIFARE_DESFIRE_D40_CARD = 0x080000L;

    public static final long MIFARE_DESFIRE_EV1_CARD = 0x0100000L;

    public static final long MIFARE_DESFIRE_EV2_CARD = 0x0200000L;

    public static final long TNP_3XXX_CARD = 0x0200000000L;

    public static final long TYPE4A_TAG_CARD = 0x02000000L;

    public static final long TYPE4B_TAG_CARD = 0x04000000L;

    public static final long TYPE3_TAG_CARD = 0x01000000L;

    public static final long TYPE2_TAG_CARD = 0x0800000L;

    public static final long TYPE1_TAG_CARD = 0x0400000L;

    /**
     * Zero is the empty mask: ANDing any flag with it gives 0, so a result equal to this means no
     * card bit matched.
     */
    public static final long NOT_MATCH_FLAG = 0L;

    /**
     * Byte categories 0 to 5 here and the per-size MIFARE codes 6 to 14 below form one numbering
     * without overlap. UNSUPPORT_CARD also equals the default value of an unassigned byte field.
     */
    public static final byte UNSUPPORT_CARD = 0;

    public static final byte UID_CARD = 1;

    public static final byte UID_ATS_CARD = 2;

    public static final byte MIFARE_DEFAULT_CARD = 3;

    public static final byte MIFARE_ENCRYPT_CARD = 4;

    public static final byte ATQA_CARD = 5;

    /**
     * KEYA_AND_KEYB (3) equals KEYA_ALONE | KEYB_ALONE (1 | 2), so bit 0 reads as key A and bit 1
     * as key B.
     */
    public static final byte MIFARE_NO_KEY = 0;

    public static final byte MIFARE_KEYA_ALONE = 1;

    public static final byte MIFARE_KEYB_ALONE = 2;

    public static final byte MIFARE_KEYA_AND_KEYB = 3;

    /**
     * The _INT codes number cards differently from the byte codes, for example
     * MIFARE_4K_DEFAULT_CARD_INT is 5 while MIFARE_4K_DEFAULT_CARD is 9. There is no int form of
     * MIFARE_MINI_ENCRYPT_CARD, so converting between the sets needs an explicit mapping, not a
     * cast.
     */
    public static final int UNSUPPORT_CARD_INT = 0;

    public static final int UID_CARD_INT = 1;

    public static final int MIFARE_MINI_DEFAULT_CARD_INT = 2;

    public static final int MIFARE_1K_DEFAULT_CARD_INT = 3;

    public static final int MIFARE_2K_DEFAULT_CARD_INT = 4;

    public static final int MIFARE_4K_DEFAULT_CARD_INT = 5;

    public static final int MIFARE_1K_ENCRYPT_CARD_INT = 6;

    public static final int MIFARE_2K_ENCRYPT_CARD_INT = 7;

    public static final int MIFARE_4K_ENCRYPT_CARD_INT = 8;

    public static final int MIFARE_MINI_BLANK_CARD_INT = 9;

    public static final byte MIFARE_MINI_DEFAULT_CARD = 6;

    public static final byte MIFARE_1K_DEFAULT_CARD = 7;

    public static final byte MIFARE_2K_DEFAULT_CARD = 8;

    public static final byte MIFARE_4K_DEFAULT_CARD = 9;

    public static final byte MIFARE_MINI_ENCRYPT_CARD = 10;

    public static final byte MIFARE_1K_ENCRYPT_CARD = 11;

    public static final byte MIFARE_2K_ENCRYPT_CARD = 12;

    public static final byte MIFARE_4K_ENCRYPT_CARD = 13;

    public static final byte MIFARE_MINI_BLANK_CARD = 14;

    /**
     * Each _STR value is the two-digit uppercase hex form of the same card's byte code: 9 gives
     * "09", 8 "08", 13 "0D", 12 "0C", 14 "0E". String.format("%02X", code) reproduces them.
     */
    public static final String MIFARE_4K_DEFAULT_CARD_STR = "09";

    public static final String MIFARE_2K_DEFAULT_CARD_STR = "08";

    public static final String MIFARE_4K_ENCRYPT_CARD_STR = "0D";

    public static final String MIFARE_2K_ENCRYPT_CARD_STR = "0C";

    public static final String MIFARE_MINI_BLANK_CARD_STR = "0E";

    public static final String MIFARE_U_FLAG = "0A";

    public static final String MIFARE_U_EV1_NTAG_FLAG_END = "04";

    /**
     * "000403" is BEGIN "00" + "04" + END "03", and the NTAG flag "000404" ends in
     * MIFARE_U_EV1_NTAG_FLAG_END "04". The two full flags differ only in their last byte.
     */
    public static final String MIFARE_U_EV1_MF0ULX1_FLAG = "000403";

    public static final String MIFARE_U_EV1_MF0ULX1_FLAG_BEGIN = "00";

    public static final String MIFARE_U_EV1_MF0ULX1_FLAG_END = "03";

    public static final String MIFARE_U_EV1_NTAG_FLAG = "000404";

    /**
     * All three Plus SL1 flags start with MIFARE_PLUS_S_X_SE_FLAG_BEGIN "C105" and end with their
     * own _END constant. X and S also share the middle "2F2F", so only the tail tells them apart.
     */
    public static final String MIFARE_PLUSSE_SL1_FLAG = "C10521300077C1";

    public static final String MIFARE_PLUS_S_X_SE_FLAG_BEGIN = "C105";

    public static final String MIFARE_PLUS_SE_FLAG_END = "0077C1";

    public static final String MIFARE_PLUS_X_SL1_FLAG = "C1052F2F01BCD6";

    public static final String MIFARE_PLUS_S_SL1_FLAG = "C1052F2F0035C7";

    public static final String MIFARE_PLUS_X_FLAG_END = "01BCD6";

    public static final String MIFARE_PLUS_S_FLAG_END = "0035C7";

    public static final String MIFARE_UC_FLAG = "AF";

    /**
     * This equals DESFIRE_EV_2_FLAG_END and is also the tail of the EV1 and D40 ends, and D40's
     * begin is a prefix of both EV1 and EV2 begins. In startsWith or endsWith tests, the longer
     * pattern has to be tried first or the shorter one matches every variant.
     */
    public static final String DESFIRE_FLAG = "91AF";

    public static final String DESFIRE_EV_1_FLAG_BEGIN = "0401010100";

    public static final String DESFIRE_EV_2_FLAG_BEGIN = "0401010200";

    public static final String DESFIRE_D40_FLAG_BEGIN = "040101";

    public static final String DESFIRE_D40_FLAG_END = "180591AF";

    public static final String DESFIRE_EV_1_FLAG_END = "0591AF";

    public static final String DESFIRE_EV_2_FLAG_END = "91AF";

    /**
     * Parsed with radix 16, "0100" is 256 and "0040" is 64.
     */
    public static final String MIFARE_ENCRYPT_CARD_LONG_LENGTH = "0100";

    public static final String MIFARE_ENCRYPT_CARD_SHORT_LENGTH = "0040";

    public static final String SIXTY_FOUR_ZERO_STRING = "0000000000000000000000000000000000000000000000000000000000000000";

    public static final String MIFARE_ENCRYPT_CARD_LONG_VALUE = "000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000FFFFFFFFFFFFFF078069FFFFFFFFFFFF";

    public static final String MIFARE_ENCRYPT_CARD_SHORT_VALUE = "000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000FFFFFFFFFFFFFF078069FFFFFFFFFFFF";

    public static final String MIFARE_ENCRYPT_CARD_TAG_00 = "00";

    public static final String BEIJING_TONG_SHORT_FILE_FLAG = "9156000014";

    public static final String DESELECT_CMD = "C2";

    public static final String DESELECT_VC_CMD = "48";

    public static final String DESELECT_VC_NAK_FLAG = "0B";

    public static final String GET_VERSION_CMD = "60";

    /**
     * This carries GET_VERSION_CMD "60" as its second byte, after "90".
     */
    public static final String GET_VERSION_APDU_CMD = "9060000000";

    /**
     * Same text as MIFARE_UC_FLAG; the two names hold one byte value.
     */
    public static final String GET_VERSION_SL3_CMD = "AF";

    public static final String TYPE2_READ_CMD = "3000";

    /**
     * AID and FROMFLAG are key strings, not hex data, and "fromFlag" is case-sensitive under
     * String.equals.
     */
    public static final String AID = "AID";

    public static final String FROMFLAG = "fromFlag";

    public static final int DUL_SOCKET_TYPE_CMD = 1;

    public static final int DUL_SOCKET_TYPE_PKG = 2;

    /**
     * Codes 1 to 64 are distinct powers of two, so several can share one int: 2 | 16 = 18 records
     * a lost tag plus a connect failure, and each is tested with AND.
     */
    public static final int CARD_TRANCEIVE_FAILED_EXCEPTION = 1;

    public static final int CARD_TAGLOST_EXCEPTION = 2;

    public static final int CARD_EXCEEDED_LENGTH_EXCEPTION = 4;

    /**
     * nfc服务异常
     */
    public static final int CARD_NFCSERVICE_DIED_EXCEPTION = 8;

    public static final int CARD_CONNECT_EXCEPTION = 16;

    public static final int CARD_LOW_BATTERY = 32;

    public static final int CARD_RETRY_DELAYED = 64;

    /**
     * The payload child tags skip 0x03, 0x04 and 0x06 to 0x08. 0x09 coincides with
     * TAG_MODULE_GS_DATA_STRUCT_VALUE, so only the enclosing tag separates them.
     */
    public static final int CHILD_TAG_PAYLOAD_MSGTYPE = 0X01;

    public static final int CHILD_TAG_PAYLOAD_DIGITYPEID = 0X02;

    public static final int CHILD_TAG_PAYLOAD_STARTTIME = 0X05;

    public static final int CHILD_TAG_PAYLOAD_KEY = 0X09;

    public static final int CHILD_TAG_PAYLOAD_VALUE = 0X0A;

    public static final int CHILD_TAG_PAYLOAD_METADATA = 0X0B;

    /**
     * These take bits 36 and 32 and collide with no other card bit.
     */
    public static final long ISO_14443_3A_CARD = 0x1000000000L;

    public static final long ISO_14443_4_CARD = 0x0100000000L;

    public static final String CHECK_PART_CMD = "010F090A8000800180028003800480058006800780088009";

    public static final String CHANGANTONG_AID = "A00000000386980701";

    public static final String AUTHEN_CMD = "1A00";

    public static final String PPSE_AID = "325041592E5359532E4444463031";

    public static final String PSE_AID = "315041592E5359532E4444463031";

    /**
     * SELECT 命令
     */
    public static final String EID_CMD = "00A40000026002";

    public static final String RID_CMD = "780000B5596700";

    /**
     * These ids run 1 to 3. CID_MODULE_GS (3) and SID_MODULE_GS (0x37) are separate values despite
     * the shared suffix.
     */
    public static final int CID_MODULE_GSC = 0X01;

    public static final int CID_MODULE_GENERAL_MSG = 0X02;

    public static final int CID_MODULE_GS = 0X03;

    /**
     * Codes 0 to 3 double the rate each step, so kbit/s = 106 << code (106 << 3 = 848).
     */
    public static final byte BIT_RATE_106K = 0;

    public static final byte BIT_RATE_212K = 1;

    public static final byte BIT_RATE_424K = 2;

    public static final byte BIT_RATE_848K = 3;

    public static final byte SUPPORT_DIFFERENT_RATE = 0;

    public static final byte SUPPORT_SINGLE_RATE = 1;

    /**
     * This is a regex for String.split, where the backslash escapes the pipe. A bare "|" is an
     * empty alternation and "a|b".split("|") yields each character, while split(DIVIDER_STR)
     * yields ["a", "b"].
     */
    public static final String DIVIDER_STR = "\\|";

    public static final String TYPE4_TAG_AID = "D2760000850101";

    /**
     * 16 matches java.util.HashMap's default capacity; with the default 0.75 load factor, such a
     * map resizes when its 13th entry is added.
     */
    public static final int DEFAULT_MAP_SIZE = 16;

    /**
     * An ArrayList created with capacity 1 must grow on its second add.
     */
    public static final int DEFAULT_LIST_SIZE = 1;

    public static final String RATS = "E080";

    public static final String ALLB_REQ_CMD = "0500083973";

    public static final String SENSF_REQ_CMD = "0600FFFF0100";

    /**
     * Dictionary type ids 4 to 7 are distinct but declared out of order. 5 also equals
     * PARAM_MODULE_GS_CONFIG_ID, which is unrelated.
     */
    public static final int HEALTH_CHECK_DICT_TYPE_ID_FIVE = 5;

    public static final int SLEEP_DICT_TYPE_ID_FOUR = 4;

    public static final int PULSE_WAVE_DICT_TYPE_ID_SIX = 6;

    public static final int DOCTOR_ORDER_DICT_TYPE_ID_SEVEN = 7;

    /**
     * Three switch states, 0 to 2, are plain values, not flags.
     */
    public static final int SWITCH_STATUS_ZERO = 0;

    public static final int SWITCH_STATUS_ONE = 1;

    public static final int SWITCH_STATUS_TWO = 2;

    /**
     * 发卡行自定义数据
     */
    public static final String TAG_CARD_ISSUER_CUSTOMIZE = "9F0C";

    /**
     * ACCESSCARD_ISSUE_REQUEST_ID
     */
    public static final String ACCESS_CARD_ISSUE_REQUEST_ID = "access_card_issue_request_id";

    public static final String ACCESS_CARD_ISSUER_ID = "t_huawei_mjk";

    public static final String ACCESS_CARD_BLANK = "t_huawei_mjk_blank";

    public static final String ACCESS_CARD_ISSUER_ID_M1 = "t_huawei_mjk_m1";

    /**
     * 发卡
     */
    public static final int ACCESS_CARD_DETAIL = 2;

    public static final int ACCESS_M1_CARD_ADD = 8;

    public static final String DIC_NAME_KEYS = "accesscard_key_arrays";

    /**
     * 10 × 60 × 1000 = 600,000 ms, ten minutes. DEFAULT_CACHE_VALIDATE_TIME below is 24 × 60 × 60
     * × 1000 = 86,400,000 ms. Because the L sits on the last factor, a span past 24 days would
     * stay long; in int arithmetic 25 days (2,160,000,000) would overflow past 2,147,483,647.
     */
    public static final long FILE_TIME_OUT = 10 * 60 * 1000L;

    /**
     * 缓存有效期：一天
     */
    public static final long DEFAULT_CACHE_VALIDATE_TIME = 24 * 60 * 60 * 1000L;

    public static final String TAG_EIGHTY_EIGHT = "88";

    public static final String TAG_EIGHTY_SEVEN = "87";

    /**
     * Each _ONE point tag is its unsuffixed twin below with the 0x80 bit cleared (0x83/0x03,
     * 0x84/0x04, 0x87/0x07, 0x88/0x08), so tag & 0x7F maps both forms to one number.
     */
    public static final int TAG_MODULE_GMP_POINT_LIST_ONE = 0X03;

    public static final int TAG_MODULE_GMP_POINT_STRUCT_ONE = 0X04;

    public static final int TAG_MODULE_GMP_POINT_DATA_LIST_ONE = 0X07;

    public static final int TAG_MODULE_GMP_POINT_DATA_STRUCT_ONE = 0X08;

    public static final String TAG_EIGHTY_SIX = "86";

    public static final String TAG_EIGHTY_ONE = "81";

    public static final String TAG_EIGHTY_FIVE = "85";

    public static final String TAG_EIGHTY_FOUR = "84";

    public static final String TAG_EIGHTY_THREE = "83";

    public static final String TAG_EIGHTY_TWO = "82";

    public static final String TAG_EF = "EF";

    public static final String TAG_A_ONE = "A0";

    public static final String TAG_NINE = "89";

    public static final int TAG_MODULE_GMP_POINT_LIST = 0X83;

    public static final int TAG_MODULE_GMP_POINT_STRUCT = 0X84;

    public static final int TAG_MODULE_GMP_POINT_DATA_STRUCT = 0X88;

    public static final int TAG_MODULE_GMP_POINT_DATA_LIST = 0X87;

    public static final int TAG_MODULE_GMP_SRC_PKGNAME_RECEIVE = 0X03;

    /**
     * Open and close are four-byte hex strings differing only in the first byte; compare all eight
     * characters.
     */
    public static final String PULSE_WAVE_SWITCH_CLOSE = "00000000";

    public static final String PULSE_WAVE_SWITCH_OPEN = "01000000";

    /**
     * 脉象开关再读一遍
     */
    public static final int PULSE_WAVE_SWITCH_CONFIG_ID = 900300004;

    /**
     * 脉象开关写一遍
     */
    public static final int PULSE_WAVE_SWITCH_MEASURE_CONFIG_ID = 900300002;

    /**
     * hw.watch.health.arrhythmia
     */
    public static final String MODULE_GS_DEST_PKG_ACTIVATE_PULSE_WAVE_SWITCH_PAUSE = "hw.watch.health.arrhythmia";

    /**
     * 历史脉象数据上一条
     */
    public static final int DIGI_ID_HISTORY_PULSE_WAVE_PAUSE = 500007;

    /**
     * 历史脉象开关
     */
    public static final int VAL_TYPE_HISTORY_PULSE_WAVE_TYPE = 500007088;

    /**
     * Like the type id above, 500007278 is 500007 × 1000 + 278. _RESULT (2200) below does not
     * follow this layout.
     */
    public static final int VAL_TYPE_HISTORY_PULSE_WAVE_TIME = 500007278;

    public static final int VAL_TYPE_HISTORY_PULSE_WAVE_RESULT = 2200;

    /**
     * 睡眠呼吸暂停上报状态
     */
    public static final int SLEEP_BREATHE_SWITCH_CONFIG_ID = 900300008;

    /**
     * 睡眠呼吸暂停请求——旧包
     */
    public static final int DIGI_ID_HISTORY_SLEEP_BREATHE_PAUSE = 500002;

    /**
     * Level, AHI and time are 500002 × 1000 plus 847, 848 and 849, consecutive suffixes under
     * DIGI_ID_HISTORY_SLEEP_BREATHE_PAUSE.
     */
    public static final int VAL_TYPE_HISTORY_SLEEP_BREATHE_PAUSE_LEVEL = 500002847;

    public static final int VAL_TYPE_HISTORY_SLEEP_BREATHE_PAUSE_AHI = 500002848;

    public static final int VAL_TYPE_HISTORY_SLEEP_BREATHE_PAUSE_TIME = 500002849;

    /**
     * 校验是否开启睡眠暂停功能
     */
    public static final int SUBSCRIBE_CONFIG_ID = 1;

    public static final String MODULE_GS_DEST_PKG_FIT_DATA = "td.watch.health.fit";

    public static final String MODULE_GS_DEST_PKG_HIS_SENSOR_DATA = "td.watch.sensor";

    /**
     * hw.watch.health.spo2 TGP
     */
    public static final String MODULE_GS_DEST_PKG_SINGLE_BLOOD_OXYGEN_MEASURE = "hw.watch.health.spo2";

    /**
     * hw.watch.health.bp TGP
     */
    public static final String MODULE_GS_DEST_PKG_SINGLE_BLOOD_MEASURE = "hw.watch.health.bp";

    /**
     * td.watch.health.bp TGP
     */
    public static final String MODULE_GS_DEST_PKG_BLOOD_PRESSURE = "td.watch.health.bp";

    /**
     * TGP
     */
    public static final String MODULE_GS_DEST_PKG_SPO2_DATA = "td.watch.health.spo2";

    /**
     * td.watch.health.arrhythmia TGP
     */
    public static final String MODULE_GS_DEST_PKG_SUBSCRIBE_PULSE_WAVE_DATA = "td.watch.health.arrhythmia";

    /**
     * hw.watch.arrhythmia.analysis TGP
     */
    public static final String MODULE_GS_DEST_PKG_SINGLE_PULSE_WAVE_MEASURE = "hw.watch.arrhythmia.analysis";

    /**
     * This differs from MODULE_GS_DEST_PKG_SINGLE_CHECKUP_MEASURE only in its td prefix instead of
     * hw.
     */
    public static final String MODULE_GS_DEST_PKG_SUBSCRIBE_HEALTH_CHECK_DATA = "td.watch.health.check";

    public static final String MODULE_GS_DEST_PKG_SUBSCRIBE_SLEEP_DATA = "td.watch.health.sleep";

    /**
     * 血压
     */
    public static final long DIGI_ID_BLOOD_PRESSURE = 10002;

    /**
     * These are paths beginning with a slash, without scheme or host, so a full URL needs a base
     * prepended.
     */
    public static final String ACCESSCARD_COMMON_PROBLEM_URL = "/cch5/huaweipaycdn/wearables_Key_guide/index.html";

    public static final String MIFAREBLANKCARD_COMMON_PROBLEM_URL = "/cch5/huaweipaycdn/wearables_Key_emptyCardGuide/index.html";

    /**
     * These step by 1000 from 0. Unlike the CARD_*_EXCEPTION bits, they are plain values and
     * cannot be ORed together.
     */
    public static final int ERROR_CODE_CARD_NORMAL = 0;

    public static final int ERROR_CODE_CARD_MOVED = 2000;

    public static final int ERROR_CODE_CARD_RETRY = 3000;

    public static final int ERROR_CODE_NFC_DIED = 4000;

    public static final String COMPATIBILITY_WRITE_CMD = "A004";

    public static final int FILE_TYPE_CONFIGURE_ID = 15;

    /**
     * The ECG and emotion source names are hw.health.*, while their destination counterparts
     * insert .watch (hw.watch.health.ecganalysis, hw.watch.health.emotion).
     */
    public static final String MODULE_GS_SRC_PKG_ECG_ANS = "hw.health.ecganalysis";

    public static final String MODULE_GS_SRC_PKG_EMOTION_PRESSURE = "hw.health.emotion";

    public static final String MODULE_GS_SRC_PKG_FIT_DATA = "td.watch.health.dev";

    public static final String MODULE_GS_DEST_PKG_ECG_ANS = "hw.watch.health.ecganalysis";

    public static final String MODULE_GS_DEST_PKG_BREATH = "td.watch.health.breath";

    /**
     * Being private and empty, this constructor blocks instantiation from outside; every member is
     * reached statically.
     */
    private Constants()
    {
    }
}
