/*
 * Reads and writes strings in a preferences file named after the package plus "_preferences",
 * opened in mode 0 (private). Every call fetches the file again, and each write is committed at
 * once.
 */
package app.errors

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(val context: Context) {
    fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            context.getPackageName() + "_preferences",
            0
        )
    }

    fun getString2(key: String?, defaultValue: String): String {
        val string: String? = getPreferences().getString(key, defaultValue)
        // A null or empty result becomes "", so callers never get null.
        return if (string == null || string.length == 0) "" else string
    }

    fun putString(key: String?, value: String?) {
        getPreferences().edit().apply {
            putString(key, value)
            commit()
        }
    }
}
