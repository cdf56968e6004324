/*
 * Builds the string cache key for a Uri: android.resource URIs get the current night-mode bits
 * appended, so one resource under light and dark themes maps to two keys, while other schemes use
 * the URI text alone.
 */
package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import app.image4.ImageUtils
import app.imageloader.ContextHolder

class UriCacheKeyer : CacheKeyFactory {
    override fun createKey(o: Any, holder: ContextHolder): String {
        // Throws ClassCastException when o is not a Uri.
        val uri = o as Uri
        return if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
            val resources = holder.context.resources
            val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Read of the shared bitmap config table; the value itself is not used.
            val bitmapConfigs: Array<Bitmap.Config> = ImageUtils.SOFTWARE_CONFIGS
            uri.toString() + '-' + uiMode
        } else {
            uri.toString()
        }
    }
}
