/*
 * Base for download listeners. saveToFile copies a ResponseBody into destFileName under
 * destFileDir in 2 KB chunks, creates missing directories, overwrites any existing file, and
 * closes both streams even when a read or write fails. Subclasses supply handleFile and
 * onDownloadError. onDownloadComplete has an empty body and is final.
 */
package com.brirafen.dynetlib.http.download

import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

abstract class DownloadHelper<T> {
    private val BUFFER_SIZE = 2 * 1024
    @Throws(IOException::class)
    fun saveToFile(responseBody: ResponseBody, destFileDir: String, destFileName: String): File {
        val bs = ByteArray(BUFFER_SIZE)

        val `is` = responseBody.byteStream()
        var os: FileOutputStream? = null
        try {
            val file1 = File(destFileDir)
            if (!file1.exists()) {
                file1.mkdirs()
            }
            val file = File(file1, destFileName)
            os = FileOutputStream(file)

            while (true) {
                val len = `is`.read(bs)
                if (len == -1) break
                os.write(bs, 0, len)
            }
            os.flush()

            return file
        } finally {
            `is`.close()
            if (os != null)
                os.close()
        }
    }

    abstract fun handleFile(file: T): Int

    abstract fun onDownloadError(throwable: Throwable?)

    fun onDownloadComplete() {

    }
}
