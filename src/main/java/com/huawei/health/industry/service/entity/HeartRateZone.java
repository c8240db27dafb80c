/*
 * Holds a user's heart rate zone settings: five ascending zone thresholds topped by the maximum
 * heart rate, plus warning, maximum-value, switch, resting and classification fields. The
 * thresholds are filled through the setters, for example by
 * UserBasicInfo.calcHeartIntervalWithMaxHr. isHeartRateZoneValid then checks them against fixed
 * range and ordering rules and logs the first rule that fails.
 */
package com.huawei.health.industry.service.entity;

import com.huawei.health.industry.service.logmodel.logutil.LogUtil;

import java.math.BigDecimal;

/**
 * 与心率区间相关的参数模型
 *
 */
public class HeartRateZone {
    /**
     * Lower bound for the fitness threshold as a fraction of the maximum heart rate. BigDecimal
     * keeps 0.3 exact until the product is rounded.
     */
    public static final BigDecimal MIN_HEART_MULTIPLES = new BigDecimal("0.3");

    public static final String TAG = HeartRateZone.class.getSimpleName();

    public static final int MAX_HEART_HEART_RANGE_MIN = 100;

    public static final int MAX_HEART_HEART_RANGE_MAX = 220;

    public int maximumThreshold;

    public int anaerobicThreshold;

    public int aerobicThreshold;

    public int fatBurnThreshold;

    public int warmUpThreshold;

    public int fitnessThreshold;

    /**
     * The warning maximum, maximum value, warning switch and resting rate are not examined by
     * isHeartRateZoneValid. Of these extra fields only hrClassifyMethod is checked.
     */
    public int hrWarnMax = 0;

    public int hrMaxValue = 0;

    public int hrWarnSwitch = 0;

    public int hrClassifyMethod = 0;

    public int hrRestValue = 60;

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public int getFatBurnThreshold() {
        return fatBurnThreshold;
    }

    public int getFitnessThreshold() {
        return fitnessThreshold;
    }

    public int getHrClassifyMethod() {
        return hrClassifyMethod;
    }

    public int getHrMaxValue() {
        return hrMaxValue;
    }

    public int getHrRestValue() {
        return hrRestValue;
    }

    public int getHrWarnMax() {
        return hrWarnMax;
    }

    public int getHrWarnSwitch() {
        return hrWarnSwitch;
    }

    public int getMaximumThreshold() {
        return maximumThreshold;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    /**
     * 用户运动心率参数有效性检查
     * <p>
     * 1. 最大心率的取值范围位于[100, 220]；<br>
     * 2. 最大心率取值必须大于最小心率取值；<br>
     * 3. 最小心率取值不能小于最大心率的0.3倍；<br>
     * 4. 各心率取值必须满足关系为：体适能心率小于热身心率小于燃脂心率小于有氧心率小于无氧心率小于最大心率。<br>
     * 5. 心率区间计算方式只能为0或1。<br>
     *
     * @return true：参数有效；<br>
     * false：参数无效；<br>
     */
    public boolean isHeartRateZoneValid() {
        BigDecimal decimal = new BigDecimal(maximumThreshold);
        // The range is inclusive: 100 and 220 pass, while 99 and 221 fail.
        if (maximumThreshold > MAX_HEART_HEART_RANGE_MAX
            || maximumThreshold < MAX_HEART_HEART_RANGE_MIN) {
            LogUtil.error(TAG, "max heart rate invalid, must be in [100, 220]");
            return false;
        }
        // The exact product is turned into a float and rounded. For a maximum of 185, 185 x 0.3 =
        // 55.5 rounds to 56, so the fitness threshold must be at least 56.
        if (fitnessThreshold < Math.round(decimal.multiply(MIN_HEART_MULTIPLES).floatValue())) {
            LogUtil.error(
                TAG,
                "heart rate parameters invalid, cannot be less than 30% of the max heart rate.");
            return false;
        }
        // Together with the next check, this enforces the strictly increasing chain fitness <
        // warm-up < fat burn < aerobic < anaerobic < maximum. Equal neighbours fail, for example
        // warm-up 120 with fat burn 120.
        if (!(fitnessThreshold < warmUpThreshold &&
            warmUpThreshold < fatBurnThreshold &&
            fatBurnThreshold < aerobicThreshold)) {
            LogUtil.error(
                TAG,
                "heart rate threshold must follow rule: ",
                "fitness threshold < warmup threshold < fat burning threshold < aerobic threshold.");
            return false;
        }
        if (anaerobicThreshold >= maximumThreshold || aerobicThreshold >= anaerobicThreshold) {
            LogUtil.error(TAG, "heart rate threshold must follow rule: ",
                "aerobic threshold < anaerobic threshold < max heart rate.");
            return false;
        }
        // Only 0 and 1 are accepted for the classification method.
        if (hrClassifyMethod != 1 && hrClassifyMethod != 0) {
            LogUtil.error(TAG, "hrClassifyMethod parameters invalid, must be 1 or 0");
            return false;
        }
        return true;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public void setFatBurnThreshold(int fatBurnThreshold) {
        this.fatBurnThreshold = fatBurnThreshold;
    }

    public void setFitnessThreshold(int fitnessThreshold) {
        this.fitnessThreshold = fitnessThreshold;
    }

    public void setHrClassifyMethod(int hrClassifyMethod) {
        this.hrClassifyMethod = hrClassifyMethod;
    }

    public void setHrMaxValue(int hrMaxValue) {
        this.hrMaxValue = hrMaxValue;
    }

    public void setHrRestValue(int hrRestValue) {
        this.hrRestValue = hrRestValue;
    }

    public void setHrWarnMax(int hrWarnMax) {
        this.hrWarnMax = hrWarnMax;
    }

    public void setHrWarnSwitch(int hrWarnSwitch) {
        this.hrWarnSwitch = hrWarnSwitch;
    }

    public void setMaximumThreshold(int maximumThreshold) {
        this.maximumThreshold = maximumThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }
}
