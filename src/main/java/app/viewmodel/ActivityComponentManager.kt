package app.viewmodel

import android.app.Activity
import dagger.hilt.internal.GeneratedComponentManager
import di.ActivityComponentImpl
import di.RepositoryComponent

/** Creates an activity's component once, from the application's singleton component. */
class ActivityComponentManager(private val activity: Activity) : GeneratedComponentManager<Any> {
    private val component by lazy {
        val application = activity.application as GeneratedComponentManager<*>
        ActivityComponentImpl(application.generatedComponent() as RepositoryComponent, activity)
    }

    override fun generatedComponent(): Any = component
}
