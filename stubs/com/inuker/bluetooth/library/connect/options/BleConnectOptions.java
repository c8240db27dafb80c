// Stand-in for BluetoothKit (com.inuker): how often and how long a connect is tried.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectRetry;
    private final int connectTimeout;

    private BleConnectOptions(Builder builder) {
        this.connectRetry = builder.connectRetry;
        this.connectTimeout = builder.connectTimeout;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {
        private int connectRetry;
        private int connectTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            this.connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
