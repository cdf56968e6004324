package di

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService
import settings.DeviceRepository
import settings.LocationRepository
import app.giftcard.ScreenPresenter as LocationTrackingPresenter

/** The component of one service (the location tracking service), below the singleton component. */
class ServiceComponentImpl(val singletonComponent: RepositoryComponent, val service: Service) :
    ServiceComponent, GeneratedComponent {

    /**
     * The tracking service: its presenter (app.giftcard.ScreenPresenter kind 8: the location updates
     * and the GPS state through the tasks API), the GPS switch receiver and the fused location client.
     */
    fun injectTrackingService(service: TrackingService) {
        service.locationTrackingPresenter = LocationTrackingPresenter(
            LocationRepository(singletonComponent.tasksApi.get()),
            DeviceRepository(),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get()
        )
        service.gpsSwitchStateReceiver = singletonComponent.gpsSwitchStateReceiverProvider.get()
        service.fusedLocationProviderClient = singletonComponent.locationProviderProvider.get()
    }
}
