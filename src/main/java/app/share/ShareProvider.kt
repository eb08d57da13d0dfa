/*
 * Serves files from the app's cache folder, picking each by the URI's last path segment and
 * reporting every one as a PNG; all other provider operations do nothing.
 */
package app.share

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Read-only access to the images that [ShareHelper] writes into the cache folder.
 */
class ShareProvider : ContentProvider() {
    override fun onCreate() = true

    override fun getType(uri: Uri) = "image/png"

    /**
     * The mode argument is ignored, so a file always opens read-only; a URI without a path segment
     * throws.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * Queries and inserts return null, and updates and deletes report 0 rows, so the provider only
     * serves files.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null

    override fun insert(uri: Uri, values: ContentValues?) = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
