/*
 * Acts as a Provider<Any> for a dependency graph: each instance is fixed to one providerId and
 * index pair, and get() returns the matching object on every call. providerId 0 covers a GPS
 * switch receiver and a fused location client; any other providerId selects among fourteen
 * network, scheduler, preference, resource and repository objects. Inputs come from
 * RepositoryComponent providers such as retrofit, httpClient, gson and preferences, and the API
 * cases create interfaces from whatever Retrofit the component supplies. Constructor cases build a
 * new object on each call. An index outside a group's range throws AssertionError carrying that
 * index.
 */
package di

import dagger.internal.Preconditions
import app.tasks.actions.ProfileMapper as AdapterWrapper
import app.gateway.MultiAdapter as CompositeMapper
import mapping.EmployeeMapper as FieldConverter
import notifications.NotificationsMapper as DateAdapter
import mappers.TransactionMapper as ValueFormatter
import app.profile.FavoriteJobMapper as MultiAdapter
import giftcards.GiftCardsRepository
import giftcardsapi.GiftCardsService
import io.jalroren.network.NetworkModule_ProvideGsonConverterFactory
import io.jalroren.network.NetworkModule_ProvideGsonFactory
import io.jalroren.network.NetworkModule_ProvideHttpLoggingInterceptorFactory
import io.jalroren.network.NetworkModule_ProvideMarnRxJavaRetrofitFactory
import io.jalroren.network.NetworkModule_ProvideOkHttpClientFactory
import io.jalroren.ui.task_details.task_authentication.tracklocation.GPSSwitchStateReceiver
import io.sentry.hints.i_2
import responses.ResponseMapper as ListWrapper
import com.google.android.gms.location.LocationServices
import mappers.EntityMapper
import app.errors.PreferenceStore as PreferenceUtil
import app.errors.UserSession
import app.resources.AndroidResourceProvider
import status.StatusMapper
import details.TaskModelMapper as TaskMapper
import app.tasks.mapper.TasksDependencies as TasksRepository
import app.tasks.api.TaskApi as TasksApi
import timemapping.TimeMapper
import javax.inject.Provider

/**
 * Creates the instance selected by [providerId] and [index].
 */
class CoreServiceFactory(
    val component: RepositoryComponent,
    val index: Int,
    val providerId: Int
) : Provider<Any> {
    /**
     * Dispatch is two-level: providerId picks the group and index the object; for example
     * providerId 5 with index 9 falls into the else group and returns a UserSession.
     */
    override fun get(): Any {
        when (providerId) {
            0 -> {
                when (index) {
                    0 -> {
                        // Constructed directly, with no component inputs.
                        return GPSSwitchStateReceiver()
                    }

                    1 -> {
                        // The application context is checked before the object is built. Every
                        // context-based case keeps this order.
                        val context = component.appComponent.applicationContext
                        Preconditions.checkNotNullFromComponent(context)
                        return LocationServices.getFusedLocationProviderClient(context)
                    }

                    else -> {
                        // Reached for any index other than 0 or 1 in this group, so a wiring
                        // mismatch fails on the first get().
                        throw AssertionError(index)
                    }
                }
            }

            else -> {
                when (index) {
                    0 -> {
                        // Only the task API comes from the component; every mapper in this tree is
                        // constructed here with fixed integer arguments, so each call yields a new
                        // repository with new mappers.
                        return TasksRepository(
                            component.tasksApi.get(),
                            TaskMapper(FieldConverter(2), StatusMapper(3), i_2(2), ValueFormatter(3), ValueFormatter(4), 0),
                            ListWrapper(CompositeMapper(2, FieldConverter(2), ValueFormatter(4)), 6),
                            i_2(3),
                            DateAdapter(TimeMapper(3)),
                            AdapterWrapper(MultiAdapter(EntityMapper(22), 26), 3),
                            FieldConverter(3)
                        )
                    }

                    1 -> {
                        // Retrofit generates the TasksApi implementation from the interface, using
                        // the base URL and converters of the component's Retrofit binding.
                        return component.retrofit.get().create(TasksApi::class.java)
                    }

                    2 -> {
                        // Combines the component's HTTP client and call adapter factory into a
                        // Retrofit instance through the network module's static provider.
                        return NetworkModule_ProvideMarnRxJavaRetrofitFactory.provideMarnRxJavaRetrofit(
                            component.httpClient.get(),
                            component.callAdapterFactory.get()
                        )
                    }

                    3 -> {
                        val context = component.appComponent.applicationContext
                        Preconditions.checkNotNullFromComponent(context)
                        // Needs both the application context and the component's HTTP
                        // configuration; the context check runs first, as in the other context
                        // cases.
                        return NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
                            context,
                            component.httpConfig.get()
                        )
                    }

                    4 -> {
                        // Takes no inputs from the component.
                        return NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor()
                    }

                    5 -> {
                        // Wraps the Gson from the component's gson provider rather than the one
                        // built at index 6 in this call.
                        return NetworkModule_ProvideGsonConverterFactory.provideGsonConverter(component.gson.get())
                    }

                    6 -> {
                        return NetworkModule_ProvideGsonFactory.provideGson()
                    }

                    7 -> {
                        // A null io.reactivex.android.schedulers.AndroidSchedulers.mainThread() fails here with the message "scheduler == null" instead
                        // of surfacing later where the scheduler is used.
                        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
                    }

                    8 -> {
                        // Returns RxJava's shared IO scheduler directly, without the null check
                        // used for the main-thread scheduler.
                        return io.reactivex.schedulers.Schedulers.io()
                    }

                    9 -> {
                        // Takes preferences from the component provider instead of constructing a
                        // PreferenceUtil here.
                        return UserSession(component.preferences.get())
                    }

                    10 -> {
                        val context = component.appComponent.applicationContext
                        Preconditions.checkNotNullFromComponent(context)
                        // Each request builds a new wrapper around the checked application
                        // context; index 11 follows the same pattern.
                        return PreferenceUtil(context)
                    }

                    11 -> {
                        val context = component.appComponent.applicationContext
                        Preconditions.checkNotNullFromComponent(context)
                        return AndroidResourceProvider(context)
                    }

                    12 -> {
                        // Takes its API from the component's giftCardsApi provider.
                        return GiftCardsRepository(component.giftCardsApi.get())
                    }

                    13 -> {
                        return component.retrofit.get().create(GiftCardsService::class.java)
                    }

                    else -> {
                        // Any index above 13 in this group ends here.
                        throw AssertionError(index)
                    }
                }
            }
        }
    }
}
