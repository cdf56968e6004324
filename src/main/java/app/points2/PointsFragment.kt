/*
 * Inflates the points screen layout, looks up every required child view in a fixed order and
 * stores them in an ActivityExperienceInfoBinding, throwing as soon as one is absent. setupViews
 * then attaches the warnings adapter and the confirm button listener through that binding. Because
 * it dereferences binding with !!, it must run after onCreateView has stored it.
 * PointsStateHandler later reads both binding and warningsAdapter from this fragment, so both must
 * be set before any state reaches it.
 */
package app.points2

import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityExperienceInfoBinding
import app.callbacks.BindingLambda
import app.giftcard.ScreenPresenter
import app.listeners.ClickListenerDispatcher
import app.model.WarningView
import app.ui3.CardViewHolder
import app.ui3.LambdaRecyclerAdapter
import utils.ViewUtils
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject

class PointsFragment : BaseFragment<PointsFragment, ScreenPresenter>() {

    /**
     * Injected field. Being lateinit, reading it in createPresenter before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var myPointsPresenter: ScreenPresenter
    /**
     * Stays null until every lookup in onCreateView succeeds. Readers use !!, so any access before
     * that, or after a failed inflate, throws.
     */
    var binding: ActivityExperienceInfoBinding? = null
    /**
     * Assigned only in setupViews. PointsStateHandler submits lists through its differ, so a
     * warnings update arriving before setupViews would throw UninitializedPropertyAccessException.
     */
    lateinit var warningsAdapter: LambdaRecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the inflated tree is returned detached and the container is
        // only used for layout parameters.
        val view = inflater.inflate(2131558602, container, false)
        // Tracks the id of the view that was not found, for the error message
        var missingId = 2131361861
        // Each lookup is reached only if the one before it found its view. missingId is reassigned
        // just before each lookup, so on failure it holds the id of the first absent view.
        val iconView = ViewUtils.findChildViewById(2131361861, view) as AppCompatImageView?
        if (iconView != null) {
            missingId = 2131361862
            val titleView = ViewUtils.findChildViewById(2131361862, view) as AppCompatTextView?
            if (titleView != null) {
                missingId = 2131361998
                val btnConfirm = ViewUtils.findChildViewById(2131361998, view) as AppCompatImageButton?
                if (btnConfirm != null) {
                    missingId = 2131362074
                    // This card view is only checked for presence and is not passed to the
                    // binding.
                    if (ViewUtils.findChildViewById(2131362074, view) as MaterialCardView? != null) {
                        missingId = 2131362491
                        // Like the card view, this image view is only required to exist.
                        if (ViewUtils.findChildViewById(2131362491, view) as AppCompatImageView? != null) {
                            missingId = 2131362890
                            val noWarningsLayout = ViewUtils.findChildViewById(2131362890, view) as LinearLayout?
                            if (noWarningsLayout != null) {
                                missingId = 2131363046
                                val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = 2131363160
                                    val rvWarnings = ViewUtils.findChildViewById(2131363160, view) as RecyclerView?
                                    if (rvWarnings != null) {
                                        missingId = 2131363564
                                        val subtitleView = ViewUtils.findChildViewById(2131363564, view) as AppCompatTextView?
                                        if (subtitleView != null) {
                                            missingId = 2131363567
                                            if (ViewUtils.findChildViewById(2131363567, view) as AppCompatTextView? != null) {
                                                missingId = 2131363568
                                                val contentLayout = ViewUtils.findChildViewById(2131363568, view) as LinearLayout?
                                                if (contentLayout != null) {
                                                    missingId = 2131363569
                                                    val warningsTextView = ViewUtils.findChildViewById(2131363569, view) as AppCompatTextView?
                                                    if (warningsTextView != null) {
                                                        // The root must be a ConstraintLayout; any other
                                                        // root type throws ClassCastException here rather
                                                        // than the NullPointerException below.
                                                        val root = view as ConstraintLayout
                                                        // The arguments are positional and must follow the
                                                        // binding constructor's order. The cards and image
                                                        // checked above are not among them.
                                                        val binding = ActivityExperienceInfoBinding(
                                                            root, iconView, titleView, btnConfirm, noWarningsLayout,
                                                            progressBar, rvWarnings, subtitleView, contentLayout,
                                                            warningsTextView, 6
                                                        )
                                                        this.binding = binding
                                                        return root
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
        // Reached only when a lookup returned null. For example, if the icon and title exist but
        // the confirm button does not, missingId still holds the button's id, so the message gives
        // that resource's name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun setupViews() {
        // Item views come from WarningItemFactory.FACTORY, so every row uses that factory's layout
        // and ThreeTextBinding.
        warningsAdapter = LambdaRecyclerAdapter(
            WarningItemFactory.FACTORY,
            WarningItemFactory.DIFF_CALLBACK,
            BindingLambda(this, 11)
        )
        (binding!!.rvWarnings as RecyclerView).apply {
            adapter = warningsAdapter
            // The layout manager takes the host activity as its context.
            layoutManager = LinearLayoutManager(activity)
        }

        (binding!!.btnConfirm as AppCompatImageButton).setOnClickListener(ClickListenerDispatcher(this, 14))
    }


    /**
     * Hands the base class the injected instance instead of building a new presenter.
     */
    override fun createPresenter(): BasePresenter<*> = myPointsPresenter
}
