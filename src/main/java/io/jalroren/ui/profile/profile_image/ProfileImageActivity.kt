/*
 * Builds the profile-image screen. onCreate inflates a layout, checks its required children and
 * keeps the root plus nine children in ImageScreenBinding. It sets the subtitle from the
 * "sub_title" extra and a green or red title marker from "is_completed", and routes clicks on the
 * back button, profile image and submit button to ImageClickListener instances 0, 1 and 2. Two
 * result launchers, registered at construction, hand their results to ImageResultCallback
 * instances 0 and 1, and showError shows a dialog titled with R.string.error.
 */
package io.jalroren.ui.profile.profile_image

import androidx.core.content.ContextCompat
import app.viewmodel.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils
import app.base.BasePresenter
import components.ComponentManagerHolder
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import imagescreen.ProfileImageBaseActivity as BaseActivity
import app.ui3.BaseActivity as DialogUtils
import com.google.android.material.card.MaterialCardView
import imagebinding.ImageScreenBinding
import imagepresenter.ProfileImagePresenter
import imagescreen.ImageClickListener
import imagescreen.ImageResultCallback
import imagescreen.ProfileImageView
import app.inject.ActivityInjector
import io.jalroren.R

class ProfileImageActivity : BaseActivity(), ProfileImageView, ComponentManagerHolder {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Non-null only between onCreate and onDestroy, which every binding!! relies on.
     */
    var binding: ImageScreenBinding? = null
    /**
     * Returned by createPresenter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProfileImagePresenter
    val componentManagerLock = Any()
    var injected = false

    init {
        // Runs at the start of ComponentActivity.onCreate, so the injection happens before the
        // code after super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which a
     * property initializer guarantees. This launcher takes an Intent, and its ActivityResult goes
     * to ImageResultCallback(this, 0).onResult.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImageResultCallback(this, 0)::onResult
    )

    /**
     * This launcher takes an array of permission names, not an Intent, and reports a map of each
     * permission to its granted flag to ImageResultCallback(this, 1).
     */
    val captureImageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ImageResultCallback(this, 1)::onResult
    )

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * The dialog title comes from R.string.error, the message is shown as given, and the last
     * argument passed to showDefaultDialog is null.
     */
    fun showError(errorMessage: String) {
        val string = resources.getString(R.string.error)
        DialogUtils.showDefaultDialog(this, string, errorMessage, null)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Lazily creates the component manager with double-checked locking
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Nothing shown resets componentManager after the checks, so the !! holds.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558457, null, false)

        // Every required child view is looked up in order; the first missing one aborts with its id
        val backButton = (ViewUtils.findChildViewById(2131361999, view) as AppCompatImageButton?) ?: throw missingView(view, 2131361999)
        (ViewUtils.findChildViewById(2131362171, view) as ConstraintLayout?) ?: throw missingView(view, 2131362171)
        (ViewUtils.findChildViewById(2131362216, view) as ImageView?) ?: throw missingView(view, 2131362216)
        val profileImage = (ViewUtils.findChildViewById(2131362292, view) as ImageView?) ?: throw missingView(view, 2131362292)
        val hintText = (ViewUtils.findChildViewById(2131362847, view) as AppCompatTextView?) ?: throw missingView(view, 2131362847)
        val previewImage = (ViewUtils.findChildViewById(2131363042, view) as ImageView?) ?: throw missingView(view, 2131363042)
        val bar = (ViewUtils.findChildViewById(2131363046, view) as ProgressBar?) ?: throw missingView(view, 2131363046)
        (ViewUtils.findChildViewById(2131363047, view) as MaterialCardView?) ?: throw missingView(view, 2131363047)
        val statusText = (ViewUtils.findChildViewById(2131363049, view) as TextView?) ?: throw missingView(view, 2131363049)
        val submitButton = (ViewUtils.findChildViewById(2131363180, view) as AppCompatButton?) ?: throw missingView(view, 2131363180)
        val subtitleText = (ViewUtils.findChildViewById(2131363330, view) as AppCompatTextView?) ?: throw missingView(view, 2131363330)
        val titleText = (ViewUtils.findChildViewById(2131363468, view) as AppCompatTextView?) ?: throw missingView(view, 2131363468)
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        val root = view as ConstraintLayout
        // The arguments are positional. profileImage and previewImage are both ImageView, and
        // hintText, subtitleText and titleText are all AppCompatTextView, so swapping any of them
        // compiles but wires the wrong views.
        binding = ImageScreenBinding(
            root, backButton, profileImage, hintText, previewImage, bar, statusText,
            submitButton, subtitleText, titleText, 5
        )
        setContentView(root)

        (binding!!.subtitleText as AppCompatTextView).setText(getIntent().getStringExtra("sub_title"))

        // A missing extra reads as false and gives shape_score_red; only is_completed=true gives
        // shape_score_green.
        val completedDrawable: Int = if (getIntent().getBooleanExtra("is_completed", false)) {
            R.drawable.shape_score_green
        } else {
            R.drawable.shape_score_red
        }

        (binding!!.titleText as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, completedDrawable), null, null, null
        )

        (binding!!.backButton as AppCompatImageButton).setOnClickListener(ImageClickListener(this, 0))
        (binding!!.profileImage as ImageView).setOnClickListener(ImageClickListener(this, 1))
        (binding!!.submitButton as AppCompatButton).setOnClickListener(ImageClickListener(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references once the activity is destroyed; any binding!! afterwards
        // throws.
        binding = null
    }

    /**
     * Returned for the throw after each ?:, naming the id as package:type/entry; getResourceName
     * throws Resources.NotFoundException for an unknown id.
     */
    private fun missingView(parent: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
