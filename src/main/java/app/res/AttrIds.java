/*
 * Holds named int values as public static fields for other code to read by name, with no logic of
 * its own. Values rise in declaration order, and that order is the ASCII sort of the names, so
 * uppercase letters sort before the underscore: textSize comes before text_1.
 */
package app.res;

/**
 * The class is abstract and declares only static fields, so it is never instantiated. The fields
 * are not final, so any code can reassign them and every reader sees the current value. They are
 * not constant expressions, so they cannot be switch case labels or annotation values.
 */
public abstract class AttrIds {
    public static int barGap = 2130968677;
    public static int barStyle = 2130968679;
    public static int bgColor = 2130968695;
    public static int bottomLineHeight = 2130968704;
    public static int bottomLineNormalColor = 2130968705;
    public static int bottomLineSelectedColor = 2130968706;
    public static int colorError = 2130968844;
    public static int currentValue = 2130968985;
    public static int cursorColor = 2130968986;
    public static int cursorDuration = 2130968987;
    public static int cursorWidth = 2130968989;
    /**
     * ColorRes also has fields named divider_1 and divider_2 with different values, so swapping
     * the class prefix still compiles but yields another number.
     */
    public static int divider_1 = 2130969028;
    public static int divider_2 = 2130969029;
    public static int figures = 2130969116;
    public static int gradationColor = 2130969173;
    public static int gradationGap = 2130969174;
    public static int gradationNumberGap = 2130969175;
    public static int gradationUnit = 2130969176;
    public static int indicatorLineColor = 2130969223;
    public static int indicatorLineLen = 2130969224;
    public static int indicatorLineWidth = 2130969225;
    public static int indicatorSize = 2130969226;
    public static int ios = 2130969229;
    public static int leftSwipe = 2130969360;
    public static int longGradationLen = 2130969388;
    public static int longLineWidth = 2130969389;
    public static int mask_cover_1 = 2130969418;
    public static int mask_cover_2 = 2130969419;
    public static int maxBarWidth = 2130969469;
    public static int maxValue = 2130969477;
    public static int minValue = 2130969494;
    /**
     * These three values are consecutive, 2130969558 to 2130969560, and ColorRes repeats the same
     * three names with its own values.
     */
    public static int no_focus = 2130969558;
    public static int no_focus_active = 2130969559;
    public static int no_focus_disable = 2130969560;
    public static int numberPerCount = 2130969562;
    public static int ripple_color = 2130969641;
    public static int selectedBackgroundColor = 2130969677;
    public static int shortGradationLen = 2130969692;
    public static int shortLineWidth = 2130969693;
    public static int showClose = 2130969698;
    public static int showImg = 2130969704;
    public static int showToggle = 2130969709;
    public static int swipeEnable = 2130969837;
    public static int textColor = 2130969919;
    public static int textSize = 2130969937;
    /**
     * Each text_N is paired with text_N_rev on the next value. For example, text_1 is 2130969939
     * and text_1_rev is 2130969940.
     */
    public static int text_1 = 2130969939;
    public static int text_1_rev = 2130969940;
    public static int text_2 = 2130969941;
    public static int text_2_rev = 2130969942;
    public static int text_3 = 2130969943;
    public static int text_3_rev = 2130969944;
    public static int text_4 = 2130969945;
    public static int text_4_rev = 2130969946;
    public static int themeColor = 2130969952;
    public static int verCodeMargin = 2130970033;
    /**
     * The four windowBg values run 2130970060 to 2130970063 with no _rev entry, whereas ColorRes
     * adds windowBg_1_rev.
     */
    public static int windowBg_1 = 2130970060;
    public static int windowBg_2 = 2130970061;
    public static int windowBg_3 = 2130970062;
    public static int windowBg_4 = 2130970063;
}
