package app.registration2

import android.os.Bundle
import app.auth.PolicyMapper
import app.auth.usecase.LoginUseCase
import app.auth.usecase.ProfileRepositoryHolder
import app.auth.usecase.SettingsRepositoryHolder
import app.base.BasePresenter
import app.errors.StringProvider
import app.errors.UserSession
import app.melvitia.JobResultCallback
import app.melvitia.mapper.ListMapper
import app.melvitia.mapper.MelviTiaRepository
import app.wrapper.ComponentWrapper
import app.newpassword.PresenterCallback
import app.profile.mapper.ProfileMapper
import app.profile.mapper.RankingTasksMapper
import app.profile2.ProfileImageHandler
import io.jalroren.network.SingleRequestSubscriber
import io.reactivex.Scheduler

/**
 * Presenter shared by several screens (R8 merged them); the constructor that ran fixes [mode]:
 * 0 registration step one (name and mobile: requests the code), 1 registration step three (the
 * password: completes the registration, then logs in), 2 the new password of the forgot-password
 * flow, 4 (p2c) the profile image screen (ProfileImageActivity, also named
 * imagepresenter.ProfileImagePresenter). Each mode fills only its own fields.
 *
 * Its callbacks read the attached view under several names (viewFragment, baseView, extra), and
 * its subscriptions as eventMapper.
 */
class RegistrationInfoPresenter : BasePresenter<Any> {
    val mode: Int
    val uiScheduler: Scheduler
    val ioScheduler: Scheduler
    val stringProvider: StringProvider

    /** Mode 0: requestOtp. */
    var profileRepositoryHolder: ProfileRepositoryHolder? = null

    /** Mode 1: completeRegistration, then the login. */
    var completeRegistrationRepository: ProfileRepositoryHolder? = null
    var loginUseCase: LoginUseCase? = null
    lateinit var userSession: UserSession

    /** Mode 2: the password policy and the password reset, for the number and code verified. */
    lateinit var apiHolder: ProfileRepositoryHolder
    var settingsRepositoryHolder: SettingsRepositoryHolder? = null
    var resetIdentifier: String? = null
    var resetCode: String? = null

    /**
     * Mode 3 (taskdetails area): the absence reasons sheet (app.melvitia.MelviTiaFragment). The
     * holder's target is the MelviTiaRepository; targetId (also read as jobId) is the absent job
     * shown. Its callbacks read the threads and the string provider under other names.
     */
    var repositoryHolder: ComponentWrapper? = null
    var targetId: Int? = null
    var jobId: Int?
        get() = targetId
        set(value) {
            targetId = value
        }
    val resourceProvider: StringProvider get() = stringProvider
    val subscribeScheduler: Scheduler get() = ioScheduler
    val observeScheduler: Scheduler get() = uiScheduler
    val mainScheduler: Scheduler get() = uiScheduler
    var fragment: Any?
        get() = view
        set(value) {
            view = value
        }

    val viewFragment: Any? get() = view
    val baseView: Any? get() = view
    val extra: Any? get() = view
    val eventMapper get() = disposables

    /**
     * Mode 4: the profile image screen. The profile use cases (the injection's AccountUseCase and
     * ProfileUseCase) over the profile data source; the upload reads rankingTasksMapper. imagePath
     * is the file path of the picked image, and mView the screen.
     */
    var profileRepository: ProfileMapper? = null
    var rankingTasksMapper: RankingTasksMapper? = null
    var imagePath: String? = null
    val mView: Any? get() = view

    constructor(profileRepositoryHolder: ProfileRepositoryHolder, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        mode = 0
        this.profileRepositoryHolder = profileRepositoryHolder
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.stringProvider = stringProvider
    }

    constructor(completeRegistrationRepository: ProfileRepositoryHolder, loginUseCase: LoginUseCase, userSession: UserSession, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        mode = 1
        this.completeRegistrationRepository = completeRegistrationRepository
        this.loginUseCase = loginUseCase
        this.userSession = userSession
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.stringProvider = stringProvider
    }

    constructor(apiHolder: ProfileRepositoryHolder, settingsRepositoryHolder: SettingsRepositoryHolder, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        mode = 2
        this.apiHolder = apiHolder
        this.settingsRepositoryHolder = settingsRepositoryHolder
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.stringProvider = stringProvider
    }

    constructor(repositoryHolder: ComponentWrapper, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        mode = 3
        this.repositoryHolder = repositoryHolder
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.stringProvider = stringProvider
    }

    constructor(profileRepository: ProfileMapper, rankingTasksMapper: RankingTasksMapper, userSession: UserSession, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        mode = 4
        this.profileRepository = profileRepository
        this.rankingTasksMapper = rankingTasksMapper
        this.userSession = userSession
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.stringProvider = stringProvider
    }

    /**
     * Mode 2 takes the verified mobile number and code from the arguments (put there by
     * actions.CodeRequestAction) and loads the password policy, which PresenterCallback 0 shows.
     * The other modes do nothing here.
     */
    override fun onCreate(bundle: Bundle?) {
        // Mode 4 loads the current profile image; ProfileImageHandler 0 shows it, 1-3 report.
        if (mode == 4) {
            rankingTasksMapper!!.repository.api.getUserImage()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    SingleRequestSubscriber(
                        ProfileImageHandler(this, 0),
                        ProfileImageHandler(this, 1),
                        ProfileImageHandler(this, 2),
                        ProfileImageHandler(this, 3)
                    )
                )
        }
        // Mode 3 loads the absent jobs; JobResultCallback 0 shows the first one and loads the reasons.
        if (mode == 3) {
            ((repositoryHolder!!.target) as MelviTiaRepository).api.fetchAbsentJobs().map(ListMapper.JOB_MAPPER)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    SingleRequestSubscriber(
                        JobResultCallback(this, 0),
                        JobResultCallback(this, 1),
                        JobResultCallback(this, 2),
                        JobResultCallback(this, 3)
                    )
                )
        }
        if (mode == 2) {
            bundle?.let {
                resetIdentifier = it.getString("MobileNumber")
                resetCode = it.getString("Code")
            }
            settingsRepositoryHolder!!.repository.api.getPasswordPolicy().map(PolicyMapper.INSTANCE)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    SingleRequestSubscriber(
                        PresenterCallback(this, 0),
                        PresenterCallback(this, 1),
                        PresenterCallback(this, 2),
                        PresenterCallback(this, 3)
                    )
                )
        }
    }
}
