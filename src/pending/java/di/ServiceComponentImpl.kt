package di

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent

/** The component of one service (the location tracking service), below the singleton component. */
class ServiceComponentImpl(val singletonComponent: RepositoryComponent, val service: Service) :
    ServiceComponent, GeneratedComponent
