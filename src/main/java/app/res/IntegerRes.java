/*
 * Five named int ids held as static fields; they rise but skip 2131755009, so they do not form a
 * contiguous run.
 */
package app.res;

/**
 * Resource ids of count-related texts.
 */
public abstract class IntegerRes {
    public static int egg_count = 2131755008;
    public static int pick_multi = 2131755010;
    public static int pick_multi_more = 2131755011;
    public static int playground_round = 2131755012;
    public static int questionnaire_count = 2131755013;
}
