package di

import androidx.fragment.app.Fragment
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.attendance.AttendanceRepository
import app.attendance.objection.AttendanceObjectionFragment
import app.attendance.objection.AttendanceObjectionPresenter
import app.auth.task.TaskAuthenticationFragment
import app.auth.task.VerificationPresenter
import app.auth.usecase.TasksRepositoryHolder
import app.business.navigation.BusinessNavigator
import app.business.ui.BusinessProfileFragment
import app.domain.DomainMapper
import app.editinfo.EditPersonalInfoFragment
import app.garrivex.ui.GarriVexFragment
import app.inject.ProfilePresenter
import app.jobfilter.JobCategoryFilterFragment
import app.jobs.JobDetailsBinder
import app.listeners.item.AllJobsFragment
import app.location.AuthByLocationFragment
import app.melvitia.MelviTiaFragment
import app.multitask.ChooseMultiTaskDaysFragment
import app.multitask.ChooseMultiTaskDaysPresenter
import app.points.MyPointsFragment
import app.points.navigation.PointsNavigator
import app.points2.PointsFragment
import app.profile.FavoriteJobMapper
import app.profile.mapper.BanksMapper
import app.profile.mapper.FavoriteJobsPointsMapper
import app.profile.mapper.ProfileMapper
import app.profile.mapper.RankingTasksMapper
import app.profile5.ProfileViewMapper
import app.ranking.ui.RankingFragment
import app.reject.RejectTaskFragment
import app.reject.RejectTaskPresenter
import app.rejectedtask.RejectedTaskFragment
import app.task.ApprovedTaskFragment
import app.task.ApprovedTaskPresenter
import app.task.start.LocationCheckFragment
import app.task.start.StartTaskPresenter
import app.tasks.mapper.PenaltyMapper
import app.tasks.mapper.ProfileNotificationsMapper
import app.tasks.mapper.TaskMapper
import app.tasks.payout.NotificationsViewModel
import app.tasks2.AcceptTaskFragment
import app.tasks2.JobDetailsFragment
import app.tasks2.TaskExtendFragment
import app.tasks3.CompletedTasksFragment
import app.text.NumberTextAttrListener
import app.ui.steps.ProfileStepsPresenter
import app.verify.VerifyMobileFragment
import app.wrapper.ComponentWrapper
import app.render.MultiCallback
import io.jalroren.network.ErrorHandler
import io.jalroren.ui.notifications.NotificationsFragment
import io.jalroren.ui.profile.ProfileFragment
import io.jalroren.ui.worktime.WorkTimeFragment
import mapping.DayTransitionMapper
import mappers.JobCategoryMapper
import questionnaire.QuestionnaireAdapter
import questionnaire.QuestionnaireFragment
import repository.RepositoryHolder
import app.profile5.ProfilePresenter as ProfileTabPresenter
import app.giftcard.ScreenPresenter as CardScreenPresenter
import app.taskdetails2.TaskDetailsFragment as TaskDetailsScreenFragment
import app.taskdetails2.TaskDetailsPresenter as TaskDetailsScreenPresenter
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
import app.tasks.mapper.ReasonsMapper
import app.login.ScreenPresenter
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
    @JvmField val repositoryComponent: RepositoryComponent,
    @JvmField val activityRef: ActivityRef,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment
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

    private val ui get() = repositoryComponent.uiThreadProvider.get()
    private val io get() = repositoryComponent.ioThreadProvider.get()
    private val strings get() = repositoryComponent.stringProviderProvider.get()
    private val session get() = repositoryComponent.sessionProvider.get()
    private val tasksDependencies get() = repositoryComponent.tasksDependenciesProvider.get()
    private val profileSource get() = activityRef.profileImageRequestFactoryProvider.get()

    /*
     * The code that built the presenters below was lost. Each is built from its screen's fields and
     * the constructor its screen needs (the constructor picks the presenter's kind); the use cases
     * are the app's (data source, kind) holders: over the tasks data source TaskMapper,
     * ReasonsMapper, PenaltyMapper, ProfileNotificationsMapper; over the profile data source
     * ProfileMapper, BanksMapper, FavoriteJobsPointsMapper, RankingTasksMapper. Where the kind is
     * unknown it is 0: a holder's kind is only read by its apply(), which these presenters don't
     * call on the injected holder.
     */

    /** The task shown by its details screens (app.login.ScreenPresenter kind 6: TaskUseCase, TaskNavigator). */
    fun taskDetailsPresenter(): ScreenPresenter =
        ScreenPresenter(PenaltyMapper(tasksDependencies, 0), ui, io, DomainMapper(RepositoryComponent.provideMultiAdapter()), strings)

    fun injectJobDetailsFragment(fragment: JobDetailsFragment) {
        fragment.findJobPresenter = taskDetailsPresenter()
    }

    /** The task details screen (the fragment TaskDetailsActivity shows first). */
    fun injectTaskDetailsFragment(fragment: TaskDetailsScreenFragment) {
        fragment.taskDetailsPresenter = TaskDetailsScreenPresenter(
            PenaltyMapper(tasksDependencies, 0), ui, io, AttendanceRepository(), strings, session
        )
    }

    /** The questionnaire sheet: ProfileStepsPresenter kind 1 over the questionnaire repository. */
    fun injectQuestionnaireFragment(fragment: QuestionnaireFragment) {
        val questionnaireRepository = activityRef.questionnaireRepositoryProvider
        fragment.questionnairePresenter = ProfileStepsPresenter(
            RepositoryHolder(questionnaireRepository.get()), RepositoryHolder(questionnaireRepository.get()), ui, io, strings
        )
        fragment.questionnaireAdapter = QuestionnaireAdapter(activityComponent.activity as FragmentActivity)
    }

    /** Applying for a task taken by application. */
    fun injectApplicationActionFragment(fragment: app.application.ApplicationActionFragment) {
        fragment.applicationActionPresenter = app.application.ApplicationActionPresenter(tasksDependencies, ui, io, strings)
    }

    /** Accepting the task's jobs: ProfileStepsPresenter kind 2 (JobsInteractor). */
    fun injectAcceptTaskFragment(fragment: AcceptTaskFragment) {
        fragment.acceptTaskPresenter = ProfileStepsPresenter(TaskMapper(tasksDependencies, 0), ui, io, strings)
    }

    /**
     * Extending the task in progress: app.giftcard.ScreenPresenter kind 2 over the tasks data source
     * (as the rating comments sheet's Hilt base builds it: PenaltyMapper, which loads nothing on create).
     */
    fun injectTaskExtendFragment(fragment: TaskExtendFragment) {
        fragment.taskExtendPresenter = CardScreenPresenter(PenaltyMapper(tasksDependencies, 0), ui, io, strings)
    }

    /** Starting the task by location: app.login.ScreenPresenter kind 8 (TaskUseCase). */
    fun injectAuthByLocationFragment(fragment: AuthByLocationFragment) {
        fragment.authByLocationPresenter = ScreenPresenter(PenaltyMapper(tasksDependencies, 0), ui, io, strings)
    }

    /** The approved task's countdown (ApprovedTaskPresenter 0; the date filter is 1). */
    fun injectApprovedTaskFragment(fragment: ApprovedTaskFragment) {
        fragment.approvedTaskPresenter = ApprovedTaskPresenter(0)
    }

    /** Starting the task by code (the OTP, the location and the task requests). */
    fun injectTaskAuthenticationFragment(fragment: TaskAuthenticationFragment) {
        fragment.taskAuthenticationPresenter = VerificationPresenter(
            TaskMapper(tasksDependencies, 0), TaskMapper(tasksDependencies, 0), TaskMapper(tasksDependencies, 0), ui, io, strings
        )
    }

    fun injectChooseMultiTaskDaysFragment(fragment: ChooseMultiTaskDaysFragment) {
        fragment.chooseMultiTaskDaysPresenter = ChooseMultiTaskDaysPresenter(strings)
    }

    /** Rejecting, apologising for or stopping a task, with its reasons. */
    fun injectRejectTaskFragment(fragment: RejectTaskFragment) {
        fragment.rejectTaskPresenter = RejectTaskPresenter(
            PenaltyMapper(tasksDependencies, 0),
            ProfileNotificationsMapper(tasksDependencies, 0),
            ProfileNotificationsMapper(tasksDependencies, 0),
            ui, io, JobCategoryMapper(), ErrorHandler, strings
        )
    }

    /** Starting an accepted job: StartTaskPresenter mode 0 (accepting from the saved bundle). */
    fun injectLocationCheckFragment(fragment: LocationCheckFragment) {
        fragment.startTaskPresenter = StartTaskPresenter(
            ReasonsMapper(tasksDependencies, 0), ProfileNotificationsMapper(tasksDependencies, 0), ui, io, strings
        )
    }

    fun injectRejectedTaskFragment(fragment: RejectedTaskFragment) {
        fragment.rejectedTaskPresenter = JobDetailsBinder(0)
    }

    /** The job category filter sheet: app.login.ScreenPresenter kind 12 (TaskUseCase, ReasonsNavigator). */
    fun injectJobCategoryFilterFragment(fragment: JobCategoryFilterFragment) {
        fragment.jobCategoryFilterPresenter = ScreenPresenter(PenaltyMapper(tasksDependencies, 0), ui, io, JobCategoryMapper(), strings)
    }

    /** The business profile: app.login.ScreenPresenter kind 7. */
    fun injectBusinessProfileFragment(fragment: BusinessProfileFragment) {
        fragment.businessProfilePresenter = ScreenPresenter(
            ProfileNotificationsMapper(tasksDependencies, 0), ui, io, BusinessNavigator(FavoriteJobMapper()), strings
        )
    }

    /** The attendance objection sheet: AttendanceObjectionPresenter mode 0. */
    fun injectAttendanceObjectionFragment(fragment: AttendanceObjectionFragment) {
        fragment.attendanceObjectionPresenter = AttendanceObjectionPresenter(ui, io, ReasonsMapper(tasksDependencies, 0), strings, session)
    }

    /** The absence reasons sheet: RegistrationInfoPresenter mode 3 over the absence repository. */
    fun injectMelviTiaFragment(fragment: MelviTiaFragment) {
        fragment.melviTiaPresenter = RegistrationInfoPresenter(ComponentWrapper(activityRef.melviTiaRepositoryProvider.get()), ui, io, strings)
    }

    /** The notifications tab and its page listener. */
    fun injectNotificationsFragment(fragment: NotificationsFragment) {
        fragment.notificationsPresenter = NotificationsViewModel(
            TaskMapper(tasksDependencies, 1), ReasonsMapper(tasksDependencies, 1), FavoriteJobMapper(), ui, io, strings
        )
        fragment.pagination = PaginationScrollListener()
    }

    /** The paid (completed) tasks: app.login.ScreenPresenter kind 11 (PaidTasksUseCase, PaidTasksNavigator). */
    fun injectCompletedTasksFragment(fragment: CompletedTasksFragment) {
        fragment.completedTasksPresenter = ScreenPresenter(
            RankingTasksMapper(profileSource, 0), ui, io, DomainMapper(RepositoryComponent.provideMultiAdapter()), strings
        )
    }

    /** The points log: app.login.ScreenPresenter kind 2 (MyPointsUseCase, PointsNavigator). */
    fun injectMyPointsFragment(fragment: MyPointsFragment) {
        fragment.myPointsPresenter = ScreenPresenter(FavoriteJobsPointsMapper(profileSource, 0), ui, io, PointsNavigator(), strings)
    }

    /** The account status and warnings screen: app.giftcard.ScreenPresenter kind 4 (p2a). */
    fun injectPointsFragment(fragment: PointsFragment) {
        fragment.myPointsPresenter = CardScreenPresenter(RankingTasksMapper(profileSource, 0), ui, io, strings)
    }

    /** The work-time schedule: app.login.ScreenPresenter kind 5 (WorkTimeUseCase, WorkTimeNavigator). */
    fun injectWorkTimeFragment(fragment: WorkTimeFragment) {
        fragment.workTimePresenter = ScreenPresenter(
            MultiCallback(activityComponent.workTimeRepositoryProvider.get(), 28), ui, io, NumberTextAttrListener(DayTransitionMapper()), strings
        )
    }

    /** The GarriVex certificate (app.giftcard.ScreenPresenter kind 1). */
    fun injectGarriVexFragment(fragment: GarriVexFragment) {
        fragment.registerGarriVexPresenter = CardScreenPresenter(ProfileMapper(profileSource, 0), ui, io, strings)
    }

    /** The ranking tab: ProfilePresenter mode 4 (fetchByMonthYear). */
    fun injectRankingFragment(fragment: RankingFragment) {
        fragment.rankingPresenter = ProfilePresenter(ProfileMapper(profileSource, 0), ui, io, bindings.SummaryHelper(), strings)
    }

    /** Editing the personal info: ProfilePresenter mode 5 (the required fields). */
    fun injectEditPersonalInfoFragment(fragment: EditPersonalInfoFragment) {
        fragment.presenter = ProfilePresenter(BanksMapper(profileSource, 0), ui, io, strings)
    }

    /** Verifying a mobile number: ProfilePresenter mode 2 (the OTP requests through the employee API). */
    fun injectVerifyMobileFragment(fragment: VerifyMobileFragment) {
        val apiHolder = activityRef.employeeApiHolder
        fragment.verifyMobilePresenter = ProfilePresenter(
            TasksRepositoryHolder(apiHolder.get(), 0), SettingsRepositoryHolder(apiHolder.get(), 0), ui, io, strings
        )
    }

    /** All job categories to pick the favourite ones from: ProfilePresenter mode 3 (p2a). */
    fun injectAllJobsFragment(fragment: AllJobsFragment) {
        fragment.allJobsPresenter = ProfilePresenter(BanksMapper(profileSource, 0), BanksMapper(profileSource, 0), ui, io, FavoriteJobMapper(), strings)
    }

    /** The profile tab. */
    fun injectProfileFragment(fragment: ProfileFragment) {
        fragment.profilePresenter = ProfileTabPresenter(BanksMapper(profileSource, 0), ui, io, ProfileViewMapper(FavoriteJobMapper()), strings)
    }
}
