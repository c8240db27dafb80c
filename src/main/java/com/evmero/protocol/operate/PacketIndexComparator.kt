/*
 * Orders byte-array packets ascending by the signed byte at index 3.
 */
package com.evmero.protocol.operate

/**
 * packetIndex排序
 */
class PacketIndexComparator : Comparator<ByteArray> {
    override fun compare(a: ByteArray, b: ByteArray): Int {
        return a[3].compareTo(b[3]) // 根据packetIndex排序
    }
}
