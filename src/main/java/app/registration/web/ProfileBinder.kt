/*
 * Presenter whose onCreate behaviour depends on kind. Kind 0 sets up the registration WebView with
 * PageEventClient and FileChooserClient, loads the bundle's "WebViewUrl" and keeps its "token" as
 * payload. Kind 1 fills ProfileFragment2's views from a ProfileInfoView parcelable. Kind 2 keeps
 * the bundle's "TASK_ID" as payload. The constructors fix kind and the starting payload: the
 * StringProvider one gives kind 1, which needs that provider, and the UserSession one gives kind
 * 3, which onCreate does nothing with. payload is shared untyped state that readers cast, so its
 * type depends on kind.
 */
package app.registration.web

import app.base.BasePresenter
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import android.animation.ObjectAnimator
import android.os.Bundle
import app.errors.StringProvider
import app.errors.UserSession
import app.image2.CropCircleTransformation
import app.listeners.ClickListenerDispatcher
import app.profile3.ProfileClickListener
import app.profile3.ProfileFragment2
import app.resources.AndroidResourceProvider
import utils.setVisible as isVisible
import io.jalroren.R
import io.jalroren.base.model.profile.ProfileInfoView
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity
import app.registration.web.RegistrationWebView as JobListFragment

class ProfileBinder : BasePresenter<Any> {
    /**
     * Holds a String token for kind 0, a StringProvider for kind 1, an Int task id for kind 2, or
     * a UserSession for kind 3.
     */
    var payload: Any? = null

    val kind: Int

    constructor(stringProvider: StringProvider) : super(2) {
        this.kind = 1
        this.payload = stringProvider
    }

    constructor(kind: Int) : super(2) {
        this.kind = kind
    }

    constructor(session: UserSession) : super(2) {
        this.kind = 3
        this.payload = session
    }

    override fun onCreate(bundle: Bundle?) {
        when(kind) {
            0->{
                (view as JobListFragment?)?.let { it as RegistrationWebViewActivity
                    var binding = it.binding
                    var webView = binding.webView
                    // JavaScript and DOM storage are enabled because PageEventClient writes the
                    // token into localStorage by script.
                    webView.settings.javaScriptEnabled = true
                    webView.settings.setSupportZoom(false)
                    webView.settings.domStorageEnabled = true
                    webView.settings.allowFileAccess = true
                    webView.webViewClient = PageEventClient(it,0)
                    webView.webChromeClient = FileChooserClient(it)
                }

                // loadUrl only starts the load. WebView reports onPageStarted later on the UI
                // thread, so the token stored just after this is already in payload when
                // PageEventClient reads it.
                bundle?.let {
                    it.getString("WebViewUrl")?.let { url ->
                        (view as JobListFragment?)?.let { it as RegistrationWebViewActivity
                                var binding = it.binding
                                binding.webView.loadUrl(url)
                            }
                    }
                    it.getString("token")?.let {
                        this.payload = it
                    }
                }

            return Unit
            }
            1->{
                bundle?.let { bundle: Bundle ->
                    var profileData  = bundle.getParcelable<ProfileInfoView>("ProfileInfoData")
                    profileData?.let { data: ProfileInfoView ->
                        (view as ProfileFragment2?)?.let { fragment: ProfileFragment2 ->
                            fragment.binding!!.let {
                                it.footerView.text = data.fullName
                                var totalJobs = data.totalChargeableJobs
                                (it.headerView as TextView).text = totalJobs.toString()
                                var rating = data.averageRate
                                (it.ratingBar as RatingBar).rating = rating
                                // For example, a rating of 4.5 gives the my_task string followed
                                // by " (4.5)".
                                var ratingText = fragment.resources.getString(R.string.my_task) + " (" + rating + ")"
                                it.passwordField.text = ratingText
                                var gotMoney  = data.totalGotMoney.toString()
                                it.cancelButton.text = gotMoney
                                var revenue = data.currentMonthRevenue.toString()
                                it.subtitleView.text = revenue
                                var totalPoints = data.totalPoints
                                var score = fragment.resources.getString(R.string.score)
                                // For example, 120 points gives "120 " followed by the score
                                // string.
                                var pointText = "$totalPoints $score"
                                (it.contentLayout as TextView).text = pointText

                                var rankNext = data.nextPositionPercentage
                                // toInt drops any fraction, so 70.9 becomes 70. That truncated
                                // value sets the progress bar and picks the colour band.
                                var rankLevel = rankNext.toInt()

                                (it.spinner as ProgressBar).progress = rankLevel
                                var profilePercentageBefore = 0
                                var profilePercentage =  data.profileCompletionPercentage
                                // Each bind animates the completion bar from 0 up to the
                                // percentage over 1000 ms, even if the bar already showed a value.
                                var completionIntArray: IntArray = intArrayOf(
                                    profilePercentageBefore,
                                    profilePercentage
                                )
                                var valueAnimatorProfile = ObjectAnimator.ofInt(
                                    it.submitButton,
                                    "progress",
                                    *completionIntArray
                                )
                                valueAnimatorProfile.duration = 1000
                                valueAnimatorProfile.start()

                                // Bands: up to 30 uses rank_1, 31 to 70 uses rank_2, and 71 or
                                // more uses rank_3. For example, 45 gives rank_2 and 100 gives
                                // rank_3.
                                var backgroundColorRes = when {
                                    rankLevel <= 30 -> {
                                        R.color.profile_rank_1
                                    }
                                    rankLevel >= 31 && rankLevel <= 70 -> {
                                        R.color.profile_rank_2
                                    }
                                    rankLevel >= 71 && rankLevel <= 99 -> {
                                        R.color.profile_rank_3
                                    }
                                    rankLevel >= 100 -> {
                                        R.color.profile_rank_3
                                    }else->{
                                        0
                                    }
                                }
                                var bgColor =
                                    ContextCompat.getColor(fragment.requireActivity(), backgroundColorRes)
                                (it.extraField as MaterialCardView).setCardBackgroundColor(bgColor)
                                val nextLevelText =
                                    "${data.profileCompletionStatus} $profilePercentage%"
                                (it.saveButton as TextView).text = nextLevelText
                                it.titleView.text = data.position
                                it.checkBox.setOnClickListener(
                                    ClickListenerDispatcher(
                                        fragment,
                                        11
                                    )
                                )
                                // emailField and contentLayout get the same data and fragment and
                                // differ only in the last argument, 0 or 1.
                                it.emailField.setOnClickListener(
                                    ProfileClickListener(
                                        data,
                                        fragment,
                                        0
                                    )
                                )
                                it.contentLayout.setOnClickListener(
                                    ProfileClickListener(
                                        data,
                                        fragment,
                                        1
                                    )
                                )
                                // Comparing with true treats a null flag the same as false.
                                if (data.openCompletedTasks == true) {
                                    fragment.showEarnings(data.totalGotMoney, totalJobs)
                                }
                                it.progressView.setOnClickListener(ProfileClickListener(fragment, data))
                            }
                        }
                    }

                    // Showing Rank Level
                    profileData?.nextPosition.let { rankName: String? ->
                        if (!rankName.isNullOrEmpty()) {
                            (view as ProfileFragment2?)?.let {
                                it.binding!!.groupView.text = rankName
                            }
                        } else {
                            (view as ProfileFragment2?)?.let {
                                it.binding!!.groupView.isVisible(false)
                                it.binding!!.spinner.isVisible(false)
                            }
                        }
                    }

                    // The match ignores case, so "n/a" also counts as not ranked. A null profile
                    // or rank gives false and takes the ranking branch.
                    var notRanked = profileData?.myRank.equals("N/A", true)
                    // This cast needs the StringProvider constructor. A kind-1 presenter built
                    // with the Int constructor has a null payload, so the cast throws. The
                    // provider must also be an AndroidResourceProvider.
                    var stringProvider = payload as StringProvider
                    if (notRanked) {
                        (view as ProfileFragment2?)?.let {
                            var NAText = (stringProvider as AndroidResourceProvider).getStringResource(R.string.na)
                            it.binding!!.emailField.text = NAText
                        }
                    } else {
                        (view as ProfileFragment2?)?.let {
                            var rankingText = (stringProvider as AndroidResourceProvider).getStringResource(R.string.ranking) + " " + profileData?.myRank
                            it.binding!!.emailField.text = rankingText
                        }
                    }

                    // A null or empty URL falls back to the bundled placeholder drawable, which is
                    // loaded without the circle crop. A real URL is cropped to a circle and shows
                    // the placeholder while loading.
                    profileData?.userImage.let { url: String? ->
                        if (!url.isNullOrEmpty()) {
                            // Showing User Image
                            (view as ProfileFragment2?)?.let {
                                var imageDrawable = Picasso.get()
                                var requestCreator = imageDrawable.load(url)
                                requestCreator.placeholder(R.drawable.dummy_profile_image)
                                requestCreator.transform(CropCircleTransformation())
                                requestCreator.into(it.binding!!.checkBox as ImageView)
                            }
                        } else {
                            (view as ProfileFragment2?)?.let {
                                var imageDrawable = Picasso.get()
                                var requestCreator = imageDrawable.load(R.drawable.dummy_profile_image)
                                requestCreator.placeholder(R.drawable.dummy_profile_image)
                                requestCreator.into(it.binding!!.checkBox as ImageView)
                            }
                        }
                    }
                }
                return
            }
            2->{
                if(bundle!=null){
                    // getInt returns 0 when "TASK_ID" is absent from a non-null bundle.
                    payload = bundle.getInt("TASK_ID")
                }
                return
            }
        }

    }

    private fun clearState(bundle: Bundle?) {
        return
    }
}
