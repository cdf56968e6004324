package contexts

import android.content.Context
import android.content.res.Configuration
import app.errors.PreferenceStore
import app.errors.UserSession
import java.util.Locale

/**
 * Applies the stored language ("UserLanguageKey", Arabic by default) to a context: the default
 * locale, the layout direction and the resources' configuration follow it.
 */
object DependencyLocator {

    fun wrap(context: Context): Context {
        session = UserSession(PreferenceStore(context))
        val locale = Locale(session.getLanguage())
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        // The context's own resources are updated too, for callers that keep using it.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    /**
     * The session last built on the app's preferences: wrap sets it for every context it wraps
     * (each activity and fragment attaches through it), and screens set it again before they read
     * or change the language through it.
     */
    lateinit var session: UserSession

    /** [session] under the name the address picker sets it by. */
    var userSession: UserSession
        get() = session
        set(value) {
            session = value
        }

    /** Stores [language] as the app language in [session] and applies it to [context]. */
    fun setLocale(context: Context, language: String) {
        session.store.putString("UserLanguageKey", language)
        wrap(context)
    }
}
