/*
 * Writes a tab's thumbnail bitmap as a PNG file named by the tab URL's hash, then records that
 * hash on the TabState. The whole body holds the TabState's monitor, so saves for one tab run one
 * at a time. Any failure is printed and swallowed.
 */
package web.webview.model

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

suspend fun saveThumbnail(
    tabState: TabState,
    context: Context,
    url: String,
    currentHash: String?,
    thumbnail: Bitmap
) = synchronized(tabState) {
    val directory = File(context.cacheDir.absolutePath + File.separator + "tabthumbs")
    // If the directory neither exists nor can be created, nothing is written.
    if (directory.exists() || directory.mkdir()) {
        try {
            // Thumbnails are stored under the MD5 hash of the tab URL
            val digest = url.toByteArray(Charset.defaultCharset()).let {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    md.update(it, 0, it.size)
                    // Signum 1 keeps the value non-negative; toString(16) drops leading zeros, so
                    // the hex name can be shorter than 32 characters.
                    val bigInt = BigInteger(1, md.digest())
                    bigInt.toString(16)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    null
                }
            }
            // An unchanged URL hash skips the write, so the existing thumbnail is kept.
            if (digest != null && digest != currentHash) {
                if (currentHash != null) {
                    tabState.clearThumbnail()
                }
                val filePath = TabState.thumbnailPath(digest)
                val file = File(filePath)
                var out: FileOutputStream? = null
                try {
                    out = FileOutputStream(file)
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out)
                    // Set only after compress returns, so a failure while opening or writing the
                    // file leaves the old hash in place.
                    tabState.thumbnailHash = digest
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    out?.close()
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}
