/*
 * Shows the profile screen, reloads the profile on every resume and can show a certificate in a
 * dialog. onCreateView checks the top-level views and two nested card layouts, a header and a
 * details card, and builds a binding for each. Each card has its own missing-id counter, so the
 * error message names the exact nested view. onResume calls the profile API through the
 * presenter's repository, maps the result with ProfileMapper, does the work on the presenter's io
 * thread and delivers the result on its ui thread through four ProfileLoadCallback handlers.
 * showCertificateDialog builds a custom AlertDialog, loads an optional image with Picasso and
 * wires a cancel button and a button that opens the full certificate.
 */
package io.jalroren.ui.profile

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.core.TaggedHolder as CardTitleBinding
import cardviews.CardDetailsBinding
import app.session.DismissClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.appcompat.app.AlertDialog.Builder
import app.login.DispatchClickListener
import com.squareup.picasso.Picasso
import io.jalroren.R
import io.jalroren.network.SingleRequestSubscriber
import multitask.ChooseMultiTaskBinding
import app.profile.mapper.ProfileMapper
import profilescreen.ProfileBaseFragment
import app.profile5.ProfileLoadCallback
import app.profile5.ProfilePresenter
import app.image2.CropCircleTransformation
import utils.ViewUtils

class ProfileFragment : ProfileBaseFragment<ProfileFragment, ProfilePresenter>() {

    var binding: ChooseMultiTaskBinding? = null
    lateinit var profilePresenter: ProfilePresenter

    /**
     * Returns the lateinit field, so calling this before profilePresenter is assigned throws.
     */
    override fun getPresenter(): ProfilePresenter
        = profilePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile2, container, false)
        // Binds the required views in order and reports the first one missing
        var missingId = 2131362076
        // Top-level lookups record their id in missingId and leave through return@run. The throw
        // after the block then reports that id.
        run {
            (ViewUtils.findChildViewById(missingId, view) as ConstraintLayout?) ?: return@run
            missingId = 2131362396
            val headerView = (ViewUtils.findChildViewById(missingId, view) as View?) ?: return@run
            // A separate counter for the header card, so a missing child is reported by its own id
            // rather than the outer one.
            var headerMissingId = 2131362092
            // Returns null when a header child is missing. The elvis throw then fires inside the
            // outer block, so the header failure never reaches the outer throw.
            val header = run header@{
                (ViewUtils.findChildViewById(headerMissingId, headerView) as AppCompatImageView?) ?: return@header null
                headerMissingId = 2131362095
                val headerTitle = (ViewUtils.findChildViewById(headerMissingId, headerView) as AppCompatTextView?)
                    ?: return@header null
                headerMissingId = 2131363254
                val headerValue = (ViewUtils.findChildViewById(headerMissingId, headerView) as AppCompatTextView?)
                    ?: return@header null
                // The cast requires the header root to be a MaterialCardView, otherwise it fails
                // with ClassCastException rather than the missing-view message.
                CardTitleBinding(headerView as MaterialCardView, headerTitle, headerValue, 9)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(headerMissingId)
            )
            missingId = 2131362545
            (ViewUtils.findChildViewById(missingId, view) as ImageView?) ?: return@run
            missingId = 2131362546
            (ViewUtils.findChildViewById(missingId, view) as ImageView?) ?: return@run
            missingId = 2131362671
            (ViewUtils.findChildViewById(missingId, view) as LinearLayoutCompat?) ?: return@run
            missingId = 2131362682
            val progressBar = (ViewUtils.findChildViewById(missingId, view) as ProgressBar?) ?: return@run
            missingId = 2131363043
            val fragmentContainer = (ViewUtils.findChildViewById(missingId, view) as FragmentContainerView?) ?: return@run
            missingId = 2131363470
            val actionButton = (ViewUtils.findChildViewById(missingId, view) as AppCompatButton?) ?: return@run
            missingId = 2131363566
            // The details card is looked up as a plain View and its children are checked in the
            // block below.
            val detailsView = (ViewUtils.findChildViewById(missingId, view) as View?) ?: return@run
            // Works like headerMissingId, but for the details card.
            var detailsMissingId = 2131361859
            val details = run details@{
                val detailsIcon = (ViewUtils.findChildViewById(detailsMissingId, detailsView) as AppCompatImageView?)
                    ?: return@details null
                detailsMissingId = 2131361860
                val detailsText = (ViewUtils.findChildViewById(detailsMissingId, detailsView) as AppCompatTextView?)
                    ?: return@details null
                detailsMissingId = 2131361899
                val detailsLayout = (ViewUtils.findChildViewById(detailsMissingId, detailsView) as LinearLayout?)
                    ?: return@details null
                detailsMissingId = 2131361900
                (ViewUtils.findChildViewById(detailsMissingId, detailsView) as AppCompatTextView?) ?: return@details null
                detailsMissingId = 2131362663
                (ViewUtils.findChildViewById(detailsMissingId, detailsView) as View?) ?: return@details null
                detailsMissingId = 2131362933
                val detailsImage = (ViewUtils.findChildViewById(detailsMissingId, detailsView) as AppCompatImageView?)
                    ?: return@details null
                detailsMissingId = 2131363562
                (ViewUtils.findChildViewById(detailsMissingId, detailsView) as LinearLayout?) ?: return@details null
                detailsMissingId = 2131363565
                (ViewUtils.findChildViewById(detailsMissingId, detailsView) as AppCompatTextView?) ?: return@details null
                // Only four children go into the binding. The other lookups in this block just
                // confirm that those views exist.
                CardDetailsBinding(detailsView as MaterialCardView, detailsIcon, detailsText, detailsLayout, detailsImage, 16)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + detailsView.resources.getResourceName(detailsMissingId)
            )
            val root = view as ConstraintLayout
            // Combines the root, both card bindings and four other views. It is the only place
            // binding is assigned in this class.
            binding = ChooseMultiTaskBinding(root, header, progressBar, fragmentContainer, actionButton, details, 5)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A new request starts on every resume, so returning to the screen fetches the profile again.
     * The four callbacks share the presenter and differ only by the index 0 to 3 that
     * SingleRequestSubscriber receives.
     */
    override fun onResume() {
        super.onResume()
        // Reads the presenter once, so the chain and its callbacks all use the same instance.
        val activePresenter = profilePresenter
        val remoteSource = activePresenter.profileUseCase.repository
        remoteSource.api.getProfile()
            .map(ProfileMapper(remoteSource, 12, false))
            .subscribeOn(activePresenter.ioThread)
            .observeOn(activePresenter.uiThread)
            .subscribe(
                SingleRequestSubscriber(
                    ProfileLoadCallback(activePresenter, 0),
                    ProfileLoadCallback(activePresenter, 1),
                    ProfileLoadCallback(activePresenter, 2),
                    ProfileLoadCallback(activePresenter, 3)
                )
            )
    }

    /**
     * Does nothing, because the screen's content comes from the load started in onResume.
     */
    override fun setupViews() {}

    /**
     * certificateUrl goes only to the full-certificate button, name fills the title, and imagePath
     * chooses the image that is loaded, if any.
     */
    fun showCertificateDialog(certificateUrl: String, name: String?, imagePath: String?) {
        val inflater = requireActivity().layoutInflater
        // No parent is given because the view becomes the dialog's content.
        val dialogView = inflater.inflate(R.layout.dialog_image, null, false)
        // Binds the required views in order and reports the first one missing
        var missingId = 2131362092
        // Checks the dialog layout the same way as onCreateView. On success, return exits the
        // method before the throw below runs.
        run {
            (ViewUtils.findChildViewById(missingId, dialogView) as LottieAnimationView?) ?: return@run
            missingId = 2131362095
            (ViewUtils.findChildViewById(missingId, dialogView) as AppCompatTextView?) ?: return@run
            missingId = 2131362136
            val ivCancel = (ViewUtils.findChildViewById(missingId, dialogView) as AppCompatImageButton?) ?: return@run
            missingId = 2131362491
            (ViewUtils.findChildViewById(missingId, dialogView) as AppCompatImageView?) ?: return@run
            missingId = 2131362980
            val tvDialogTitle = (ViewUtils.findChildViewById(missingId, dialogView) as AppCompatTextView?) ?: return@run
            missingId = 2131363042
            val ivCertificate = (ViewUtils.findChildViewById(missingId, dialogView) as ShapeableImageView?) ?: return@run
            missingId = 2131363254
            val btnShowCompleteCertificate = (ViewUtils.findChildViewById(missingId, dialogView) as AppCompatButton?)
                ?: return@run
            val root = dialogView as ConstraintLayout
            // Wraps the activity in the CustomAlertDialog style so the builder uses that theme.
            val dialogBuilder = Builder(ContextThemeWrapper(requireActivity(), R.style.CustomAlertDialog))
            dialogBuilder.setView(root)
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
            // The window exists once the dialog is shown; a transparent background leaves only the
            // custom layout visible.
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // A null name adds an empty string, so the title is just the prefix. For example, a
            // name of "Sam" gives the prefix followed by "Sam".
            tvDialogTitle.text = resources.getString(R.string.certificate_for) + (name ?: "")
            // Without an imagePath (null or empty) no load is started and no placeholder is applied, so the image
            // view keeps whatever the layout defines.
            if (!imagePath.isNullOrEmpty()) {
                // Picasso shows the placeholder while it loads, then crops the loaded image to a
                // circle before putting it into the view.
                val request = Picasso.get().load(imagePath)
                request.transform(CropCircleTransformation())
                request.placeholder(R.mipmap.work_certificate)
                request.into(ivCertificate)
            }
            // Closes the dialog instance created above.
            ivCancel.setOnClickListener(DismissClickListener(alertDialog, 1))
            // Passes certificateUrl to the listener, which handles the full-certificate action.
            btnShowCompleteCertificate.setOnClickListener(DispatchClickListener(7, this, certificateUrl))
            return
        }
        // Reached only when a lookup failed. The message names the first dialog view that is
        // missing.
        throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(missingId))
    }
}
