package com.altania.tdcommonmodel.datatypes;

/**
 * TLV data Exception
 */
public class TLVException extends Exception {

    /**
     * Construct a <code>TLVException</code> with no detail message.
     */
    public TLVException() {
        // The trailing space keeps the prefix the same as the message form below.
        super("TLVException ");
    }

    /**
     * Construct a <code> TLVException</code> with the specified detail
     * message - "TLVException " + msg.
     *
     * @param msg the detail message.
     */
    public TLVException(String msg) {
        super("TLVException " + msg);
    }
}
