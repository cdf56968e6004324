package di

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/** The application's injection base: it owns the singleton component. */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { RepositoryComponent(this) }

    override fun generatedComponent(): Any = component
}
