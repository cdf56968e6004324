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
        val locale = Locale(UserSession(PreferenceStore(context)).getLanguage())
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        // The context's own resources are updated too, for callers that keep using it.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
