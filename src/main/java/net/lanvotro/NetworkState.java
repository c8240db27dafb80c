/*
 * Immutable value holding four connectivity flags: connected, validated, metered and not roaming.
 * The fields are public and final and also have matching getters. equals, hashCode and toString
 * each use all four flags, so two instances with the same flags are equal and hash alike.
 */
package net.lanvotro;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    /**
     * Arguments are stored in order into isConnected, isValidated, isMetered and isNotRoaming,
     * with no checks.
     */
    public NetworkState(
            boolean statusValue,
            boolean validatedValue,
            boolean meteredValue,
            boolean notRoamingValue) {
        this.isConnected = statusValue;
        this.isValidated = validatedValue;
        this.isMetered = meteredValue;
        this.isNotRoaming = notRoamingValue;
    }

    public final boolean isConnected() {
        return isConnected;
    }

    public final boolean isMetered() {
        return isMetered;
    }

    public final boolean isNotRoaming() {
        return isNotRoaming;
    }

    public final boolean isValidated() {
        return isValidated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) o;
        if (isConnected != other.isConnected) {
            return false;
        }
        if (isValidated != other.isValidated) {
            return false;
        }
        if (isMetered != other.isMetered) {
            return false;
        }
        return isNotRoaming == other.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Builds a base-31 hash with the first flag most significant; for example, connected and
        // validated only gives ((1*31+1)*31+0)*31+0 = 30752.
        int result = isConnected ? 1 : 0;
        result = result * 31 + (isValidated ? 1 : 0);
        result = result * 31 + (isMetered ? 1 : 0);
        result = result * 31 + (isNotRoaming ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + isConnected + ", isValidated=" + isValidated + ", isMetered=" + isMetered + ", isNotRoaming=" + isNotRoaming + ")";
    }
}
