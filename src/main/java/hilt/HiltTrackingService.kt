package hilt

import androidx.lifecycle.LifecycleService
import components.ComponentManagerHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import di.ServiceComponentImpl
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService

/**
 * The Hilt base of the @AndroidEntryPoint location tracking service: its service component, and
 * injection (once) when the service is created, before the service's own onCreate work.
 */
abstract class HiltTrackingService : LifecycleService(), ComponentManagerHolder {
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentLock = Any()
    var injected = false

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceComponentImpl).injectTrackingService(this as TrackingService)
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
