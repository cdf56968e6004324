/*
 * Hosts one presenter whose behaviour depends on the constructor used: each constructor records a
 * numeric kind and puts whatever repository or helper it receives into the untyped source and
 * provider fields. Later methods cast those fields back to the type their kind expects. onCreate
 * branches on kind to read screen arguments from the Bundle, fill the attached view and start
 * network requests. Those requests run on the io scheduler and report to subscriber callbacks on
 * the ui scheduler. verifyOtp, loadStaticPage and updateGpsStatus follow the same pattern, so each
 * must be called only on a presenter built with the matching constructor, or its as-cast throws.
 */
package app.giftcard

import app.base.BasePresenter
import com.squareup.picasso.Picasso
import io.reactivex.Scheduler
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.ui2.DispatchFunction1 as PresenterCallback
import cardmapper.CardMapper
import giftcardsusecase.GiftCardDetailUseCase as CardRepository
import app.tasks.mapper.PenaltyMapper as DashboardRepository
import app.functions2.EmptyAction
import app.functions2.ResultCallback
import app.garrivex.ui.GarriVexFragment
import app.image2.ImageLoadCallback as ImageTransformation
import io.jalroren.data.features.profile.model.request.OTPRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.setting.staticpages.StaticPagesActivity
import java.util.HashMap
import app.login.DispatchClickListener
import app.deleteaccount.otp.ExceptionHandler as OtpCallbacks
import app.deleteaccount.otp.LogoutAction as OtpVerifiedAction
import app.setting.StaticPagesMapper as StaticPageMapper
import app.usecase.SettingUseCase as StaticPagesRepository
import app.profile.mapper.ProfileMapper
import app.points2.PointsStateHandler as ProfileStatusCallback
import app.points2.PointsFragment as ProfileStatusFragment
import app.profile7.ProfileResponseMapper
import androidx.core.content.ContextCompat
import app.profile.mapper.ProfileMapper as CertificateRepository
import repository.DetailsRepository
import repository.LookupRepository
import app.profile.mapper.RankingTasksMapper as ProfileRepository
import app.resources.AndroidResourceProvider
import settings.DeviceRepository
import settings.LocationRepository
import app.setting.SettingDataMapper
import app.setting.SettingRepository as SettingsRepository

import staticpage.StaticPageCallback
import staticpage.StaticPagesView
import app.errors.StaticPagesType as StaticPagesTypes
import app.errors.StringProvider
import app.errors.UserSession

class ScreenPresenter : BasePresenter<Any> {
    /** Selects which screen this presenter serves and how [onCreate] behaves. */
    val kind: Int
    /**
     * Holds the main repository, or the user session for kind 7; it is typed Any so one field
     * serves every constructor, and onCreate and loadStaticPage cast it back with as, which throws
     * when the kind does not match.
     */
    val source: Any?
    val uiScheduler: Scheduler
    /**
     * Every request in this class subscribes on this scheduler, so network work runs off the ui
     * scheduler passed alongside it.
     */
    val ioScheduler: Scheduler
    /**
     * Usually the StringProvider, but kind 8 stores the location repository here and kind 7 the
     * profile repository; updateGpsStatus and verifyOtp read it under those types.
     */
    val provider: Any?

    constructor(locationRepository: LocationRepository?, deviceRepository: DeviceRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler) : super(2) {
        // Kind 8 swaps the usual slots: the location repository goes into provider and the device
        // repository into source, which is the layout updateGpsStatus reads.
        this.kind = 8
        this.provider = locationRepository
        this.source = deviceRepository
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
    }

    constructor(source: LocationRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        // Unlike kind 8, the location repository lands in source here and the string provider in
        // provider.
        this.kind = 6
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(source: CertificateRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        // Kind 1 stores its repository but onCreate only reads the Bundle and the view for this
        // kind.
        this.kind = 1
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(source: SettingsRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        this.kind = 9
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider, source: CardRepository?) : super(2) {
        // Kind 0's repository is cast back from source in onCreate to fetch a card by id.
        this.kind = 0
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
        this.source = source
    }

    constructor(source: StaticPagesRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        this.kind = 5
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(source: SettingsRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider, marker: Byte) : super(2) {
        // The marker byte is never read; without it this constructor would have the same parameter
        // types as the kind 9 constructor.
        this.kind = 10
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(profileRepository: ProfileRepository?, session: UserSession, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        // Kind 7 keeps the session in source and the profile repository in provider, where
        // verifyOtp looks for it; the stringProvider argument is not stored.
        this.kind = 7
        this.provider = profileRepository
        this.source = session
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
    }

    constructor(source: ProfileRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        // Kind 4 reads this repository from source in onCreate to request warnings.
        this.kind = 4
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(source: DashboardRepository?, uiScheduler: Scheduler, ioScheduler: Scheduler, stringProvider: StringProvider) : super(2) {
        this.kind = 2
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    constructor(
        source: ProfileRepository?,
        secondProfileRepository: ProfileRepository?,
        lookupRepository: LookupRepository?,
        secondLookupRepository: LookupRepository?,
        detailsRepository: DetailsRepository?,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        stringProvider: StringProvider
    ) : super(2) {
        // Only the first repository, the schedulers and the string provider are kept, and onCreate
        // does nothing for kind 3.
        this.kind = 3
        this.source = source
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.provider = stringProvider
    }

    private fun onRestoreState(bundle: Bundle?) {}
    private fun onSaveState(bundle: Bundle?) {}
    private fun onRestoreSession(bundle: Bundle?) {}
    private fun onSaveSession(bundle: Bundle?) {}
    private fun onRestoreExtras(bundle: Bundle?) {}
    private fun onSaveExtras(bundle: Bundle?) {}

    /**
     * Kinds 2, 3 and 6 to 10 do nothing here, and a null bundle makes kinds 0, 1 and 5 do nothing.
     * Kind 4 still starts its warnings request when the bundle is null.
     */
    override fun onCreate(bundle: Bundle?) {
        when (kind) {
            0 -> if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, so a bundle without card_id requests
                // card 0.
                val cardId = bundle.getInt("card_id")
                val repository = source as CardRepository
                // The response is mapped before the thread switch. The four indexed callbacks
                // share this presenter and run on the ui scheduler, so they can touch the view.
                repository.service.api.getCard(cardId).map(CardMapper.DETAILS).subscribeOn(ioScheduler).observeOn(uiScheduler)
                    .subscribe(
                        SingleRequestSubscriber(
                            CardDetailsCallback(0, this), CardDetailsCallback(1, this),
                            CardDetailsCallback(2, this), CardDetailsCallback(3, this)
                        )
                    )
            }
            1 -> if (bundle != null) {
                val expiryDate = bundle.getString("GarriVexExpiryDate")
                val url = bundle.getString("GarriVexUrl")
                // Both values are required; if either is missing, the fragment is left untouched.
                if (expiryDate != null && url != null) {
                    // The view can be null when no fragment is attached, so the nullable cast lets
                    // the block skip quietly.
                    val fragment = view as GarriVexFragment?
                    if (fragment != null) {
                        fragment.expirationDate = expiryDate
                        fragment.setUploadControlsVisible(true)
                        (fragment.binding!!.expiryDateText as AppCompatTextView).text = expiryDate
                        // Picasso loads the url asynchronously, applies the transformation and
                        // places the result in the certificate image when it arrives.
                        val request = Picasso.get().load(url)
                        request.transform(ImageTransformation(0))
                        request.into(fragment.binding!!.certificateImage as AppCompatImageView)
                    }
                }
            }
            2, 3 -> {}
            4 -> {
                if (bundle != null) {
                    val fragment = view as ProfileStatusFragment?
                    if (fragment != null) {
                        // getString returns null for a missing key, which leaves the status
                        // message text empty.
                        val message = bundle.getString("profileStatusMessage")
                        (fragment.binding!!.statusMessageText as AppCompatTextView).text = message
                    }
                    val url = bundle.getString("WebViewUrl")
                    if (url != null) {
                        val statusFragment = view as ProfileStatusFragment?
                        if (statusFragment != null) {
                            // The listener captures the url for later taps; without WebViewUrl no
                            // click listener is set on the layout.
                            val listener = DispatchClickListener(2, statusFragment, url)
                            (statusFragment.binding!!.moreInfoLayout as LinearLayout).setOnClickListener(listener)
                        }
                    }
                    // getBoolean defaults to false, so a bundle without IsBlocked takes the else
                    // branch with its own icon, text and colour.
                    if (bundle.getBoolean("IsBlocked")) {
                        val statusFragment = view as ProfileStatusFragment?
                        if (statusFragment != null) {
                            (statusFragment.binding!!.statusIcon as AppCompatImageView).setImageResource(2131231250)
                            val statusText = statusFragment.resources.getString(2132018263)
                            (statusFragment.binding!!.statusText as AppCompatTextView).text = statusText
                            val color = ContextCompat.getColor(statusFragment.requireActivity(), 2131100911)
                            (statusFragment.binding!!.statusText as AppCompatTextView).setTextColor(color)
                        }
                    } else {
                        val statusFragment = view as ProfileStatusFragment?
                        if (statusFragment != null) {
                            (statusFragment.binding!!.statusIcon as AppCompatImageView).setImageResource(2131231115)
                            val statusText = statusFragment.resources.getString(2132017195)
                            (statusFragment.binding!!.statusText as AppCompatTextView).text = statusText
                            val color = ContextCompat.getColor(statusFragment.requireActivity(), 2131099687)
                            (statusFragment.binding!!.statusText as AppCompatTextView).setTextColor(color)
                        }
                    }
                }
                // The cast and request sit outside the bundle check, so warnings load even when no
                // arguments were passed.
                val repository = source as ProfileRepository
                repository.service.api.getWarnings().map(ProfileResponseMapper.WARNINGS).subscribeOn(ioScheduler).observeOn(uiScheduler)
                    .subscribe(
                        SingleRequestSubscriber(
                            ProfileStatusCallback(0, this), ProfileStatusCallback(1, this),
                            ProfileStatusCallback(2, this), ProfileStatusCallback(3, this)
                        )
                    )
            }
            5 -> if (bundle != null) {
                // A missing or mistyped StaticPagesTypeKey makes this cast throw, because the
                // result is treated as non-null.
                val type = bundle.get("StaticPagesTypeKey") as StaticPagesTypes
                val ordinal = type.ordinal
                val strings = provider as StringProvider
                // Ordinals 0, 1 and 2 each choose a title pair and a slug; any other ordinal shows
                // nothing and loads nothing.
                when (ordinal) {
                    0 -> {
                        val pagesView = view as StaticPagesView?
                        if (pagesView != null) {
                            // The title and subtitle need the string provider to be an
                            // AndroidResourceProvider, or this cast throws.
                            val title = (strings as AndroidResourceProvider).getStringResource(2132018322)
                            val subtitle = strings.getStringResource(2132018339)
                            (pagesView as StaticPagesActivity).showPage(title, subtitle)
                        }
                        // The page request is started even when no view is attached; only the
                        // heading update depends on the view.
                        loadStaticPage("privacy-policy")
                    }
                    1 -> {
                        val pagesView = view as StaticPagesView?
                        if (pagesView != null) {
                            val title = (strings as AndroidResourceProvider).getStringResource(2132018452)
                            val subtitle = strings.getStringResource(2132017187)
                            (pagesView as StaticPagesActivity).showPage(title, subtitle)
                        }
                        loadStaticPage("terms-and-conditions")
                    }
                    2 -> {
                        val pagesView = view as StaticPagesView?
                        if (pagesView != null) {
                            val title = (strings as AndroidResourceProvider).getStringResource(2132017180)
                            val subtitle = strings.getStringResource(2132018281)
                            (pagesView as StaticPagesActivity).showPage(title, subtitle)
                        }
                        // The slug is passed as written, space included, to fetchStaticPages.
                        loadStaticPage("about us")
                    }
                }
            }
            6, 7, 8, 9 -> {}
            else -> Unit // the settings load of kind 10 is in src/left-out (its callbacks are not in the first commit)
        }
    }

    /**
     * Sends the entered code to the delete-account call; this needs the kind 7 constructor, which
     * puts the profile repository in provider.
     */
    fun verifyOtp(otp: String) {
        val repository = provider as ProfileRepository
        val service = repository.service
        val request = OTPRequest(otp)
        // On completion OtpVerifiedAction runs with this presenter. The two shared handlers
        // receive app and request exceptions, and the indexed presenter callback is passed as the
        // fourth argument.
        service.api.deleteAccount(request).subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe(
                CompletableRequestSubscriber(
                    OtpVerifiedAction(this), OtpCallbacks.APP_EXCEPTION_HANDLER, OtpCallbacks.REQUEST_EXCEPTION_HANDLER,
                    PresenterCallback(this, 13)
                )
            )
    }

    /**
     * Called from onCreate for kind 5 with one of three fixed slugs; it needs a static pages
     * repository in source.
     */
    fun loadStaticPage(slug: String) {
        val repository = source as StaticPagesRepository
        val service = repository.repository
        // Unlike the other single requests, this subscriber gets three callbacks, all tied to this
        // presenter.
        service.api.fetchStaticPages(slug).map(StaticPageMapper).subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe(SingleRequestSubscriber(StaticPageCallback(0, this), StaticPageCallback(1, this), StaticPageCallback(2, this)))
    }

    /**
     * Works only on a kind 8 presenter, since it casts provider to LocationRepository.
     */
    fun updateGpsStatus(isGpsOn: Boolean) {
        val repository = provider as LocationRepository
        val service = repository.service
        // The request body is a single-entry map, for example {is_gps_on=true} when isGpsOn is
        // true.
        val map = HashMap<String, Boolean>()
        map["is_gps_on"] = isGpsOn
        // Success runs a no-op action, and failures go to the shared result callbacks, so nothing
        // in this presenter changes either way.
        service.api.updateGpsStatus(map).subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe(
                CompletableRequestSubscriber(
                    EmptyAction.NOOP, ResultCallback.APP_EXCEPTION_CALLBACK, ResultCallback.REQUEST_EXCEPTION_CALLBACK,
                    ResultCallback.BOOLEAN_CALLBACK
                )
            )
    }
}
