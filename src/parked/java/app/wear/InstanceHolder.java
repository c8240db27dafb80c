/*
 * Holds the one shared WearApiClient, created when this class is first initialized.
 */
package app.wear;

public abstract class InstanceHolder {
    public static final WearApiClient instance = new WearApiClient();
}
