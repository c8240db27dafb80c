/*
 * Response envelope pairing a status code, a message and an optional ECStatus payload. The status
 * starts at 1, while the message and data start null. ECStatus is an immutable holder of an int
 * realNameStatus and four strings, all set by its constructor.
 */
package com.zenvolix.xintai.entity;

public final class CardECStatus {
    public static final int $stable = 8;
    private ECStatus data;
    private String message;
    private int status = 1;

    /**
     * Non-static inner class, so creating one needs an enclosing CardECStatus instance, as in
     * outer.new ECStatus(...).
     */
    public final class ECStatus {
        private final String date;
        private final String iccid;
        private final String msisdn;
        private final int realNameStatus;
        private final String reason;

        /**
         * The int realNameStatus comes first, then four Strings in the order reason, msisdn,
         * iccid, date. The Strings can be swapped by mistake without any compile error.
         */
        public ECStatus(int realNameStatus, String reason, String msisdn, String iccid, String date) {
            this.realNameStatus = realNameStatus;
            this.reason = reason;
            this.msisdn = msisdn;
            this.iccid = iccid;
            this.date = date;
        }

        public final String getDate() {
            return this.date;
        }

        public final String getIccid() {
            return this.iccid;
        }

        public final String getMsisdn() {
            return this.msisdn;
        }

        public final int getRealNameStatus() {
            return this.realNameStatus;
        }

        public final String getReason() {
            return this.reason;
        }
    }

    public final ECStatus getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setData(ECStatus value) {
        this.data = value;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
