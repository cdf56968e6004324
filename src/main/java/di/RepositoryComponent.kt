/*
 * Holds the app-wide dependency graph: each provider field wraps a CoreServiceFactory, chosen by
 * an index and a provider id, and is read with get() wherever a dependency is needed. The two
 * builder methods hand out child components, ActivityRef and ServiceComponentImpl, which keep a
 * reference back to this component and reach its provider fields through it. The widget inject
 * methods assemble a presenter from several provider reads at call time and assign it straight
 * into the widget's field. The only call order that matters is that a service builder needs
 * service(...) before build().
 */
package di

import android.app.Application
import android.app.Service
import app.errors.StringProvider
import app.gateway.MultiAdapter
import app.mapping2.TaskViewMapper
import app.errors.UserSession
import app.errors.PreferenceStore
import com.google.gson.Gson
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import giftcards.GiftCardsRepository
import giftcardsapi.GiftCardsService
import io.jalroren.ui.task_details.task_authentication.tracklocation.GPSSwitchStateReceiver
import io.reactivex.Scheduler
import com.google.android.gms.location.FusedLocationProviderClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.tasks.mapper.TasksDependencies
import app.tasks.api.TaskApi
import viewmappers.TransactionViewMapper
import widget.AppComponent
import widget.NextJobComponent
import javax.inject.Provider
import app.login.ScreenPresenter
import app.tasks.mapper.ReasonsMapper
import app.tasks.mapper.TaskMapper
import io.jalroren.ui.widgets.NewJobsWidget
import io.jalroren.ui.widgets.NextJobWidget

/**
 * The singleton component: what every screen of the app shares. Its bindings come from
 * [CoreServiceFactory] (provider 1, and provider 0 for the location service's bindings).
 */
class RepositoryComponent(val appComponent: Application) : SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, AppComponent, NextJobComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Every call makes a separate CoreServiceFactory bound to this component, and the (index,
     * providerId) pair picks the binding: retrofit is (2, 1) and locationProviderProvider is (1,
     * 0). The cast is unchecked, so a pair that does not match the field's type only fails once a
     * value returned by get() is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> provider(index: Int, providerId: Int = 1): Provider<T> =
        CoreServiceFactory(this, index, providerId) as Provider<T>

    /**
     * Indexes restart for each provider id: 0 and 1 occur under both provider id 0 and provider id
     * 1, so only the pair names one binding.
     */
    @JvmField val gpsSwitchStateReceiverProvider: Provider<GPSSwitchStateReceiver> = provider(0, 0)
    @JvmField val locationProviderProvider: Provider<FusedLocationProviderClient> = provider(1, 0)
    @JvmField val tasksDependenciesProvider: Provider<TasksDependencies> = provider(0)
    @JvmField val tasksApi: Provider<TaskApi> = provider(1)
    @JvmField val retrofit: Provider<Retrofit> = provider(2)
    @JvmField val httpClient: Provider<OkHttpClient> = provider(3)
    @JvmField val httpConfig: Provider<HttpLoggingInterceptor> = provider(4)
    @JvmField val callAdapterFactory: Provider<GsonConverterFactory> = provider(5)
    @JvmField val gson: Provider<Gson> = provider(6)
    @JvmField val uiThreadProvider: Provider<Scheduler> = provider(7)
    @JvmField val ioThreadProvider: Provider<Scheduler> = provider(8)
    @JvmField val sessionProvider: Provider<UserSession> = provider(9)
    @JvmField val preferences: Provider<PreferenceStore> = provider(10)
    @JvmField val stringProviderProvider: Provider<StringProvider> = provider(11)
    @JvmField val giftCardsRepositoryProvider: Provider<GiftCardsRepository> = provider(12)
    @JvmField val giftCardsApi: Provider<GiftCardsService> = provider(13)

    /** No module sets the fragment getContext() fix flag, so the set is empty (the library's default). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** Builds the component that outlives configuration changes of one activity. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            private var savedStateHandleHolder: SavedStateHandleHolder? = null

            // Returns the same builder so that the setter and build() can be chained.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
                savedStateHandleHolder = holder
                return this
            }

            // Each build() yields a new ActivityRef backed by this one singleton component.
            override fun build(): ActivityRetainedComponent = ActivityRef(this@RepositoryComponent)
        }

    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            private var service: Service? = null

            override fun service(service: Service): ServiceComponentBuilder {
                this.service = service
                return this
            }

            // Because of the non-null assertion, service(...) must be called first; calling
            // build() on a fresh builder throws a NullPointerException.
            override fun build(): ServiceComponent = ServiceComponentImpl(this@RepositoryComponent, service!!)
        }

    /**
     * The new jobs widget's presenter (app.login.ScreenPresenter kind 3): the closest new jobs
     * through the reasons use case, mapped to rows by the task view mapper, for the stored session.
     */
    fun injectNewJobsWidget(widget: NewJobsWidget) {
        // Builds a new presenter on every call: ReasonsMapper wraps the tasks dependencies with
        // the value 1, and both schedulers and the session are taken from their providers at this
        // moment.
        widget.newJobsWidgetPresenter = ScreenPresenter(
            ReasonsMapper(tasksDependenciesProvider.get(), 1),
            uiThreadProvider.get(),
            ioThreadProvider.get(),
            provideMultiAdapter(),
            sessionProvider.get()
        )
    }

    /** The next job widget's presenter (app.login.ScreenPresenter kind 4), like [injectNewJobsWidget]. */
    fun injectNextJobWidget(widget: NextJobWidget) {
        // Same assembly as for the new jobs widget, except that TaskMapper takes the place of
        // ReasonsMapper.
        widget.nextJobWidgetPresenter = ScreenPresenter(
            TaskMapper(tasksDependenciesProvider.get(), 1),
            uiThreadProvider.get(),
            ioThreadProvider.get(),
            provideMultiAdapter(),
            sessionProvider.get()
        )
    }

    /**
     * provideMultiAdapter builds a fresh MultiAdapter on each call, so the two widget presenters
     * never share one adapter instance.
     */
    companion object {
        /** The mapper of tasks to their list rows (DomainMapper's toView). */
        @JvmStatic
        fun provideMultiAdapter(): MultiAdapter = MultiAdapter(2, TaskViewMapper, TransactionViewMapper)
    }
}
