/*
 * Response envelope pairing a status code, a message and an optional ECLink payload. The status
 * starts at 1, while the message and data start null. ECLink is an immutable holder of five
 * strings, all set by its constructor.
 */
package com.zenvolix.xintai.entity;

public final class CardECLink {
    public static final int $stable = 8;
    private ECLink data;
    private String message;
    private int status = 1;

    /**
     * Non-static inner class, so creating one needs an enclosing CardECLink instance, as in
     * outer.new ECLink(...).
     */
    public final class ECLink {
        private final String busiSeq;
        private final String date;
        private final String iccid;
        private final String msisdn;
        private final String url;

        /**
         * Argument order (busiSeq, url, msisdn, iccid, date) differs from field declaration order.
         * All five are Strings, so swapped arguments compile without error.
         */
        public ECLink(String busiSeq, String url, String msisdn, String iccid, String date) {
            this.busiSeq = busiSeq;
            this.url = url;
            this.msisdn = msisdn;
            this.iccid = iccid;
            this.date = date;
        }

        public final String getBusiSeq() {
            return this.busiSeq;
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

        public final String getUrl() {
            return this.url;
        }
    }

    public final ECLink getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setData(ECLink value) {
        this.data = value;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
