/*
 * Style ids kept as static non-final int fields of an abstract class, rising down the list with
 * wide jumps, for example from AppTheme's 2131951627 straight to 2131951909.
 */
package app.res;

/**
 * Style Resource
 */
public abstract class StyleRes {
    public static int AppTheme = 2131951627;
    public static int CircleImageStyle = 2131951909;
    public static int CollapsingToolbarTitleAppearance = 2131951910;
    public static int DialogFragmentTheme = 2131951911;
    public static int ExpandedToolbarTitleAppearance = 2131951914;
    public static int HomeHealthCard = 2131951917;
    public static int LoadingDialogTheme = 2131951918;
    public static int NoExpandedToolbarTitleAppearance = 2131951939;
    public static int RoundCornerStyle10dp = 2131951954;
    public static int RoundCornerStyle8dp = 2131951955;
    public static int TabLayoutTextAppearance = 2131952037;
    public static int TabTextSize = 2131952038;
    public static int Theme_CoHealth_Splash = 2131952181;
    public static int TransparentActivity = 2131952376;
    /**
     * The five XT styles sit on the consecutive ids 2131952754 to 2131952758.
     */
    public static int XTEditTextStyle = 2131952754;
    public static int XTFillButton = 2131952755;
    public static int XTOutlinedButton = 2131952756;
    public static int XTRoundEditText = 2131952757;
    public static int XTTextButton = 2131952758;
}
