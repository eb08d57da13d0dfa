/*
 * Writes the bitmap to a cache file and builds a content URI for it under the package's share
 * authority. It then opens the system chooser with a send intent that grants read access to that
 * URI.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Shares an image as a PNG through the system chooser. The file is served by [ShareProvider], so
 * the receiving app can read it.
 */
object ShareHelper {
    fun shareImage(activity: Activity, bitmap: Bitmap) {
        // Every share reuses this one file name, so a new share overwrites the image an earlier
        // one pointed at.
        val file = File(activity.cacheDir, "shared.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://${activity.packageName}.share/${file.name}")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
