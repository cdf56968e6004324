/*
 * Drives a screen for viewing and editing one certificate, with a kind picker, an expiry date and
 * an optional image, backed by a CertificateInfoPresenter. onCreate inflates the binding, attaches
 * numbered click listeners and starts the supported-certificates request. That request runs on the
 * presenter's io scheduler and hands its results to presenter callbacks on the ui scheduler. The
 * presenter then drives this class through the CertificateView methods, which fill the spinner,
 * show the certificate, toggle progress or open dialogs. Every one of those methods dereferences
 * the binding, so it must run between onCreate and onDestroy.
 */
package io.jalroren.ui.profile.certificate

import app.base.BasePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui3.PresenterActivity
import io.jalroren.base.SpinnerAdapter
import base.showDefaultDialog
import app.intro.ContextAvailableCallback
import app.certificate.ui.CertificateActivityFinisher as CertificateDialogAction
import app.certificate.ui.CertificateInfoClickListener
import app.certificate.ui.CertificateInfoPresenter
import app.certificate.ui.CertificatePresenterCallback
import app.certificate.ui.CertificateResultHandler
import certificate.CertificateView
import app.certificate.ui.DialogDismissClickListener
import components.ComponentManagerHolder
import app.binding.CertificateInfoBinding
import io.jalroren.databinding.DialogMessageBinding
import app.hiring.model.NameEntry
import com.squareup.picasso.Picasso
import io.jalroren.R
import io.jalroren.network.SingleRequestSubscriber
import app.profile6.SpinnerItemSelectedListener
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.model.SpinnerItemView
import app.image2.CropCircleTransformation as ImageTransformation
import utils.setVisible
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class CertificateInfoActivity : PresenterActivity<CertificateInfoPresenter>(), CertificateView, ComponentManagerHolder {

    /**
     * Volatile lets the unlocked null test in generatedComponent see a manager that another thread
     * wrote while holding componentLock.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Both createPresenter and onCreate read this, so it must be assigned first; reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CertificateInfoPresenter
    /**
     * This is non-null only from the inflate in onCreate until onDestroy clears it; each use goes
     * through !!, so any view call outside that span throws NullPointerException.
     */
    var binding: CertificateInfoBinding? = null
    /**
     * This is the only monitor used to guard creating componentManager.
     */
    val componentLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableCallback(this, 6))
    }

    /**
     * Result launchers must be registered before the activity reaches STARTED, so both are created
     * as field initializers during construction; this one's handler receives the raw
     * ActivityResult.
     */
    val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CertificateResultHandler(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    /**
     * This handler receives a map from each requested permission name to whether it was granted.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CertificateResultHandler(this, 1) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)

    // Shows a one-button dialog that runs the action when the button is pressed
    private fun showMessageDialog(message: String, buttonText: String?, action: () -> Any?) {
        val dialog = Dialog(this, 2132082690)
        val dialogBinding = DialogMessageBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.icon.setImageResource(2131231132)
        dialogBinding.message.text = message
        val button = dialogBinding.button
        // A null buttonText keeps whatever text the inflated layout already gives the button.
        if (buttonText != null) {
            button.text = buttonText
        }
        button.setOnClickListener(DialogDismissClickListener(action, dialog, 0))
        // Dialog.getWindow can return null, so the safe call skips centering in that case instead
        // of failing.
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * This returns the lateinit field as is, so the presenter has to be set before the base class
     * asks for it.
     */
    override fun createPresenter(): BasePresenter<*> =
        presenter

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // The component holder is created lazily with double-checked locking
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // The !! cannot fail here, because the block above assigns the manager whenever it is
        // still null.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CertificateInfoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!
            .header.title.text = getString(2132017278)

        binding!!
            .header.icon.setImageResource(2131231141)

        // Each clickable view gets its own CertificateInfoClickListener bound to this activity,
        // told apart by the indices 0 to 5.
        binding!!
            .header.backButton.setOnClickListener(CertificateInfoClickListener(this, 0))

        binding!!.expireDateText.setOnClickListener(CertificateInfoClickListener(this, 1))

        binding!!.label.setOnClickListener(CertificateInfoClickListener(this, 2))

        binding!!.layout.setOnClickListener(CertificateInfoClickListener(this, 3))

        binding!!.removeImageButton.setOnClickListener(CertificateInfoClickListener(this, 4))

        binding!!.saveButton.setOnClickListener(CertificateInfoClickListener(this, 5))

        // Loads the certificate and hands the result to the presenter
        val certificatePresenter = presenter
        // The request is subscribed on ioScheduler and observed on uiScheduler, so the four
        // presenter callbacks numbered 6 to 9 run where they can touch views.
        certificatePresenter.listRepository.repository.api.getSupportedCertificates()
            .subscribeOn(certificatePresenter.ioScheduler)
            .observeOn(certificatePresenter.uiScheduler)
            .subscribe(
                SingleRequestSubscriber(
                    CertificatePresenterCallback(certificatePresenter, 6),
                    CertificatePresenterCallback(certificatePresenter, 7),
                    CertificatePresenterCallback(certificatePresenter, 8),
                    CertificatePresenterCallback(certificatePresenter, 9)
                )
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once this is cleared, any later presenter call into a view method throws on binding!!.
        binding = null
    }

    /**
     * For example, true shows the image and the remove button and hides the add button and the
     * attach text, while false does the reverse.
     */
    fun updateImageVisibility(imageSelected: Boolean) {
        binding!!.certificateImage.setVisible(imageSelected)
        binding!!.removeImageButton.setVisible(imageSelected)
        binding!!.addImageButton.setVisible(!imageSelected)
        binding!!.attachCertificateFileText.setVisible(!imageSelected)
    }

    override fun showStatus(text: String?) {
        //ignore
    }

    override fun showLabel() {
        binding!!.label.visibility = View.VISIBLE
    }

    override fun showList(listId: ArrayList<String>?) {
       //ignore
    }

    override fun setSpinnerItems(names: List<NameEntry>) {
        val spinnerItems = names.map {
            // Each entry's key becomes the item's stringId, which the selection below compares
            // with presenter.name.
            SpinnerItemView(0, it.value, it.key)
        }

        val adapter = SpinnerAdapter(this, spinnerItems)
        binding!!.spinner.adapter = adapter
        // indexOfFirst returns -1 when no key matches, and coerceAtLeast maps that to
        // DEFAULT_INDEX. With keys [a, b], a name of b selects 1, while a name of c gives -1 and
        // so 0.
        binding!!.spinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 2)

        // Selects the certificate's own kind (the item whose key is the presenter's name), else the first.
        binding!!.spinner.setSelection(spinnerItems.indexOfFirst { it.stringId == presenter.name }.coerceAtLeast(DEFAULT_INDEX))
    }

    override fun onUpdateSuccess() {
        // Both success dialogs share this button text and differ only in the
        // CertificateDialogAction index, 1 here and 0 on delete.
        showMessageDialog(
            /* message = */ getString(R.string.updated_successfully),
            /* buttonText = */ getString(2132017239),
            CertificateDialogAction(this, 1))
    }

    override fun onDeleteSuccess() {
        showMessageDialog(
            /* message = */ getString(R.string.deleted_successfully),
            /* buttonText = */ getString(2132017239),
            CertificateDialogAction(this, 0))
    }

    override fun showCertificate(name: String, expireDate: String, imageUrl: String?) {
        // An image is treated as present only when imageUrl is not null.
        updateImageVisibility(imageUrl != null)
        binding!!.expireDateText.text = expireDate
        // The crop transformation is added to the request before into() starts loading into
        // certificateImage.
        val request = Picasso.get().load(imageUrl)
        request.transform(ImageTransformation())
        request.into(binding!!.certificateImage)
    }

    override fun showProgress(isLoading: Boolean) {
        binding!!.progressBar.setVisible(isLoading)
    }

    override fun showError(errorMessage: String) {
        // The title comes from R.string.error, and the caller's message is passed through
        // unchanged.
        val title = resources.getString(R.string.error)
        showDefaultDialog(title, errorMessage)
    }

    companion object {
        /**
         * This is the fallback spinner position used when no item matches presenter.name.
         */
        const val DEFAULT_INDEX = 0
    }

}
