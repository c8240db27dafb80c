/*
 * Holds integer resource identifiers for string resources as static int fields, which other code
 * uses when looking up the matching text.
 */
package app.resid;

/**
 * Abstract with only static members, so it serves only as a holder and cannot be instantiated
 * directly. Because the fields are not final, reassigning one changes what every later reader
 * gets, and nothing here restores the value declared at startup.
 */
public abstract class StringResIds {
    public static int CE_Email = 2131886080;
    public static int CE_Facebook = 2131886081;
    public static int CE_Instagram = 2131886082;
    public static int CE_Line = 2131886083;
    public static int CE_Linked_in = 2131886084;
    public static int CE_Message = 2131886085;
    public static int CE_Other = 2131886086;
    public static int CE_QQ = 2131886087;
    public static int CE_Skype = 2131886088;
    public static int CE_Twitter = 2131886089;
    public static int CE_Wechat = 2131886090;
    public static int CE_WhatsApp = 2131886091;
    public static int Phone = 2131886101;
    public static int YD_AppMessaging = 2131886109;
    public static int answer_the_phone = 2131886296;
    public static int app_name = 2131886302;
    public static int call_me_later = 2131886500;
    public static int call_you_later = 2131886509;
    public static int disconnect = 2131886882;
    public static int push_kakao_talk = 2131888167;
    public static int push_play_store = 2131888168;
    public static int push_telegram = 2131888169;
    public static int status_bar_notification_info_overflow = 2131888642;
    public static int will_arrive_soon = 2131889108;
    public static int will_contact_you_later = 2131889110;
}
