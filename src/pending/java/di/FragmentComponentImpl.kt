package di

import androidx.fragment.app.Fragment
import app.auth.usecase.SettingsRepositoryHolder
import app.errors.PaginationScrollListener
import app.giftcards2.CardPresenter
import app.giftcards2.CardsFragment
import app.presenters.BundleConsumer
import app.profile3.ProfileFragment2
import app.registration.web.ProfileBinder
import app.registration2.RegistrationFragment
import app.resetpassword.ResetPasswordFragment
import app.otp.OtpFragment
import app.tasks.filters.TaskFiltersFragment
import app.taskdetails.TaskDetailsPresenter
import app.domain.DomainMapper
import app.tasks.mapper.ReasonsMapper
import app.tasks.search.TasksSearchFragment
import app.tasks.search.TasksSearchPresenter
import app.taskdetails3.TaskDetailsFragment2
import io.jalroren.ui.intro.IntroFragment
import io.jalroren.ui.intro.appropriateapp.ChooseAppropriateAppFragment
import app.login.ScreenPresenter as OtpPresenter
import giftcard.ScreenPresenter as ResetPasswordPresenter
import giftcardsusecase.GiftCardDetailUseCase
import app.taskdetails.TaskDetailsFragment as CurrentTaskFragment
import app.taskdetails3.TaskDetailsFragment as TaskDetailsInfoFragment
import app.componentfragment.TaskActionFragmentInjector
import app.injectfragment.PersonalInfoFragmentInjector
import app.newpassword.CreateNewPasswordFragment_GeneratedInjector
import app.rating.FragmentComponent as TaskRatingCommentsFragmentInjector
import app.rating.TaskDetailsComponent
import app.rating.TaskRatingDetailsComponent
import app.registration2.RegistrationInfoPresenter
import app.session.StringSearch
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import tasks.base.TasksContainerFragmentInjector
import app.hilt.fragment.ActivityRef as RegistrationFragmentInjector

/**
 * The component of one fragment, below its activity's component. It is the injector of every
 * entry-point fragment: the fragments' Hilt bases cast it to their interfaces and build the
 * fragment's presenter from its bindings (the Java bases inline it; the others call inject...).
 */
class FragmentComponentImpl(
    val repositoryComponent: RepositoryComponent,
    val activityRef: ActivityRef,
    val activityComponent: ActivityComponentImpl,
    val fragment: Fragment
) : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    TaskRatingCommentsFragmentInjector, TaskDetailsComponent, TaskRatingDetailsComponent,
    PersonalInfoFragmentInjector, TaskActionFragmentInjector, TasksContainerFragmentInjector,
    CreateNewPasswordFragment_GeneratedInjector, RegistrationFragmentInjector, StringSearch {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    /** The presenter of registration step three (app.hilt.fragment.RegistrationFragment). */
    fun registrationInfoPresenter(): RegistrationInfoPresenter = RegistrationInfoPresenter(
        activityRef.completeRegistrationRepositoryProvider.get(),
        activityRef.loginUseCaseProvider.get(),
        repositoryComponent.sessionProvider.get(),
        repositoryComponent.uiThreadProvider.get(),
        repositoryComponent.ioThreadProvider.get(),
        repositoryComponent.stringProviderProvider.get()
    )

    fun injectRegistrationFragment(fragment: RegistrationFragment) {
        fragment.registrationInfoPresenter = RegistrationInfoPresenter(
            activityRef.completeRegistrationRepositoryProvider.get(),
            repositoryComponent.uiThreadProvider.get(),
            repositoryComponent.ioThreadProvider.get(),
            repositoryComponent.stringProviderProvider.get()
        )
    }

    fun injectOtpFragment(fragment: OtpFragment) {
        fragment.presenter = OtpPresenter(
            activityRef.completeRegistrationRepositoryProvider.get(),
            activityRef.completeRegistrationRepositoryProvider.get(),
            repositoryComponent.sessionProvider.get(),
            repositoryComponent.uiThreadProvider.get(),
            repositoryComponent.ioThreadProvider.get(),
            repositoryComponent.stringProviderProvider.get()
        )
    }

    fun injectResetPasswordFragment(fragment: ResetPasswordFragment) {
        fragment.resetPasswordPresenter = ResetPasswordPresenter(
            SettingsRepositoryHolder(activityRef.employeeApiHolder.get(), 0),
            repositoryComponent.uiThreadProvider.get(),
            repositoryComponent.ioThreadProvider.get(),
            repositoryComponent.stringProviderProvider.get()
        )
    }

    fun injectChooseAppropriateAppFragment(fragment: ChooseAppropriateAppFragment) {
        fragment.presenter = ProfileBinder(repositoryComponent.sessionProvider.get())
    }

    fun injectIntroFragment(fragment: IntroFragment) {
    }

    fun injectProfileFragment2(fragment: ProfileFragment2) {
        fragment.profileInfoPresenter = ProfileBinder(repositoryComponent.stringProviderProvider.get())
    }

    fun injectTaskFiltersFragment(fragment: TaskFiltersFragment) {
        fragment.taskFiltersPresenter = BundleConsumer(2)
    }

    fun injectTaskDetailsFragment(fragment: CurrentTaskFragment) {
        fragment.currentTaskPresenter = TaskDetailsPresenter(2)
    }

    fun injectTaskDetailsFragment(fragment: TaskDetailsInfoFragment) {
        fragment.taskDetailsInfoPresenter = TaskDetailsFragment2(2)
    }

    fun injectCardsFragment(fragment: CardsFragment) {
        fragment.presenter = CardPresenter(
            repositoryComponent.uiThreadProvider.get(),
            repositoryComponent.ioThreadProvider.get(),
            repositoryComponent.stringProviderProvider.get(),
            GiftCardDetailUseCase(repositoryComponent.giftCardsRepositoryProvider.get())
        )
        fragment.pagination = PaginationScrollListener()
    }

    /**
     * The search presenter. The code that built it was lost; its use case is built with kind 0: an
     * injected use case's kind is never read, only its dependencies are.
     */
    fun injectTasksSearchFragment(fragment: TasksSearchFragment) {
        fragment.tasksSearchPresenter = TasksSearchPresenter(
            ReasonsMapper(repositoryComponent.tasksDependenciesProvider.get(), 0),
            repositoryComponent.uiThreadProvider.get(),
            repositoryComponent.ioThreadProvider.get(),
            DomainMapper(RepositoryComponent.provideMultiAdapter()),
            repositoryComponent.stringProviderProvider.get()
        )
        fragment.pagination = PaginationScrollListener()
    }
}
