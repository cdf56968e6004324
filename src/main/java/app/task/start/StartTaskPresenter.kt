/*
 * Drives the task start screen and is built in one of two modes, chosen by which constructor is
 * used. In mode 1, onCreate fires two independent requests, banking info and the bank list, and
 * routes their outcomes to BankInfoCallback instances. In mode 0, onCreate keeps the saved Bundle
 * and starts a countdown towards StartDateTime. acceptJob later reads that same Bundle to choose
 * an acceptance flow: a location dialog, an OTP request followed by an authentication dialog, or
 * beginning the job followed by a tracking service and a timer dialog. Every request subscribes on
 * ioThread and delivers on uiThread, and results reach the screen only through the attached
 * LocationCheckFragment.
 */
package app.task.start

import app.base.BasePresenter
import io.reactivex.Scheduler
import android.os.Bundle
import android.os.CountDownTimer
import app.auth.task.TaskAuthenticationFragment
import app.errors.StringProvider
import app.location.LocationCheckFragment as LocationAcceptanceFragment
import app.otp.CodeCountdownTimer
import app.profile.mapper.BanksMapper
import app.profile.mapper.RankingTasksMapper
import app.profile6.BankInfoCallback
import app.profile6.ExceptionCheck
import app.tasks.mapper.ProfileNotificationsMapper
import app.tasks.mapper.ReasonsMapper
import app.tasks2.TaskTimerFragment
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.sentry.hints.i_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StartTaskPresenter: BasePresenter<Any> {

    // 1 when built from the task mappers, 0 when built for accepting a job
    private val mode: Int

    private val uiThread: Scheduler
    private val ioThread: Scheduler
    val stringProvider: StringProvider

    private var taskMapper: RankingTasksMapper? = null
    private var rankingMapper: RankingTasksMapper? = null
    private var profileMapper: RankingTasksMapper? = null

    // Mode 1 (bank info, profile area): ActionClickListener reaches the data source and the
    // schedulers under these names.
    val repository: RankingTasksMapper? get() = taskMapper
    val ioScheduler: Scheduler get() = ioThread
    val uiScheduler: Scheduler get() = uiThread
    private var hint: i_2? = null

    private var reasonsMapper: ReasonsMapper? = null
    private var profileNotificationsMapper: ProfileNotificationsMapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            1 -> {
                // fetchTask needs taskMapper and the bank list needs profileMapper, and only the
                // mode-1 constructor sets both. The two requests run side by side, so their
                // callbacks may arrive in either order.
                fetchTask()

                val repository = profileMapper!!.repository
                repository.api.getBanks()
                    .map(BanksMapper(repository, 11))
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
                    .subscribe(
                        SingleRequestSubscriber(
                            BankInfoCallback(
                                this,
                                2
                            ),
                            BankInfoCallback(
                                this,
                                3
                            ),
                            BankInfoCallback(
                                this,
                                4
                            ),
                            BankInfoCallback(
                                this,
                                5
                            )
                        )
                    )
            }

            else -> {
                // data is assigned only here. Without a saved state, acceptJob finds it
                // uninitialized and does nothing.
                savedInstanceState?.let { bundle ->
                    data = bundle
                    // Parsed with a fixed US-locale pattern. A string in another format makes
                    // parse throw ParseException, and a missing key skips the timer.
                    val startDate: Date? = getData().getString("StartDateTime")?.let { startDate ->
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startDate)
                    }
                    startDate?.let {
                        // Milliseconds until the start: a start two minutes ahead gives 120000,
                        // and one already passed gives a negative value.
                        val difference: Long = it.time - (Calendar.getInstance().timeInMillis)
                        timer = CodeCountdownTimer(this, difference)
                        timer.start()
                    }
                }
            }
        }
    }

    /**
     * Assigned only in mode 0 when a start date was restored. LocationCheckFragment cancels it in
     * onDestroyView.
     */
    lateinit var timer: CountDownTimer
    private lateinit var data: Bundle
    constructor(         taskMapper: RankingTasksMapper,
                         rankingMapper: RankingTasksMapper,
                         profileMapper: RankingTasksMapper,
                         hint: i_2,
                         uiThread: Scheduler,
                         ioThread: Scheduler,
                         stringProvider: StringProvider) : super(2){
        // reasonsMapper and profileNotificationsMapper stay null in this mode, so acceptJob's
        // BY_CODE and DIRECT_ACCEPTANCE branches need the other constructor.
        mode = 1
        this.taskMapper = taskMapper
        this.rankingMapper = rankingMapper
        this.profileMapper = profileMapper
        this.hint = hint
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = stringProvider
    }
    constructor(
        reasonsMapper: ReasonsMapper,
        profileNotificationsMapper: ProfileNotificationsMapper,
        uiThread: Scheduler,
        ioThread: Scheduler,
        stringProvider: StringProvider,
    ) :super(2){
        // taskMapper, rankingMapper and profileMapper stay null here, so fetchTask needs the other
        // constructor.
        mode = 0
        this.reasonsMapper = reasonsMapper
        this.profileNotificationsMapper = profileNotificationsMapper
        this.uiThread = uiThread
        this.ioThread = ioThread
        this.stringProvider = stringProvider
    }

    fun fetchTask() {
        // Delivers banking info, or its failure, to the BankInfoCallback and ExceptionCheck
        // handlers given to SingleRequestSubscriber.
        taskMapper!!.repository.api.getBankingInfo()
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                SingleRequestSubscriber(
                    BankInfoCallback(this, 0),
                    ExceptionCheck.REQUEST_EXCEPTION,
                    ExceptionCheck.INSTANCE,
                    BankInfoCallback(this, 1)
                )
            )

    }

    private fun getData(): Bundle {
        return data
    }

    /**
     * Written by TaskResultCallback after the permission prompt and read by checkGps, so the
     * permission is not asked for again.
     */
    var permissionsGranted: Boolean = false
    fun acceptJob() {


        // Nothing is done without the restored Bundle. Bundle.getInt returns 0 when TASK_ID is
        // absent.
        if (::data.isInitialized) {

            val taskId = getData().getInt("TASK_ID")
            val method = getData().getString("AcceptJobMethod")

            // Methods are matched ignoring case. A null AcceptJobMethod matches none of them, so
            // no flow starts.
            if (method.equals("BY_LOCATION", true) ||
                method.equals("BY_MANY_LOCATIONS", true)
            ) {
                (view as LocationCheckFragment?)?.let { fragment ->
                    val bundle = getData()
                    // This is the location fragment from app.location, not the screen in this
                    // package, and it receives the same Bundle instance as its arguments.
                    val dialog = LocationAcceptanceFragment()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, dialog.tag)
                }


            } else {
                if (method.equals("BY_CODE", true)) {

                    // The authentication dialog opens only after the OTP request completes. A
                    // failure shows an error dialog instead.
                    reasonsMapper!!.dependencies.tasksApi.requestOtp(
                        taskId
                    )
                        .subscribeOn(ioThread)
                        .observeOn(uiThread)
                        .subscribe(
                            CompletableRequestSubscriber(
                                {
                                    if (::data.isInitialized) {

                                        // Opens the authentication dialog for starting the task
                                        val bundle = Bundle().apply {

                                            putAll(getData())
                                            putString("AuthenticationType", "start")
                                        }
                                        (view as LocationCheckFragment?)?.let { fragment ->

                                            val dialog = TaskAuthenticationFragment()
                                            dialog.arguments = bundle
                                            dialog.show(fragment.childFragmentManager, dialog.tag)
                                        }

                                    } },
                                { appException: AppExceptions ->
                                    (view as LocationCheckFragment?)?.showError(
                                        appException.message
                                            ?: ErrorHandler.getErrorMessage(appException, stringProvider)
                                    )
                                },
                                { requestException: RequestException ->
                                    (view as LocationCheckFragment?)?.showError(
                                        ErrorHandler.getErrorMessage(requestException, stringProvider)
                                    )
                                }

                            )

                        )


                } else {
                    if (method.equals("DIRECT_ACCEPTANCE", true)) {
                        if (::data.isInitialized) {


                            // On success, location tracking starts on the host activity, which
                            // must be a TaskDetailsActivity or the cast throws.
                            profileNotificationsMapper!!.dependencies.tasksApi.beginJob(
                                taskId
                            )
                                .subscribeOn(ioThread)
                                .observeOn(uiThread)
                                .subscribe(
                                    CompletableRequestSubscriber(
                                        {
                                            (view as LocationCheckFragment?)?.let { fragment ->
                                                val bundle = getData()

                                                (fragment.requireActivity() as TaskDetailsActivity).startTrackingService(
                                                    "ACTION_START_LOCATION_SERVICE",
                                                    bundle.getInt("TASK_ID"),
                                                    bundle.getString("JOB_TITLE"),
                                                    bundle.getString("EndDateTime"),
                                                )

                                                // Unlike the copy made for BY_CODE, TaskType is
                                                // written into the presenter's own Bundle, so it
                                                // stays there for later reads. This dialog is shown
                                                // on the activity's fragment manager, not on the
                                                // fragment's child manager.
                                                val dialog = TaskTimerFragment()
                                                bundle.putString("TaskType", "Started")
                                                dialog.arguments = bundle
                                                dialog.show(
                                                    fragment.requireActivity().supportFragmentManager,
                                                    dialog.tag
                                                )
                                            }
                                        },
                                        { appException: AppExceptions ->
                                            (view as LocationCheckFragment?)?.showError(
                                                appException.message
                                                    ?: ErrorHandler.getErrorMessage(appException, stringProvider)
                                            )
                                        },
                                        { requestException: RequestException ->
                                            (view as LocationCheckFragment?)?.showError(
                                                ErrorHandler.getErrorMessage(requestException, stringProvider)
                                            )
                                        }
                                    )
                                )

                        }

                    }
                }
            }
        }
    }
}
