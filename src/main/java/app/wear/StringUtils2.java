/*
 * Joins two strings into one using a StringBuilder seeded with the prefix.
 */
package app.wear;

/**
 * 字符串拼接工具
 */
public abstract class StringUtils2 {
    /**
     * A null prefix makes the StringBuilder constructor throw, while a null suffix appends "null".
     */
    public static String concat(String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(suffix);
        return builder.toString();
    }
}
