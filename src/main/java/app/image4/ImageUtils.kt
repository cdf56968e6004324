/*
 * Helpers for image loading. They close streams without surfacing checked failures, derive a MIME
 * type from a URL's extension, attach one request tracker per view, find the cache folder, spot
 * asset URIs and turn a size spec into pixels.
 */
package app.image4

import io.jalroren.R
import ad.t_2
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import app.collections.CollectionUtils
import app.imageloader.ViewRequestTracker
import app.sizing.DimensionBound
import app.sizing.DimensionPx
import app.sizing.DimensionSpec
import java.io.Closeable
import java.io.File

object ImageUtils {
    val SOFTWARE_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

    /**
     * Built from an empty list; the capacity of 20 only presizes that list, so t_2 receives a
     * zero-length array.
     */
    val knownExtensions: t_2 = t_2(ArrayList<String>(20).toTypedArray())

    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Ignore.
        }
    }

    fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
        if (url != null && !url.isBlank()) {
            // Example for a/b.photo.jpg?s=1#top: dropping the fragment, then the query, then
            // keeping the text after the last '/' leaves b.photo.jpg, and the text after the last
            // '.' is jpg. A name with no '.' yields an empty extension.
            var extension = url.substringBefore('#', url)
            extension = extension.substringBefore('?', extension)
            extension = extension.substringAfterLast('/', extension)
            extension = extension.substringAfterLast('.', "")

            return mimeTypeMap.getMimeTypeFromExtension(extension)
        }

        return null
    }

    fun getOrCreateAttachTracker(view: View): ViewRequestTracker {
        var tracker = view.getTag(R.id.tracker_request_v4) as? ViewRequestTracker

        if (tracker == null) {
            // Checks again under a lock on the view, so concurrent callers share one tracker and
            // the attach listener is registered only once.
            synchronized(view) {
                tracker = view.getTag(R.id.tracker_request_v4) as? ViewRequestTracker

                if (tracker == null) {
                    tracker = ViewRequestTracker()
                    view.addOnAttachStateChangeListener(tracker)
                    view.setTag(R.id.tracker_request_v4, tracker)
                }
            }
        }

        // tracker cannot be null here, because both null paths above assign it.
        return tracker!!
    }

    fun getCacheDirectory(context: Context): File {
        val cacheDir = context.cacheDir ?: error("cacheDir == null")
        cacheDir.mkdirs()
        return cacheDir
    }

    fun isAndroidAsset(uri: Uri): Boolean {
        if (uri.scheme == ContentResolver.SCHEME_FILE && CollectionUtils.elementOrNull(uri.pathSegments) == "android_asset") {
            return true
        }

        return false
    }

    /**
     * A pixel spec returns its px. Any other spec returns an extreme value chosen by the bound:
     * Int.MIN_VALUE for MIN and Int.MAX_VALUE for MAX.
     */
    fun resolveDimension(spec: DimensionSpec, bound: DimensionBound): Int {
        return when (spec) {
            is DimensionPx -> spec.px
            else -> when (bound) {
                DimensionBound.MIN -> Int.MIN_VALUE
                DimensionBound.MAX -> Int.MAX_VALUE
            }
        }
    }
}
