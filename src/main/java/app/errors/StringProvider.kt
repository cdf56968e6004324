package app.errors

import androidx.annotation.StringRes

/** The app's text resources, for code that holds no context. */
interface StringProvider {
    fun getStringResource(@StringRes resourceID: Int): String
}
