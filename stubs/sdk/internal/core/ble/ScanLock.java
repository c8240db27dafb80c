// Stand-in for the S-series SDK's (com.talbeto.sdk) lock class guarding the shared scanner's creation.
package sdk.internal.core.ble;

public final class ScanLock {
}
