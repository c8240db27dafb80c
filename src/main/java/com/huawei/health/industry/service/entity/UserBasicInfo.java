/*
 * Holds a user's gender, birthday as a yyyyMMdd integer, height in cm and weight in kg, and
 * derives values from them: age in whole years, a hex birthday string for TLV encoding, run and
 * walk step lengths, and a default heart rate zone from a maximum heart rate. getAge is the shared
 * birthday check and returns -1 for a birthday that cannot be parsed or is out of range. Both
 * getBirthdayTlvHex and isUserBasicInfoValid rely on that result. isUserBasicInfoValid checks
 * height, weight and gender against fixed ranges before it checks age.
 */
package com.huawei.health.industry.service.entity;

import com.huawei.health.industry.service.logmodel.logutil.LogUtil;
import com.huawei.hwcommonmodel.utils.HEXUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用户基本信息
 */
public class UserBasicInfo {
    public static final float PARAMETERS_WALK = 0.42f;

    public static final String DEFAULT_FITNESS_HR = "fitnessHr";

    public static final float PARAMETERS_RUN = 0.83f;

    public static final int HEIGHT_MIN = 50;

    public static final int HEIGHT_WEIGHT_MAX = 250;

    public static final String DEFAULT_WARM_UP_HR = "warmUpHr";

    public static final String DEFAULT_FAT_BURN_HR = "fatBurnHr";

    public static final String DEFAULT_ANAEROBIC_HR = "anaerobicHr";

    public static final String DEFAULT_AEROBIC_HR = "aerobicHr";

    public static final String TAG = UserBasicInfo.class.getSimpleName();

    /**
     * 年龄最小值
     */
    public static final int AGE_MIN = 18;

    /**
     * 体适能心率占最大心率的比例
     */
    public static final BigDecimal FITNESS_HR_THRESHOLD = new BigDecimal("0.5");

    /**
     * 热身心率占最大心率的比例
     */
    public static final BigDecimal WARM_UP_HR_THRESHOLD = new BigDecimal("0.6");

    /**
     * 燃脂心率占最大心率的比例
     */
    public static final BigDecimal FAT_BURN_HR_THRESHOLD = new BigDecimal("0.7");

    /**
     * 有氧心率占最大心率的比例
     */
    public static final BigDecimal AEROBIC_HR_THRESHOLD = new BigDecimal("0.8");

    /**
     * 无氧心率占最大心率的比例
     */
    public static final BigDecimal ANAEROBIC_HR_THRESHOLD = new BigDecimal("0.9");

    public static final int WEIGHT_MIN = 10;

    /**
     * Earliest accepted birthday in the same yyyyMMdd integer form, so plain integer comparison
     * orders the dates.
     */
    public static final int BIRTHDAY_EARLY = 19000101;

    public static final String DATE_FORMAT = "yyyyMMdd";

    /**
     * Integer gender codes checked by isUserBasicInfoValid. They match the values carried by the
     * Gender enum.
     */
    public static final int MALE = 1;

    public static final String MALE_STR = "male";

    public static final int FEMALE = 2;

    public static final String FEMALE_STR = "female";

    /**
     * 性别
     */
    public int gender;

    /**
     * 出生年月日,取值规则：[19000101, 当前日期]
     */
    public int birthday;

    /**
     * 身高（单位cm）
     */
    public int height;

    /**
     * 体重（单位kg）
     */
    public int weight;

    /**
     * 依据最大心率计算心率区间
     *
     * @param maxHeart 最大心率
     * @return 心率区间
     */
    public static HeartRateZone calcHeartIntervalWithMaxHr(int maxHeart) {
        // Each threshold is maxHeart times a fixed fraction, rounded. A maxHeart of 190 gives
        // anaerobic 171, aerobic 152, fat burn 133, warm-up 114 and fitness 95. The zone is not
        // validated here, though 95 clears the 0.3 floor of 57 that isHeartRateZoneValid applies.
        BigDecimal maxHeartValue = new BigDecimal(maxHeart);
        HeartRateZone zoneParam = new HeartRateZone();

        // 高危心率
        zoneParam.setHrWarnMax(maxHeart);

        // 最大心率
        zoneParam.setHrMaxValue(maxHeart);

        // 心率阈值始终检查规则，quick start场景下，由于没有静息心率，故没有做校验
        zoneParam.setMaximumThreshold(maxHeart);

        // 无氧心率
        zoneParam.setAnaerobicThreshold(
            Math.round(maxHeartValue.multiply(ANAEROBIC_HR_THRESHOLD).floatValue()));

        // 有氧心率
        zoneParam.setAerobicThreshold(
            Math.round(maxHeartValue.multiply(AEROBIC_HR_THRESHOLD).floatValue()));

        // 燃脂心率
        zoneParam.setFatBurnThreshold(
            Math.round(maxHeartValue.multiply(FAT_BURN_HR_THRESHOLD).floatValue()));

        // 热身心率
        zoneParam.setWarmUpThreshold(
            Math.round(maxHeartValue.multiply(WARM_UP_HR_THRESHOLD).floatValue()));

        // 体适能心率
        zoneParam.setFitnessThreshold(
            Math.round(maxHeartValue.multiply(FITNESS_HR_THRESHOLD).floatValue()));
        return zoneParam;
    }

    /**
     * 获取年龄
     *
     * @return 年龄
     */
    public int getAge() {
        Date currentDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        // Strict parsing rejects impossible values such as month 13 instead of rolling them into a
        // later date.
        format.setLenient(false);
        try {
            format.parse(String.valueOf(birthday));
        } catch (ParseException e) {
            LogUtil.error(TAG, "date of birth is an invalid date.");
            return -1;
        }

        int todayValue;
        int ageDate;
        try {
            // Today is formatted in the same yyyyMMdd form, so it compares directly with the
            // birthday integer.
            todayValue = Integer.parseInt(format.format(currentDate));
            ageDate = this.birthday;

            if (ageDate < BIRTHDAY_EARLY || ageDate > todayValue) {
                LogUtil.error(TAG, "birthday should early than current time and later than 19000101.");
                return -1;
            }
        } catch (NumberFormatException e) {
            LogUtil.error(TAG, "transform today date failed.");
            return -1;
        }

        // The digits are split arithmetically: the year is the value divided by 10000, the month
        // is the middle two digits and the day is the last two.
        int tYear = todayValue / 10000;
        int nowYear = ageDate / 10000;
        int tMonth = (todayValue % 10000) / 100;
        int nowMonth = (ageDate % 10000) / 100;
        int tDay = todayValue % 100;
        int nowDay = ageDate % 100;
        int age = tYear - nowYear;

        // 按照周岁
        if (tMonth < nowMonth || (tMonth == nowMonth && tDay < nowDay)) {
            age--;
        }
        return age;
    }

    public int getBirthday() {
        return birthday;
    }

    /**
     * get birthday 用于tlv编码
     *
     * @return 最终无数据则返回空串
     */
    public String getBirthdayTlvHex() {
        // Reusing getAge rejects birthdays that cannot be parsed or are out of range. The empty
        // string marks that case.
        if (getAge() == -1) {
            LogUtil.error(TAG, "invalid age.");
            return "";
        }
        int tYear = birthday / 10000;
        int tMonth = (birthday % 10000) / 100;
        int tDay = birthday % 100;

        String birthdayTlv = "";
        String tlvTemp1 = HEXUtils.intToHex(tYear);
        String tlvTemp2 = HEXUtils.intToHex(tMonth);
        String tlvTemp3 = HEXUtils.intToHex(tDay);
        // Year, month and day are converted separately by HEXUtils.intToHex and joined in that
        // order.
        birthdayTlv = birthdayTlv + tlvTemp1 + tlvTemp2 + tlvTemp3;
        return birthdayTlv;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 计算静止状态跑步步长（四舍五入）
     *
     * @return 静止状态跑步步长
     */
    public int getRunStepLength() {
        // Height times 0.83, rounded to the nearest integer in the unit of height. A height of 170
        // gives 141.1, so 141.
        float step = getHeight() * PARAMETERS_RUN;
        return Math.round(step);
    }

    /**
     * 计算静止状态走步步长（四舍五入）
     *
     * @return 静止状态走步步长
     */
    public int getWalkStepLength() {
        // A height of 170 gives 170 x 0.42 = 71.4, so 71.
        float step = getHeight() * PARAMETERS_WALK;
        return Math.round(step);
    }

    public int getWeight() {
        return weight;
    }

    /**
     * 用户基本信息有效性检查
     * <p>
     * 1. 身高取值范围为[50, 250]<br>
     * 2. 体重取值范围为[10, 250]<br>
     * 3. 性别的取值范围为：1、male；2、female<br>
     * 4. 用户年龄不小于18岁<br>
     *
     * @return true：参数有效；<br>
     * false：参数无效；<br>
     */
    public boolean isUserBasicInfoValid() {
        if (height < HEIGHT_MIN || height > HEIGHT_WEIGHT_MAX) {
            LogUtil.error(TAG, "user height parameters invalid,must in [50, 250]");
            return false;
        }
        if (weight < WEIGHT_MIN || weight > HEIGHT_WEIGHT_MAX) {
            LogUtil.error(TAG, "user weight parameters invalid, must be in [10, 250]");
            return false;
        }
        if (gender != FEMALE && gender != MALE) {
            LogUtil.error(TAG, "user gender invalid, must be male or female");
            return false;
        }
        // An invalid birthday makes getAge return -1, which also fails this check, so one message
        // covers both an underage user and a bad date.
        if (getAge() < AGE_MIN) {
            LogUtil.error(TAG, "user birthday parameters invalid.");
            return false;
        }
        return true;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * 性别
     */
    public enum Gender {
        /**
         * 男
         */
        MALE(MALE_STR, 1),

        /**
         * 女
         */
        FEMALE(FEMALE_STR, 2);

        public final String name;

        public final int value;

        Gender(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
