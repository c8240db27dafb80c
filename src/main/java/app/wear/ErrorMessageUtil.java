/*
 * Appends an exception's message to a builder and returns the combined text.
 */
package app.wear;

public abstract class ErrorMessageUtil {
  public static String appendExceptionMessage(Exception e, StringBuilder stringBuilder) {
    stringBuilder.append(e.getMessage());
    return stringBuilder.toString();
  }
}
