/*
 * Pairs each int[] of attribute ids with int fields named Array_attr that hold positions inside
 * that array, so an index field picks one attribute id out of its array. For example,
 * CusIndicatorBar_maxBarWidth is 2, and CusIndicatorBar[2] is 2130969469. Within every array the
 * ids ascend, and each array's index fields run from 0 to its length minus one in the same order.
 */
package app.res;

/**
 * Styleable Resource
 */
public abstract class StyleableRes {
    public static int[] CusIndicatorBar = {2130968677, 2130969226, 2130969469};
    public static int CusIndicatorBar_barGap = 0;
    public static int CusIndicatorBar_indicatorSize = 1;
    public static int CusIndicatorBar_maxBarWidth = 2;
    /**
     * A one-element array, so its only index field is 0.
     */
    public static int[] DetectMeasureSetView = {2130969709};
    public static int DetectMeasureSetView_showToggle = 0;
    public static int[] LmAppBar = {2130968679, 2130969698};
    public static int LmAppBar_barStyle = 0;
    public static int LmAppBar_showClose = 1;
    public static int[] PageStateLayout = {2130969704};
    public static int PageStateLayout_showImg = 0;
    /**
     * RulerView holds 18 ids, so its index fields run from 0 through 17, and RulerView_textSize =
     * 17 selects the last id, 2130969937. Reordering, adding or removing an element shifts the
     * positions, and every later index field must move with it.
     */
    public static int[] RulerView = {2130968695, 2130968985, 2130969173, 2130969174, 2130969175, 2130969176, 2130969223,
            2130969224, 2130969225, 2130969388, 2130969389, 2130969477, 2130969494, 2130969562, 2130969692, 2130969693,
            2130969919, 2130969937};
    public static int RulerView_bgColor = 0;
    public static int RulerView_currentValue = 1;
    public static int RulerView_gradationColor = 2;
    public static int RulerView_gradationGap = 3;
    public static int RulerView_gradationNumberGap = 4;
    public static int RulerView_gradationUnit = 5;
    public static int RulerView_indicatorLineColor = 6;
    public static int RulerView_indicatorLineLen = 7;
    public static int RulerView_indicatorLineWidth = 8;
    public static int RulerView_longGradationLen = 9;
    public static int RulerView_longLineWidth = 10;
    public static int RulerView_maxValue = 11;
    public static int RulerView_minValue = 12;
    public static int RulerView_numberPerCount = 13;
    public static int RulerView_shortGradationLen = 14;
    public static int RulerView_shortLineWidth = 15;
    public static int RulerView_textColor = 16;
    public static int RulerView_textSize = 17;
    public static int[] SwipeMenuLayout = {2130969229, 2130969360, 2130969837};
    public static int SwipeMenuLayout_ios = 0;
    public static int SwipeMenuLayout_leftSwipe = 1;
    public static int SwipeMenuLayout_swipeEnable = 2;
    /**
     * Nine ids, indexed 0 to 8; VerificationCodeEditText_verCodeMargin = 8 picks 2130970033.
     */
    public static int[] VerificationCodeEditText = {2130968704, 2130968705, 2130968706, 2130968986, 2130968987,
            2130968989, 2130969116, 2130969677, 2130970033};
    public static int VerificationCodeEditText_bottomLineHeight = 0;
    public static int VerificationCodeEditText_bottomLineNormalColor = 1;
    public static int VerificationCodeEditText_bottomLineSelectedColor = 2;
    public static int VerificationCodeEditText_cursorColor = 3;
    public static int VerificationCodeEditText_cursorDuration = 4;
    public static int VerificationCodeEditText_cursorWidth = 5;
    public static int VerificationCodeEditText_figures = 6;
    public static int VerificationCodeEditText_selectedBackgroundColor = 7;
    public static int VerificationCodeEditText_verCodeMargin = 8;
}
