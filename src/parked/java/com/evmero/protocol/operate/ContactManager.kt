/*
 * Keeps a device's contact list in sync through a Bluetooth client by building fixed 20-byte
 * command frames that start with 0x72 and decoding the device's replies. Outgoing contacts are
 * serialized as tagged records: a 0xA0 header carrying the record length, then 0xA1 to 0xA4
 * fields. These records are split into numbered frames of 16 body bytes each. Batch adds and
 * deletes run on a new thread, one contact at a time, with pauses between them. Replies come in
 * through handler, which branches on byte 1, rebuilds multi-frame reads into the shared contacts
 * list and reports to two listeners.
 */
package com.evmero.protocol.operate

import android.os.SystemClock
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IContactOptListener
import com.evmero.protocol.listener.data.ISOSCallTimesListener
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.enums.EContactOpt
import com.evmero.protocol.shareprence.VpSpGetUtil
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.DataEncodeUtil
import com.evmero.protocol.util.ValueDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList

/**
 * Only one instance exists, reached through getInstance, so contacts, receivedFrames and
 * pendingDeletes are shared by every caller and every reply.
 */
class ContactManager private constructor() : BaseOperate() {

    /**
     * Guarded by its own lock because deleteContacts enqueues from a background thread while
     * handler polls on whatever thread delivers replies.
     */
    private val pendingDeletes = LinkedList<Contact>()

    /**
     * Holds the reply arrays as handed to handler; they are sorted in place by sortAndFlatten once
     * the last frame of a read arrives.
     */
    private val receivedFrames = ArrayList<ByteArray>()
    /**
     * Replaced wholesale after a complete multi-frame read, trimmed by successful delete replies,
     * and passed as the same list object to onContactReadSuccess.
     */
    val contacts: MutableList<Contact> = ArrayList()

    /**
     * Record and field tags shared by the serializer and the parser, so a change here changes both
     * the sent and the expected layout.
     */
    private val headerTag = 0xA0.toByte()
    private val idTag = 0xA1.toByte()
    private val nameTag = 0xA2.toByte()
    private val phoneTag = 0xA3.toByte()
    private val sosTag = 0xA4.toByte()

    private class ThirdByteComparator : Comparator<ByteArray> {
        // Orders frames by byte 3, which holds the frame index in received read replies, using
        // signed Byte comparison.
        override fun compare(a: ByteArray, b: ByteArray) = a[3].compareTo(b[3])
    }

    object SingletonHolder {
        /**
         * Created when SingletonHolder is first touched; the companion's getInstance only
         * delegates here.
         */
        private val INSTANCE = ContactManager()
        fun getInstance() = INSTANCE
    }

    companion object {
        fun getInstance() = SingletonHolder.getInstance()

        /**
         * Runs on the thread started by addContacts; addContact sends all frames of one contact
         * back to back, and the 40 ms sleep only spaces out whole contacts.
         */
        private fun addContactsInBackground(
            contacts: List<Contact>,
            manager: ContactManager,
            client: BluetoothClient,
            mac: String,
            response: BleWriteResponse?
        ) {
            for (contact in contacts) {
                manager.addContact(contact, client, mac, response)
                SystemClock.sleep(40)
            }
        }

        /**
         * Same pattern as the add loop but with a 100 ms pause, and each call also enqueues the
         * contact in pendingDeletes before its frame is sent.
         */
        private fun deleteContactsInBackground(
            contacts: List<Contact>,
            manager: ContactManager,
            client: BluetoothClient,
            mac: String,
            response: BleWriteResponse?
        ) {
            for (contact in contacts) {
                manager.deleteContact(contact, client, mac, response)
                SystemClock.sleep(100)
            }
        }

        /**
         * Contacts are matched only by contactID, so two entries with the same id but different
         * names or numbers count as the same.
         */
        private fun isSameContact(contact: Contact, ctt: Contact): Boolean {
            return contact.contactID == ctt.contactID
        }
    }

    /**
     * Both are lateinit, so any reply routed to a listener before it is assigned throws
     * UninitializedPropertyAccessException inside handler.
     */
    lateinit var contactOptListener: IContactOptListener
    lateinit var sosCallTimeListener: ISOSCallTimesListener

    override fun addContact(contact: Contact, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.addContact(contact, client, mac, response)
        // A single contact still goes through the list serializer; a record longer than 16 bytes
        // yields several flag-1 frames sent without delay.
        buildFrames(listOf(contact)).forEach { frame ->
            send(frame, client, mac, response)
        }
    }

    override fun deleteContact(contact: Contact, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.deleteContact(contact, client, mac, response)
        // This is queued so each flag-4 reply can remove the matching contact from the cached
        // list, in send order.
        synchronized(pendingDeletes) { pendingDeletes.add(contact) }
        val frame = ByteArray(20)
        frame[0] = 0x72
        frame[1] = 0x04
        // Only ByteUtil.lowByte of the id goes into the frame, and the remaining bytes stay zero.
        frame[2] = ByteUtil.lowByte(contact.contactID.toShort())
        send(frame, client, mac, response)
    }

    override fun deleteContacts(contacts: List<Contact>, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.deleteContacts(contacts, client, mac, response)

        val self = this
        // The loop sleeps between contacts, so it runs off the caller's thread; this method
        // returns before any frame is sent.
        Thread { deleteContactsInBackground(contacts, self, client, mac, response) }.start()
    }

    override fun setSosCallTimes(times: Int, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.setSosCallTimes(times, client, mac, response)
        val frame = ByteArray(20)
        frame[0] = 0x72
        frame[1] = 0x05
        frame[2] = 0x01
        // Sub-command 0x01 in byte 2 sets the count; the reply with flag 5 and byte 2 equal to 1
        // answers it.
        frame[3] = times.toByte()
        send(frame, client, mac, response)
    }

    override fun querySosCallTimes(client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.querySosCallTimes(client, mac, response)
        val frame = ByteArray(20)
        frame[0] = 0x72
        frame[1] = 0x05
        frame[2] = 0x02
        send(frame, client, mac, response)
    }

    override fun moveContact(from: Contact, to: Contact, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.moveContact(from, to, client, mac, response)
        // Only the two ids are used; the rest of each Contact is ignored.
        moveContactById(from.contactID, to.contactID, client, mac, response)
    }

    fun moveContactById(fromId: Int, toId: Int, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        val frame = ByteArray(20)
        frame[0] = 0x72
        frame[1] = 0x03
        frame[2] = ByteUtil.lowByte(fromId.toShort())
        frame[3] = ByteUtil.lowByte(toId.toShort())
        send(frame, client, mac, response)
    }

    override fun setSosContact(enabled: Boolean, contact: Contact, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.setSosContact(enabled, contact, client, mac, response)
        // Sends nothing at all when the contact lacks SOS support, so no flag-6 reply and no
        // listener call follows.
        if (!contact.isSupportSOS) return

        // copy gives a new Contact with the SOS flag changed, leaving the caller's object
        // untouched; its frames carry flag 0x06 instead of 0x01.
        splitContactFrames(contact.copy(isSettingSOS = enabled)).forEach { frame ->
            send(frame, client, mac, response)
        }
    }

    override fun addContacts(contacts: List<Contact>, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.addContacts(contacts, client, mac, response)

        val self = this
        Thread { addContactsInBackground(contacts, self, client, mac, response) }.start()
    }

    override fun readContact(index: Int, client: BluetoothClient, mac: String, response: BleWriteResponse?) {
        super.readContact(index, client, mac, response)
        val frame = ByteArray(20)
        frame[0] = 0x72
        frame[1] = 0x02
        // The index is sent as 16 bits, split by ByteUtil into lowByte at byte 2 and highByte at
        // byte 3.
        val value = index.toShort()
        frame[2] = ByteUtil.lowByte(value)
        frame[3] = ByteUtil.highByte(value)
        send(frame, client, mac, response)
    }

    private fun buildFrames(contacts: List<Contact>): MutableList<ByteArray> {
        val frames = mutableListOf<ByteArray>()
        val body = serializeContacts(contacts)
        val length = body.size
        // Ceiling division by 16. For example, a 35-byte body gives 35 / 16 = 2 plus 1 for the
        // remainder, so 3 frames, and the third carries only bytes 32 to 34.
        val count = if (length % 16 != 0) length / 16 + 1 else length / 16
        for (i in 1..count) {
            frames.add(buildFrame(i, count, body))
        }

        return frames
    }

    /**
     * Same chunking as buildFrames for one contact, but frames are marked with the SOS flag
     * through buildFrame's last argument.
     */
    private fun splitContactFrames(contact: Contact): MutableList<ByteArray> {
        val frames = mutableListOf<ByteArray>()
        val body = serializeContact(contact)
        val length = body.size
        var count = length / 16
        val remainder = length % 16
        if (remainder != 0) count++
        for (i in 1..count) {
            frames.add(buildFrame(i, count, body, true))
        }

        return frames
    }

    private fun encodeContacts(frames: MutableList<ByteArray>): MutableList<Contact> {
        // Sorting happens first, so frames that arrive out of order still concatenate in index
        // order.
        val body = sortAndFlatten(frames)
        val contacts = mutableListOf<Contact>()
        contacts.addAll(parseContacts(body))

        return contacts
    }

    fun getFreeContactSlots(): Int {
        // Assumes a capacity of 10; with 7 cached contacts this returns 3, and it goes negative if
        // more than 10 are cached.
        return 10 - contacts.size
    }

    override fun handler(bs: ByteArray?) {
        super.handler(bs)
        // Byte 1 of every reply selects the operation it answers, and byte 2 mostly holds the
        // status, with 1 meaning success.
        bs ?: return
        val flag = bs[1]
        var success: Int
        if (flag == 1.toByte()) {
            if (bs[2] == 1.toByte()) {
                success = ValueDecoder.ByteParser.twoBytesToInt(bs[3], bs[4])
                contactOptListener.onContactOptSuccess(EContactOpt.SETTING, success)
            } else {
                contactOptListener.onContactOptFailed(EContactOpt.SETTING)
            }
        } else if (flag == 2.toByte()) {
            // Read replies have four outcomes: status 0 fails; index 0 with a nonzero count means
            // the same-CRC case; index and count both 0 means an empty list; anything else is one
            // frame of a multi-frame list.
            if (bs[2] == 0.toByte()) {
                contactOptListener.onContactReadFailed()
            } else if (bs[3] == 0.toByte() && bs[4] != 0.toByte()) {
                contactOptListener.onContactReadASSameCRC()
            } else if (bs[3] == 0.toByte() && bs[4] == 0.toByte()) {
                contactOptListener.onContactReadSuccess(ArrayList())
            } else {
                if (bs[3] == 1.toByte()) {
                    // A frame with index 1 starts a new read and discards frames left from an
                    // earlier, unfinished one.
                    receivedFrames.clear()
                }
                receivedFrames.add(bs)
                // bs[3] is the frame index, bs[4] the frame count
                if (bs[3] == bs[4]) {

                    // Decoding runs only when the index equals the count, so the last frame must
                    // arrive last for the list to be rebuilt.
                    val res = encodeContacts(receivedFrames)
                    contacts.clear()
                    contacts.addAll(res)

                    contactOptListener.onContactReadSuccess(contacts)
                }
            }
        } else if (flag == 3.toByte()) {
            if (bs[2] == 1.toByte()) {
                success = ValueDecoder.ByteParser.twoBytesToInt(bs[3], bs[4])
                contactOptListener.onContactOptSuccess(EContactOpt.MOVE, success)
            } else {
                contactOptListener.onContactOptFailed(EContactOpt.MOVE)
            }
        } else if (flag == 4.toByte()) {
            // Polled before the status is checked, so a failed delete still consumes its queue
            // entry and later replies stay paired with later requests.
            val ctt: Contact? = synchronized(pendingDeletes) { pendingDeletes.poll() }
            if (bs[2] == 1.toByte()) {
                success = ValueDecoder.ByteParser.twoBytesToInt(bs[3], bs[4])

                if (ctt != null) {
                    // Removes every cached entry whose id matches, not just the first.
                    contacts.removeIf { isSameContact(ctt, it) }
                }
                contactOptListener.onContactOptSuccess(EContactOpt.DELETE, success)
            } else {
                contactOptListener.onContactOptFailed(EContactOpt.DELETE)
            }
        } else if (flag == 5.toByte()) {
            // Byte 2 tells a set reply (1) from a read reply (2); any other value is silently
            // ignored.
            val times: Byte
            if (bs[2] == 1.toByte()) {
                if (bs[3] == 1.toByte()) {
                    times = bs[4]
                    sosCallTimeListener.onSOSCallTimesSettingSuccess(times)
                } else {
                    sosCallTimeListener.onSOSCallTimesSettingFailed()
                }
            } else if (bs[2] == 2.toByte()) {
                if (bs[3] == 1.toByte()) {
                    times = bs[4]
                    // Read replies also carry the allowed range, minimum at byte 5 and maximum at
                    // byte 6.
                    val minTime = bs[5]
                    val maxTime = bs[6]
                    sosCallTimeListener.onSOSCallTimesReadSuccess(times, minTime, maxTime)
                } else {
                    sosCallTimeListener.onSOSCallTimesReadFailed()
                }
            }
        } else if (flag == 6.toByte()) {
            if (bs[2] == 1.toByte()) {
                success = ValueDecoder.ByteParser.twoBytesToInt(bs[3], bs[4])
                contactOptListener.onContactOptSuccess(EContactOpt.SETTING_SOS, success)
            } else {
                contactOptListener.onContactOptFailed(EContactOpt.SETTING_SOS)
            }
        }
    }

    fun clearContacts() {
        contacts.clear()
        // Clears the pending queue too, so replies to deletes already sent no longer remove
        // anything from the cache.
        synchronized(pendingDeletes) { pendingDeletes.clear() }
    }

    private fun buildFrame(index: Int, count: Int, body: List<Byte>, isSetSOS: Boolean = false): ByteArray {
        val frame = ByteArray(20)
        frame[0] = 0x72
        // Frame layout: byte 1 is the flag, byte 2 the 1-based index, byte 3 the count, and bytes
        // 4 to 19 the body chunk.
        frame[1] = if (isSetSOS) 0x06 else 0x01
        frame[2] = ByteUtil.lowByte(index.toShort())
        frame[3] = ByteUtil.lowByte(count.toShort())

        // each frame carries up to 16 body bytes after the 4-byte header
        for (i in 0 until 16) {
            // Index is 1-based, so frame 2 copies body bytes 16 to 31; the last frame stops early
            // and leaves its tail zero.
            val origin = (index - 1) * 16 + i
            if (origin >= body.size) break

            frame[4 + i] = body[origin]
        }

        return frame
    }

    private fun parseContacts(bs: ByteArray): MutableList<Contact> {
        val contacts = mutableListOf<Contact>()
        val length = bs.size
        val byteBuffer = ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN)
        while (byteBuffer.position() < length) {
            // Bytes other than 0xA0 are skipped one at a time, so the padding between records is
            // passed over.
            val b = byteBuffer.get()
            if (b == 0xa0.toByte()) {
                try {
                    // The two bytes after 0xA0 are read low byte first as the record length. The
                    // slice size is that length minus the three header bytes.
                    val array = readPayload(
                        ValueDecoder.ByteParser.twoBytesToInt(byteBuffer.get(), byteBuffer.get()) - 3,
                        byteBuffer, "0xA0", bs
                    )
                    ByteUtil.bytesToHexString(array)

                    val ctt = decodeContact(array)
                    contacts.add(ctt)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return contacts
    }

    private fun decodeContact(contactByte: ByteArray): Contact {
        // Starts with id -1, empty strings and both flags false, so any field missing from the
        // record keeps these values.
        val contact = Contact(-1, "", "", false, false)
        val n = contactByte.size
        val byteBuffer = ByteBuffer.wrap(contactByte).order(ByteOrder.LITTLE_ENDIAN)
        while (byteBuffer.position() < n) {
            val fieldTag = byteBuffer.get()
            if (fieldTag == idTag) {
                val len = byteBuffer.get()
                val idBytes = readPayload(len.toInt(), byteBuffer, "0xA1", contactByte)
                val contactId = ValueDecoder.ByteParser.bytesToInt(idBytes)
                contact.contactID = contactId
                ByteUtil.bytesToHexString(idBytes)
            } else if (fieldTag == nameTag) {
                val len = byteBuffer.get()
                val nameBytes = readPayload(len.toInt(), byteBuffer, "0xA2", contactByte)
                ByteUtil.bytesToHexString(nameBytes)
                val name = ValueDecoder.ByteParser.bytesToString(nameBytes)
                contact.name = name
            } else if (fieldTag == phoneTag) {
                val len = byteBuffer.get()
                val phoneBytes = readPayload(len.toInt(), byteBuffer, "0xA3", contactByte)
                val phoneCode = ValueDecoder.ByteParser.bytesToString(phoneBytes)
                contact.phoneNumber = phoneCode
                ByteUtil.bytesToHexString(phoneBytes)
            } else if (fieldTag == sosTag) {
                val len = byteBuffer.get()
                val sosBytes = readPayload(len.toInt(), byteBuffer, "0xA4", contactByte)
                val isSos = ValueDecoder.ByteParser.bytesToInt(sosBytes) == 1
                ByteUtil.bytesToHexString(sosBytes)
                contact.isSettingSOS = isSos

                // SOS support is not in the record; it comes from VpSpGetUtil's settings for
                // context, and is set only when an 0xA4 field is present.
                val vpVariSP = VpSpGetUtil.getVpSpVariInstance(context)
                val isSupport = vpVariSP.isSupportSOSContactFunction()
                contact.isSupportSOS = isSupport
            } else {
                // An unknown tag advances the buffer by one byte only, without reading a length,
                // so the next byte is taken as a tag.
                fieldTag.toString()
            }
        }
        return contact
    }

    private fun readPayload(length: Int, buffer: ByteBuffer, art: String, bs: ByteArray): ByteArray {
        val i = buffer.position()
        val e = i + length
        // Moving the position comes first and throws if the end is past the limit; that escapes to
        // parseContacts' catch. A slice failure instead returns an empty array.
        buffer.position(e)
        var res = ByteArray(0)
        try {
            res = bs.slice(i until e).toByteArray()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        return res
    }

    private fun sortAndFlatten(frames: MutableList<ByteArray>): ByteArray {
        val res = mutableListOf<Byte>()
        frames.sortWith(ThirdByteComparator())

        // received frames carry their payload in bytes 5..19
        for (frame in frames) {
            // Each received frame contributes exactly 15 bytes, including any zero padding, which
            // parseContacts then skips.
            for (b in frame.slice(5..19)) {
                res.add(b)
            }
        }

        return res.toByteArray()
    }

    private fun serializeContacts(contacts: List<Contact>): List<Byte> {
        val res = mutableListOf<Byte>()
        for (contact in contacts) {
            res.addAll(serializeContactPayload(contact))
        }

        return res
    }

    /**
     * Returns the same record as serializeContactPayload; callers that need one contact use it
     * directly.
     */
    private fun serializeContact(contact: Contact): LinkedList<Byte> {
        return serializeContactPayload(contact)
    }

    private fun serializeContactPayload(contact: Contact): LinkedList<Byte> {
        val encoder = DataEncodeUtil

        val list = LinkedList<Byte>()

        val id = encoder.encodeInt(contact.contactID, idTag)
        // The name is passed to ByteUtil.stringToBytes with 20 and the phone number with 22,
        // before each is wrapped in its tag.
        val name = encoder.encodeBytes(ByteUtil.stringToBytes(contact.name, 20), nameTag)
        val phone = encoder.encodeBytes(ByteUtil.stringToBytes(contact.phoneNumber, 22), phoneTag)

        val value = if (contact.isSettingSOS) 1 else 0
        val isSOS = encodeTlv(value, sosTag)

        list.addAll(id)
        list.addAll(name)
        list.addAll(phone)
        // The SOS field is written only for contacts that support it, so the record length differs
        // between the two kinds.
        if (contact.isSupportSOS) {
            list.addAll(isSOS)
        }

        // The length counts the three header bytes as well; a 40-byte field list gives 43, and
        // parseContacts subtracts 3 to get 40 back.
        val len = (list.size + 3).toShort()
        val b0 = ByteUtil.highByte(len)
        val b1 = ByteUtil.lowByte(len)

        // Each addFirst goes in front of the last, so the final order is tag, lowByte, highByte:
        // the low byte first, as parseContacts reads it.
        list.addFirst(b0)
        list.addFirst(b1)
        list.addFirst(headerTag)

        return list
    }

    private fun encodeTlv(prop: Int?, flag: Byte): List<Byte> {
        // Writes tag, a length of 1 and one value byte; a null prop throws at the !!.
        return byteArrayOf(flag, 0x01, ByteUtil.lowByte(prop!!.toShort())).toList()
    }
}
