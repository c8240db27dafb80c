/*
 * Holds one HiHealthKitApi2 instance, created when this class is initialized.
 */
package app.wear;

public abstract class WearApiHolder {
   public static final HiHealthKitApi2 apiInstance = new HiHealthKitApi2();
}
