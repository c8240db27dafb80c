/*
 * Holds one meal's glucose readings before and after eating, each paired with a time in minutes
 * since midnight, and answers completeness and plausibility questions about them. Glucose is kept
 * in mmol/L, where 0 means not set, with int mg/dL mirrors that the glucose setters and copy keep
 * in step through mmolL2mgdL and mgdL2mmolL. A time of -1 means not set. isUnitMmolL decides how
 * the glucose setters read their input and which unit the *Str getters print. The time getters
 * split the minute count into hour and minute and format it as 24-hour or 12-hour text.
 */
package com.evmero.protocol.model.datas;

import java.util.Locale;

/**
 * 单餐信息封装
 */
public class MealInfo {
    public int index;
    /**
     * Stored in mmol/L; 0f means no reading, and the completeness checks below rely on that.
     */
    private float bgBeforeMeal = 0f;
    private float bgAfterMeal = 0f;
    /**
     * Minutes since midnight, e.g. 750 is 12:30; -1 marks an unset time.
     */
    public int beforeMealTime;
    public int afterMealTime;

    /**
     * Rounded mg/dL copies of the two readings; only the glucose setters and copy refresh them, so
     * the five-argument constructor leaves them at 0.
     */
    public int bgBeforeMeal_mgDL = 0;
    public int bgAfterMeal_mgDL = 0;
    /**
     * Defaults to true; when false, setBgBeforeMeal and setBgAfterMeal treat values above 53 as
     * mg/dL, and the *Str getters print the mg/dL mirrors.
     */
    public boolean isUnitMmolL = true;
    /**
     * Starts with both times at -1 and both readings at 0, so isAllNotSetting is true.
     */
    public MealInfo(int index) {
        this.index = index;
        this.beforeMealTime = -1;
        this.afterMealTime = -1;
    }

    public MealInfo(int index,float bgBeforeMeal, float bgafterMeal, int beforeMealTime, int afterMealTime) {
        this.index = index;
        this.bgBeforeMeal = bgBeforeMeal;
        this.bgAfterMeal = bgafterMeal;
        this.beforeMealTime = beforeMealTime;
        this.afterMealTime = afterMealTime;
    }

    /**
     * 描述: 检测自身是否合法。例如 当BGAfterMeal=0时，afterMealTime=-1
     */
    public void checkSelf() {
        // Only times are cleared: a time with no reading becomes unset, while a reading with no
        // time is left as is.
        if (bgBeforeMeal == 0f){
            beforeMealTime = -1;
        }
        if (bgAfterMeal == 0f){
            afterMealTime = -1;
        }
    }

    /**
     * 描述: 不能直接引用,否则发生修改时两边修改
     */
    public void copy(MealInfo singleMeal) {
        // Copies readings and times but not index or isUnitMmolL, then derives the mg/dL mirrors
        // from the copied mmol/L values, e.g. 5.6 becomes 101.
        bgAfterMeal = singleMeal.bgAfterMeal;
        bgBeforeMeal = singleMeal.bgBeforeMeal;
        afterMealTime = singleMeal.afterMealTime;
        beforeMealTime = singleMeal.beforeMealTime;

        bgAfterMeal_mgDL = mmolL2mgdL(bgAfterMeal);
        bgBeforeMeal_mgDL = mmolL2mgdL(bgBeforeMeal);
    }

    public int getAfterHour() {
        // Integer division, so 750 gives 12; an unset time of -1 gives 0.
        return afterMealTime / 60;
    }

    public int getAfterMealTime() {
        return afterMealTime;
    }

    public int getAfterMinute() {
        // 750 % 60 gives 30; -1 gives -1 because Java keeps the dividend's sign.
        return afterMealTime % 60;
    }

    public String getAfterTime(boolean is24Hour) {
        if (is24Hour) {
            return getAfterTime24();
        } else {
            return getAfterTime12();
        }
    }

    public int getBeforeHour() {
        return beforeMealTime / 60;
    }

    public int getBeforeMealTime() {
        return beforeMealTime;
    }

    public int getBeforeMinute() {
        return beforeMealTime % 60;
    }

    public String getBeforeTime(boolean is24Hour) {
        if (is24Hour) {
            return getBeforeTime24();
        } else {
            return getBeforeTime12();
        }
    }

    public float getBgAfterMeal() {
        return bgAfterMeal;
    }

    public String getBgAfterMealStr() {
        if (isUnitMmolL) {
            // Prints the raw float, so a reading derived from mg/dL input, such as 101/18, prints
            // as 5.611111.
            return "" + bgAfterMeal;
        } else {
            return "" + bgAfterMeal_mgDL;
        }
    }

    public int getBgAfterMeal_mgDL() {
        return bgAfterMeal_mgDL;
    }

    public float getBgBeforeMeal() {
        return bgBeforeMeal;
    }

    public String getBgBeforeMealStr() {
        if (isUnitMmolL) {
            return "" + bgBeforeMeal;
        } else {
            return "" + bgBeforeMeal_mgDL;
        }
    }

    public int getBgBeforeMeal_mgDL() {
        return bgBeforeMeal_mgDL;
    }



    /**
     * 描述: 餐前、餐后血糖都已设置时，餐后血糖必须大于餐前血糖；
     * 任一未设置（为0）时视为有效
     */
    public boolean isBloodGlucoseValid() {
        boolean result = true;
        if (bgBeforeMeal != 0f && bgAfterMeal != 0f) {
            float subMealBG = bgAfterMeal - bgBeforeMeal;
            result = subMealBG > 0f;
        }

        return result;
    }

    /**
     * 描述: 血糖警告
     */
    public boolean isBloodGlucoseValueWarning() {
        /**
         * 一餐中：
         * 1.餐后血糖-餐前血糖<=0,即:1.无效细则   2.举例：餐前5.6,餐后5.6
         * 即：条件aA
         * 2.餐后血糖-餐前血糖>4.5，即 ：1.无效细则 2.举例：餐前5.6，餐后10.1
         * 即：条件aB
         */
        return !isBloodGlucoseValid() || !isSubBGInRightfulRang();
    }

    /**
     * 描述: 该一餐的数据没有设定过
     */
    public boolean isAllNotSetting() {
        // All four sentinels must hold, so a meal with only a time set is not counted as unset.
        return bgBeforeMeal == 0f && beforeMealTime == -1 && bgAfterMeal == 0f && afterMealTime == -1;
    }

    /**
     * 描述: 判断一餐里前后两个血糖+两个时间是否都设置了值。
     * 下面两种情况都属于完整
     * <p>
     * 1.完整
     * bgBeforeMeal = 33
     * bgAfterMeal = 10
     * beforeMealTime = 800
     * afterMealTime = 1200
     * 2.完整
     * bgBeforeMeal = 5
     * bgAfterMeal = 6
     * beforeMealTime = 300
     * afterMealTime = 500
     */
    public boolean isAllSetting() {
        // Needs both halves intact, unlike isIntactMeal, which needs only one.
        return (bgBeforeMeal != 0f && beforeMealTime != -1) && (bgAfterMeal != 0f && afterMealTime != -1);
    }

    /**
     * 描述: 判断血糖值是否大于0 即餐后血糖必须大于餐前血糖
     */
    public boolean isBGValueRightful() {
        // No zero guard: with before 5.0 and after unset (0), the difference is -5.0, so this
        // returns false, whereas isBloodGlucoseValid returns true.
        return bgAfterMeal - bgBeforeMeal > 0f;
    }

    /**
     * 描述: 餐前血糖与开饭时间存在，代表着该信息组件完整
     */
    public boolean isBeforeInfoIntact() {
        return (beforeMealTime != -1 && bgBeforeMeal != 0f);
    }

    /**
     * 描述: 餐前血糖与开饭时间 都为空
     */
    public boolean isBeforeInfoNotSetting() {
        return (beforeMealTime == -1 && bgBeforeMeal == 0f);
    }

    /**
     * 描述: 餐后血糖与开饭时间存在，代表着该信息组件完整
     */
    public boolean isAfterInfoIntact() {
        return (afterMealTime != -1 && bgAfterMeal != 0f);
    }

    /**
     * 描述: 餐后血糖与开饭时间都为空
     */
    public boolean isAfterInfoNotSetting() {
        return (afterMealTime == -1 && bgAfterMeal == 0f);
    }

    /**
     * 描述: 餐前或餐后任意一组血糖与时间完整，即该餐存在数据
     */
    public boolean isIntactMeal() {
        return (bgBeforeMeal != 0f && beforeMealTime != -1) || (bgAfterMeal != 0f && afterMealTime != -1);
    }

    /**
     * 描述: 该餐数据已设置且不存在不合法的数据
     */
    public boolean isMealInfoPerfectly() {
        /**
         * 1. 餐后血糖值与餐后时间其中一个没有设置（不合法数据）
         * */
        if ((afterMealTime == -1) != (bgAfterMeal == 0f)) {
            // A half with exactly one of time and reading set, e.g. time 480 with reading 0, makes
            // the meal imperfect.
            return false;
        }
        /**
         * 1. 餐前血糖值与餐前时间其中一个没有设置（不合法数据）
         * */
        if ((beforeMealTime == -1) != (bgBeforeMeal == 0f)) {
            return false;
        }

        /**
         * 1.餐前血糖、餐前时间、餐后血糖、餐后时间都为空，表示该餐没有使用过
         */
        if (isAllNotSetting()) {
            // Both halves consistent but empty still counts as not perfect.
            return false;
        }

        return true;

    }

    /**
     * 描述: 餐后血糖与餐前血糖在合理范围内
     */
    public boolean isSubBGInRightfulRang() {
        boolean result = true;
        if (bgAfterMeal != 0 && bgBeforeMeal != 0) {
            float subMealBG = bgAfterMeal - bgBeforeMeal;
            // The upper bound is inclusive: before 5.0 and after 9.5 gives 4.5 and passes; after
            // 10.0 gives 5.0 and fails. Because this also requires a positive difference,
            // isBloodGlucoseValueWarning equals the negation of this check alone.
            result = subMealBG > 0f && subMealBG <= 4.5f;
        }
        return result;
    }

    /**
     * 描述: 判断顺序（时间）,餐后时间应该>餐前时间
     */
    public boolean isTimeValid() {
        // An unset time on either side cannot be ordered, so it is not treated as an error.
        if (afterMealTime == -1 || beforeMealTime == -1) {
            return true;
        }
        return afterMealTime > beforeMealTime;
    }

    /**
     * 描述: 设置过半的情况下返回true，
     * 即餐前或餐后的血糖与时间只设置了其中一个
     */
    public boolean isHaveSettingButNotPerfectly() {
        if (isAllNotSetting()) {
            return false;
        }

        // Adding time and reading gives a positive sum when at least one is set, e.g. -1 + 5.6 =
        // 4.6 or 480 + 0 = 480, while a fully unset half gives -1 + 0 = -1; the second clause then
        // requires the other member to be missing. A reading below 1 with an unset time, e.g. -1 +
        // 0.5 = -0.5, is not counted.
        boolean haveSettingWithBloodGlucose = (afterMealTime + bgAfterMeal > 0f && (afterMealTime == -1 || bgAfterMeal == 0f))
                || (beforeMealTime + bgBeforeMeal > 0f && (beforeMealTime == -1 || bgBeforeMeal == 0f));


        return haveSettingWithBloodGlucose;
    }

    /**
     * 描述: 餐前与餐后时间都已设置，但餐前时间不早于餐后时间
     */
    public boolean isIntactButTimeError() {
        // Uses > 0 rather than != -1, so a time of 0 (midnight) never triggers this; before 720
        // and after 600 returns true.
        return afterMealTime > 0 && beforeMealTime > 0 && beforeMealTime >= afterMealTime;
    }

    public void setAfterMealTime(int afterMealTime) {
        this.afterMealTime = afterMealTime;
    }

    public void setBeforeMealTime(int beforeMealTime) {
        this.beforeMealTime = beforeMealTime;
    }

    /**
     * 如果 bgAfterMeal > 53 则 这里的bgAfterMeal是mg/dl的单位
     */
    public void setBgAfterMeal(float bgAfterMeal) {
        // With isUnitMmolL false, 101 is stored as 101 mg/dL and 101/18 ≈ 5.611 mmol/L, while 50
        // is not above 53, so it is stored as 50 mmol/L, giving 900 mg/dL.
        if (bgAfterMeal > 53f && isUnitMmolL == false) {
            bgAfterMeal_mgDL = (int) bgAfterMeal;
            this.bgAfterMeal = mgdL2mmolL(bgAfterMeal_mgDL);
        } else {
            this.bgAfterMeal = bgAfterMeal;
            bgAfterMeal_mgDL = mmolL2mgdL(bgAfterMeal);
        }
    }

    public void setBgAfterMeal_mgDL(int bgAfterMeal_mgDL) {
        // Takes mg/dL regardless of isUnitMmolL and derives mmol/L, e.g. 90 gives 5.0.
        this.bgAfterMeal_mgDL = bgAfterMeal_mgDL;
        this.bgAfterMeal = mgdL2mmolL(bgAfterMeal_mgDL);
    }

    /**
     * 如果 bgBeforeMeal > 53 则 这里的bgBeforeMeal是mg/dl的单位
     */
    public void setBgBeforeMeal(float bgBeforeMeal) {
        // Same unit rule as setBgAfterMeal: the 53 threshold applies only when isUnitMmolL is
        // false.
        if (bgBeforeMeal > 53f && isUnitMmolL == false) {
            this.bgBeforeMeal_mgDL = (int) bgBeforeMeal;
            this.bgBeforeMeal = mgdL2mmolL(bgBeforeMeal_mgDL);
        } else {
            this.bgBeforeMeal = bgBeforeMeal;
            bgBeforeMeal_mgDL = mmolL2mgdL(bgBeforeMeal);
        }
    }

    public void setBgBeforeMeal_mgDL(int bgBeforeMeal_mgDL) {
        this.bgBeforeMeal_mgDL = bgBeforeMeal_mgDL;
        this.bgBeforeMeal = mgdL2mmolL(bgBeforeMeal_mgDL);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Leaves out the mg/dL mirrors and isUnitMmolL.
        return "MealInfo{" +
                "index=" + index +
                ", bgBeforeMeal=" + bgBeforeMeal +
                ", bgAfterMeal=" + bgAfterMeal +
                ", beforeMealTime=" + beforeMealTime +
                ", afterMealTime=" + afterMealTime +
                '}';
    }

    /**
     * mmol/L -> mg/dL mmol/L*18       [四舍五入时要加0.5]
     * mg/dL -> mmol/L mg/dL/18
     */
    public static float mgdL2mmolL(int value) {
        // Float division with no rounding, so 101 gives about 5.611.
        float mmolL = value / 18f;
        return mmolL;
    }
    public static int mmolL2mgdL(float value) {
        // Adds 0.5 before truncating so the result rounds: 5.6 * 18 = 100.8, plus 0.5 = 101.3,
        // stored as 101.
        int mgdl = (int) (18 * value+0.5);
        return mgdl;
    }



    private String getAfterTime12() {
        int hour = getAfterHour();
        int minute = getAfterMinute();
        String result;
        boolean isPm = false;

        // 810 minutes (13:30) becomes 1 pm; any 12:xx time stays 12 pm.
        if (hour >= 12) {
            isPm = true;
            if (hour != 12) {
                hour -= 12;
            }

        }

        // Exactly midnight (0 minutes) shows as 12 am instead of 00.
        if (!isPm && hour == 0 && minute == 0){
            hour = 12;
        }
        // 00:01 - 00:59 显示为 12 点
        if (afterMealTime > 0 && afterMealTime < 60){
            hour = 12;
        }
        // The am/pm markers are fixed lowercase literals; the locale only governs number
        // formatting, e.g. 810 prints (01:30 pm).
        result = String.format(Locale.CHINA, "(%02d:%02d %s)", hour, minute, isPm ? "pm" : "am");
        return result;
    }

    private String getAfterTime24() {
        String result;
        // Zero-padded to two digits, e.g. 750 prints (12:30).
        result = String.format(Locale.CHINA, "(%02d:%02d)", getAfterHour(), getAfterMinute());
        return result;
    }

    private String getBeforeTime12() {
        // Same 12-hour conversion as getAfterTime12, applied to beforeMealTime.
        int hour = getBeforeHour();
        int minute = getBeforeMinute();
        String result;
        boolean isPm = false;

        //上下午的设置
        if (hour >= 12) {
            isPm = true;
            if (hour != 12) {
                hour -= 12;
            }

        }

        if (!isPm && hour == 0 && minute == 0){
            hour = 12;
        }
        // 00:01 - 00:59 显示为 12 点
        if (beforeMealTime > 0 && beforeMealTime < 60){
            hour = 12;
        }

        result = String.format(Locale.CHINA, "(%02d:%02d %s)", hour, minute, isPm ? "pm" : "am");

        return result;
    }

    private String getBeforeTime24() {
        String result;
        result = String.format(Locale.CHINA, "(%02d:%02d)", getBeforeHour(), getBeforeMinute());
        return result;
    }

}
