/*
 * Provides feature-level objects for a dependency graph as a Provider<Any>, choosing by providerId
 * and then index on each get() call. providerId 0 yields fifteen profile, questionnaire, MelviTia,
 * settings, remote config, login, user and support objects; any other providerId yields only the
 * work-time repository and its API. Repositories read their API from the FeatureDependencies
 * object after casting it, while the API cases create interfaces from the component's Retrofit.
 * Mapper graphs are constructed anew with fixed integer arguments. An unknown index throws
 * AssertionError.
 */
package di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.melvitia.mapper.MelviTiaRepository
import melvitia.api.MelviTiaApi
import app.render.MultiCallback as MappingAdapter
import app.profile7.ProfileMapperHolder
import app.gateway.MultiAdapter as CompositeMapper
import mapping.EmployeeMapper as FieldConverter
import dependencies.FeatureDependencies
import mappers.TransactionMapper as ValueFormatter
import app.profile.FavoriteJobMapper as MultiAdapter
import io.sentry.hints.i_2
import app.measurement.EmployeeReviewConverterHolder as DtoMapper
import mappers.EntityMapper
import app.measurement.RankItemFactory as ModelMapper
import app.measurement.ProfileDependency as RequestMapper
import app.measurement.BadgeConverterHolder as ResponseMapper
import app.profile7.ProfileImageRequestFactory
import profileapi.ProfileApi
import questionnaire2.QuestionnaireRepository
import questionnaireapi.QuestionnaireApi
import app.render.MultiCallback
import app.setting.SettingRepository
import app.settings.SettingsApi as SettingApi
import app.technicalsupport.mapping.TechnicalSupportRepository
import supportapi.TechnicalSupportApi
import timemapping.TimeMapper
import app.auth.usecase.ProfileRepositoryHolder as CompleteRegistrationRepository
import app.auth.usecase.LoginUseCase
import user.UserApi
import user.UserRepository
import app.worktime.WorkTimeDependencies as WorkTimeRepository
import app.worktime.WorkTimeApi
import app.text.NumberTextAttrListener as MapperWrapper
import javax.inject.Provider

/**
 * Creates the instance selected by [providerId] and [index].
 */
class FeatureServiceFactory(
    val component: RepositoryComponent,
    val dependency: FeatureDependencies,
    val index: Int,
    val providerId: Int
) : Provider<Any> {
    /**
     * The cast target differs by group: providerId 0 treats dependency as ActivityRef, the other
     * group as ActivityComponentImpl, so a dependency of the wrong type fails with
     * ClassCastException only when such a case is requested.
     */
    override fun get(): Any {
        when (providerId) {
            0 -> {
                when (index) {
                    0 -> {
                        // Only the profile API comes from the dependency; the other nine arguments
                        // are mappers built here, and DtoMapper(23) and
                        // MultiAdapter(EntityMapper(22), 26) are each built twice as separate
                        // instances, once inside ProfileMapperHolder and once as a direct
                        // argument.
                        return ProfileImageRequestFactory(
                            (dependency as ActivityRef).profileApi.get(),
                            ProfileMapperHolder(DtoMapper(22), MultiAdapter(EntityMapper(22), 26), ResponseMapper(21), DtoMapper(23), 17),
                            MultiAdapter(EntityMapper(22), 26),
                            RequestMapper(22),
                            MapperWrapper(ModelMapper(22)),
                            ResponseMapper(22),
                            MappingAdapter(CompositeMapper(2, FieldConverter(2), ValueFormatter(4)), 20),
                            RequestMapper(21),
                            ModelMapper(21),
                            DtoMapper(23),
                        )
                    }

                    1 -> {
                        // Creates the interface from the component's Retrofit; index 0 does not
                        // call this case but reads profileApi from the dependency.
                        return component.retrofit.get().create(ProfileApi::class.java)
                    }

                    2 -> {
                        // Repositories and their APIs sit on neighbouring indexes: 2, 4 and 6
                        // build repositories, and 3, 5 and 7 create the matching API interfaces.
                        return QuestionnaireRepository((dependency as ActivityRef).questionnaireApi.get())
                    }

                    3 -> {
                        return component.retrofit.get().create(QuestionnaireApi::class.java)
                    }

                    4 -> {
                        return MelviTiaRepository((dependency as ActivityRef).melviTiaApi.get())
                    }

                    5 -> {
                        return component.retrofit.get().create(MelviTiaApi::class.java)
                    }

                    6 -> {
                        // Besides the settings API, receives a newly constructed i_2(1).
                        return SettingRepository(
                            (dependency as ActivityRef).settingsApi.get(),
                            i_2(1)
                        )
                    }

                    7 -> {
                        return component.retrofit.get().create(SettingApi::class.java)
                    }

                    8 -> {
                        // Returns the default FirebaseRemoteConfig instance; it is the only case
                        // here that uses neither component nor dependency.
                        return FirebaseRemoteConfig.getInstance()
                    }

                    9 -> {
                        // Uses employeeApiHolder, shared with index 12, while index 10 uses the
                        // separate employeeApi provider.
                        return LoginUseCase((dependency as ActivityRef).employeeApiHolder.get())
                    }

                    10 -> {
                        return UserRepository((dependency as ActivityRef).employeeApi.get())
                    }

                    11 -> {
                        return component.retrofit.get().create(UserApi::class.java)
                    }

                    12 -> {
                        // Same dependency provider as index 9, plus a fixed 0 argument.
                        return CompleteRegistrationRepository((dependency as ActivityRef).employeeApiHolder.get(), 0)
                    }

                    13 -> {
                        return TechnicalSupportRepository((dependency as ActivityRef).technicalSupportApi.get())
                    }

                    14 -> {
                        return component.retrofit.get().create(
                            TechnicalSupportApi::class.java
                        )
                    }

                    else -> {
                        // Any index above 14 in this group ends here.
                        throw AssertionError(index)
                    }
                }
            }

            else -> {
                when (index) {
                    0 -> {
                        // Builds two distinct TimeMapper(5) objects, one wrapped in MultiCallback
                        // and one passed directly.
                        return WorkTimeRepository(
                            (dependency as ActivityComponentImpl).workTimeApi.get(),
                            MultiCallback(TimeMapper(5), 10),
                            TimeMapper(5)
                        )
                    }

                    1 -> {
                        return component.retrofit.get().create(WorkTimeApi::class.java)
                    }

                    else -> {
                        // Only indexes 0 and 1 exist in this group.
                        throw AssertionError(index)
                    }
                }
            }
        }
    }
}
