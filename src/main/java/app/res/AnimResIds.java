/*
 * Holds four named int values as reassignable public static fields, grouped as fade and slide
 * pairs.
 */
package app.res;

public abstract class AnimResIds {
    public static int fade_in = 2130771997;
    public static int fade_out = 2130771998;
    public static int slide_in = 2130772019;
    public static int slide_out = 2130772020;
}
