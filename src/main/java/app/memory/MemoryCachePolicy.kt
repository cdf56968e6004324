/*
 * Picks the memory cache share once, in the constructor: 0.20 normally, or 0.15 on a low-RAM
 * device, with reuse and hardware-bitmap flags that are always true.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

class MemoryCachePolicy(context: Context) {
    @JvmField
    val cachePercent: Double // 0-1
    @JvmField
    val allowReuse = true
    @JvmField
    val allowHardwareBitmaps = true

    init {

        var cacheSizePercent = 0.20
        // Any exception, including the !! failing on a null ActivityManager, is swallowed and
        // keeps the 0.20 default.
        try {
            val activityManager = ContextCompat.getSystemService(
                context,
                ActivityManager::class.java
            )
            if (activityManager!!.isLowRamDevice) {
                cacheSizePercent = 0.15 // smaller cache size
            }
        } catch (ignored: Exception) {
        }

        cachePercent = cacheSizePercent
    }
}
