/*
 * Drives eight different screens from one presenter. Each constructor fixes mode to a number from
 * 0 to 7 and stores that screen's repositories in model, secondary and extra, whose types differ
 * by mode. onCreate switches on mode to start the screen's first request or fill its view. The
 * public load methods each cast model or extra to one mode's repository type, so calling them
 * under another mode throws ClassCastException. Every request subscribes on ioScheduler and
 * delivers on uiScheduler. Only mode 6 creates the LoadingDialog that showLoadingDialog needs.
 */
package app.inject

import app.base.BasePresenter
import com.squareup.picasso.Picasso
import app.listeners.item.JobsStateHandler as AccountCallback
import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.profile7.ProfileResponseMapper
import app.bankdetails.handlers.BankDetailsView
import app.bankdetails.handlers.BankDetailsLambda as BanksCallback
import bindings.SummaryHelper
import app.errors.UserSession as Session
import app.errors.StringProvider
import repository.RepositoryHolder as ConfigProvider
import app.wrapper.ComponentWrapper
import app.registration.DateSelectionListener as DateSetListener
import app.registration.DatePickerShowListener as ShowDialogListener
import app.idcard.IdCardPresenterCallback as DetailsCallback
import dialogs.LoadingDialog
import app.image2.CropCircleTransformation as ImageTransformation
import app.home.MainTabObserver as InfoCallback
import app.home.ErrorHandlers as InfoHandlers
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import app.editinfo.PresenterCallback as ProfileCallback
import app.profile.mapper.RankingTasksMapper as AccountRepository
import app.profile.mapper.ProfileMapper as ProfileRepository
import app.profile.mapper.BanksMapper as UserRepository
import app.profile.mapper.FavoriteJobsPointsMapper
import app.tasks.mapper.TaskMapper as DataRepository
import app.profile.FavoriteJobMapper as LocalStorage
import summary.SummaryCallback
import app.auth.usecase.SettingsRepositoryHolder as VerificationManager
import app.auth.usecase.TasksRepositoryHolder as VerificationRepository

class ProfilePresenter : BasePresenter<Any> {

    /**
     * Fixed by the constructor that ran; onCreate and refresh branch on it.
     */
    val mode:             Int
    /**
     * Mode 0 and 4: ProfileRepository; 1 and 7: AccountRepository; 2: VerificationRepository; 3
     * and 5: UserRepository; 6: ConfigProvider.
     */
    val model:            Any?
    var secondary:        Any? = null
    /**
     * Mode 0, 3 and 6 hold a repository here, 7 a hint and 5 a Bundle. Modes 2 and 4 leave it null
     * until onCreate stores a string from the saved bundle.
     */
    var extra:            Any? = null
    /** Mode 1: the ID card last loaded (IdCardPresenterCallback 0); the download click reads its file. */
    var state:            app.model.IdCardInfoView? = null
    /**
     * Every request delivers its result on this scheduler, so callbacks may touch views.
     */
    val uiScheduler:      io.reactivex.Scheduler
    val ioScheduler:      io.reactivex.Scheduler
    /**
     * The mode 6 constructor never sets this, so reading it in that mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringProvider: StringProvider

    /** Mode 3: the all-jobs list's job mapper (held in secondary). */
    val jobMapper: LocalStorage
        get() = secondary as LocalStorage

    /** Mode 5: the file path of the picked ID card image, sent as ID_CARD_IMAGE. */
    var uri: String? = null

    /** Mode 6: the loading dialog that showLoadingDialog shows and hides. */
    var loadingDialog: LoadingDialog? = null

    /**
     * Mode 4: onCreate reads UserFullName into extra and loads the current month's ranking through
     * model.
     */
    constructor(
        repository: ProfileRepository?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        helper: SummaryHelper?,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 4
        this.model          = repository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.secondary      = helper
        this.stringProvider = stringProvider
    }

    /**
     * Mode 2: onCreate only stores MobileNumber from the bundle into extra.
     */
    constructor(
        repository: VerificationRepository?,
        manager: VerificationManager?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 2
        this.model          = repository
        this.secondary      = manager
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.stringProvider = stringProvider
    }

    /**
     * Mode 0: onCreate starts nothing. loadFirstPage must be called to fetch the favourite jobs.
     */
    constructor(
        repository: ProfileRepository?,
        secondaryRepository: ProfileRepository?,
        userRepository: UserRepository?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 0
        this.model          = repository
        this.secondary      = secondaryRepository
        this.extra          = userRepository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.stringProvider = stringProvider
        ArrayList<Any?>()
    }

    /**
     * Mode 1: the ID card screen. loadCards fills state through DetailsCallback.
     */
    constructor(
        repository: AccountRepository?,
        profileRepository: ProfileRepository?,
        session: Session,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 1
        this.model          = repository
        this.secondary      = profileRepository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.stringProvider = stringProvider
    }

    /**
     * Mode 3: onCreate loads all preferred jobs at once.
     */
    constructor(
        repository: UserRepository?,
        secondaryRepository: UserRepository?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        storage: LocalStorage?,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 3
        this.model          = repository
        this.extra          = secondaryRepository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.secondary      = storage
        this.stringProvider = stringProvider
    }

    /**
     * Mode 7 reaches the else branch of onCreate, which fills the bank and ID card screen.
     */
    constructor(
        repository: AccountRepository?,
        profileRepository: ProfileRepository?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        hint: io.sentry.hints.i_2?,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 7
        this.model          = repository
        this.secondary      = profileRepository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.extra          = hint
        this.stringProvider = stringProvider
    }

    constructor(
        provider: ConfigProvider?,
        holder: ComponentWrapper?,
        repository: DataRepository?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler
    ) : super(2) {
        this.mode           = 6
        this.model          = provider
        this.secondary      = holder
        this.extra          = repository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        // Only mode 6 has a LoadingDialog, and showLoadingDialog relies on it.
        this.loadingDialog  = LoadingDialog()
    }

    /**
     * Mode 5: onCreate requests the required fields.
     */
    constructor(
        repository: UserRepository?,
        uiScheduler: io.reactivex.Scheduler,
        ioScheduler: io.reactivex.Scheduler,
        stringProvider: StringProvider
    ) : super(2) {
        this.mode           = 5
        this.model          = repository
        this.uiScheduler    = uiScheduler
        this.ioScheduler    = ioScheduler
        this.stringProvider = stringProvider
        // Starts as an empty Bundle rather than null, unlike the other modes.
        this.extra          = Bundle()
    }

    private fun restoreSavedBundle(bundle: Bundle) {}

    private fun clearSavedBundle(bundle: Bundle) {}

    /**
     * bundle is null when there is no saved or passed state. Modes 2, 4 and 7 then skip reading
     * it, but mode 4 still loads the ranking.
     */
    override fun onCreate(bundle: Bundle?) {
        when (mode) {
            // FavJobsActivity loads its first page in onResume; loading here as well raced the edit
            // screen's full list (GET profile/preferred), whichever answered last was shown.
            0 -> {}
            1 -> {}
            // getString returns null for a missing key, so extra can stay null even with a bundle.
            2 -> bundle?.let { extra = it.getString("MobileNumber") }
            3 -> {
                val repository = model as UserRepository
                val client = repository.repository
                // Results go to AccountCallback with indices 0 to 3, each bound to this presenter.
                client.api.getAllPreferredJobs()
                    .map(FavoriteJobsPointsMapper(client, 12, false))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(SingleRequestSubscriber(AccountCallback(this, 0), AccountCallback(this, 1), AccountCallback(this, 2), AccountCallback(this, 3)))
            }
            4 -> {
                bundle?.let { extra = it.getString("UserFullName") }
                val calendar = Calendar.getInstance()
                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. In March MONTH is 2, so
                // fetchByMonthYear(3, year) is called.
                fetchByMonthYear(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
            }
            // Results go to the editinfo callback with indices 0 to 3.
            5 -> (model as UserRepository).repository.api.getRequiredFields()
                .map(ProfileResponseMapper.REQUIRED_INFO)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(SingleRequestSubscriber(ProfileCallback(this, 0), ProfileCallback(this, 1), ProfileCallback(this, 2), ProfileCallback(this, 3)))
            6 -> {}
            else -> if (bundle != null) {
                val iDCardUrl = bundle.getString("IDCardUrl")
                val iDCardNum = bundle.getString("IDCardNum")
                // getInt gives 0 when BankId is missing, and 0 is stored in the activity as is.
                val bankId = bundle.getInt("BankId")
                val iDCardExpiryDatetime = bundle.getString("IDCardExpiryDatetime")
                val bankIBAN = bundle.getString("BankIBAN")
                // With no attached view the fields are not filled, but loadBankList below still
                // runs.
                val bankView = view as BankDetailsView?
                if (bankView != null) {
                    val activity = bankView as BankAndNationalIDActivity
                    // The image loader is shown first, and the image is loaded only when a URL
                    // exists.
                    if (iDCardUrl != null) {
                        activity.showImageLoading(true)
                        val request = Picasso.get().load(iDCardUrl)
                        request.transform(ImageTransformation())
                        request.into(activity.binding!!.idCardImage as AppCompatImageView)
                    }
                    if (iDCardNum != null) {
                        (activity.binding!!.idCardNumberInput as AppCompatEditText).setText(iDCardNum)
                    }
                    activity.bankId = bankId
                    if (iDCardExpiryDatetime != null) {
                        activity.expiryDate = iDCardExpiryDatetime
                        (activity.binding!!.expiryDateText as AppCompatTextView).text = iDCardExpiryDatetime
                    }
                    if (bankIBAN != null) {
                        (activity.binding!!.ibanInput as AppCompatEditText).setText(bankIBAN)
                    }
                    // Passed to DateSetListener to write the chosen date as yyyy-MM-dd; Locale.US
                    // keeps the digits ASCII.
                    val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val today = Calendar.getInstance()
                    var year = today.get(Calendar.YEAR)
                    var month = today.get(Calendar.MONTH)
                    var day = today.get(Calendar.DAY_OF_MONTH)
                    // expiryDate was set just above from the bundle or was held by the activity
                    // before.
                    val expiryDate = activity.expiryDate
                    // Expects yyyy-MM-dd. Year comes from characters 0-3, month from 5-6 minus 1
                    // because DatePickerDialog months count from 0, so 07 becomes 6. Day is
                    // everything from character 8 on, so any text after the day makes toInt throw
                    // NumberFormatException.
                    if (expiryDate != null) {
                        year = expiryDate.substring(0, 4).toInt()
                        month = expiryDate.substring(5, 7).toInt() - 1
                        day = expiryDate.substring(8).toInt()
                    }
                    // Opens on the stored expiry date, or on today when none is set.
                    val dialog = DatePickerDialog(
                        activity,
                        DateSetListener(today, activity, dateFormatter, 3),
                        year, month, day
                    )
                    (activity.binding!!.expiryDateLayout as LinearLayout).setOnClickListener(ShowDialogListener(dialog, 1))
                    // Asks the activity's own bank presenter for its bank list, separate from this
                    // presenter's request below.
                    activity.bankPresenter.loadBankList()
                }
                // Casts model to AccountRepository, which holds in modes 1 and 7.
                loadBankList()
            }
        }
    }

    /**
     * month runs from 1 to 12, as onCreate passes it. model must be a ProfileRepository (mode 0 or
     * 4), and results go to SummaryCallback with indices 0 to 3.
     */
    fun fetchByMonthYear(month: Int, year: Int) {
        val repository = model as ProfileRepository
        val client = repository.repository
        client.api.getRanking(month, year)
            .map(AccountRepository(client, 11, false))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(SingleRequestSubscriber(SummaryCallback(this, 0), SummaryCallback(this, 1), SummaryCallback(this, 2), SummaryCallback(this, 3)))
    }

    /**
     * Requires a ProfileRepository in model. Results go to an ObservableRequestSubscriber with
     * EmptyAction first and PresenterCallback with indices 0 to 2.
     */
    fun loadFirstPage() {
        val repository = model as ProfileRepository
        val itemsObservable = repository.repository.api.getFavoriteJobs(1, 1, 200)
        itemsObservable.map(ProfileResponseMapper.SECOND_PAGINATED)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(ObservableRequestSubscriber(EmptyAction.INSTANCE, PresenterCallback(this, 0), PresenterCallback(this, 1), PresenterCallback(this, 2)))
    }

    /**
     * Requires an AccountRepository in model (mode 1 or 7). DetailsCallback with index 0 receives
     * the mapped ID card.
     */
    fun loadCards() {
        (model as AccountRepository).repository.api.getIdCard()
            .map(ProfileResponseMapper.ID_CARD)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(SingleRequestSubscriber(DetailsCallback(this, 0), DetailsCallback(this, 1), DetailsCallback(this, 2), DetailsCallback(this, 3)))
    }

    /**
     * Reads extra as DataRepository, which only mode 6 stores there. The count is not mapped, and
     * only the first handler is bound to this presenter; errors go to shared notifiers.
     */
    fun loadProfileData() {
        val repository = extra as DataRepository
        repository.dependencies.tasksApi.getUnreadCount()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(SingleRequestSubscriber(InfoCallback(this, 2), InfoHandlers.appErrorNotifier, InfoHandlers.requestErrorNotifier, InfoHandlers.flagNotifier))
    }

    /**
     * Mode 6 (the home screen) reloads the unread notifications count of its badge, as on resume;
     * the other modes have nothing to refresh.
     */
    override fun refresh() {
        if (mode == 6) loadProfileData()
    }

    /**
     * Requires an AccountRepository in model. The banks are mapped before they reach BanksCallback
     * with indices 0 to 3.
     */
    fun loadBankList() {
        val client = (model as AccountRepository).repository
        client.api.getBanks()
            .map(UserRepository(client, 11))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(SingleRequestSubscriber(BanksCallback(this, 0), BanksCallback(this, 1), BanksCallback(this, 2), BanksCallback(this, 3)))
    }

    /**
     * loadingDialog!! throws NullPointerException outside mode 6. Cancelability is changed only
     * when notCancellable is true; null or false leaves the earlier setting, so once turned off it
     * stays off.
     */
    fun showLoadingDialog(notCancellable: Boolean?, show: Boolean, fragmentManager: FragmentManager?) {
        val dialog = loadingDialog!!
        if (show) {
            // Show dialog
            if (notCancellable == true) {
                dialog.isCancelable = false
                // dialog.dialog is null before the first show; isCancelable above still applies
                // when it is created.
                dialog.dialog?.setCancelable(false)
            }
            // A null fragmentManager means nothing is shown.
            fragmentManager?.let {
                try {
                    // show commits a fragment transaction, which throws IllegalStateException
                    // after the host has saved its state. The fallback commit allows state loss,
                    // so the dialog can be lost on restore.
                    dialog.show(it, dialog.tag)
                } catch (e: IllegalStateException) {
                    // Fall back to adding the dialog through a transaction
                    val transaction = it.beginTransaction()
                    transaction.add(dialog, dialog.tag)
                    transaction.commitAllowingStateLoss()
                }
            }
        } else {
            // Hide dialog
            if (dialog.isVisible) {
                dialog.dismiss()
            }
        }
    }
}
