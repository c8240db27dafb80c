package app.wear;

/**
 * Builds log messages from exceptions
 */
public abstract class ExceptionFormatter {
    /**
     * Appends the exception message to the builder
     *
     * @param ex      exception
     * @param builder builder
     * @return String
     */
    public static String appendExceptionMessage(final Exception ex, final StringBuilder builder) {
        // A null message is added as the text "null", following StringBuilder.append.
        return builder.append(ex.getMessage()).toString();
    }
}
