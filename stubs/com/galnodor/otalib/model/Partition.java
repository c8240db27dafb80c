// Stand-in for the PHY OTA library's (com.galnodor.otalib) firmware partition: address head and hex data of one HEX-file partition.
package com.galnodor.otalib.model;

public class Partition {
    private final String head;
    private final String body;
    private final int mtu;

    /** head: 8 hex digits (segment then start offset); body: the partition's data as hex text. */
    public Partition(String head, String body, int mtu) {
        this.head = head;
        this.body = body;
        this.mtu = mtu;
    }

    /** Length of the partition's data in bytes (two hex digits per byte). */
    public long getPartitionLength() {
        return body.length() / 2;
    }
}
