/*
 * Profile screen fragment whose views are bound by hand and whose taps open ProfileActivity.
 * onCreateView inflates the layout and checks, in a fixed order, that each required child is
 * present. Only when all are found does it keep them in a FormLayoutBinding and return the root;
 * the first missing child ends in a NullPointerException naming its resource. showEarnings and
 * openFragment, which ProfileClickListener calls, pack values with a fragment class name into a
 * Bundle and start ProfileActivity with it.
 */
package app.profile3

import app.base.BasePresenter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FormLayoutBinding
import app.registration.web.ProfileBinder
import app.tasks3.CompletedTasksFragment
import com.google.android.material.card.MaterialCardView
import io.jalroren.ui.profile.ProfileActivity
import utils.ViewUtils

class ProfileFragment2 : BaseFragment<ProfileFragment2, ProfileBinder>() {
    /**
     * Stays null until onCreateView finds every required child; a missing one throws before this
     * is assigned.
     */
    var binding: FormLayoutBinding? = null
    /**
     * Must be assigned before createPresenter runs, since reading a lateinit property first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileInfoPresenter: ProfileBinder

    /**
     * Left empty because all view lookups happen in onCreateView.
     */
    override fun setupViews() {}

    /**
     * Returns the same profileInfoPresenter instance on each call rather than building a new one.
     */
    override fun createPresenter(): BasePresenter<*> {
        return profileInfoPresenter
    }

    /**
     * Values travel as strings made with toString, so 12.5f becomes "12.5" and 3 becomes "3".
     * ProfileClickListener calls this for any kind other than 0 and 1.
     */
    fun showEarnings(totalGotMoney: Float, totalChargeableJobs: Int) {
        val bundle = Bundle()
        bundle.putString("totalChargeableJobs", totalChargeableJobs.toString())
        bundle.putString("totalGotMoney", totalGotMoney.toString())
        openFragment(bundle, CompletedTasksFragment::class.java.name)
    }

    /**
     * str is a fragment class name stored under FragmentNameKey in the extras; the callers shown
     * pass the RankingFragment, MyPointsFragment or CompletedTasksFragment name.
     */
    fun openFragment(bundle: Bundle, str: String) {
        val bundle2 = Bundle()
        bundle2.putString("FragmentNameKey", str)
        // Merged after the name, so a caller bundle that also holds FragmentNameKey would replace
        // it.
        bundle2.putAll(bundle)
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        val intent: Intent = Intent(
            requireActivity(),
            ProfileActivity::class.java
        )
        // putExtras copies the merged bundle's entries into the intent's extras.
        intent.putExtras(bundle2)
        requireActivity().startActivity(intent)
    }

    /**
     * Needs every required child in the inflated view; a missing one throws instead of returning
     * null.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment framework adds the returned view to viewGroup
        // itself.
        val inflate: View = layoutInflater.inflate(2131558570, viewGroup, false)
        // Each required child is looked up in turn; i keeps the id of the first one that is missing.
        var i: Int = 2131362117
        // The casts are nullable, so an absent child gives null and ends the chain, while a child
        // of another type throws ClassCastException.
        val progressBar = ViewUtils.findChildViewById(2131362117, inflate) as ProgressBar?
        if (progressBar != null) {
            // Each inner step runs only after all earlier lookups succeeded, so nothing more is
            // looked up after the first miss.
            i = 2131362208
            val firstTextView = ViewUtils.findChildViewById(2131362208, inflate) as AppCompatTextView?
            if (firstTextView != null) {
                i = 2131362491
                // This child only has to be present. Like six other checked children, it is not
                // among the views passed to FormLayoutBinding.
                if ((ViewUtils.findChildViewById(2131362491, inflate) as AppCompatImageView?) != null) {
                    i = 2131362492
                    if ((ViewUtils.findChildViewById(2131362492, inflate) as AppCompatImageView?) != null) {
                        i = 2131362810
                        if ((ViewUtils.findChildViewById(2131362810, inflate) as AppCompatTextView?) != null) {
                            i = 2131362811
                            // secondTextView follows two lookups that are only checked, so a
                            // layout missing either of them fails before reaching it.
                            val secondTextView = ViewUtils.findChildViewById(2131362811, inflate) as AppCompatTextView?
                            if (secondTextView != null) {
                                i = 2131362847
                                val thirdTextView = ViewUtils.findChildViewById(2131362847, inflate) as AppCompatTextView?
                                if (thirdTextView != null) {
                                    i = 2131362880
                                    val fourthTextView = ViewUtils.findChildViewById(2131362880, inflate) as AppCompatTextView?
                                    if (fourthTextView != null) {
                                        i = 2131363012
                                        val fifthTextView = ViewUtils.findChildViewById(2131363012, inflate) as AppCompatTextView?
                                        if (fifthTextView != null) {
                                            i = 2131363042
                                            // imageView is the tenth lookup and the seventh view
                                            // kept for the binding.
                                            val imageView = ViewUtils.findChildViewById(2131363042, inflate) as AppCompatImageView?
                                            if (imageView != null) {
                                                i = 2131363044
                                                // This is the second ProgressBar lookup, and it goes
                                                // to the binding right after imageView, in lookup
                                                // order.
                                                val secondProgressBar = ViewUtils.findChildViewById(2131363044, inflate) as ProgressBar?
                                                if (secondProgressBar != null) {
                                                    i = 2131363045
                                                    // ratingBar comes after both ProgressBars, so its
                                                    // missing-view message only appears when those are
                                                    // present.
                                                    val ratingBar = ViewUtils.findChildViewById(2131363045, inflate) as RatingBar?
                                                    if (ratingBar != null) {
                                                        i = 2131363047
                                                        val cardView = ViewUtils.findChildViewById(2131363047, inflate) as MaterialCardView?
                                                        if (cardView != null) {
                                                            i = 2131363048
                                                            // This child is checked as a LinearLayout but not
                                                            // kept, so its only effect is to fail the view when
                                                            // it is absent.
                                                            if ((ViewUtils.findChildViewById(2131363048, inflate) as LinearLayout?) != null) {
                                                                i = 2131363049
                                                                // plainTextView is the only lookup typed as a plain
                                                                // TextView; the other text views are
                                                                // AppCompatTextView.
                                                                val plainTextView = ViewUtils.findChildViewById(2131363049, inflate) as TextView?
                                                                if (plainTextView != null) {
                                                                    i = 2131363066
                                                                    val sixthTextView = ViewUtils.findChildViewById(2131363066, inflate) as AppCompatTextView?
                                                                    if (sixthTextView != null) {
                                                                        i = 2131363082
                                                                        val seventhTextView = ViewUtils.findChildViewById(2131363082, inflate) as AppCompatTextView?
                                                                        if (seventhTextView != null) {
                                                                            i = 2131363398
                                                                            // This lookup and the next are both text views that
                                                                            // are only checked, not kept.
                                                                            if ((ViewUtils.findChildViewById(2131363398, inflate) as AppCompatTextView?) != null) {
                                                                                i = 2131363404
                                                                                if ((ViewUtils.findChildViewById(2131363404, inflate) as AppCompatTextView?) != null) {
                                                                                    i = 2131363407
                                                                                    val eighthTextView = ViewUtils.findChildViewById(2131363407, inflate) as AppCompatTextView?
                                                                                    if (eighthTextView != null) {
                                                                                        i = 2131363483
                                                                                        if ((ViewUtils.findChildViewById(2131363483, inflate) as AppCompatTextView?) != null) {
                                                                                            i = 2131363484
                                                                                            val ninthTextView = ViewUtils.findChildViewById(2131363484, inflate) as AppCompatTextView?
                                                                                            if (ninthTextView != null) {
                                                                                                i = 2131363485
                                                                                                // secondCardView is the last of 23 lookups; only
                                                                                                // when it is found is the view bound and returned.
                                                                                                val secondCardView = ViewUtils.findChildViewById(2131363485, inflate) as MaterialCardView?
                                                                                                if (secondCardView != null) {
                                                                                                    // The inflated root must be a ConstraintLayout; any
                                                                                                    // other root type throws ClassCastException.
                                                                                                    val layout = inflate as ConstraintLayout
                                                                                                    // Takes the root, then the 16 kept children in
                                                                                                    // lookup order; the order of arguments must follow
                                                                                                    // FormLayoutBinding's constructor.
                                                                                                    binding = FormLayoutBinding(
                                                                                                        layout,
                                                                                                        progressBar,
                                                                                                        firstTextView,
                                                                                                        secondTextView,
                                                                                                        thirdTextView,
                                                                                                        fourthTextView,
                                                                                                        fifthTextView,
                                                                                                        imageView,
                                                                                                        secondProgressBar,
                                                                                                        ratingBar,
                                                                                                        cardView,
                                                                                                        plainTextView,
                                                                                                        sixthTextView,
                                                                                                        seventhTextView,
                                                                                                        eighthTextView,
                                                                                                        ninthTextView,
                                                                                                        secondCardView
                                                                                                    )
                                                                                                    // This is the only normal return; every failed check
                                                                                                    // falls through to the exception below.
                                                                                                    return layout
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the lookup that failed. If the first two views are found but the third is
        // missing, i still holds 2131362491, set just before that lookup. getResourceName throws
        // Resources.NotFoundException for an id with no resource.
        val resourceName = inflate.resources.getResourceName(i)
        // Throwing here means onCreateView never returns a partly bound view.
        throw NullPointerException(
            "Missing required view with ID: " + resourceName
        )
    }
}
