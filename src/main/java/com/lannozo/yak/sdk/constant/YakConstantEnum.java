/*
 * Holds the integer codes and GATT UUIDs used across the SDK, with each code group paired with an
 * Android @IntDef annotation so lint can flag an int argument outside its set. The annotations use
 * SOURCE retention, so they vanish after compilation and nothing checks values at run time. Groups
 * reuse the same numbers, so a bare int only has meaning alongside the annotation or parameter it
 * came from.
 */
package com.lannozo.yak.sdk.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

public class YakConstantEnum {

    /**
     * Sex codes 0 and 1; any other int still passes at run time, even though lint rejects a
     * literal outside the pair.
     */
    public static final int SEX_WOMAN = 0;
    public static final int SEX_MAN = 1;
    @IntDef(value = {SEX_WOMAN, SEX_MAN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Sex {
    }

    /**
     * Health codes step by 0x10: 0x10, 0x20, 0x30, 0x40. The ACTIVE_TYPE group below reuses 0x10,
     * 0x20 and 0x30, so HEALTH_TYPE_SLEEP == ACTIVE_TYPE_STEP is true.
     */
    public static final int HEALTH_TYPE_SLEEP = 0x10;
    public static final int HEALTH_TYPE_HEART = 0x20;
    public static final int HEALTH_TYPE_BLOOD_OXYGEN = 0x30;
    public static final int HEALTH_TYPE_SKIN = 0x40;
    @IntDef(value = {HEALTH_TYPE_SLEEP, HEALTH_TYPE_HEART, HEALTH_TYPE_BLOOD_OXYGEN, HEALTH_TYPE_SKIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HealthDataType {
    }

    public static final int ACTIVE_TYPE_STEP = 0x10;
    public static final int ACTIVE_TYPE_DISTANCE = 0x20;
    public static final int ACTIVE_TYPE_CALORIES = 0x30;
    @IntDef(value = {ACTIVE_TYPE_STEP, ACTIVE_TYPE_DISTANCE, ACTIVE_TYPE_CALORIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActiveDataType {
    }

    //存在手环上的日期
    public static final int YAK_DATE_YESTERDAY = 0x20;
    /**
     * Day codes run contiguously from 0x20 upward, with TODAY last at 0x26 rather than first, so
     * the check 0x20 <= v <= 0x26 covers the whole set.
     */
    public static final int YAK_DATE_SECOND_DAY_HAS_PASSED = 0x21;
    public static final int YAK_DATE_THIRD_DAY_HAS_PASSED = 0x22;
    public static final int YAK_DATE_FOURTH_DAY_HAS_PASSED = 0x23;
    public static final int YAK_DATE_FIFTH_DAY_HAS_PASSED = 0x24;
    public static final int YAK_DATE_SIXTH_DAY_HAS_PASSED = 0x25;
    public static final int YAK_DATE_TODAY = 0x26;
    @IntDef({YAK_DATE_YESTERDAY, YAK_DATE_SECOND_DAY_HAS_PASSED, YAK_DATE_THIRD_DAY_HAS_PASSED, YAK_DATE_FOURTH_DAY_HAS_PASSED,
            YAK_DATE_FIFTH_DAY_HAS_PASSED, YAK_DATE_SIXTH_DAY_HAS_PASSED, YAK_DATE_TODAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface YakDate {
    }

    //使用计算的日期
    public static final int DATE_DAY_TODAY = 1;
    /**
     * A separate 1-based scheme in which TODAY is 1 here but 0x26 in the set above, so a value
     * from one group does not carry over to the other.
     */
    public static final int DATE_DAY_YESTERDAY = 2;
    public static final int DATE_DAY_BEFORE_YESTERDAY = 3;
    @IntDef({DATE_DAY_TODAY, DATE_DAY_YESTERDAY, DATE_DAY_BEFORE_YESTERDAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface YakDateForData {
    }

    /**
     * Fixed 128-bit UUIDs parsed once during class initialization; UUID.fromString throws
     * IllegalArgumentException on a malformed string, which would make loading this class fail.
     */
    public static UUID YAK_SERVICE_UUID = UUID.fromString("C2E6FAB0-E966-1000-8000-BEF9C223DF6A");
    public static UUID YAK_NOTIFY_UUID = UUID.fromString("C2E6FAB1-E966-1000-8000-BEF9C223DF6A");
    public static UUID YAK_WRITE_UUID = UUID.fromString("C2E6FAB2-E966-1000-8000-BEF9C223DF6A");

    /**
     * Alert app indexes 0x00–0x0B are contiguous, then a gap up to SNAPCHAT at 0x10 and GMAIL at
     * 0x11, with OTHER at 0x1F; AppAlertType lists all fifteen.
     */
    public static final int YAK_MSG_PHONE = 0x00;
    public static final int YAK_MSG_SMS = 0x01;
    public static final int YAK_MSG_QQ = 0x02;
    public static final int YAK_MSG_WECHAT = 0x03;
    public static final int YAK_MSG_FACEBOOK = 0x04;
    public static final int YAK_MSG_TWITTER = 0x05;
    public static final int YAK_MSG_WHATS_APP = 0x06;
    public static final int YAK_MSG_INSTAGRAM = 0x07;
    public static final int YAK_MSG_LINKEDIN = 0x08;
    public static final int YAK_MSG_MESSENGER = 0x09;
    public static final int YAK_MSG_SKYPE = 0x0A;
    public static final int YAK_MSG_LINE = 0x0B;
    public static final int YAK_MSG_GMAIL = 0x11;
    public static final int YAK_MSG_SNAPCHAT = 0x10;
    public static final int YAK_MSG_OTHER = 0x1F;


    /**
     * Sport codes 0x00–0x09 are contiguous, and all ten appear in SportType.
     */
    public static final int YAK_SPORT_RUNNING = 0x00;      //跑步
    public static final int YAK_SPORT_CYCLE = 0x01;        //自行车
    public static final int YAK_SPORT_YOGA = 0x02;         //瑜伽
    public static final int YAK_SPORT_SKIPPING = 0x03;     //跳绳
    public static final int YAK_SPORT_SWIM = 0x04;         //游泳
    public static final int YAK_SPORT_BADMINTON = 0x05;    //羽毛球
    public static final int YAK_SPORT_ALPINISM = 0x06;     //登山
    public static final int YAK_SPORT_WALK = 0x07;         //散步
    public static final int YAK_SPORT_BASKETBALL = 0x08;    //篮球
    public static final int YAK_SPORT_FOOTBALL = 0x09;     //足球

    @IntDef({YAK_SPORT_RUNNING, YAK_SPORT_CYCLE, YAK_SPORT_YOGA, YAK_SPORT_SKIPPING, YAK_SPORT_SWIM, YAK_SPORT_BADMINTON,
            YAK_SPORT_ALPINISM, YAK_SPORT_WALK, YAK_SPORT_BASKETBALL, YAK_SPORT_FOOTBALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SportType {
    }

    //App消息提醒的几种方式，即app的index
    @IntDef({YAK_MSG_PHONE, YAK_MSG_SMS, YAK_MSG_QQ, YAK_MSG_WECHAT, YAK_MSG_FACEBOOK, YAK_MSG_TWITTER, YAK_MSG_WHATS_APP,
            YAK_MSG_INSTAGRAM, YAK_MSG_LINKEDIN, YAK_MSG_MESSENGER, YAK_MSG_SKYPE, YAK_MSG_LINE, YAK_MSG_GMAIL, YAK_MSG_SNAPCHAT, YAK_MSG_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppAlertType {
    }

    /**
     * Call actions 0 and 1 are grouped by PhoneCallStatus, which is declared after the language
     * constants.
     */
    public static final int RECEIVE_PHONE_CALL = 0x00;
    public static final int REFUSE_PHONE_CALL = 0x01;

    //系统语言
    public static final int LANGUAGE_SIMPLE_CHINESE = 0x00;//中文简体
    public static final int LANGUAGE_ENGLISH = 0x01;//英语
    public static final int LANGUAGE_TRADITIONAL_CHINESE = 0x02; //中文繁体
    @IntDef({LANGUAGE_ENGLISH, LANGUAGE_SIMPLE_CHINESE, LANGUAGE_TRADITIONAL_CHINESE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemLanguage {
    }

    // 手机对于电话的操作
    @IntDef({RECEIVE_PHONE_CALL, REFUSE_PHONE_CALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneCallStatus {
    }

    public static final int WEAR_STATUS_BRACELET = 0;//手表
    public static final int WEAR_STATUS_NECKLACE = 1;//项链
    /**
     * Wear codes 0 and 1 coincide with SEX_WOMAN and SEX_MAN.
     */
    @IntDef({WEAR_STATUS_BRACELET, WEAR_STATUS_NECKLACE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WearStatus {
    }



}
