// Stand-in for RxHttp's response cache: raw response bodies stored as files named by the MD5 of the cache key.
package rxhttp.wrapper.cahce

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import java.io.File
import java.security.MessageDigest

class CacheManager(private val directory: File, private val maxSize: Long) {

    class Entry(val mediaType: MediaType?, val body: ByteArray, val savedAt: Long)

    private fun fileOf(key: String): File {
        val md5 = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return File(directory, md5.joinToString("") { "%02x".format(it) })
    }

    /** Returns the entry for key, or null when there is none or it is older than validTime ms. */
    @Synchronized
    fun get(key: String, validTime: Long = Long.MAX_VALUE): Entry? {
        val file = fileOf(key)
        if (!file.isFile) return null
        val age = System.currentTimeMillis() - file.lastModified()
        if (validTime != Long.MAX_VALUE && age > validTime) return null
        val bytes = file.readBytes()
        val newline = bytes.indexOf('\n'.code.toByte())
        if (newline < 0) return null
        val type = String(bytes, 0, newline).takeIf { it.isNotEmpty() }?.toMediaTypeOrNull()
        return Entry(type, bytes.copyOfRange(newline + 1, bytes.size), file.lastModified())
    }

    @Synchronized
    fun put(key: String, mediaType: MediaType?, body: ByteArray) {
        directory.mkdirs()
        fileOf(key).writeBytes((mediaType?.toString() ?: "").toByteArray() + '\n'.code.toByte() + body)
        trim()
    }

    @Synchronized
    fun remove(key: String) {
        fileOf(key).delete()
    }

    @Synchronized
    fun removeAll() {
        directory.listFiles()?.forEach { it.delete() }
    }

    /** Oldest entries go first once the directory holds more than maxSize bytes. */
    private fun trim() {
        val files = directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (f in files) {
            if (total <= maxSize) break
            total -= f.length()
            f.delete()
        }
    }
}
