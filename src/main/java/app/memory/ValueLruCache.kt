/*
 * ValueLruCache extends F0_2 with a caller-given maxSize, reports each entry's size from its own
 * size field, and sends every old value to the component's EvictedValueStore. ValueLruCache2
 * extends F0_2 with 20 and resolves a string key through a MeasurementEngine's valueMap before
 * reading a locked copy of the engine's lruCache.
 */
package app.memory

import android.text.TextUtils
import androidx.recyclerview.widget.F0_2
import app.component.AppComponent
import app.measurement.MeasurementEngine
import coil.memory.MemoryCache
import com.google.android.gms.internal.measurement.M0_2
import com.google.android.gms.internal.measurement.w_2
import Y5.v_2
import i.s_2

class ValueLruCache(
    maxSize: Int,
    private val component: AppComponent
) :
    F0_2<MemoryCache.Key, SizedCacheValue>(maxSize) {
    override fun o(key: MemoryCache.Key, value: SizedCacheValue): Int {
        return value.size
    }

    /**
     * newValue is ignored, so each call reports the old entry; evictedValueStore must be an
     * EvictedValueStore or the cast throws.
     */
    override fun d(
        key: MemoryCache.Key,
        oldValue: SizedCacheValue,
        newValue: SizedCacheValue?
    ) {
        (component.evictedValueStore as EvictedValueStore).onEvicted(
            key,
            oldValue.bitmap,
            oldValue.extras,
            oldValue.size
        )
    }


}

class ValueLruCache2(private val lruCache: MeasurementEngine) :
    F0_2<String, w_2?>(20) {
    /**
     * Returns null for an empty key, for an absent value, or for one whose r() is 0; only then are
     * the engine's maps and cache left untouched.
     */
    override fun c(key: String): w_2? {
        v_2.f(key)
        lruCache.ensureInitialized()
        v_2.f(key)
        if (TextUtils.isEmpty(key)) {
            return null
        }
        val storedValue = lruCache.valueMap[key]
        return if (storedValue == null) {
            null
        } else if (storedValue.r() == 0) {
            null
        } else {
            // valueMap is read again: a present, non-null entry goes to updateValue cast to M0_2,
            // otherwise the key is removed.
            if (lruCache.valueMap.containsKey(key) && lruCache.valueMap[key] != null) lruCache.updateValue(
                key,
                lruCache.valueMap[key] as M0_2
            ) else lruCache.removeValue(key)
            val cache = lruCache.lruCache
            // Copy the cache's entries under its lock, then look the key up in the copy
            val snapshot = synchronized(cache.g) {
                val entries = ((cache.f as s_2).e as LinkedHashMap<*, *>).entries
                val copy = LinkedHashMap<Any?, Any?>(entries.size)
                for ((entryKey, entryValue) in ((cache.f as s_2).e as LinkedHashMap<*, *>).entries) {
                    copy[entryKey] = entryValue
                }
                copy
            }
            // A key missing from the copy gives null; a value that is not a w_2 throws
            // ClassCastException.
            snapshot[key] as w_2?
        }
    }
}
