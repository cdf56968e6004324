/*
 * Shows the favorite-jobs screen. onCreateView inflates all_jobs, requires that each listed child
 * view exists and packs the ones it uses into a MultiLayoutBinding. setupViews then reads the
 * starting favorite ids from the arguments, registers a back callback and wires the back and done
 * buttons to JobsClickListener. Back navigation ends in openProfile, which either restarts
 * MainActivity or steps back inside ProfileActivity, depending on openedFromMain. The binding
 * lives only between onCreateView and onDestroyView, and allJobsPresenter must be assigned before
 * createPresenter runs.
 */
package app.listeners.item

import app.base.BasePresenter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import utils.ViewUtils.findChildViewById as findChildView
import app.inject.ProfilePresenter
import io.jalroren.R
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.ProfileActivity

class AllJobsFragment: PresenterFragment<AllJobsFragment, ProfilePresenter>() {
    var openedFromMain = false
    lateinit var allJobsPresenter: ProfilePresenter
    var binding: MultiLayoutBinding? = null
    var adapter: AllJobsAdapter? = null
    var favoriteJobIds: ArrayList<Int> = arrayListOf()

    fun openProfile() {
        // When opened from the main screen, a fresh MainActivity replaces the current task, since
        // NEW_TASK with CLEAR_TASK finishes every activity already in it; a true boolean goes
        // under the OpenProfileBottomTab key.
        if (openedFromMain) {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            intent.putExtra("OpenProfileBottomTab", true)
            startActivity(intent)
        } else {
            // Otherwise the host must be a ProfileActivity, or the cast throws.
            val activity = requireActivity() as ProfileActivity
            activity.navigateBack()
        }
    }

    fun showError(errorMessage: String) {
        val string = resources.getString(R.string.error)
        showErrorDialog(string, errorMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.all_jobs, container, false)
        // A lookup may return null, so each result is cast to a nullable type and checked below
        // before use.
        val binLearnMoreBtn = findChildView(R.id.entry_back_btn, root) as AppCompatImageButton?
        val binLearnMoreImg = findChildView(R.id.admin_lang_img, root) as AppCompatImageView?
        val binTranslationsHeaderText = findChildView(R.id.translations_header_txt, root) as AppCompatTextView?
        val binDescriptionText = findChildView(R.id.profile_txt, root) as AppCompatTextView?
        val binSaveBtn = findChildView(R.id.language_progress, root) as ProgressBar?
        val binLearnMoreText = findChildView(R.id.locate_document_list, root) as RecyclerView?
        val binDoneBtn = findChildView(R.id.member_card_btn, root) as AppCompatButton?


        if (binLearnMoreBtn == null) {
            // A missing view stops creation with its resource name in the message, so a layout
            // change that drops one of these ids fails on the first inflate.
            val missingId: String = root.resources.getResourceName(R.id.entry_back_btn)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (binLearnMoreImg == null) {
            val missingId: String = root.resources.getResourceName(R.id.admin_lang_img)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (binTranslationsHeaderText == null) {
            val missingId: String = root.resources.getResourceName(R.id.translations_header_txt)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (binDescriptionText == null) {
            val missingId: String = root.resources.getResourceName(R.id.profile_txt)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (binSaveBtn == null) {
            val missingId: String = root.resources.getResourceName(R.id.language_progress)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (binLearnMoreText == null) {
            val missingId: String = root.resources.getResourceName(R.id.locate_document_list)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        if (binDoneBtn == null) {
            val missingId: String = root.resources.getResourceName(R.id.member_card_btn)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // Positions matter: JobsClickListener reads the RecyclerView as content, and setupViews
        // reads the image button as button and the done button as action.
        binding = MultiLayoutBinding(
            root as ConstraintLayout,
            binLearnMoreBtn,
            binSaveBtn,
            binLearnMoreText,
            binDoneBtn,
            4
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setupViews and JobsClickListener, which use binding!!, throw if they run.
        binding = null
    }

    override fun setupViews() {
        arguments?.let {
            // A present bundle without this key yields null and the cast throws; with no arguments
            // at all, the initial empty list is kept.
            favoriteJobIds = it.getIntegerArrayList("FavoriteJobsIds") as ArrayList<Int>
        }

        activity?.onBackPressedDispatcher?.let {
            // The callback is tied to the fragment's lifecycle, so the dispatcher drops it when
            // the fragment is destroyed; viewType 0 routes back presses to openProfile.
            it.addCallback(this, JobsBackPressedCallback(this, 0))
        }

        val binding = binding!!
        (binding.button as AppCompatImageButton).setOnClickListener(JobsClickListener(this, 0))
        (binding.action as AppCompatButton).setOnClickListener(JobsClickListener(this, 1))
    }

    /**
     * Reading the lateinit before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): BasePresenter<*> { return this.allJobsPresenter }
}
