/*
 * Reads a file or stream that begins with a header ending at the first byte 13, and splits the
 * rest into chunks of up to 1 MiB plus 16 bytes. Each chunk is passed to c.a with the key, the IV
 * and the transformation name AES/CBC/PKCS7Padding, and the returned arrays are joined in memory.
 * Both methods return null when no byte 13 is found or when any exception is thrown, and both
 * close their streams through closeQuietly.
 */
package com.evrarel.support.safe.cipher

import com.blankj.utilcode.util.c
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

@Suppress("unused")
object AesFileCipher {

    /**
     * IOExceptions from close are printed and swallowed so they do not escape the finally blocks.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns null without opening anything if srcPath does not exist.
     */
    fun decryptFile(key: ByteArray, iv: ByteArray, srcPath: String): ByteArray? {
        val srcFile = File(srcPath)
        if (!srcFile.exists()) {
            return null
        }
        var inputStream: BufferedInputStream? = null
        var outStream:  ByteArrayOutputStream? = null
        try {
            inputStream = BufferedInputStream(FileInputStream(srcFile))
            outStream = ByteArrayOutputStream()
            // skip the header up to and including the first byte 13
            var i = 0
            // i counts the header bytes before the 13, so the body starts at offset i + 1.
            while (true) {
                val readByte = inputStream.read()
                if (readByte == 13) {
                    break
                }
                if (readByte == -1) {
                    return null
                }
                i++
            }

            // The body length is the file size minus the header and the 13 itself: a 100-byte file
            // with a 5-byte header gives 100 - 5 - 1 = 94.
            val readLength = srcFile.length() - i - 1
            // Each chunk is 1024 * 1024 + 16 = 1,048,592 bytes, and one buffer of that size is
            // reused for every pass.
            val readBytesLen = 1024 * 1024L + 16
            val bufs = ByteArray(readBytesLen.toInt())
            var totalLength = 0L
            var readed = 0
            while (totalLength < readLength) {
                val thisReadLen = readLength - totalLength
                // avlLen is the full chunk size, or the smaller remainder on the last pass: a
                // 1,048,600-byte body gives 1,048,592 and then 8.
                val avlLen = if (thisReadLen >= readBytesLen) readBytesLen else thisReadLen
                // readed is zero at the start of every pass, so after this line it equals avlLen.
                readed += avlLen.toInt()
                inputStream.read(bufs, 0, readed)
                readed = avlLen.toInt()
                // totalLength grows by the full chunk size even on a short last pass, which only
                // overshoots readLength and ends the loop.
                totalLength += readBytesLen
                val bytesToWrite: ByteArray
                // A short last chunk is copied into an array of exactly that size, so c.a gets
                // only that chunk's bytes. A full chunk passes the whole buffer.
                if (readed < readBytesLen) {
                    val result = ByteArray(readed)
                    System.arraycopy(bufs, 0, result, 0, readed)
                    bytesToWrite = c.a(result, key, "AES/CBC/PKCS7Padding", iv)
                } else {
                    bytesToWrite = c.a(bufs, key, "AES/CBC/PKCS7Padding", iv)
                }
                outStream.write(bytesToWrite)
                readed = 0
            }
            outStream.flush()
            return outStream.toByteArray()
        } catch (e: Exception) {
            return null
        } finally {
            closeQuietly(inputStream)
            closeQuietly(outStream)
        }
    }

    /**
     * Closing the BufferedInputStream in finally also closes the caller's stream.
     */
    fun decryptStream(key: ByteArray, iv: ByteArray, stream: InputStream): ByteArray? {
        var inputStream: BufferedInputStream? = null
        var outStream:  ByteArrayOutputStream? = null
        try {
            inputStream = BufferedInputStream(stream)
            outStream = ByteArrayOutputStream()
            // skip the header up to and including the first byte 13
            while (true) {
                // The header is not counted here, because the body length comes from what is left
                // in the stream.
                val readByte = inputStream.read()
                if (readByte == 13) {
                    break
                }
                if (readByte == -1) {
                    return null
                }
            }

            // The rest of the stream is read whole: available() may count only part of it, and one
            // read may return fewer bytes than asked.
            val body = inputStream.readBytes()
            // body already excludes the header and the 13, so no offset arithmetic is needed as in
            // decryptFile.
            val readLength = body.size
            val readBytesLen = 1024 * 1024L + 16

            val bufs = ByteArray(readBytesLen.toInt())
            var totalLength = 0L
            var readed = 0
            while (totalLength < readLength) {
                val thisReadLen = readLength - totalLength
                val avlLen = if (thisReadLen >= readBytesLen) readBytesLen else thisReadLen
                readed += avlLen.toInt()
                // Copies the current chunk from body, starting at offset totalLength, into the
                // reused buffer.
                System.arraycopy(body, totalLength.toInt(), bufs, 0, readed)
                readed = avlLen.toInt()
                totalLength += readBytesLen
                val bytesToWrite: ByteArray
                if (readed < readBytesLen) {
                    val result = ByteArray(readed)
                    System.arraycopy(bufs, 0, result, 0, readed)
                    bytesToWrite = c.a(result, key, "AES/CBC/PKCS7Padding", iv)
                } else {
                    bytesToWrite = c.a(bufs, key, "AES/CBC/PKCS7Padding", iv)
                }
                outStream.write(bytesToWrite)
                readed = 0
            }
            outStream.flush()
            return outStream.toByteArray()
        } catch (e: Exception) {
            return null
        } finally {
            closeQuietly(inputStream)
            closeQuietly(outStream)
        }
    }
}
