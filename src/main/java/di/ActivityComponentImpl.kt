/*
 * Builds the objects each activity's injection needs and creates the fragment and view components
 * below it. It is made with the singleton component, the activity-retained component and the
 * activity, and keeps all three. Each presenter it builds takes its data sources from
 * activityRef's providers, and its ui thread, io thread and string provider from
 * singletonComponent. Each inject method sets a freshly built presenter on the activity's fields,
 * plus a new page listener on list screens, so injection has to run before the activity reads
 * them. Fragment and view components are built on demand through the two builders, each handed
 * these same parents.
 */
package di

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.certificate.ui.CertificateInfoPresenter
import app.errors.PaginationScrollListener
import app.inject.EditFavJobsActivityInjector
import app.profile.mapper.BanksMapper
import app.profile.mapper.FavoriteJobsPointsMapper
import app.profile.mapper.ProfileMapper
import app.registration.RegistrationPresenter
import app.inject.ProfilePresenter
import app.address.AddressPresenter
import app.task.start.StartTaskPresenter
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.profile.bank_info.BankInfoActivity
import app.profile.mapper.RankingTasksMapper
import experience.ExperiencePresenter
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity
import mappers.JobCategoryMapper
import points.ProfilePointsRepository
import profile.ProfileRepository
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.sentry.hints.i_2
import app.inject.FavJobsActivityInjector
import app.worktime.WorkTimeApi
import completeregistration.CompleteRegistrationActivityInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import deleteaccount.DeleteAccountOtpActivityInjector
import dependencies.FeatureDependencies
import editpersonalinfo.UpdatePersonalInfoActivityInjector
import garrivex.GarriVexActivityInjector
import giftcarddetails.GiftCardDetailsActivityInjector
import giftcards.GiftCardsActivityInjector
import home.MainActivityInjector
import idcard.AddEditIdCardInfoActivityInjector
import idcard.IdCardInfoActivityInjector
import interview.InterviewActivityInjector
import login.LoginActivityInjector
import mycarddetails.MyCardDetailsActivityInjector
import mycards.MyCardsActivityInjector
import payment.PaymentActivityInjector
import personalinfo.PersonalInfoActivityInjector
import profileimage.ProfileImageActivityInjector
import profilesteps.ProfileStepsActivityInjector
import registercomplete.RegistrationCompleteActivityInjector
import registration.RegistrationActivityInjector
import registration.RegistrationActivityPresenter
import registrationwebview.RegistrationWebViewActivityInjector
import resetpassword.ResetPasswordActivityInjector
import searchcards.SearchCardsActivityInjector
import splash.SplashActivityInjector
import staticpages.StaticPagesActivityInjector
import taskdetails.TaskDetailsActivityInjector
import webview.WebViewActivityInjector
import worktime.WorkTimeActivityInjector
import app.worktime.WorkTimeDependencies as WorkTimeRepository
import javax.inject.Provider

/**
 * The component of one activity, below the activity-retained component [activityRef]. It is the
 * injector of every entry-point activity (ActivityInjector casts it to each one's interface).
 */
class ActivityComponentImpl(
    val singletonComponent: RepositoryComponent,
    val activityRef: ActivityRef,
    val activity: Activity
) : ActivityComponent, GeneratedComponent, FeatureDependencies,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
    EditFavJobsActivityInjector, FavJobsActivityInjector, LoginActivityInjector, GiftCardsActivityInjector,
    RegistrationActivityInjector, GiftCardDetailsActivityInjector, CompleteRegistrationActivityInjector,
    MyCardDetailsActivityInjector, RegistrationCompleteActivityInjector, MyCardsActivityInjector,
    SearchCardsActivityInjector, GarriVexActivityInjector, RegistrationWebViewActivityInjector,
    AddEditIdCardInfoActivityInjector, IdCardInfoActivityInjector, ResetPasswordActivityInjector,
    InterviewActivityInjector, PaymentActivityInjector, PersonalInfoActivityInjector, WebViewActivityInjector,
    ProfileImageActivityInjector, ProfileStepsActivityInjector, WorkTimeActivityInjector,
    StaticPagesActivityInjector, SplashActivityInjector, TaskDetailsActivityInjector,
    DeleteAccountOtpActivityInjector, UpdatePersonalInfoActivityInjector, MainActivityInjector {

    /**
     * These copy activityRef's providers, read once when this component is built, so every
     * injection here goes through the same provider objects the activity-retained component holds;
     * any scoping is theirs, not this component's.
     */
    val loginDataSourceProvider = activityRef.loginUseCaseProvider
    val registrationDataSourceProvider = activityRef.completeRegistrationRepositoryProvider
    /**
     * The "user repository" of ActivityInjector's use cases (UserUseCase, UserDataUseCase,
     * ProfileUseCase, AccountUseCase): the profile data source, which they hold as `repository`.
     */
    val userRepositoryProvider = activityRef.profileImageRequestFactoryProvider
    val settingsRepositoryProvider = activityRef.settingRepositoryProvider
    val homeRepositoryProvider = activityRef.questionnaireRepositoryProvider
    val tasksRepositoryProvider = activityRef.melviTiaRepositoryProvider
    val splashConfigProvider = activityRef.remoteConfigProvider

    /**
     * This provider is made here with this component as one of its parents; the cast to
     * Provider<WorkTimeRepository> is unchecked, so its type is only checked where a value taken
     * from it is used.
     */
    @Suppress("UNCHECKED_CAST")
    val workTimeRepositoryProvider = FeatureServiceFactory(singletonComponent, this, 0, 1) as Provider<WorkTimeRepository>

    /**
     * This uses the same factory class as the provider above, built with a different first number,
     * and is cast to the work-time API's provider type the same unchecked way.
     */
    @Suppress("UNCHECKED_CAST")
    val workTimeApi = FeatureServiceFactory(singletonComponent, this, 1, 1) as Provider<WorkTimeApi>

    /**
     * The certificates presenter. The code that built it was lost; the profile use cases in it are
     * built with kind 0: an injected use case's kind is never read, only its repository is.
     */
    private fun certificateInfoPresenter(): CertificateInfoPresenter {
        // Each call reads the provider anew and calls get() once per mapper, so whether the four
        // mappers share one data source depends on that provider's scope.
        val factory = activityRef.profileImageRequestFactoryProvider
        // The argument order is the presenter constructor's: the four profile use cases, then the
        // ui thread, io thread and string provider values, all three from the singleton component.
        return CertificateInfoPresenter(
            BanksMapper(factory.get(), 0),
            ProfileMapper(factory.get(), 0),
            ProfileMapper(factory.get(), 0),
            ProfileMapper(factory.get(), 0),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /**
     * The form gets its own presenter instance; nothing here ties it to the list screen's
     * presenter.
     */
    fun injectCertificateInfoActivity(activity: CertificateInfoActivity) {
        activity.presenter = certificateInfoPresenter()
    }

    /**
     * The list gets a new presenter and a new page listener per activity instance, so no listener
     * is shared between instances.
     */
    fun injectCertificateActivity(activity: CertificateActivity) {
        activity.presenter = certificateInfoPresenter()
        activity.pagination = PaginationScrollListener()
    }

    /** The education presenter (mode 1); its use cases are built as in [certificateInfoPresenter]. */
    fun injectEducationInfoActivity(activity: EducationInfoActivity) {
        // This uses the same builder as the education list below, so the form and the list each
        // hold a separate presenter of the same setup.
        activity.presenter = educationPresenter()
    }

    /**
     * Each call builds a new presenter from three BanksMapper and one FavoriteJobsPointsMapper
     * over the profile data source, then i_2(0), then the singleton's ui, io and string providers,
     * in the constructor's order.
     */
    private fun educationPresenter(): RegistrationPresenter {
        val factory = activityRef.profileImageRequestFactoryProvider
        return RegistrationPresenter(
            BanksMapper(factory.get(), 0),
            BanksMapper(factory.get(), 0),
            FavoriteJobsPointsMapper(factory.get(), 0),
            BanksMapper(factory.get(), 0),
            i_2(0),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /**
     * The favourite job categories presenter (ProfilePresenter mode 0: ActivityInjector 0 and 1).
     * Its profile use cases are built with kind 0: only their repository is read.
     */
    fun favJobsViewModel(): ProfilePresenter {
        // This returns the presenter rather than assigning it, so the caller stores it; each call
        // yields a new instance with two ProfileMapper and one BanksMapper.
        val factory = activityRef.profileImageRequestFactoryProvider
        return ProfilePresenter(
            ProfileMapper(factory.get(), 0),
            ProfileMapper(factory.get(), 0),
            BanksMapper(factory.get(), 0),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /** The id card presenter (ProfilePresenter mode 1: ActivityInjector 13 and 14; loadCards()). */
    fun idCardViewModel(): ProfilePresenter {
        // Unlike the favourite jobs presenter, this one takes the session from the singleton
        // component in its third slot, before the thread and string providers.
        val factory = activityRef.profileImageRequestFactoryProvider
        return ProfilePresenter(
            RankingTasksMapper(factory.get(), 0),
            ProfileMapper(factory.get(), 0),
            singletonComponent.sessionProvider.get(),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /** The bank and national id presenter (ProfilePresenter mode 7: loadCards(), loadBankList()). */
    fun injectBankAndNationalIDActivity(activity: BankAndNationalIDActivity) {
        // The presenter goes into bankPresenter, not presenter; i_2(0) sits after the io thread
        // value, a different slot from the other constructors here.
        val factory = activityRef.profileImageRequestFactoryProvider
        activity.bankPresenter = ProfilePresenter(
            RankingTasksMapper(factory.get(), 0),
            ProfileMapper(factory.get(), 0),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            i_2(0),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /** The education list: the education presenter (mode 1) and its page listener. */
    fun injectMyEducationsActivity(activity: MyEducationsActivity) {
        // The list screen shares educationPresenter's setup with the form but gets its own
        // instance and its own page listener.
        activity.presenter = educationPresenter()
        activity.pagination = PaginationScrollListener()
    }

    /** The experience presenter: job categories through the tasks data source, the rest through the profile one. */
    private fun experiencePresenter(): ExperiencePresenter {
        // Only the first data source comes from the singleton's tasks dependencies; the three
        // ProfileRepository wrappers each get their own factory.get() result.
        val factory = activityRef.profileImageRequestFactoryProvider
        return ExperiencePresenter(
            ProfilePointsRepository(singletonComponent.tasksDependenciesProvider.get()),
            JobCategoryMapper(),
            ProfileRepository(factory.get()),
            ProfileRepository(factory.get()),
            ProfileRepository(factory.get()),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /**
     * Both experience screens call experiencePresenter, so each holds an instance built the same
     * way; only the list also gets a page listener.
     */
    fun injectExperienceInfoActivity(activity: ExperienceInfoActivity) {
        activity.presenter = experiencePresenter()
    }

    fun injectMyExperiencesActivity(activity: MyExperiencesActivity) {
        activity.presenter = experiencePresenter()
        activity.pagination = PaginationScrollListener()
    }

    /** The address presenter (map pick of the home address), over the profile data source. */
    fun injectAddressActivity(activity: AddressActivity) {
        // BaseActivity.onCreate reads presenter right after super.onCreate, and onPostCreate reads
        // it again to pass the intent extras, so this assignment must have run by then.
        activity.presenter = AddressPresenter(
            ProfileMapper(activityRef.profileImageRequestFactoryProvider.get(), 0),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /** The bank info presenter (StartTaskPresenter mode 1: banking info and the bank list). */
    fun injectBankInfoActivity(activity: BankInfoActivity) {
        // The bank info screen's presenter takes three RankingTasksMapper over the profile data
        // source, each from its own get() call.
        val factory = activityRef.profileImageRequestFactoryProvider
        activity.presenter = StartTaskPresenter(
            RankingTasksMapper(factory.get(), 0),
            RankingTasksMapper(factory.get(), 0),
            RankingTasksMapper(factory.get(), 0),
            i_2(0),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.stringProviderProvider.get()
        )
    }

    /** The presenter of the registration steps (RegistrationActivity). */
    fun registrationViewModel(): RegistrationActivityPresenter = RegistrationActivityPresenter()

    /**
     * Hilt's fragment component manager asks for a new builder per fragment; the builder holds the
     * fragment until build.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        object : FragmentComponentBuilder {
            private var fragment: Fragment? = null

            // This returns itself so fragment(...) and build() chain; calling it again replaces
            // the stored fragment.
            override fun fragment(fragment: Fragment): FragmentComponentBuilder {
                this.fragment = fragment
                return this
            }

            // This throws NullPointerException if fragment was never set. The new component keeps
            // the singleton, activity-retained and this activity component, so fragment injection
            // can reach any of them.
            override fun build(): FragmentComponent =
                FragmentComponentImpl(singletonComponent, activityRef, this@ActivityComponentImpl, fragment!!)
        }

    /**
     * Views follow the same pattern: one builder per request, holding the view until build.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder =
        object : ViewComponentBuilder {
            private var view: View? = null

            override fun view(view: View): ViewComponentBuilder {
                this.view = view
                return this
            }

            // The view's component gets the singleton component and this activity component, not
            // activityRef directly; calling build before view(...) throws NullPointerException.
            override fun build(): ViewComponent = ComponentHolder(singletonComponent, this@ActivityComponentImpl, view!!)
        }

    /** The app declares no Hilt view models, so the view-model component has no bindings. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptyMap(), ViewModelComponentImplBuilder())
}

/** Builds the (empty) component of a Hilt view model. */
class ViewModelComponentImplBuilder : ViewModelComponentBuilder {
    /**
     * Both setters ignore their argument and return this, since the built component uses neither
     * the handle nor the lifecycle.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * Each build makes a new component whose two maps are empty, so no class is registered as a
     * Hilt view model and no assisted factory exists.
     */
    override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<androidx.lifecycle.ViewModel>> = emptyMap()

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
