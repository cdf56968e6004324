/*
 * Drives one of several screens, chosen by the constructor that built it. Each constructor fixes
 * [kind] and fills the shared fields, and onCreate then branches on kind to read the Bundle, show
 * an error or start a request. Requests run on ioThread, are mapped into view data and are
 * delivered on uiThread to subscriber objects whose callbacks are handed this presenter. source,
 * stringProvider and state are typed Any, so each method casts them to what its kind stored, and
 * calling a method meant for another kind throws ClassCastException.
 */
package app.login

import app.base.BasePresenter
import io.reactivex.Scheduler
import android.os.Build
import android.os.Bundle
import android.view.View
import app.auth.usecase.ProfileRepositoryHolder as ConfirmOtpUseCase
import app.auth.usecase.LoginUseCase
import app.auth.usecase.ProfileRepositoryHolder as RequestOtpUseCase
import app.business.navigation.BusinessNavigator
import app.business.ui.BusinessProfileStateHandler as BusinessProfileCallback
import app.gateway.MultiAdapter as AppNavigator
import app.dispatch.SwitchFunction0 as PresenterCallback
import app.errors.StringProvider
import app.errors.UserSession
import app.location.AuthByLocationFragment
import app.location.ErrorCallback as LocationCallback
import app.otp.OtpResultHandler as OtpCallback
import app.domain.DomainMapper as PaidTasksNavigator
import app.tasks3.PaidTasksStateHandler as PaidTasksCallback
import app.points.navigation.PointsNavigator
import app.points.PointsCallback as MyPointsCallback
import app.inject.EmptyAction as MyPointsListener
import app.profile.mapper.FavoriteJobsPointsMapper as MyPointsMapper
import app.profile.mapper.FavoriteJobsPointsMapper as MyPointsUseCase
import app.profile.mapper.RankingTasksMapper as PaidTasksUseCase
import app.jobfilter.ErrorLoadingLambda as RatingReasonsCallback
import app.jobfilter.MultiActionLambda as RatingReasonsErrorCallback
import app.jobfilter.UnitLambda as RatingReasonsListener
import mappers.JobCategoryMapper as ReasonsNavigator
import app.rating.RatingReasonsResultHandler as ReasonsCallback
import app.resources.AndroidResourceProvider
import app.domain.DomainMapper as TaskNavigator
import app.tasks.ui.TaskDetailsCallback
import app.tasks.mapper.ProfileNotificationsMapper as BusinessProfileUseCase
import app.tasks.mapper.ReasonsMapper as ReasonsUseCase
import app.tasks.mapper.TaskMapper as TaskDetailsUseCase
import app.tasks.mapper.PenaltyMapper as TaskUseCase
import app.worktime.WorkTimeDependencies as WorkTimeRepository
import app.wrapper.ComponentWrapper as WorkTimeMapper
import app.text.NumberTextAttrListener as WorkTimeNavigator
import app.worktime.ui.WorkTimeFragmentObserver as WorkTimeCallback
import app.render.MultiCallback as WorkTimeUseCase
import io.jalroren.R
import io.jalroren.domain.features.user.model.ConfirmOtpRequest
import io.jalroren.domain.features.user.model.Device
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.user.login.LoginActivity
import io.jalroren.ui.worktime.WorkTimeFragment
import java.util.Calendar

// Presenter shared by several screens; [kind] tells which screen it serves.
class ScreenPresenter : BasePresenter<Any> {

    companion object {
        /**
         * Bundle key read by onCreate for kind 0. When it holds true, the login screen shows the
         * authentication error dialog.
         */
        private const val AUTHENTICATION_ERROR = "SHOW_AUTHENTICATION_ERROR"
    }

    /**
     * Set once by the constructor and never changed; it is the only thing onCreate branches on. A
     * new constructor needs an unused value and a matching branch, since an unlisted value falls
     * into the else branch.
     */
    val kind: Int
    /**
     * The use case or mapper that requests start from. Its real type depends on kind, e.g.
     * LoginUseCase for 0 and PaidTasksUseCase for 11.
     */
    val source: Any
    val uiThread: Scheduler
    val ioThread: Scheduler
    /**
     * A StringProvider for most kinds, but kinds 3 and 4 store their AppNavigator here instead.
     */
    val stringProvider: Any
    /**
     * Holds a different thing per kind: the navigator for 2, 5, 6, 7, 10, 11 and 12, and the
     * UserSession for 0, 1, 3 and 4. After onCreate it holds the TASK_ID Int for kind 9 or the
     * whole Bundle for kind 8.
     */
    var state: Any? = null

    /**
     * Kind 8 is the only TaskUseCase constructor without a navigator. state stays null until
     * onCreate stores the Bundle.
     */
    constructor(source: TaskUseCase, uiThread: Scheduler, ioThread: Scheduler, stringProvider: StringProvider) : super(2) {
        kind = 8
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = stringProvider
    }

    constructor(source: MyPointsUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: PointsNavigator, stringProvider: StringProvider) : super(2) {
        kind = 2
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    /**
     * Kinds 6 and 12 share a TaskUseCase source and differ only in navigator type, which selects
     * the overload.
     */
    constructor(source: TaskUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: TaskNavigator, stringProvider: StringProvider) : super(2) {
        kind = 6
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    constructor(source: BusinessProfileUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: BusinessNavigator, stringProvider: StringProvider) : super(2) {
        kind = 7
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    constructor(source: WorkTimeUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: WorkTimeNavigator, stringProvider: StringProvider) : super(2) {
        kind = 5
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    constructor(source: TaskDetailsUseCase, uiThread: Scheduler, ioThread: Scheduler, stringProvider: StringProvider) : super(2) {
        kind = 9
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = stringProvider
    }

    constructor(source: TaskUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: ReasonsNavigator, stringProvider: StringProvider) : super(2) {
        kind = 12
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    constructor(source: ReasonsUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: ReasonsNavigator, stringProvider: StringProvider) : super(2) {
        kind = 10
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    constructor(source: PaidTasksUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: PaidTasksNavigator, stringProvider: StringProvider) : super(2) {
        kind = 11
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = navigator
        this.stringProvider = stringProvider
    }

    /**
     * Kinds 3 and 4 put the navigator into stringProvider and the session into state, which
     * getLocalizedLayout relies on.
     */
    constructor(source: ReasonsUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: AppNavigator, session: UserSession) : super(2) {
        kind = 3
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = navigator
        this.state = session
    }

    constructor(source: TaskDetailsUseCase, uiThread: Scheduler, ioThread: Scheduler, navigator: AppNavigator, session: UserSession) : super(2) {
        kind = 4
        this.source = source
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = navigator
        this.state = session
    }

    /**
     * Kind 1 keeps only the ConfirmOtpUseCase as source. confirmOtp later reads it together with
     * the session in state.
     */
    constructor(requestOtpUseCase: RequestOtpUseCase, source: ConfirmOtpUseCase, session: UserSession, uiThread: Scheduler, ioThread: Scheduler, stringProvider: StringProvider) : super(2) {
        kind = 1
        this.source = source
        this.state = session
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = stringProvider
    }

    /**
     * Kind 0 serves the login screen. LoginActionHandler and LoginErrorHandler read view,
     * stringProvider and disposables through this presenter.
     */
    constructor(loginUseCase: LoginUseCase, uiThread: Scheduler, ioThread: Scheduler, session: UserSession, stringProvider: StringProvider) : super(2) {
        kind = 0
        this.source = loginUseCase
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.state = session
        this.stringProvider = stringProvider
    }

    /**
     * Runs the startup work for this kind once the screen is created. A null bundle skips kinds 0,
     * 6, 7 and 9, kind 5 still loads, and kind 8 treats it as missing coordinates.
     */
    override fun onCreate(bundle: Bundle?) {
        when (kind) {

            10 -> {

            }
            1 -> {

            }
            4 -> {

            }
            3 -> {

            }

            0 -> {
                bundle?.let {
                    // getBoolean defaults to false, so a missing key behaves as no error.
                    if (it.getBoolean(AUTHENTICATION_ERROR, false)) {
                        val v = view as LoginActivity?
                        v?.showErrorDialog((stringProvider as AndroidResourceProvider).getStringResource(R.string.authentication_error_dialog_title))
                    }
                }
            }

            // Loads the points log, maps it with a MyPointsMapper on the same repository, and
            // feeds the items to an ObservableRequestSubscriber built from
            // MyPointsListener.INSTANCE and two MyPointsCallback instances, 0 and 1, bound to this
            // presenter.
            2 -> {
                val pointsUseCase = source as MyPointsUseCase
                val profileRepository = pointsUseCase.repository
                val points = profileRepository.api.getPointsLog()
                val mapper = MyPointsMapper(profileRepository, 13, false)
                // subscribeOn puts the request on ioThread and observeOn moves results to
                // uiThread, so the callbacks may touch views. Every request in this class uses the
                // same pair.
                points.map(mapper).subscribeOn(ioThread).observeOn(uiThread).subscribe(
                    ObservableRequestSubscriber(
                        MyPointsListener.INSTANCE,
                        MyPointsCallback(this, 0),
                        MyPointsCallback(this, 1)
                    )
                )
            }

            9 -> {
                // Only the id is kept; getInt gives 0 when TASK_ID is absent.
                bundle?.let { state = bundle.getInt("TASK_ID") }
            }
            11 -> {
                val calendar = Calendar.getInstance()
                // Calendar.MONTH counts from 0, so adding 1 turns March (2) into 3 before the
                // current month is requested.
                loadCalendar(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
            }
            5 -> {
                if (bundle != null) {
                    // When the flag is set, both the back button and the title are hidden.
                    // binding!! throws if the fragment has no binding.
                    if (bundle.getBoolean("hide_toolbar", false)) {
                        val fragment = view as WorkTimeFragment?
                        if (fragment != null) {
                            fragment.binding!!.backButton.visibility = View.GONE
                            fragment.binding!!.titleText.visibility = View.GONE
                        }
                    }
                }
                // The work-task request runs whether or not a bundle was given. Its four
                // WorkTimeCallback instances, indices 0 to 3, fill the four slots of
                // SingleRequestSubscriber.
                val workTimeRepository = (source as WorkTimeUseCase).repository as WorkTimeRepository
                workTimeRepository.workTimeApi.loadWorkTaskForTimer().map(WorkTimeMapper(workTimeRepository)).subscribeOn(ioThread).observeOn(uiThread).subscribe(
                    SingleRequestSubscriber(
                        WorkTimeCallback(this, 0),
                        WorkTimeCallback(this, 1),
                        WorkTimeCallback(this, 2),
                        WorkTimeCallback(this, 3)
                    )
                )
            }

            6 -> bundle?.let {
                // A missing TASK_ID reads as 0 and is still requested.
                val taskId = it.getInt("TASK_ID")
                val tasksRepository = (source as TaskUseCase).dependencies
                tasksRepository.tasksApi.getTask(taskId).map(
                    TaskDetailsUseCase(
                        tasksRepository,
                        0,
                        false
                    )
                ).subscribeOn(ioThread).observeOn(uiThread).subscribe(
                    SingleRequestSubscriber(
                        TaskDetailsCallback(this, 0),
                        TaskDetailsCallback(this, 1),
                        TaskDetailsCallback(this, 2),
                        TaskDetailsCallback(this, 3)
                    )
                )
            }


            // The Bundle is kept in state before the check. A job starts only with a non-zero
            // TASK_ID and non-empty LATITUDE and LONGITUDE. Otherwise, and also for a null Bundle
            // through the ?: branch, the AuthByLocationFragment shows EMPTY_COORDINATES.
            8 -> {
                bundle?.let {
                    state = bundle
                    val taskId = bundle.getInt("TASK_ID")
                    val latitude = bundle.getString("LATITUDE")
                    val longitude = bundle.getString("LONGITUDE")

                    // E.g. TASK_ID 5 with LATITUDE "" shows the error and sends nothing. TASK_ID 5
                    // with both coordinates set sends them as a two-element array.
                    if (taskId == 0 || latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
                        view?.let { current ->
                            (current as AuthByLocationFragment).showError("EMPTY_COORDINATES")
                        }
                    } else {
                        (source as TaskUseCase).dependencies.tasksApi.startJobWithLocation(taskId, arrayOf(latitude, longitude))
                            .subscribeOn(ioThread).observeOn(uiThread).subscribe(CompletableRequestSubscriber(
                                PresenterCallback(this, 6),
                                LocationCallback(this, 0),
                                LocationCallback(this, 1)
                            ))
                    }
                } ?: view?.let { current ->
                    (current as AuthByLocationFragment).showError("EMPTY_COORDINATES")
                }

            }
            7 -> {
                bundle?.let {
                    // BUSINESS_ID reads as 0 when absent, and the request is still made.
                    val businessId = it.getInt("BUSINESS_ID")
                    val businessProfileUseCase = source as BusinessProfileUseCase
                    val tasksRepository = businessProfileUseCase.dependencies
                    tasksRepository.tasksApi.getBusinessProfileInfo(businessId).map(
                        BusinessProfileUseCase(
                            tasksRepository,
                            0,
                            false
                        )
                    ).subscribeOn(ioThread).observeOn(uiThread).subscribe(
                        SingleRequestSubscriber(
                            BusinessProfileCallback(this, 0),
                            BusinessProfileCallback(this, 1),
                            BusinessProfileCallback(this, 2),
                            BusinessProfileCallback(this, 3)
                        )
                    )
                }
            }
            else -> {
                // Reached by kind 12 and by any kind without its own branch, so source must then
                // be a TaskUseCase. Rating reasons for JOB_CATEGORY are loaded, and the Bundle is
                // passed on to the error callback.
                val tasksRepository = (source as TaskUseCase).dependencies
                val reasons = tasksRepository.tasksApi.getRatingReasons("JOB_CATEGORY")
                val mapper = ReasonsUseCase(tasksRepository, 0, false)
                reasons.map(mapper).subscribeOn(ioThread).observeOn(uiThread).subscribe(
                    ObservableRequestSubscriber(
                        RatingReasonsListener.INSTANCE,
                        RatingReasonsErrorCallback(0, bundle, this),
                        RatingReasonsCallback(this, 0),
                        RatingReasonsCallback(this, 1)
                    )
                )

            }
        }
    }


    /**
     * Picks the Arabic widget layout when the session language is "ar", otherwise the default one.
     * state must hold a UserSession, so only kinds 0, 1, 3 and 4 can call this.
     */
    fun getLocalizedLayout(): Int {
        return if ((this.state as UserSession).getLanguage() == "ar") {
            R.layout.widget_next_job_arabic
        } else {
            R.layout.widget_next_job
        }
    }


    fun loadCalendar(month: Int, year: Int) {
        // Needs the PaidTasksUseCase source of kind 11. month is 1 to 12, as onCreate passes it,
        // and the result goes to four PaidTasksCallback instances.
        val profileRepository = (this.source as PaidTasksUseCase).repository
        profileRepository.api.getFinancialProfile(
            month,
            year
        ).map(PaidTasksUseCase(profileRepository, 12, false)).subscribeOn(this.ioThread)
            .observeOn(this.uiThread)
            .subscribe(
                SingleRequestSubscriber(
                    PaidTasksCallback(this, 0),
                    PaidTasksCallback(this, 1),
                    PaidTasksCallback(this, 2),
                    PaidTasksCallback(this, 3)
                )
            )
    }


    fun loadByKey(key: String) {
        // Needs a ReasonsUseCase source, which kinds 3 and 10 have. The values for key are mapped
        // by a TaskUseCase built on the same repository and reported through three ReasonsCallback
        // instances.
        val tasksRepository = (source as ReasonsUseCase).dependencies
        tasksRepository.tasksApi.getReasonValues(key)
            .map(TaskUseCase(tasksRepository, 1, false))
            .subscribeOn(ioThread).observeOn(uiThread)
            .subscribe(
                SingleRequestSubscriber(
                    ReasonsCallback(this, 0),
                    ReasonsCallback(this, 1),
                    ReasonsCallback(this, 2)
                )
            )
    }

    fun confirmOtp(mobileNumber: String, code: String) {
        // Only kind 1 has both a UserSession in state and a ConfirmOtpUseCase source.
        val model = (state as UserSession)
        // The stored device id and FCMTokenKey fall back to an empty string when missing. The SDK
        // level comes from the running system.
        val device = Device("1.0.17", Build.VERSION.SDK_INT.toString(), model.store.getString2("device_id", ""), "Android", model.store.getString2("FCMTokenKey", ""))
        ConfirmOtpRequest(code, mobileNumber, device).let {
            (source as ConfirmOtpUseCase).repository.api.confirmOtp(it)
                .subscribeOn(ioThread)
                .observeOn(uiThread)
                .subscribe(
                    SingleRequestSubscriber(
                        OtpCallback(this, 0),
                        OtpCallback(this, 1),
                        OtpCallback(this, 2),
                        OtpCallback(this, 3)
                    )
                )
        }
    }
}
