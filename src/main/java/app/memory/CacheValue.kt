/*
 * Holds a cached bitmap with its extras; toString labels it Value.
 */
package app.memory

import android.graphics.Bitmap

data class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any?>) {

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
