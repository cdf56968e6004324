/*
 * Edit screen for an ID card's number, expiry date and attached image. onCreate checks each
 * required child view, builds the binding, fills the toolbar from intent extras and wires five
 * click listeners of one class, told apart by an int argument. onResume asks the presenter to
 * loadCards every time the screen comes back, and the presenter answers through the IdCardView
 * callbacks, which write into the binding. Because onDestroy clears the binding and every callback
 * uses !!, those callbacks must arrive between onCreate and onDestroy. Image picking and
 * permission requests use the two launchers registered as property initializers.
 */
package io.jalroren.ui.profile.id_card

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.base.BasePresenter
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityExperienceInfoBinding
import app.attendance.AttendanceRepository as ToolbarBinding
import components.ComponentManagerHolder
import app.errors.DateFormatter
import app.idcard.AddEditIdCardClickListener
import app.idcard.IdCardActivityResultCallback
import app.idcard.IdCardView
import com.squareup.picasso.Picasso
import app.image2.ImageLoadCallback
import app.inject.ActivityInjector
import app.inject.ProfilePresenter
import app.model.IdCardInfoView
import app.ui3.BaseActivity
import app.ui3.PresenterActivity
import androidx.core.content.ContextCompat
import utils.ViewUtils
import app.viewmodel.ActivityComponentManager
import io.jalroren.R
import javax.inject.Inject

class AddEditIdCardInfoActivity : PresenterActivity<ProfilePresenter>, IdCardView, ComponentManagerHolder {

    /**
     * Volatile so the double-checked null test in generatedComponent sees a manager created on
     * another thread; with componentLock, at most one is created.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Filled by injection; createPresenter hands this same instance to the PresenterActivity base
     * class.
     */
    @Inject
    lateinit var presenter: ProfilePresenter
    var binding: ActivityExperienceInfoBinding? = null

    /**
     * Null until showIdCardInfo stores the formatted expiry date received from the presenter.
     */
    var expiryDate: String? = null
    val componentLock = Any()
    var injected = false
    companion object {
        val DEFAULT_STATE = 0
    }

    constructor() : super()

    init {
        // The injector is attached in init so it runs when the context becomes available during
        // onCreate, before the injected presenter is used.
        addOnContextAvailableListener(ActivityInjector(this, 13))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558429, null, false)
        // Bind the required views; a missing one is reported by its resource name
        var missingId = 2131361912
        val addImageButton = ViewUtils.findChildViewById(2131361912, view) as AppCompatImageButton?
        if (addImageButton != null) {
            missingId = 2131361913
            // This layout is only checked for presence; the binding does not store it.
            if ((ViewUtils.findChildViewById(2131361913, view) as ConstraintLayout?) != null) {
                missingId = 2131361985
                val attachCertificateFileText = ViewUtils.findChildViewById(2131361985, view) as AppCompatTextView?
                if (attachCertificateFileText != null) {
                    missingId = 2131362069
                    val idCardNumberInput = ViewUtils.findChildViewById(2131362069, view) as AppCompatEditText?
                    if (idCardNumberInput != null) {
                        missingId = 2131362092
                        val certificateImage = ViewUtils.findChildViewById(2131362092, view) as AppCompatImageView?
                        if (certificateImage != null) {
                            missingId = 2131362454
                            val expiryDateText = ViewUtils.findChildViewById(2131362454, view) as TextView?
                            if (expiryDateText != null) {
                                missingId = 2131363046
                                val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = 2131363111
                                    val removeImageButton =
                                        ViewUtils.findChildViewById(2131363111, view) as AppCompatImageButton?
                                    if (removeImageButton != null) {
                                        missingId = 2131363175
                                        val saveButton = ViewUtils.findChildViewById(2131363175, view) as AppCompatButton?
                                        if (saveButton != null) {
                                            missingId = 2131363476
                                            // The toolbar is found as a single view and wrapped by
                                            // ToolbarBinding.bind, which supplies the title,
                                            // subtitle and back button used below.
                                            val toolbarView = ViewUtils.findChildViewById(2131363476, view)
                                            if (toolbarView != null) {
                                                val toolbar = ToolbarBinding.bind(toolbarView)
                                                val root = view as ConstraintLayout
                                                binding = ActivityExperienceInfoBinding(
                                                    root, addImageButton, attachCertificateFileText,
                                                    idCardNumberInput, certificateImage, expiryDateText,
                                                    progressBar, removeImageButton, saveButton, toolbar, 1
                                                )
                                                setContentView(root)
                                                binding!!.toolbar.title.text = getString(R.string.id_card)
                                                // A missing sub_title extra yields null, which
                                                // leaves the subtitle empty.
                                                binding!!.toolbar.subtitle.text = intent.getStringExtra("sub_title")
                                                // Defaults to false, so without the extra the error
                                                // icon is shown; with is_completed set to true the
                                                // check-circle icon is used.
                                                val icCompleted = intent.getBooleanExtra("is_completed", false)
                                                val iconId = if (icCompleted) R.drawable.ic_outline_check_circle else R.drawable.ic_error_icon
                                                // Only the start (left) drawable is set; the other
                                                // three positions are cleared with null.
                                                binding!!.toolbar.title.setCompoundDrawablesWithIntrinsicBounds(
                                                    ContextCompat.getDrawable(this, iconId), null, null, null
                                                )

                                                // The five controls share
                                                // AddEditIdCardClickListener; the int argument from
                                                // 0 to 4 tells it which control was tapped.
                                                binding!!.toolbar.backButton.setOnClickListener(AddEditIdCardClickListener(this, 0))

                                                binding!!.addImageButton.setOnClickListener(AddEditIdCardClickListener(this, 1))

                                                binding!!.removeImageButton.setOnClickListener(AddEditIdCardClickListener(this, 2))

                                                binding!!.expiryDateText.setOnClickListener(AddEditIdCardClickListener(this, 3))

                                                binding!!.saveButton.setOnClickListener(AddEditIdCardClickListener(this, 4))
                                                return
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as registerForActivityResult requires. The result is passed to
     * IdCardActivityResultCallback with selector 0.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IdCardActivityResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * Requests several runtime permissions at once; the callback with selector 1 receives a map
     * from each permission name to whether it was granted.
     */
    val documentPickerLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), IdCardActivityResultCallback(this, 1) as ActivityResultCallback<Map<String, Boolean>>)

    override fun showIdCardInfo(idCardInfoView: IdCardInfoView) {
        binding!!.idCardNumberInput.setText(idCardInfoView.idCardNum)
        val expiryDateText = idCardInfoView.idCardExpiryDate
        // The expiry value goes through DateFormatter.format twice with the same input, once for
        // the visible text and once for the stored expiryDate field.
        val parsedText = expiryDateText.let { DateFormatter.format(it) }
        binding!!.expiryDateText.text = parsedText
        expiryDate = expiryDateText.let { DateFormatter.format(it) }
        // An empty file string shows the add controls instead of an image; any other value shows
        // the image and the remove button.
        if (idCardInfoView.idCardFile.isEmpty()) {
            setAttachmentVisible(false)
        } else {
            setAttachmentVisible(true)
            // Picasso loads the file asynchronously, applies the ImageLoadCallback transform and
            // then places the result in certificateImage.
            val request = Picasso.get().load(idCardInfoView.idCardFile)
            request.transform(ImageLoadCallback(0))
            request.into(binding!!.certificateImage)
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Keeps the two groups mutually exclusive: with true, the image and remove button are shown
     * and the add button and attach text hidden; with false, the reverse.
     */
    fun setAttachmentVisible(visible: Boolean) {
        ViewUtils.setVisible(binding!!.certificateImage, visible)
        ViewUtils.setVisible(binding!!.removeImageButton, visible)
        ViewUtils.setVisible(binding!!.addImageButton, visible.not())
        ViewUtils.setVisible(binding!!.attachCertificateFileText, visible.not())
    }

    override fun showProgress(visible: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar, visible)
    }

    /**
     * Shows the presenter's message under the localized error title; the null last argument is
     * passed through to showDefaultDialog as it stands.
     */
    override fun showError(errorMessage: String) {
        BaseActivity.showDefaultDialog(
            this,
            resources.getString(R.string.error),
            errorMessage, null
        )
    }

    override fun downloadFile(url: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the destroyed view hierarchy is no longer held by this
        // activity.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a picker, so the fields are refilled
        // from freshly loaded data.
        presenter.loadCards()
    }
}
