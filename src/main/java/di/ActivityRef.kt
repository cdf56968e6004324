/*
 * Builds the dependency component that lives across one activity's configuration changes, on top
 * of the singleton RepositoryComponent. Fifteen of its providers are FeatureServiceFactory
 * instances, each given the singleton component, this component, its own index and 0; one more is
 * built inline from the singleton's Retrofit. It holds one retained lifecycle and hands out
 * builders for per-activity components, which need an activity before build().
 */
package di

import android.app.Activity
import app.auth.EmployeeApi
import app.auth.EmployeeApiHolder
import app.auth.usecase.ProfileRepositoryHolder
import app.auth.usecase.LoginUseCase
import app.melvitia.mapper.MelviTiaRepository
import app.profile7.ProfileImageRequestFactory
import app.setting.SettingRepository
import app.technicalsupport.mapping.TechnicalSupportRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dependencies.FeatureDependencies
import melvitia.api.MelviTiaApi
import profileapi.ProfileApi
import questionnaire2.QuestionnaireRepository
import questionnaireapi.QuestionnaireApi
import app.settings.SettingsApi
import supportapi.TechnicalSupportApi
import user.UserApi
import user.UserRepository
import javax.inject.Provider

/**
 * The component that outlives configuration changes of one activity. Its bindings come from
 * [FeatureServiceFactory] (provider 0).
 */
class ActivityRef(val singletonComponent: RepositoryComponent) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, FeatureDependencies {

    /**
     * The cast is unchecked because of erasure, so an index paired with the wrong field type fails
     * only when a get() result is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> provider(index: Int): Provider<T> =
        FeatureServiceFactory(singletonComponent, this, index, 0) as Provider<T>

    /**
     * Indexes 0 to 14 follow declaration order. Changing a number changes which
     * FeatureServiceFactory slot that field gets.
     */
    @JvmField val profileImageRequestFactoryProvider: Provider<ProfileImageRequestFactory> = provider(0)
    @JvmField val profileApi: Provider<ProfileApi> = provider(1)
    @JvmField val questionnaireRepositoryProvider: Provider<QuestionnaireRepository> = provider(2)
    @JvmField val questionnaireApi: Provider<QuestionnaireApi> = provider(3)
    @JvmField val melviTiaRepositoryProvider: Provider<MelviTiaRepository> = provider(4)
    @JvmField val melviTiaApi: Provider<MelviTiaApi> = provider(5)
    @JvmField val settingRepositoryProvider: Provider<SettingRepository> = provider(6)
    @JvmField val settingsApi: Provider<SettingsApi> = provider(7)
    @JvmField val remoteConfigProvider: Provider<FirebaseRemoteConfig> = provider(8)
    @JvmField val loginUseCaseProvider: Provider<LoginUseCase> = provider(9)
    @JvmField val userRepositoryProvider: Provider<UserRepository> = provider(10)
    @JvmField val employeeApi: Provider<UserApi> = provider(11)
    @JvmField val completeRegistrationRepositoryProvider: Provider<ProfileRepositoryHolder> = provider(12)
    @JvmField val technicalSupportRepositoryProvider: Provider<TechnicalSupportRepository> = provider(13)
    @JvmField val technicalSupportApi: Provider<TechnicalSupportApi> = provider(14)
    /**
     * Every get() makes a new EmployeeApiHolder and calls Retrofit's create for a fresh
     * EmployeeApi service. Callers that call get() twice, as the fragment injectors do, receive
     * two holders.
     */
    @JvmField val employeeApiHolder: Provider<EmployeeApiHolder> =
        Provider { EmployeeApiHolder(singletonComponent.retrofit.get().create(EmployeeApi::class.java)) }

    /**
     * There is one lifecycle per retained component, so every activity component built from this
     * instance reports the same object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /** Builds the component of one activity instance. */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            // Each activityComponentBuilder() call makes a new builder, so this field is never
            // shared between builders.
            private var activity: Activity? = null

            // This returns the builder for chaining. A second call replaces the earlier activity.
            override fun activity(activity: Activity): ActivityComponentBuilder {
                this.activity = activity
                return this
            }

            // If activity() was not called first, build() throws a NullPointerException.
            override fun build(): ActivityComponent =
                ActivityComponentImpl(singletonComponent, this@ActivityRef, activity!!)
        }
}
