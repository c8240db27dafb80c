/*
 * Maps names to int values as public static fields, in the same name-sorted, rising order as
 * AttrIds, and several names appear in both classes with different numbers. Related entries sit on
 * adjacent values: a theme block, label and label_bg pairs, sleep pairs, and text and _rev pairs.
 * Readers look values up by field name, and no code here works out or checks the numbers.
 */
package app.res;

/**
 * Like the other classes here, it is abstract with only non-final static fields, so values can be
 * reassigned at runtime and cannot serve as switch case labels.
 */
public abstract class ColorRes {
    public static int alpha_black_1 = 2131099675;
    public static int bg_ai_chat = 2131099682;
    public static int color_chip_background = 2131099722;
    public static int color_chip_text = 2131099723;
    public static int color_important = 2131099724;
    public static int deep_green = 2131099726;
    /**
     * Same name as AttrIds.divider_1 but a different value, 2131099769 against 2130969028, so
     * callers must pick the class deliberately.
     */
    public static int divider_1 = 2131099769;
    public static int divider_2 = 2131099770;
    public static int highlight = 2131099780;
    public static int hr_line = 2131099783;
    public static int label_1 = 2131099787;
    /**
     * label_10 sits between label_1 and label_2 because the ordering is by string. "label_1" is a
     * prefix of "label_10", and '0' sorts before '_', so the values run 787, 788, 789 for label_1,
     * label_10 and label_2.
     */
    public static int label_10 = 2131099788;
    public static int label_2 = 2131099789;
    public static int label_3 = 2131099790;
    public static int label_4 = 2131099791;
    public static int label_5 = 2131099792;
    public static int label_6 = 2131099793;
    public static int label_7 = 2131099794;
    public static int label_8 = 2131099795;
    public static int label_9 = 2131099796;
    public static int label_error = 2131099797;
    public static int label_error_bg = 2131099798;
    public static int label_high = 2131099799;
    public static int label_high_bg = 2131099800;
    public static int label_low = 2131099801;
    public static int label_low_bg = 2131099802;
    public static int label_normal = 2131099803;
    public static int label_normal_bg = 2131099804;
    public static int label_warning = 2131099805;
    /**
     * The string sort also explains this run: '2' sorts before '_', so label_warning2 (806) and
     * label_warning2_bg (807) come before label_warning_bg (808).
     */
    public static int label_warning2 = 2131099806;
    public static int label_warning2_bg = 2131099807;
    public static int label_warning_bg = 2131099808;
    public static int light_ripple_color = 2131099811;
    /**
     * The md_theme_ block is contiguous. It runs from 2131100413 here to 2131100458 at
     * md_theme_tertiaryFixedDim, which is 46 fields each one above the previous.
     */
    public static int md_theme_background = 2131100413;
    public static int md_theme_error = 2131100414;
    public static int md_theme_errorContainer = 2131100415;
    public static int md_theme_inverseOnSurface = 2131100416;
    public static int md_theme_inversePrimary = 2131100417;
    public static int md_theme_inverseSurface = 2131100418;
    public static int md_theme_onBackground = 2131100419;
    public static int md_theme_onError = 2131100420;
    public static int md_theme_onErrorContainer = 2131100421;
    public static int md_theme_onPrimary = 2131100422;
    public static int md_theme_onPrimaryContainer = 2131100423;
    public static int md_theme_onPrimaryFixed = 2131100424;
    public static int md_theme_onPrimaryFixedVariant = 2131100425;
    public static int md_theme_onSecondary = 2131100426;
    public static int md_theme_onSecondaryContainer = 2131100427;
    public static int md_theme_onSecondaryFixed = 2131100428;
    public static int md_theme_onSecondaryFixedVariant = 2131100429;
    public static int md_theme_onSurface = 2131100430;
    public static int md_theme_onSurfaceVariant = 2131100431;
    public static int md_theme_onTertiary = 2131100432;
    public static int md_theme_onTertiaryContainer = 2131100433;
    public static int md_theme_onTertiaryFixed = 2131100434;
    public static int md_theme_onTertiaryFixedVariant = 2131100435;
    public static int md_theme_outline = 2131100436;
    public static int md_theme_outlineVariant = 2131100437;
    public static int md_theme_primary = 2131100438;
    public static int md_theme_primaryContainer = 2131100439;
    public static int md_theme_primaryFixed = 2131100440;
    public static int md_theme_primaryFixedDim = 2131100441;
    public static int md_theme_secondary = 2131100442;
    public static int md_theme_secondaryContainer = 2131100443;
    public static int md_theme_secondaryFixed = 2131100444;
    public static int md_theme_secondaryFixedDim = 2131100445;
    public static int md_theme_surface = 2131100446;
    public static int md_theme_surfaceBright = 2131100447;
    public static int md_theme_surfaceContainer = 2131100448;
    public static int md_theme_surfaceContainerHigh = 2131100449;
    public static int md_theme_surfaceContainerHighest = 2131100450;
    public static int md_theme_surfaceContainerLow = 2131100451;
    public static int md_theme_surfaceContainerLowest = 2131100452;
    public static int md_theme_surfaceDim = 2131100453;
    public static int md_theme_surfaceVariant = 2131100454;
    public static int md_theme_tertiary = 2131100455;
    public static int md_theme_tertiaryContainer = 2131100456;
    public static int md_theme_tertiaryFixed = 2131100457;
    public static int md_theme_tertiaryFixedDim = 2131100458;
    /**
     * The three no_focus names match those in AttrIds but use values 2131100514 to 2131100516.
     */
    public static int no_focus = 2131100514;
    public static int no_focus_active = 2131100515;
    public static int no_focus_disable = 2131100516;
    /**
     * Each sleep_X is followed by sleep_X66 on the next value, for example sleep_awake 2131100559
     * and sleep_awake66 2131100560, across five pairs ending at sleep_rem66 2131100568.
     */
    public static int sleep_awake = 2131100559;
    public static int sleep_awake66 = 2131100560;
    public static int sleep_deep = 2131100561;
    public static int sleep_deep66 = 2131100562;
    public static int sleep_low = 2131100563;
    public static int sleep_low66 = 2131100564;
    public static int sleep_mini = 2131100565;
    public static int sleep_mini66 = 2131100566;
    public static int sleep_rem = 2131100567;
    public static int sleep_rem66 = 2131100568;
    /**
     * Each text_N and text_N_rev pair takes adjacent values, from 2131100575 for text_1 to
     * 2131100582 for text_4_rev.
     */
    public static int text_1 = 2131100575;
    public static int text_1_rev = 2131100576;
    public static int text_2 = 2131100577;
    public static int text_2_rev = 2131100578;
    public static int text_3 = 2131100579;
    public static int text_3_rev = 2131100580;
    public static int text_4 = 2131100581;
    public static int text_4_rev = 2131100582;
    public static int transparent = 2131100590;
    public static int windowBg_1 = 2131100594;
    /**
     * windowBg_1_rev exists only in this class and is the only windowBg entry with a _rev form, so
     * it shifts windowBg_2 to windowBg_4 up by one.
     */
    public static int windowBg_1_rev = 2131100595;
    public static int windowBg_2 = 2131100596;
    public static int windowBg_3 = 2131100597;
    public static int windowBg_4 = 2131100598;
}
