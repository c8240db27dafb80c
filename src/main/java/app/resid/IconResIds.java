/*
 * Holds integer resource identifiers for a set of icons as static int fields, which other code
 * reads when it needs those icons.
 */
package app.resid;

/**
 * Abstract with only static members, so it cannot be instantiated directly. Because the fields are
 * not final, a reader sees whatever value was last assigned.
 */
public abstract class IconResIds {
    public static int icon_joox = 2131689660;
    public static int icon_othermusic = 2131689662;
    public static int icon_push_call = 2131689663;
    public static int icon_push_facebook = 2131689664;
    public static int icon_push_instagram = 2131689665;
    public static int icon_push_kakaotalk = 2131689666;
    public static int icon_push_line = 2131689667;
    public static int icon_push_linkedin = 2131689668;
    public static int icon_push_message = 2131689669;
    public static int icon_push_other = 2131689670;
    public static int icon_push_playstore = 2131689671;
    public static int icon_push_qq = 2131689672;
    public static int icon_push_skype = 2131689673;
    public static int icon_push_telegram = 2131689674;
    public static int icon_push_twitter = 2131689675;
    public static int icon_push_weixin = 2131689676;
    public static int icon_push_whatsapp = 2131689677;
    public static int icon_qqmusic = 2131689678;
}
